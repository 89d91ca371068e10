package com.tencent.qcloud.tim.uikit.component.face;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The user's collected faces (custom emoticons) added during this run, keyed by image url.
 */
public class CustomFaceManager {

    private static final Map<String, String> imageCache = new ConcurrentHashMap<>();

    /** Remembers the server data of a face just added from url. */
    public static void addImageCacheData(String url, String data) {
        if (url != null && data != null) {
            imageCache.put(url, data);
        }
    }
}
