package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that plays an H5 gift or activity effect over the room.
 */
public class NsGiftWebView extends WebView {

    public NsGiftWebView(Context context) {
        super(context);
    }

    public NsGiftWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
