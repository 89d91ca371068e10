/*
 * Thin wrappers that create a fresh Gson instance on each call to write an object as JSON or to
 * parse JSON into one object, a list, an array-backed list or string-keyed maps; nothing is cached
 * between calls.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class GsonUtils {

    private GsonUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String toJson2(Object obj) {
        return new Gson().toJson(obj);
    }

    public static <T> T fromJson2(String jsonStr, Class<T> clazz) throws JsonParseException {
        return new Gson().fromJson(jsonStr, clazz);
    }

    public static <T> List<T> fromJsonList(String jsonStr, Class<T> clazz) {
        // The element type comes from clazz.
        return new Gson().fromJson(jsonStr, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static <T> List<T> fromJsonArray(String jsonStr, Class<T[]> clazz) {
        T[] array = new Gson().fromJson(jsonStr, clazz);
        // Arrays.asList gives a fixed-size list backed by the parsed array, so add and remove
        // throw UnsupportedOperationException.
        return Arrays.asList(array);
    }

    public static <T> Map<String, T> fromJsonToMap(String json) {
        // The value type is fixed to Object by MapTypeToken, so T is unchecked and values come
        // back as Gson's default types, such as Double for numbers.
        return new Gson().fromJson(json, new MapTypeToken().getType());
    }

    public static <T> List<Map<String, T>> fromJsonToListOfMaps(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() {}.getType());
    }
}
