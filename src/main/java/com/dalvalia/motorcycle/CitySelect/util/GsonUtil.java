package com.dalvalia.motorcycle.CitySelect.util;

import com.google.gson.Gson;

/**
 * Parses JSON text into beans with Gson. utils.JsonUtils.getJson is the same parse under the
 * network layer's name and calls getBean.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * The bean of class c read from json; null for null or empty text.
     */
    public static <T> T getBean(String json, Class<T> c) {
        return gson.fromJson(json, c);
    }
}
