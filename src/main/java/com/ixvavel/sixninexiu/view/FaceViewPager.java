/*
 * ViewPager with only the two standard constructors; it adds no behaviour to the base pager.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the face (emoticon) grids.
 */
public class FaceViewPager extends ViewPager {

    public FaceViewPager(Context context) {
        super(context);
    }

    public FaceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
