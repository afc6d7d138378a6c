/*
 * Picks and inflates one of four main-screen layouts for the activity reached through
 * owner.this$0, then binds its views, applies window insets and refreshes device status. The
 * standard pair is used when appSettings is null, or when the device version is below 35 and the
 * custom flag is off. Otherwise the custom pair is used, and the version and custom value are
 * logged. In either branch, the orientation from the application configuration picks the landscape
 * or portrait variant.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.R;
import AdSdk.log.core.AdLog;

import android.content.res.Configuration;

import butterknife.ButterKnife;

import cn.synenia.jkf.screenshare.phone.MainActivity;

import app.core.core.controller.CommonUtils;
import screen.common.common.util.ResourceIds;

public final class ActivityLayoutTask implements Runnable {
    public final MainActivity.MainListener owner;

    /**
     * The null check comes first, so appSettings is only dereferenced when it exists. Example:
     * version 34 with custom off gives the standard layout, version 34 with custom on gives the
     * custom one, and version 35 gives the custom one whatever the flag.
     */
    @Override
    public final void run() {
        // Inflate the appropriate layout based on device version and orientation
        if (owner.this$0.appSettings == null || 
            (owner.this$0.appSettings.getDeviceVersion() < 35 && 
             !ResourceIds.isCustomEnabled(owner.this$0.appSettings.getDeviceCustom()))) {
            
            // Standard layout
            if (owner.this$0.getApplicationContext().getResources().getConfiguration().orientation == 
                    Configuration.ORIENTATION_LANDSCAPE) {
                owner.this$0.setContentView(R.layout.activity_main_land);
            } else {
                owner.this$0.setContentView(R.layout.activity_main);
            }
        } else {
            // Custom layout
            AdLog.tag("xzc")
                    .info("connectDeviceSuccess getVersion:" + 
                    owner.this$0.appSettings.getDeviceVersion() + 
                    " custom:" + 
                    owner.this$0.appSettings.getDeviceCustom());
            
            if (owner.this$0.getApplicationContext().getResources().getConfiguration().orientation == 
                    Configuration.ORIENTATION_LANDSCAPE) {
                owner.this$0.setContentView(R.layout.activity_main_custom_land);
            } else {
                owner.this$0.setContentView(R.layout.activity_main_custom);
            }
        }

        // Bind views
        ButterKnife.bind(owner.this$0);

        CommonUtils.applyWindowInsets(owner.this$0);

        // Update device status
        owner.this$0.updateDeviceStatus();
    }

    public ActivityLayoutTask(MainActivity.MainListener owner) {
        this.owner = owner;
    }
}
