/*
 * Keeps app settings in the inherited prefs store. Each getter reads one key and supplies its own
 * default, and each setter writes with apply. The constructor creates a device id once. Only
 * setAesEnabled and setTvScreenSwitch push changes to the registered listeners, through
 * notifyListeners, which dispatches on the key and re-reads the current value. The functions list
 * is stored as one JSON string of feature flags. initFunctionsList or saveFunctionsList writes it,
 * and getFunctionsList parses it back or builds built-in defaults when parsing yields null.
 */
package app.screen.Placeholder.module.settings;

import AdSdk.log.core.AdLog;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cn.synenia.jkf.utils.JsonHelper;
import screen.common.common.util.NetworkUtils;

public class SettingsManager extends SettingsStore {

    public static volatile SettingsManager instance;

    /**
     * Key names kept in instance fields. getString, getMouseSensitivity and getInt calls use them
     * instead of literals, so changing one moves where that value is stored.
     */
    public String deviceNameKey = "deviceName";
    public String fileShareNotRemindKey = "isFileShareNotRemind";
    public String mouseSensitivityKey = "mouseSensitivity";
    public String lastVersionInfoKey = "lastVersionInfo";

    /**
     * Dispatch follows registration order, and addListener drops a listener that is already
     * present by equals.
     */
    public List<SettingsListener> listeners;

