/*
 * Gson adapter for String fields. When writing, null or the literal text "[]" becomes an empty
 * JSON string, so "[]" is written as "". When reading, any JSON primitive is returned as text, so
 * 12 becomes "12", while an object or array makes getAsJsonPrimitive throw.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class StringTypeAdapter implements JsonSerializer<String>, JsonDeserializer<String> {

    public JsonElement serialize(String value, Type type, JsonSerializationContext context) {
        return (JsonElement)(value != null && !value.equals("[]") ? new JsonPrimitive(value.toString()) : new JsonPrimitive(""));
    }

    public String deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        return primitive.getAsString();
    }
}
