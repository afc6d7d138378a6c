/*
 * Tracks device rotation for the wireless talk activity. Sensor angles near 0, 90, 180 and 270 set
 * its display rotation. When that value differs from the capture orientation, it is stored, a
 * SendDeviceBytesTask is posted through the activity's handler unless the camera button is
 * visible, and the value is copied to the camera controller if one exists.
 */
package screen.share.app.ui.task;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.View;

import cn.synenia.jkf.screenshare.phone.WirelessTalkActivity;

public class WirelessTalkOrientationListener extends OrientationEventListener {
	public final WirelessTalkActivity context;

	public WirelessTalkOrientationListener(final WirelessTalkActivity activity, final Context context, final int rate) {
		super(context, rate);
		this.context = activity;
	}

	@Override
	public void onOrientationChanged(final int orientation) {
		// -1 is OrientationEventListener's unknown value, reported when the device lies flat, so
		// nothing changes.
		if (orientation != -1) {
			// Sensor angle ranges map to fixed rotation values; other angles keep the previous one
			if (orientation > 350 || orientation < 10) {
				this.context.displayRotation = 90;
			} else if (orientation > 80 && orientation < 100) {
				this.context.displayRotation = 180;
			} else if (orientation > 170 && orientation < 190) {
				this.context.displayRotation = 270;
			} else if (orientation > 260 && orientation < 280) {
				this.context.displayRotation = 0;
			}

			// For example, a reading of 95 gives 180. If the capture orientation is already 180,
			// nothing is sent or copied.
			if (this.context.captureOrientation != this.context.displayRotation) {
				this.context.captureOrientation = this.context.displayRotation;
				if (this.context.btnCamera.getVisibility() != View.VISIBLE)
					this.context.handler.post(new SendDeviceBytesTask(this.context));

				if (this.context.cameraController != null)
					this.context.cameraController.orientation = this.context.captureOrientation;
			}
		}
	}
}
