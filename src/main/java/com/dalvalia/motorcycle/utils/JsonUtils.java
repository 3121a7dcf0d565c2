package com.dalvalia.motorcycle.utils;

import com.dalvalia.motorcycle.CitySelect.util.GsonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the server's reply envelope {"status": int, "info": String, "data": ...}. Status 1 is
 * success. Text that is not a JSON object reads as status 0, empty info and null data.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static int getStatus(String json) {
        JsonElement status = get(json, "status");
        try {
            return status == null ? 0 : status.getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String getInfo(String json) {
        String info = getData(json, "info");
        return info == null ? "" : info;
    }

    /**
     * The JSON text of "data" (object or array), or the bare text when data is a string or a
     * number; null when there is no data.
     */
    public static String getData(String json) {
        return getData(json, "data");
    }

    /**
     * The value under key in the JSON object text json, in the same form as getData(String).
     */
    public static String getData(String json, String key) {
        JsonElement value = get(json, key);
        if (value == null) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /**
     * Null for null or empty text.
     */
    public static <T> T getJson(String json, Class<T> c) {
        return GsonUtil.getBean(json, c);
    }

    /**
     * Parses a JSON array into a list of c. Anything that is not an array gives an empty list,
     * never null.
     */
    public static <T> List<T> jsonToArrayList(String json, Class<T> c) {
        List<T> list = new ArrayList<>();
        JsonElement element = parse(json);
        if (element != null && element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                list.add(gson.fromJson(item, c));
            }
        }
        return list;
    }

    private static JsonElement get(String json, String key) {
        JsonElement element = parse(json);
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        JsonElement value = ((JsonObject) element).get(key);
        return value == null || value.isJsonNull() ? null : value;
    }

    private static JsonElement parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return JsonParser.parseString(json);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
