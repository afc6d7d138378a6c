/*
 * Serializes download models to JSON and stores each one as a string in the SharedPreferences
 * returned for the name sp_ad_download_event, keyed by the model's id. report wraps a single model
 * in a list and hands it to saveAll. saveAll returns at once for a null or empty collection;
 * otherwise it submits a Runnable to DownloadExecutor that builds one JSON object per model and
 * applies every put through a single editor. A later save for the same id replaces the earlier
 * entry. RemoveDownloadEventsTask deletes entries from the same store by key.
 */
package app.cache.task.task.download.data;

import app.cache.task.downloader.DownloadExecutor;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.ats.p;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

import app.cache.task.api.download.model.NativeDownloadModel;
import app.sdk.download.lib.core.DownloadEnv;

public class DownloadEventReporter {

    /**
     * Private, so callers use the instance created in InstanceHolder.
     */
    private DownloadEventReporter() {
    }

    /**
     * 保存单个下载模型
     */
    public void report(NativeDownloadModel model) {
        // A single-element list lets one model share the batch path; a null model still yields a
        // non-empty list, so it passes the early return and is skipped inside the task instead.
        List<NativeDownloadModel> models = new ArrayList<>();
        models.add(model);
        saveAll(models);
    }

    /**
     * 异步将下载模型保存到 SharedPreferences
     */
    public synchronized void saveAll(final Collection<NativeDownloadModel> models) {
        // Nothing is scheduled for a null or empty collection.
        if (models == null || models.isEmpty()) {
            return;
        }
        // The lock covers only the scheduling step. The task reads the caller's collection itself
        // when it runs, so changes made to that collection after this call can appear in what is
        // written.
        DownloadExecutor.Holder.INSTANCE.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        // This store name must match the one in RemoveDownloadEventsTask, or
                        // removals would target a different store.
                        SharedPreferences competentReportPrefs =
                                p.xe(DownloadEnv.getContext(),
                                        "sp_ad_download_event", Context.MODE_PRIVATE);

                        // One editor and one apply cover the whole batch, so all models in a call
                        // are written together.
                        SharedPreferences.Editor editor = competentReportPrefs.edit();
                        for (NativeDownloadModel nativeDownloadModel : models) {
                            // An id of 0 is treated as having no id, so such models are skipped
                            // along with null entries.
                            if (nativeDownloadModel == null || nativeDownloadModel.id == 0) {
                                continue;
                            }
                            // The key is the decimal id, so id 1234 is stored under "1234" and
                            // overwrites any earlier entry for that id.
                            String saveId = String.valueOf(nativeDownloadModel.id);

                            // Key names mix prefixed camel case, plain camel case and snake case;
                            // anything reading these entries back must use exactly these strings.
                            JSONObject json = new JSONObject();
                            // If any put throws, the exception goes to the failure task and the
                            // partly filled object is still stored, holding only the keys written
                            // before the failure.
                            try {
                                json.put("mId", nativeDownloadModel.id);
                                json.put("mExtValue", nativeDownloadModel.extValue);
                                json.put("mLogExtra", nativeDownloadModel.logExtra);
                                json.put("mDownloadStatus", nativeDownloadModel.downloadStatus);
                                json.put("mPackageName", nativeDownloadModel.packageName);
                                json.put("mIsAd", nativeDownloadModel.isAd);
                                json.put("mTimeStamp", nativeDownloadModel.timeStamp);
                                json.put("mExtras", nativeDownloadModel.extras);
                                json.put("mVersionCode", nativeDownloadModel.versionCode);
                                json.put("mVersionName", nativeDownloadModel.versionName);
                                json.put("mDownloadId", nativeDownloadModel.downloadId);
                                json.put("mIsV3Event", nativeDownloadModel.isV3Event);
                                json.put("mScene", nativeDownloadModel.scene);
                                json.put("mEventTag", nativeDownloadModel.eventTag);
                                json.put("mEventRefer", nativeDownloadModel.eventRefer);
                                json.put("mDownloadUrl", nativeDownloadModel.downloadUrl);
                                json.put("mEnableBackDialog", nativeDownloadModel.enableBackDialog);
                                // These three flags are read with get(), so the stored values are
                                // the ones current when the task runs.
                                json.put("hasSendInstallFinish", nativeDownloadModel.hasSendInstallFinish.get());
                                json.put("hasSendDownloadFailedFinally", nativeDownloadModel.hasSendDownloadFailedFinally.get());
                                json.put("hasDoRebootMarketInstallFinishCheck", nativeDownloadModel.hasDoRebootMarketInstallFinishCheck.get());
                                json.put("mLastFailedErrCode", nativeDownloadModel.lastFailedErrCode);
                                json.put("mLastFailedErrMsg", nativeDownloadModel.lastFailedErrMsg);
                                json.put("mOpenUrl", nativeDownloadModel.openUrl);
                                json.put("mLinkMode", nativeDownloadModel.linkMode);
                                json.put("mDownloadMode", nativeDownloadModel.downloadMode);
                                json.put("mModelType", nativeDownloadModel.modelType);
                                json.put("mAppName", nativeDownloadModel.appName);
                                json.put("mAppIcon", nativeDownloadModel.appIcon);
                                json.put("mDownloadFailedTimes", nativeDownloadModel.downloadFailedTimes);
                                // A resume time of 0 falls back to the timestamp: resume time 0
                                // with timestamp 500 stores 500, while a nonzero resume time is
                                // stored unchanged.
                                json.put("mRecentDownloadResumeTime", nativeDownloadModel.recentDownloadResumeTime == 0 ? nativeDownloadModel.timeStamp : nativeDownloadModel.recentDownloadResumeTime);
                                json.put("mClickPauseTimes", nativeDownloadModel.clickPauseTimes);
                                json.put("mJumpInstallTime", nativeDownloadModel.jumpInstallTime);
                                json.put("mCancelInstallTime", nativeDownloadModel.cancelInstallTime);
                                json.put("mLastFailedResumeCount", nativeDownloadModel.lastFailedResumeCount);
                                json.put("mIsUpdateDownload", nativeDownloadModel.isUpdateDownload);
                                json.put("mOriginMimeType", nativeDownloadModel.originMimeType);
                                json.put("mIsPatchApplyHandled", nativeDownloadModel.isPatchApplyHandled);
                                json.put("downloadFinishReason", nativeDownloadModel.downloadFinishReason);
                                json.put("clickDownloadTime", nativeDownloadModel.clickDownloadTime);
                                json.put("clickDownloadSize", nativeDownloadModel.clickDownloadSize);
                                json.put("installAfterCleanSpace", nativeDownloadModel.installAfterCleanSpace);
                                json.put("funnelType", nativeDownloadModel.funnelType);
                                json.put("webUrl", nativeDownloadModel.webUrl);
                                json.put("enableShowComplianceDialog", nativeDownloadModel.enableShowComplianceDialog);
                                json.put("isAutoDownloadOnCardShow", nativeDownloadModel.isAutoDownloadOnCardShow);
                                // These four booleans are stored as 1 or 0 rather than as JSON
                                // booleans.
                                json.put("enable_new_activity", nativeDownloadModel.enableNewActivity ? 1 : 0);
                                json.put("enable_pause", nativeDownloadModel.enablePause ? 1 : 0);
                                json.put("enable_ah", nativeDownloadModel.enableAh ? 1 : 0);
                                json.put("enable_am", nativeDownloadModel.enableAm ? 1 : 0);
                                // putOpt skips the key when the value is null, so an absent value
                                // leaves no entry instead of causing an error.
                                json.putOpt("intent_jump_browser_success", nativeDownloadModel.intentJumpBrowserSuccess);
                                json.put("task_key", nativeDownloadModel.taskKey);
                                json.putOpt("market_install_finish_check_start_timestamp", nativeDownloadModel.marketInstallFinishCheckStartTimestamp);
                                json.putOpt("download_pause_timestamp", nativeDownloadModel.downloadPauseTimestamp);
                                json.putOpt("download_finish_timestamp", nativeDownloadModel.downloadFinishTimestamp);
                            } catch (Exception e) {
                                // After reporting, the loop continues, so one bad model does not
                                // stop the rest of the batch.
                                DownloadEnv.getFailureTask().handleException(e,
                                        "NativeDownloadModel toJson");
                            }
                            editor.putString(saveId, json.toString());

                        }

                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background without reporting a result.
                        editor.apply();
                    }
                }, true);

    }

    /**
     * The instance is created when InstanceHolder is first initialized.
     */
    public static class InstanceHolder {
        public static DownloadEventReporter instance = new DownloadEventReporter();
    }
}
