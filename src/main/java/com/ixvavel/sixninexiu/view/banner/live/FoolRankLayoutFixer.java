/*
 * Runs after the fool-festival page is laid out and adapts it to the root's measured size. The
 * head frame's top margin becomes 16% of the height, so 200 px gives 32 px. Roots narrower than
 * 165 px shrink both prompt texts to 8 sp.
 */
package com.ixvavel.sixninexiu.view.banner.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

class FoolRankLayoutFixer implements Runnable {
    final BannerAdapter owner;
    final View rootView;
    final ImageView headFrameView;
    final TextView rankPromptView;
    final TextView topRankPromptView;

    FoolRankLayoutFixer(BannerAdapter owner, View rootView, ImageView headFrameView, TextView rankPromptView, TextView topRankPromptView) {
        this.owner = owner;
        this.rootView = rootView;
        this.headFrameView = headFrameView;
        this.rankPromptView = rankPromptView;
        this.topRankPromptView = topRankPromptView;
    }

    @Override
    public void run() {
        int height = rootView.getMeasuredHeight();
        int width = rootView.getMeasuredWidth();
        if (headFrameView != null) {
            // The cast assumes the head frame sits directly in a ConstraintLayout.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) headFrameView.getLayoutParams();
            params.topMargin = (int) (0.16 * height);
            headFrameView.setLayoutParams(params);
        }
        if (width < 165 && rankPromptView != null && topRankPromptView != null) {
            rankPromptView.setTextSize(8);
            topRankPromptView.setTextSize(8);
        }
    }
}
