package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows animated GIFs loaded into it (by Glide).
 */
public class NSGifView extends AppCompatImageView {

    public NSGifView(Context context) {
        super(context);
    }

    public NSGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
