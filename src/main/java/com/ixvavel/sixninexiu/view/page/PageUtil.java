/*
 * Both public methods set a ViewPager2's orientation from a boolean, and setupPager simply
 * forwards to setup.
 */
package com.ixvavel.sixninexiu.view.page;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Sets up the paging direction of a gift ViewPager2.
 */
public final class PageUtil {

    private PageUtil() {
    }

    public static void setup(ViewPager2 pager, boolean vertical) {
        // A null pager is ignored rather than failing.
        if (pager != null) {
            pager.setOrientation(vertical ? ViewPager2.ORIENTATION_VERTICAL : ViewPager2.ORIENTATION_HORIZONTAL);
        }
    }

    public static void setupPager(ViewPager2 pager, boolean vertical) {
        setup(pager, vertical);
    }
}
