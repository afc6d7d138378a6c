package cn.synenia.jkf.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Subclassing keeps the Map<String, Boolean> type at runtime for Gson.
 */
class JsonHelper$1 extends TypeToken<Map<String, Boolean>> {
    public JsonHelper$1() {
    }
}
