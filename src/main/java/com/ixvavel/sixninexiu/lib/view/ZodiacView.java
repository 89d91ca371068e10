package com.ixvavel.sixninexiu.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Board of the twelve-zodiac room game; its host is told through OnZodiacEndListener when a
 * round's draw has finished.
 */
public class ZodiacView extends View {

    public ZodiacView(Context context) {
        super(context);
    }

    public ZodiacView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnZodiacEndListener {
        void onZodiacFinished();
    }
}
