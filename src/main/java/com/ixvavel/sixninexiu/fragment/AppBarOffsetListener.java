package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvavel.sixninexiu.common.util.DensityUtil2;

import java.util.Objects;

/**
 * Moves the parallax image with the app bar and swaps the bar and content
 * visibility once the app bar is fully collapsed.
 */
class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final TopicDetailFragment o;

    AppBarOffsetListener(TopicDetailFragment owner) {
        this.o = owner;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The image moves one pixel per pixel of app bar offset, so it follows the bar as it
        // collapses.
        o.parallaxImage.setTranslationY(verticalOffset);
        // Fully collapsed means the offset size equals 200 dp minus the toolbar height. At density
        // 3 with a 168 px toolbar that is 600 - 168 = 432. Only that exact value shows the bar.
        if (Math.abs(verticalOffset) ==
                (DensityUtil2.dip2px(Objects.requireNonNull(o.getActivity()), 200.0F) - o.toolbar.getHeight())) {
            o.buttonBarLayout.setVisibility(View.VISIBLE);
            o.contentView.setVisibility(View.INVISIBLE);
        } else {
            o.contentView.setVisibility(View.VISIBLE);
            o.buttonBarLayout.setVisibility(View.INVISIBLE);
        }
    }
}
