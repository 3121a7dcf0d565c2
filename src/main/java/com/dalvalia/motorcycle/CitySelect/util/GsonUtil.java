package com.dalvalia.motorcycle.CitySelect.util;

import com.google.gson.Gson;

/**
 * Parses JSON text into beans with Gson. utils.JsonUtils.getJson is the same parse under the
 * network layer's name and calls getBean.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * The bean of class c read from json; null for null, empty or unparsable text.
     */
    public static <T> T getBean(String json, Class<T> c) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, c);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
