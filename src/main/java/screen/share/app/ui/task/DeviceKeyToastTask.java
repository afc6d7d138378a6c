/*
 * Runnable that shows a toast whose text is a string resource used as a format pattern with the
 * activity's device key.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivityToastListener;

import app.core.core.controller.CommonUtils;

public final class DeviceKeyToastTask implements Runnable {
    
    public final FirstActivityToastListener listener;
    
    
    @Override
    public final void run() {
        FirstActivityToastListener currentListener = listener;
        // The device key is the only format argument; a pattern without a placeholder is shown
        // unchanged, because extra arguments are ignored.
        CommonUtils.showShortToast(currentListener.activity,
                String.format(currentListener.activity.getString(2131820918), currentListener.activity.deviceKey));
    }
    
    public DeviceKeyToastTask(FirstActivityToastListener listener) {
        this.listener = listener;
    }
}
