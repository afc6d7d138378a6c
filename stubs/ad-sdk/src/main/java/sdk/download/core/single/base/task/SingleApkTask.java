// Stand-in for the ad SDK downloader's single-APK task (the SDK is not served by any registry):
// only what the app's code calls.
package sdk.download.core.single.base.task;

import sdk.download.core.info.model.entity.TaskModel;

public class SingleApkTask extends TaskModel {
}
