package app.cache.task.task.download.data;

import androidx.annotation.NonNull;

import java.util.List;

import org.json.JSONObject;

import app.cache.task.ad.info.entity.DownloadEventConfig;
import app.cache.task.ad.info.entity.DownloadState;
import app.cache.task.ad.info.entity.DownloadTask;
import app.cache.task.api.download.model.DownloadModel;

/**
 * Presents a DownloadTask, a DownloadEventConfig and a DownloadState as one DownloadModel by
 * forwarding each getter to one of the three. The task supplies identity, names, file and JSON
 * bodies; the event config supplies the tag, extras, log data, refer and link mode; the state
 * supplies the pause flag and can override the model type. Most getters dereference these fields
 * directly, and isInvalid checks them for null.
 */
public class DownloadModelHolder implements DownloadModel {
    /**
     * Kept separately from the task's own id; getId returns the task's id, and only isInvalid
     * reads this field.
     */
    public long modelId;
    public DownloadTask model;
    public DownloadState state;
    public DownloadEventConfig event;

    public DownloadModelHolder() {
    }

    public DownloadModelHolder(long modelId, @NonNull DownloadTask model,
            @NonNull DownloadEventConfig event, @NonNull DownloadState state) {
        this.modelId = modelId;
        this.model = model;
        this.event = event;
        this.state = state;
    }

    @Override
    public long getId() {
        return model.getId();
    }

    @Override
    public String getTag() {
        return event.getTag();
    }

    @Override
    public int getModelType() {
        // A state model type of 2 overrides the task's type; otherwise the task's type is used.
        if (state.getModelType() == 2) {
            return 2;
        }
        return model.getModelType();
    }

    @Override
    public JSONObject getExtraJson() {
        return event.getExtraJson();
    }

    @Override
    public String getFileName() {
        return model.getFileName();
    }

    @Override
    public DownloadTask getInfo() {
        return model;
    }

    @Override
    public DownloadEventConfig getEvent() {
        return event;
    }

    @Override
    public int getVersion() {
        // The version is always 0.
        return 0;
    }

    /**
     * 是否是无效的下载任务
     */
    public boolean isInvalid() {
        // Invalid when any part is missing, when modelId is 0, or when a downloadable task has a
        // negative modelId. For example, modelId -5 is invalid with a downloadable task but can
        // pass with a non-downloadable one.
        return modelId == 0 || model == null || event == null || state == null
                || (model.isDownloadable() && modelId <= 0);
    }

    /**
     * 是否是可下载的模型
     */
    @Override
    public boolean isDownloadable() {
        return model.isDownloadable();
    }

    @Override
    public DownloadState getDownloadState() {
        return state;
    }

    @Override
    public String getName() {
        return model.getName();
    }

    @Override
    public long getCreateTime() {
        return model.getCreateTime();
    }


    @Override
    public Object getExtValue() {
        return event.getExtValue();
    }

    @Override
    public JSONObject getJsonBody() {
        return model.getJsonBody();
    }

    @Override
    public JSONObject getLogJson() {
        return event.getLogJson();
    }

    @Override
    public String getEventRefer() {
        return event.getEventRefer();
    }

    @Override
    public JSONObject getInfoJson() {
        return model.getInfoJson();
    }

    @Override
    public List<String> getTrackUrls() {
        return model.getTrackUrls();
    }

    @Override
    public String getOpenUrl() {
        // Returns null when the task has no link info.
        if (model.getLinkInfo() != null) {
            return model.getLinkInfo().openUrl;
        }
        return null;
    }

    @Override
    public int getLinkMode() {
        return event.getLinkMode();
    }

    @Override
    public String getAppName() {
        return model.getAppName();
    }

    @Override
    public boolean isShowDialog() {
        return event.isShowDialog();
    }

    @Override
    public boolean isPaused() {
        return state.isPaused();
    }
}
