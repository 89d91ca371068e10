/*
 * Contract for image loading: implementations put a URL, resource or any model into an ImageView,
 * with an optional placeholder resource and circle or rounded shapes, and clear memory or disk
 * caches.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.widget.ImageView;

/*
图片加载接口定义
 */
public interface IImageLoader {
    String getCacheKey(Context context);

    void loadResource(Context context, int resId);

    void loadUrl(Context context, String url, int resId, ImageView view);

    void loadObject(Object obj, int resId, ImageView view);

    void loadObject(Object model, ImageView view);

    void loadUrl(String url, int resId, ImageView view);

    void loadRounded(String url, int resId, ImageView view, float radius, int cornerType);

    /**
     * Same rounding by radius and cornerType, plus a border of borderWidth and borderColor.
     */
    void loadRounded(String url, int resId, ImageView view, float radius, int cornerType, int borderWidth, int borderColor);

    void loadUrl(String url, ImageView view);

    void clearMemory(Context context);

    void loadCircle(Object model, ImageView view);

    void loadCircleUrl(String url, int resId, ImageView view);

    void clearDisk(Context context);

    void loadPlain(Object obj, ImageView view);
}
