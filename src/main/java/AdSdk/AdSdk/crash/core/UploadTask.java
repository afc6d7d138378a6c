/*
 * Runnable that tags its JSON payload with upload_scene "direct" and sends it to the crash
 * collection endpoint, discarding the upload result. A JSONException from the put is caught, so
 * the send still happens.
 */
package AdSdk.AdSdk.crash.core;

import com.bytedance.sdk.component.utils.dz;
import com.bytedance.xe.l.t.l;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadTask implements Runnable {

    public final JSONObject json;

    public UploadTask(AnrUploader anrUploader, JSONObject json) {
        this.json = json;
    }

    @Override
    public void run() {
        SdkHolder.network.init();
        l.O000oŠO000o͗Š();
        try {
            json.put("upload_scene", "direct");
        } catch (JSONException e) {
            dz.xe(e);
        }
        l.oOoOŞoOoO๓Ş("https://apmplus.volces.com/apm/collect/crash", json.toString(), true);
    }
}
