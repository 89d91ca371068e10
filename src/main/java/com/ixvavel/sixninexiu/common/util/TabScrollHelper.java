/*
 * Scrolls a TabLayout to a given tab by posting TabScrollRunnable to it, so the scroll runs later
 * on the UI thread.
 */
package com.ixvavel.sixninexiu.common.util;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

public class TabScrollHelper {

    //tab 标签滑动到指定位置，mCurrentSelectedPosition - 目的地
    public void scrollTabTo(@NonNull final TabLayout tabLayout,final int mCurrentSelectedPosition){
        tabLayout.post(new TabScrollRunnable(this, tabLayout, mCurrentSelectedPosition));
    }
}
