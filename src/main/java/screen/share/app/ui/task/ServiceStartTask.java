/*
 * Runnable that fetches the visibility map from the settings manager for the application context
 * and passes it to the listener's activity to apply; it keeps no state beyond the listener.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.MainActivityStartListener;

import app.screen.Placeholder.module.settings.SettingsManager;

public final class ServiceStartTask implements Runnable {
    
    public final MainActivityStartListener listener;
    
    
    public ServiceStartTask(MainActivityStartListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        listener.activity.applyVisibilityMap(SettingsManager.getInstance(listener.activity.getApplicationContext()).getVisibilityMap());
    }
}
