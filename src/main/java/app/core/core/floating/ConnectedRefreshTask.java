/*
 * Runnable that syncs the floating ball panel's controls with current settings and the
 * connected-user count, only when the ControlBall function entry is true.
 */
package app.core.core.floating;

import android.widget.CheckBox;
import android.widget.Switch;

import cn.synenia.jkf.connectedmanager.FloatingConnectView;

import app.screen.Placeholder.module.settings.SettingsManager;

public final class ConnectedRefreshTask implements Runnable {
	public final FloatingBallManager panel;

	public ConnectedRefreshTask(FloatingBallManager panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		FloatingBallManager panel = this.panel;
		// The functions map's value is cast to Boolean and unboxed; when it is false, no view is
		// touched.
		Boolean isXYDisplay = (Boolean) SettingsManager.getInstance(panel.context).getFunctionsList().get("ControlBall");
		if (isXYDisplay) {
			Switch connectSwitch = panel.connectSwitch;
			// Each view may be null, so each update is skipped on its own when its view is absent.
			if (connectSwitch != null) {
				connectSwitch.setChecked(panel.settings.isConnectEnabled());
			}
			CheckBox autoConnectCheck = panel.autoConnectCheck;
			if (autoConnectCheck != null) {
				autoConnectCheck.setChecked(panel.settings.isMirrorSplitType());
			}
			FloatingConnectView connectCountView = panel.connectCountView;
			if (connectCountView != null) {
				connectCountView.setConnectNum(ConnectedUserManager.getInstance(panel.context).users.size());
			}
		}
	}
}
