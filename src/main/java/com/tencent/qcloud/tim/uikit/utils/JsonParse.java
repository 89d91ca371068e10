package com.tencent.qcloud.tim.uikit.utils;

import org.json.JSONObject;

/**
 * Reads the payload of custom chat messages.
 */
public class JsonParse {

    /** The "message" text of a topic message (jximCustomTopic); "" when there is none. */
    public static String getTalkMessage(String json) {
        try {
            return new JSONObject(json).optString("message");
        } catch (Exception e) {
            return "";
        }
    }
}
