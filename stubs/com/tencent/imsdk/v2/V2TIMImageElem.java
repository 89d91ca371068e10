// Part of the stand-in for the Tencent IM SDK (com.tencent.imsdk, see V2TIMManager), which no JVM can run.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** The pictures of an image message (the app creates none; it only reads them). */
public class V2TIMImageElem extends V2TIMElem {
    private final List<V2TIMImage> imageList = new ArrayList<>();

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    /** One size of the picture. */
    public static class V2TIMImage {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
