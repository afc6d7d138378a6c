package cn.synenia.jkf.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Same Map<String, Boolean> token; each instance carries the full generic type.
 */
class JsonHelper$2 extends TypeToken<Map<String, Boolean>> {
    public JsonHelper$2() {
    }
}
