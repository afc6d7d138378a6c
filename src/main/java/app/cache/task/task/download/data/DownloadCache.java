/*
 * Holds in-memory registries of download models, tasks, callbacks and reset tasks, all keyed by
 * model id, behind the single shared instance in Holder. Models arrive through addModel, which
 * also hands each one to DownloadEventReporter, or through loadModels, which fills the map once in
 * the background from the preferences file named sp_ad_download_event. Lookups search the models
 * map by id, name, tag or a download info object. getDownloadInfo bundles the per-id entries and
 * substitutes default callback and reset objects, so those two are never null.
 */
package app.cache.task.task.download.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.utils.dz;
import com.ss.android.socialbase.downloader.t.p;

import app.cache.task.task.TipDialogListener;
import app.sdk.download.lib.core.DownloadEnv;
import app.sdk.download.lib.core.TextHelper;
import app.cache.task.download.task.task.NativeDownloadModel;
import app.cache.task.app.task.event.DefaultResetTask;
import app.cache.task.app.task.event.DownloadCallback;
import app.cache.task.app.task.event.DownloadTask;
import app.cache.task.app.task.event.ExpressAdHolder;
import app.cache.task.app.task.event.ResetTask;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class DownloadCache {

    public static class Holder {
        /**
         * Created eagerly when Holder is first loaded, giving callers one shared cache.
         */
        public static DownloadCache instance = new DownloadCache();
    }

    /**
     * 是否初始化了
     */
    public volatile boolean initialized = false;

    /**
     * key：modelId  value：任务
     */
    public final ConcurrentHashMap<Long, DownloadTask> tasks = new ConcurrentHashMap<>();

    /**
     * 下载回调
     * key：modelId  value：回调
     */
    public final ConcurrentHashMap<Long, DownloadCallback> callbacks = new ConcurrentHashMap<>();

    /**
     * key：modelId  value：ResetTask
     */
    public final ConcurrentHashMap<Long, ResetTask> resetTasks = new ConcurrentHashMap<>();

    /**
     * 根据name获取model
     */
    public NativeDownloadModel getModelByName(String name) {
        // Null or empty names match nothing, so they return null at once.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // This is a linear scan. If several models share a name, whichever the map yields first
        // wins, and ConcurrentHashMap gives no fixed iteration order.
        for (NativeDownloadModel model : models.values()) {
            if (model == null) {
                continue;
            }
            if (name.equals(model.name)) {
                return model;
            }
        }
        return null;
    }

    public DownloadTask getTask(long modelId) {
        return tasks.get(modelId);
    }

    /**
     * 将tag匹配的model的name改为newName
     *
     * @param oldTag  the tag
     * @param newName the new name
     * @return 被修改的model，key：modelId
     */
    @NonNull
    public Map<Long, NativeDownloadModel> renameByTag(String oldTag, String newName) {
        // This is a fresh map keyed by modelId, but its values are the same objects held in
        // models, so the renames are visible through the cache as well.
        HashMap<Long, NativeDownloadModel> map = new HashMap<>();
        if (TextUtils.isEmpty(oldTag) || TextUtils.isEmpty(newName)) {
            return map;
        }
        for (NativeDownloadModel model : models.values()) {
            if (model == null) {
                continue;
            }
            if (TextUtils.equals(model.tag, oldTag)) {
                // Every model whose tag matches is renamed, not only the first one.
                model.name = newName;
                map.put(model.modelId, model);
            }
        }
        return map;
    }

    public void putCallback(long modelId, DownloadCallback event) {
        // Null values are dropped because ConcurrentHashMap rejects them. A later call for the
        // same id replaces the earlier callback.
        if (event == null) {
            return;
        }
        callbacks.put(modelId, event);
    }

    public void putResetTask(long modelId, ResetTask resetTask) {
        if (resetTask == null) {
            return;
        }
        resetTasks.put(modelId, resetTask);
    }


    /**
     * key：modelId  value：模型
     */
    public final ConcurrentHashMap<Long, NativeDownloadModel> models = new ConcurrentHashMap<>();

    /**
     * The synchronized modifier serializes adds against each other but not against loadModels,
     * which locks DownloadCache.class instead.
     */
    public synchronized void addModel(NativeDownloadModel model) {
        if (model == null) {
            return;
        }
        // Replaces any earlier model with the same id before reporting it.
        models.put(model.modelId, model);
        DownloadEventReporter.InstanceHolder.instance.report(model);
    }

    public void putTask(DownloadTask task) {
        if (task == null) {
            return;
        }
        // Indexed by the task's own id, which getTask and getDownloadInfo look up as a model id.
        tasks.put(task.getId(), task);

        if (task.getCallback() != null) {
            // 只调用取值方法，结果不使用
            task.getCallback();
            task.getId();
            task.getCallback();
            task.getInfo();
        }
    }


    /**
     * 获取model
     */
    public NativeDownloadModel getModelByInfo(p p) {
        if (p == null) {
            return null;
        }
        // First pass matches the model's downloadId against p.t().
        for (NativeDownloadModel model : models.values()) {
            if (model == null) {
                continue;
            }
            if (model.downloadId == p.t()) {
                return model;
            }
        }
        // Second pass parses p.v() as JSON and reads its "extra" value as a model id. A result of
        // 0 skips the id search.
        if (!TextUtils.isEmpty(p.v())) {
            try {
                JSONObject extra = new JSONObject(p.v());
                long modelId = TextHelper.optLong(extra, "extra");
                if (modelId != 0) {
                    for (NativeDownloadModel model : models.values()) {
                        if (model == null) {
                            continue;
                        }
                        if (model.modelId == modelId) {
                            return model;
                        }
                    }
                    // Reached only when a nonzero id matched no model. The method still falls
                    // through to the tag pass.
                    TipDialogListener.Logger.Holder.instance.log(true,
                            "getNativeModelByInfo"
                    );
                }
            } catch (Exception e) {
                // Malformed JSON ends up here and also falls through to the tag pass instead of
                // failing the whole lookup.
                dz.xe(e);
            }
        }
        // Last pass compares tags with p.bd(). TextUtils.equals treats two nulls as equal, so a
        // model with a null tag matches a null p.bd().
        for (NativeDownloadModel model : models.values()) {
            if (model == null) {
                continue;
            }
            if (TextUtils.equals(model.tag, p.bd())) {
                return model;
            }
        }
        return null;
    }

    @NonNull
    public DownloadInfo getDownloadInfo(long modelId) {
        DownloadInfo info = new DownloadInfo();
        info.modelId = modelId;

        // May be null when no task was stored for this id.
        info.task = tasks.get(modelId);

        info.callback = callbacks.get(modelId);
        if (info.callback == null) {
            // Default used when no callback was registered for this id.
            info.callback = new ExpressAdHolder();
        }

        info.resetTask = resetTasks.get(modelId);
        if (info.resetTask == null) {
            // Default used when no reset task was registered for this id.
            info.resetTask = new DefaultResetTask();
        }
        return info;
    }

    public NativeDownloadModel getModel(long modelId) {
        return models.get(modelId);
    }

    public void loadModels() {
        TipDialogListener.executor.instance.execute(new Runnable() {
            @Override
            public void run() {
                // Double-checked: the unlocked volatile read skips the lock once loading is done,
                // and the check inside the lock stops two queued runs from both loading.
                if (initialized) {
                    return;
                }
                synchronized (DownloadCache.class) {
                    if (initialized) {
                        return;
                    }
                    ConcurrentHashMap<Long, NativeDownloadModel> dmc = models;
                    // Parsed entries are collected here first, so an exception partway through
                    // leaves models untouched.
                    ConcurrentHashMap<Long, NativeDownloadModel> tempM = new ConcurrentHashMap<>();
                    SharedPreferences sp = com.bytedance.sdk.openadsdk.ats.p.xe(DownloadEnv.getContext(), "sp_ad_download_event", Context.MODE_PRIVATE);
                    Map<String, ?> spValues = sp.getAll();
                    if (spValues != null) {
                        for (Map.Entry<String, ?> valueEntry : spValues.entrySet()) {
                            if (valueEntry.getValue() == null) {
                                continue;
                            }
                            try {
                                String key = valueEntry.getKey();
                                // Keys must parse as decimal longs. For example, key "42" with a
                                // JSON object value gives modelId 42, while a non-numeric key
                                // throws and that entry is skipped.
                                long modelId = Long.valueOf(key);
                                String value = String.valueOf(valueEntry.getValue());
                                JSONObject obj = new JSONObject(value);//有可能报错
                                NativeDownloadModel model = NativeDownloadModel.fromJson(obj);
                                // Entries with ids of 0 or below, or whose JSON fromJson turns
                                // into null, are dropped.
                                if (modelId > 0 && model != null) {
                                    tempM.put(modelId, model);
                                }
                            } catch (Exception e) {
                                dz.xe(e);
                            }
                        }
                    }
                    // Stored models overwrite any with the same id already added through addModel.
                    dmc.putAll(tempM);
                    // Set even when every entry failed to parse, so later calls do not retry the
                    // load.
                    initialized = true;
                }
            }
        }, true);
    }
}
