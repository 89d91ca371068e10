/*
 * Scales the star-wish page's decorations to the root's measured height once it is laid out,
 * setting each margin and the head size as a fixed fraction of that height, truncated to whole
 * pixels. Each cast to ConstraintLayout.LayoutParams assumes that view is a direct child of a
 * ConstraintLayout.
 */
package com.ixvavel.sixninexiu.view.banner.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

class StarWishLayoutFixer implements Runnable {
    final BannerAdapter owner;
    final View rootView;
    final ImageView flyView;
    final ImageView headView;
    final TextView preRankView;
    final TextView preRankPromptView;
    final TextView rankView;
    final TextView rankPromptView;

    StarWishLayoutFixer(BannerAdapter owner, View rootView, ImageView flyView, ImageView headView, TextView preRankView, TextView preRankPromptView, TextView rankView, TextView rankPromptView) {
        this.owner = owner;
        this.rootView = rootView;
        this.flyView = flyView;
        this.headView = headView;
        this.preRankView = preRankView;
        this.preRankPromptView = preRankPromptView;
        this.rankView = rankView;
        this.rankPromptView = rankPromptView;
    }

    @Override
    public void run() {
        // Any missing view skips the whole adjustment.
        if (rootView == null || flyView == null || headView == null || preRankView == null || preRankPromptView == null || rankView == null || rankPromptView == null) {
            return;
        }
        // Worked example for a 200 px root: fly top 32, head top 30 and a 70 px square, pre-rank
        // bottom 8, its prompt bottom 32, rank bottom 52, rank prompt bottom 76.
        int height = rootView.getMeasuredHeight();
        ConstraintLayout.LayoutParams flyPrams = (ConstraintLayout.LayoutParams) flyView.getLayoutParams();
        flyPrams.topMargin = (int) (0.16 * height);
        flyView.setLayoutParams(flyPrams);

        ConstraintLayout.LayoutParams headParams = (ConstraintLayout.LayoutParams) headView.getLayoutParams();
        headParams.topMargin = (int) (0.15 * height);
        headParams.width = headParams.height = (int) (0.35 * height);
        headView.setLayoutParams(headParams);

        ConstraintLayout.LayoutParams preRankParams = (ConstraintLayout.LayoutParams) preRankView.getLayoutParams();
        preRankParams.bottomMargin = (int) (0.04 * height);
        preRankView.setLayoutParams(preRankParams);

        ConstraintLayout.LayoutParams preRankPromptParams = (ConstraintLayout.LayoutParams) preRankPromptView.getLayoutParams();
        // Reuses the fly image's top margin, so both track 16% of the height.
        preRankPromptParams.bottomMargin = flyPrams.topMargin;
        preRankPromptView.setLayoutParams(preRankPromptParams);

        ConstraintLayout.LayoutParams rankParams = (ConstraintLayout.LayoutParams) rankView.getLayoutParams();
        rankParams.bottomMargin = (int) (0.26 * height);
        rankView.setLayoutParams(rankParams);

        ConstraintLayout.LayoutParams rankPromptParams = (ConstraintLayout.LayoutParams) rankPromptView.getLayoutParams();
        rankPromptParams.bottomMargin = (int) (0.38 * height);
        rankPromptView.setLayoutParams(rankPromptParams);
    }
}
