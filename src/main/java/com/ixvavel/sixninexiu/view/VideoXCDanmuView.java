package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvavel.sixninexiu.bean.DanmuItem;

/**
 * Bullet comments over a short video: an XCDanmuView whose items are added with add and which
 * is cleared for good with release.
 */
public class VideoXCDanmuView extends XCDanmuView {

    public VideoXCDanmuView(Context context) {
        super(context);
    }

    public VideoXCDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void add(DanmuItem item) {
        addDanmu(item);
    }

    public void release() {
        stop();
    }
}
