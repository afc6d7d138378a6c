package com.ss.android.downloadlib.activity;

import adsdk.download.lib.base.core.media.AudioEncoder;
import adsdk.download.lib.base.core.util.Placeholder;
import adsdk.download.lib.api.common.ActivityHelper;
import adsdk.download.lib.api.common.ad.ExpressAdHolder;
import adsdk.download.lib.api.common.ad.MarketPackage;
import adsdk.download.lib.impl.core.ThreadHelper;
import adsdk.download.lib.impl.core.EventTracker.Event;
import adsdk.download.lib.impl.core.jump.ResetTask;
import adsdk.download.lib.impl.core.jump.StartTask;
import adsdk.download.lib.impl.core.jump.JumpTask;
import adsdk.download.lib.impl.core.jump.ConnectionGate;
import adsdk.download.lib.impl.core.jump.MarketJumpTask;
import adsdk.download.lib.impl.core.TipDialogListener;
import adsdk.download.lib.impl.core.TipDialogListener.Logger;
import adsdk.download.lib.impl.core.config.GlobalConfig;
import app.sdk.download.lib.core.TextHelper;
import adsdk.download.lib.impl.core.config.model.DownloadInfo;
import app.cache.task.task.download.data.DownloadResult;
import adsdk.download.lib.impl.core.config.model.DownloadStore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.x.xe;

import java.util.Objects;

import org.json.JSONObject;

