package cn.synenia.jkf.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The app's Gson helpers: the functions list as a name-to-flag map, and plain objects.
 */
public class JsonHelper {

    public static final Gson gson = new Gson();

    /**
     * Null text gives null.
     */
    public static Map<String, Boolean> parseStringToBooleanMap(String json) {
        // Subclassing keeps the Map<String, Boolean> type at runtime for Gson.
        return gson.fromJson(json, new TypeToken<Map<String, Boolean>>() {
        }.getType());
    }

    /**
     * The bytes are read as UTF-8 text.
     */
    public static Map<String, Boolean> parseBytesToBooleanMap(byte[] data) {
        // Same Map<String, Boolean> token; each instance carries the full generic type.
        return gson.fromJson(new String(data, StandardCharsets.UTF_8), new TypeToken<Map<String, Boolean>>() {
        }.getType());
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Null text gives null.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
