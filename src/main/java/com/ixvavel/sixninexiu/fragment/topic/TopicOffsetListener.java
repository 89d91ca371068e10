/*
 * Fades in the title of DynamicTopicDetailFragment as the app bar collapses, and re-applies the
 * top insets on every offset change.
 */
package com.ixvavel.sixninexiu.fragment.topic;

import com.google.android.material.appbar.AppBarLayout;

// Maps the AppBarLayout offset to a title alpha between 0 and 255
final class TopicOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        final DynamicTopicDetailFragment outer;

        @Override
        public final void onOffsetChanged(AppBarLayout it, int verticalOffset) {
                // Refresh insets
                outer.applyTopInsets();

                int offset = -verticalOffset;
                if (offset <= 0) {
                        outer.updateTitleAlpha(0);
                } else if (offset < outer.getScrollRange()) {
                        // Alpha grows linearly between the ends: with a range of 400 and a
                        // verticalOffset of -100, it is (int)(255 * 0.25) = 63. This branch only
                        // runs when the range exceeds a positive offset, so it never divides by
                        // zero.
                        int alpha = (int)(255 * (1.0f * offset / outer.getScrollRange()));
                        outer.updateTitleAlpha(alpha);
                } else {
                        outer.updateTitleAlpha(255);
                }
        }

        TopicOffsetListener(DynamicTopicDetailFragment receiver) {
                this.outer = receiver;
        }
}