public class JumpKllkActivity extends TTDelegateActivity {
    @Override
    public void handleIntent() {
        boolean z;
        Intent intent = getIntent();
        // Without an intent there is no package or download id, so nothing is reported and the
        // activity just finishes.
        if (getIntent() == null) {
            Logger.LoggerHolder.logger.log(true, "handleIntent is null");
            ActivityHelper.finishActivity(this);
            return;
        }
        String stringExtra = intent.getStringExtra("p");
        long longExtra = intent.getLongExtra("id", 0L);
        // Both extras are required: an empty or absent "p", or an id of 0 (the getLongExtra
        // default when "id" is missing), ends here.
        if (TextUtils.isEmpty(stringExtra) || longExtra == 0) {
            Logger.LoggerHolder.logger.log(true, "getPackage or id is null");
            ActivityHelper.finishActivity(this);
            return;
        }
        boolean booleanExtra = intent.getBooleanExtra("dl", false);
        String stringExtra2 = intent.getStringExtra("bk");
        // The browser route is taken only when "dl" is true and "bk" is non-empty; the
        // non-short-circuit & evaluates both sides, which has no side effect here.
        if (booleanExtra & (!TextUtils.isEmpty(stringExtra2))) {
            String str = ResetTask.config;
            JSONObject jSONObject = new JSONObject();
            // downloadInfo is not checked here; whatever the store returns for this id is passed
            // through to every report below.
            DownloadInfo downloadInfo = DownloadStore.ManagerHolder.manager.getDownloadInfo(longExtra);
            try {
                JSONObject configJson = GlobalConfig.getConfigJson();
                // The "s" value is passed as the second argument to each TextHelper.getOrDefault
                // call below.
                String optString = configJson.optString("s");
                String orDefault = TextHelper.getOrDefault(configJson.optString("br"), optString);
                String orDefault2 = TextHelper.getOrDefault(configJson.optString("bs_1"), optString);
                String orDefault3 = TextHelper.getOrDefault(configJson.optString("bs_2"), optString);
                String orDefault4 = TextHelper.getOrDefault(configJson.optString("bs_3"), optString);
                String orDefault5 = TextHelper.getOrDefault(configJson.optString("bt"), optString);
                String orDefault6 = TextHelper.getOrDefault(configJson.optString("bu"), optString);
                StringBuilder sb = new StringBuilder(String.format("https://"));
                sb.append(orDefault);
                sb.append(orDefault2);
                sb.append(orDefault3);
                sb.append(orDefault4);
                sb.append(orDefault5);
                sb.append(orDefault6);
                Intent intent2 = new Intent("android.intent.action.VIEW");
                // setPackage limits the VIEW intent to the app named by "bk", so only that app can
                // resolve it.
                intent2.setPackage(stringExtra2);
                sb.append("pkg=" + stringExtra);
                sb.append("&dl=true");
                StartTask.putValue(jSONObject, "dl", Boolean.TRUE);
                intent2.setData(Uri.parse(sb.toString()));
                intent2.putExtra("start_only_for_android", true);
                // The delay defaults to 1000 ms when the key is absent. A delay of 0 or less skips
                // posting ConnectionGate, but JumpTask is still posted with that delay.
                long optLong = GlobalConfig.getConfigJson().optLong("oppo_browser_jump_delay", 1000L);
                if (optLong > 0) {
                    ThreadHelper.getInstance().handler.post(new ConnectionGate());
                }
                // The jump is not started here but posted to run after optLong ms; the event and
                // jump reports below are sent before it runs.
                TipDialogListener.InstanceHolder.instance.postDelayed(new JumpTask(this, intent2), optLong);
                Event.reportEvent("am_kllk3", jSONObject, downloadInfo, true);
                // The fourth reportJump argument is 7 on both outcomes of this route and 3 on the
                // other route; the third is -1 here and 2 in the market fallback.
                ResetTask.reportJump(downloadInfo, jSONObject, -1, 7, sb.toString());
            } catch (Exception unused) {
                // Fall back to the app market page when the browser jump cannot be built
                Context context = GlobalConfig.getContext();
                Uri marketUri = Uri.parse("market://details?id=" + stringExtra);
                DownloadResult downloadResult;
                // The labeled block lets the test branch leave early with its own result while
                // still reaching the reporting below; every branch assigns downloadResult once.
                marketJump:
                {
                    // Result codes: no context or an invalid URI gives (6, 12), no handler for the
                    // intent (6, 13), an exception while preparing (6, 14), the test branch (6,
                    // 25), and a posted jump 5.
                    if (context != null && Placeholder.isValidUri(marketUri)) {
                        try {
                            Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
                            if (!StartTask.canHandleIntent(context, marketIntent)) {
                                downloadResult = new DownloadResult(6, 13);
                            } else {
                                // The market app's package is pinned only if it is installed;
                                // otherwise any app that handles the market URI may receive the
                                // intent.
                                String marketPackage = MarketPackage.getPackageName();
                                if (StartTask.isPackageInstalled(context, marketPackage)) {
                                    marketIntent.setPackage(marketPackage);
                                }
                                marketIntent.addFlags(335544320);
                                // This branch runs only when the downloader setting
                                // "test_jump_market_failed" is 1; it lazily creates the shared
                                // GlobalConfig.audioEncoder first.
                                if (xe.p().l("test_jump_market_failed") == 1) {
                                    if (GlobalConfig.audioEncoder == null) {
                                        AudioEncoder.Builder builder = new AudioEncoder.Builder();
                                        GlobalConfig.audioEncoder = new AudioEncoder(builder);
                                    }
                                    Objects.requireNonNull(GlobalConfig.audioEncoder);
                                    if ("local_test".equals(null)) {
                                        Logger.LoggerHolder.logger.log(false, "jump market error");
                                        downloadResult = new DownloadResult(6, 25);
                                        break marketJump;
                                    }
                                }
                                marketIntent.putExtra("start_only_for_android", true);
                                // As on the browser route, the market jump is posted with a delay
                                // defaulting to 1000 ms. DownloadResult(5) records that it was
                                // scheduled, not that it ran.
                                long marketDelay = GlobalConfig.getConfigJson().optLong("market_jump_delay", 1000L);
                                TipDialogListener.InstanceHolder.instance.postDelayed(new MarketJumpTask(context, marketIntent), marketDelay);
                                downloadResult = new DownloadResult(5);
                            }
                        } catch (Exception unused2) {
                            downloadResult = new DownloadResult(6, 14);
                        }
                    } else {
                        downloadResult = new DownloadResult(6, 12);
                    }
                }
                Event.reportResult(downloadResult, downloadInfo, true);
                ResetTask.reportJump(downloadInfo, jSONObject, 2, 7, "market://details?id=" + stringExtra);
            }
            // Both outcomes of the browser route finish the activity right after scheduling, so
            // the delayed task runs after finish has been requested.
            ActivityHelper.finishActivity(this);
            return;
        }
        // An "ab" value of 1 appends the "ae" piece instead of adding the intent flags. It also
        // leaves the activity open at the end, so onPause finishes it.
        int optInt = GlobalConfig.getConfigJson().optInt("ab", 0);
        if (optInt == 1) {
            z = true;
        } else {
            z = false;
        }
        String str2 = ResetTask.config;
        JSONObject jSONObject2 = new JSONObject();
        DownloadInfo downloadInfo2 = DownloadStore.ManagerHolder.manager.getDownloadInfo(longExtra);
        try {
            JSONObject configJson2 = GlobalConfig.getConfigJson();
            String optString2 = configJson2.optString("s");
            String orDefault7 = TextHelper.getOrDefault(configJson2.optString("aa"), optString2);
            String orDefault8 = TextHelper.getOrDefault(configJson2.optString("ac"), optString2);
            String orDefault9 = TextHelper.getOrDefault(configJson2.optString("af"), optString2);
            // virtualDisplay is computed from the config, this activity and the "ac" value. Its
            // result is only reported as "mf" and chooses the reportJump codes.
            boolean virtualDisplay = ExpressAdHolder.virtualDisplay(configJson2, this, orDefault8);
            // orDefault7 is a format pattern taking the package, the "af" value and the "ac" value
            // in that order. A pattern with bad specifiers throws and lands in the catch below.
            StringBuilder sb2 = new StringBuilder(String.format(orDefault7, stringExtra, orDefault9, orDefault8));
            Intent intent3 = new Intent("android.intent.action.VIEW");
            String value = MarketPackage.getPackageName();
            if (StartTask.isPackageInstalled(this, value)) {
                intent3.setPackage(value);
            }
            if (z) {
                sb2.append(TextHelper.getOrDefault(configJson2.optString("ae"), optString2));
            } else {
                intent3.addFlags(335544320);
            }
            StartTask.putValue(jSONObject2, "mf", virtualDisplay);
            StartTask.putValue(jSONObject2, "if", z);
            intent3.setData(Uri.parse(sb2.toString()));
            intent3.putExtra("start_only_for_android", true);
            // Unlike the browser route, this intent starts immediately; if no app can handle it,
            // startActivity throws and the market fallback in the catch runs.
            startActivity(intent3);
            Event.reportEvent("am_kllk2", jSONObject2, downloadInfo2, true);
            // A true virtualDisplay result reports -1 as the first code, otherwise 3; the route
            // code stays 3 either way.
            if (virtualDisplay) {
                ResetTask.reportJump(downloadInfo2, jSONObject2, -1, 3, sb2.toString());
            } else {
                ResetTask.reportJump(downloadInfo2, jSONObject2, 3, 3, sb2.toString());
            }
        } catch (Exception unused3) {
            // The fallback builds its result from the global context rather than this activity,
            // and reports the market URI with codes 2 and 3.
            Event.reportResult(ResetTask.createResult(GlobalConfig.getContext(), Uri.parse("market://details?id=" + stringExtra)), downloadInfo2, true);
            ResetTask.reportJump(downloadInfo2, jSONObject2, 2, 3, "market://details?id=" + stringExtra);
        }
        // When "ab" is 1 the activity stays open until onPause finishes it.
        if (optInt != 1) {
            ActivityHelper.finishActivity(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause ends the activity as soon as another one, such as the launched page,
        // comes to the front.
        ActivityHelper.finishActivity(this);
    }
}
