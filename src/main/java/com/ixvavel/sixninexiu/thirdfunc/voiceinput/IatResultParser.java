package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns a dictation result ({"ws":[{"cw":[{"w":"..."}]}]}) into plain text: the first candidate
 * word of each segment, in order.
 */
public class IatResultParser {

    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).optJSONArray("ws");
            if (words == null) {
                return "";
            }
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).optJSONArray("cw");
                if (candidates != null && candidates.length() > 0) {
                    // Example: {"ws":[{"cw":[{"w":"ni"}]},{"cw":[]},{"cw":[{"w":"hao"}]}]} gives
                    // "nihao", because the empty segment adds nothing.
                    text.append(candidates.getJSONObject(0).optString("w"));
                }
            }
        } catch (Exception e) {
            // Malformed input does not reach the caller as an error: the text gathered before the
            // failure is returned, or "" if there is none.
            e.printStackTrace();
        }
        return text.toString();
    }
}