    public SettingsManager(Context context) {
        super(context);

        listeners = new ArrayList<>();

        // The id is generated only when none is stored, so it survives restarts. Its form is the
        // current millis, an underscore, then the 32 hex characters of a random UUID with hyphens
        // removed, for example "1234_" followed by 32 hex digits.
        if (getDeviceId() == null) {
           prefs.edit().putString("device_id", System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /**
     * Double-checked locking on the volatile field builds at most one instance. The application
     * context is kept rather than the caller's, and the context passed to later calls is ignored.
     */
    public static SettingsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public void addListener(SettingsListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Keys not listed here are ignored. Each callback gets the value read from prefs at call time,
     * so it reflects the write that triggered it.
     */
    public final void notifyListeners(String key) {
        for (SettingsListener listener : listeners) {
            switch (key) {
                case "setting_refresh":
                    listener.onSettingRefresh();
                    break;
                case "aes_enabled":
                    listener.onAesEnabledChanged(isAesEnabled());
                    break;
                case "tv_wireless_annotation_switch":
                    listener.onAnnotationSwitchChanged(isTvWirelessAnnotationSwitch());
                    break;
                case "tv_screen_switch":
                    listener.onTvScreenSwitchChanged(isTvScreenSwitch());
                    break;
                case "aes_switch":
                    // This key has no getter in this class, so it is read directly with default
                    // false.
                    listener.onAesSwitchChanged(prefs.getBoolean("aes_switch", false));
                    break;
                case "main_refresh":
                    listener.onMainRefresh();
                    break;
                case "tv_log_switch":
                    listener.onTvLogSwitchChanged(isTvLogSwitch());
                    break;
            }
        }
    }

    /**
     * The custom value becomes an empty string, not null, so getDeviceCustom then returns ""
     * rather than null. The version 0 makes the advertisement default true, since 0 <= 30.
     */
    public void clearDeviceInfo() {
        prefs.edit().putString("device_custom", "").apply();
        prefs.edit().putInt("device_version", 0).apply();
    }

    public String getAesKey() {
        return prefs.getString("aes_key", null);
    }

    public boolean isAcceptInvitationManually() {
        return prefs.getBoolean("acceptInvitationManually", false);
    }

    public boolean isAesEnabled() {
        return prefs.getBoolean("aes_enabled", false);
    }

    public boolean hasCameraPermission() {
        return prefs.getBoolean("camera_permission", false);
    }

    public String getDeviceCustom() {
        return prefs.getString("device_custom", null);
    }

    public String getDeviceId() {
        return prefs.getString("device_id", null);
    }

    /**
     * Falls back to the NetworkUtils device name only when nothing is stored under deviceNameKey.
     * A stored empty string is returned as is.
     */
    public String getDeviceName() {
        String deviceName  = getString(deviceNameKey);

        if(deviceName == null){
            return  NetworkUtils.getDeviceName();
        }

        return deviceName;
    }

    /**
     * When parsing yields null, these defaults are returned but never saved. They differ from
     * initFunctionsList's in info_quality (true here) and pauseScreen (false here).
     */
    public Map<String, Boolean> getFunctionsList() {
        Map<String, Boolean> booleanMap = JsonHelper.parseStringToBooleanMap(prefs.getString("functions_list", null));
        if (booleanMap == null) {
            Map<String, Boolean> functionsList = new HashMap<>();
            functionsList.put("ControlBall", true);
            functionsList.put("wirelessPhotograph", true);
            functionsList.put("wirelessTalk", true);
            functionsList.put("Controller", true);
            functionsList.put("MirrorReverse", true);
            functionsList.put("FilePush", true);
            functionsList.put("PhotoPush", true);
            functionsList.put("VideoPush", true);
            functionsList.put("switch_accept_manually", true);
            functionsList.put("local_log", true);
            functionsList.put("info_quality", true);
            functionsList.put("Annotation", true);
            functionsList.put("pauseScreen", false);
            functionsList.put("isSupportLoopAudioVideo", false);
            // Advertising is on for device versions up to 30 or from 10000. For example, 0 gives
            // true, 31 gives false and 10000 gives true.
            functionsList.put("advertisement", getDeviceVersion()<=30||getDeviceVersion()>=10000);

            AdLog.tag("jdoe get").log(String.valueOf(functionsList));
            return functionsList;
        } else {
            // The stored string is parsed a second time, so the caller gets a fresh map and not
            // booleanMap.
            return JsonHelper.parseStringToBooleanMap(prefs.getString("functions_list", null));
        }
    }

    public int getDeviceVersion() {
        return prefs.getInt("device_version", 0);
    }

    public boolean isTvLogSwitch() {
        return prefs.getBoolean("tv_log_switch", false);
    }

    public boolean hasMediaPermission() {
        return prefs.getBoolean("media_permission", false);
    }

    public boolean hasMicrophonePermission() {
        return prefs.getBoolean("microphone_permission", false);
    }

    public boolean isMirrorSplitType() {
        return prefs.getBoolean("mirrorSplitType", false);
    }

    /**
     * Defaults to 4 when no sensitivity has been saved.
     */
    public int getMouseSensitivity() {
        return prefs.getInt(mouseSensitivityKey, 4);
    }

    public boolean isTvScreenSwitch() {
        return prefs.getBoolean("tv_screen_switch", false);
    }

    public String getRsaPublicKey() {
        return prefs.getString("rsa_public_key", null);
    }

    public int getQuality() {
        return prefs.getInt("quality", 0);
    }

    public boolean isWirelessPhotograph() {
        return prefs.getBoolean("wirelessPhotograph", false);
    }

    /**
     * Unlike the other switches, this one defaults to true when unset.
     */
    public boolean isTvWirelessAnnotationSwitch() {
        return prefs.getBoolean("tv_wireless_annotation_switch", true);
    }

    /**
     * Returns true only for the exact stored type "kshare_co_screeener". An unset value counts as
     * the starter type and gives false. Because setKshareVersionType stores that type when given
     * null, a null passed there later makes this true.
     */
    public boolean isCoScreenerVersion() {
        String versionType = prefs.getString("kshare_version_type", null);
        if (versionType == null) {
            versionType = "kshare_Starter";
        }
        if(versionType.equals("kshare_co_screeener")){
            return  true;
        }
        return  false;
    }

    public boolean isWirelessTalk() {
        return prefs.getBoolean("wirelessTalk", false);
    }

    /**
     * Notifies listeners on every call, even when the value is unchanged, unlike
     * setTvScreenSwitch.
     */
    public void setAesEnabled(boolean enabled) {
        AdLog.tag("rroe").log("setAesEnabled: " + enabled);
        prefs.edit().putBoolean("aes_enabled", enabled).apply();
        notifyListeners("aes_enabled");
    }

    /**
     * Writes the defaults only while the isGetFunctions_list flag is false. This method never sets
     * that flag, so each call overwrites the stored list until setGetFunctionsList(true) is
     * called.
     */
    public void initFunctionsList() {
        boolean isGetFunctions_list = prefs.getBoolean("isGetFunctions_list",false);
        if (!isGetFunctions_list) {
            Map<String, Boolean> functionsList = new HashMap<>();
            functionsList.put("ControlBall", true);
            functionsList.put("wirelessPhotograph", true);
            functionsList.put("wirelessTalk", true);
            functionsList.put("Controller", true);
            functionsList.put("MirrorReverse", true);
            functionsList.put("FilePush", true);
            functionsList.put("PhotoPush", true);
            functionsList.put("VideoPush", true);
            functionsList.put("switch_accept_manually", true);
            functionsList.put("local_log", true);
            functionsList.put("info_quality", false);
            functionsList.put("Annotation", true);
            functionsList.put("pauseScreen", true);
            functionsList.put("isSupportLoopAudioVideo", false);
            boolean advertisement = getDeviceVersion()<=30||getDeviceVersion()>=10000;

            AdLog.tag("jdoe connect").log(String.valueOf(getDeviceVersion()));
            functionsList.put("advertisement", advertisement);
            String str = JsonHelper.toJson(functionsList);
            // Stored through saveFunctionsList as platform-default bytes, which that method
            // decodes as UTF-8.
            saveFunctionsList(str.getBytes());
            AdLog.tag("jdoe connect").log(str);
        }
    }

    public void setDeviceCustom(String custom) {
        prefs.edit().putString("device_custom", custom).apply();
    }

    public void setDeviceVersion(int version) {
        prefs.edit().putInt("device_version", version).apply();
    }

    public void setSpeaker(boolean speaker) {
        prefs.edit().putBoolean("isSpeaker", speaker).apply();
    }

    public void setGetFunctionsList(boolean value){
        prefs.edit().putBoolean("isGetFunctions_list", value).apply();
    }

    /**
     * The bytes are decoded as UTF-8 and stored as the string that getFunctionsList parses.
     */
    public void saveFunctionsList(byte[] data) {
        String string = new String(data, StandardCharsets.UTF_8);
        prefs.edit().putString("functions_list", string).apply();
    }

    public void setKshareVersionType(String type) {
        if(type == null){
            type = "kshare_co_screeener";
        }
        prefs.edit().putString("kshare_version_type", type).apply();
    }

    public void setMirrorSplitType(boolean split) {
        prefs.edit().putBoolean("mirrorSplitType", split).apply();
    }

    public void setQuality(int quality) {
        prefs.edit().putInt("quality", quality).apply();
    }

    public void setMediaPermission(boolean hasPermission) {
        prefs.edit().putBoolean("media_permission", hasPermission).apply();
    }

    public void setRsaPublicKey(String key) {
        prefs.edit().putString("rsa_public_key", key).apply();
    }

    public void setTvScreenSwitch(boolean on) {
        // Writes and notifies only on an actual change, so repeating the current value triggers no
        // callbacks.
        if (on != isTvScreenSwitch()) {
            prefs.edit().putBoolean("tv_screen_switch", on).apply();
            notifyListeners("tv_screen_switch");
        }
    }

    public void setUinput(boolean close) {
        prefs.edit().putBoolean("uinput", close).apply();
    }

    public void setResolution(boolean resolution) {
        prefs.edit().putBoolean("resolution", resolution).apply();
    }

    public void setWirelessPhotograph(boolean close) {
        prefs.edit().putBoolean("wirelessPhotograph", close).apply();
    }

    public boolean isConnectEnabled() {
        return prefs.getBoolean("connectEnabled", false);
    }

    /**
     * Writes the same "connectEnabled" key that isConnectEnabled reads.
     */
    public void setPauseOptimiseEnabled(boolean enabled) {
        prefs.edit().putBoolean("connectEnabled", enabled).apply();
    }

    public void setWirelessTalk(boolean close) {
        prefs.edit().putBoolean("wirelessTalk", close).apply();
    }
}
