/*
 * Parses JSON with a new Gson on each call, either into one object of the given class or into a
 * list of them; a null or empty string gives an empty list.
 */
package com.renleria.base.helper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 转换工具
 */
public class GsonTools {

    public static <T> T changeGsonToBean(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    public static <T> List<T> changeGsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (json == null || json.isEmpty()) return list;
        Gson gson = new Gson();
        // Converting each element with cls keeps T's real type, which erasure would lose if the
        // whole list were parsed at once; JSON that is not an array makes getAsJsonArray throw.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
