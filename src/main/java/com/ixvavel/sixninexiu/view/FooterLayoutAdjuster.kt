/*
 * Shrinks or hides the public-chat entry in the live-room footer when it and the footer item row
 * would not fit side by side on screen. Run as a Runnable, it measures both at their natural size,
 * then either caps the chat text width by the overflow or swaps the chat pill for its icon.
 */
package com.ixvavel.sixninexiu.view

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.DensityUtil2
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class FooterLayoutAdjuster(private val footerView: MBLiveRoomFooterView) : Runnable {
    override fun run() {
        val displayMetrics = footerView.mContext.resources.displayMetrics;
        val widthPixels = displayMetrics.widthPixels;
        // Mode 0 is UNSPECIFIED, so each layout reports its natural width rather than its laid-out
        // width.
        footerView.findViewById<RoundConstraintLayout>(R.id.ll_liveroom_public_chat)
            .measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        footerView.findViewById<ConstraintLayout>(R.id.live_footer_item_layout)
            .measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        val width = footerView.findViewById<RoundConstraintLayout>(R.id.ll_liveroom_public_chat).measuredWidth
        val width2 = width + footerView.findViewById<ConstraintLayout>(R.id.live_footer_item_layout).measuredWidth + DensityUtil2.dip2px(
            footerView.mContext, 10f
        );
        // Example at density 3 on a 1080px screen: 500 + 600 + 30 = 1130 gives an overflow of 50,
        // which is under 80dp (240), so the text is capped 50px narrower.
        if (width2 > widthPixels) {
            val view = width2 - widthPixels;
            if (view > DensityUtil2.dip2px(footerView.mContext, 80f)) {
                footerView.findViewById<ImageView>(R.id.iv_voiceroom_public_chat).setVisibleOrGoneSafe(true);
                footerView.findViewById<RoundConstraintLayout>(R.id.ll_liveroom_public_chat).setVisibleOrGoneSafe(false);
            } else {
                footerView.findViewById<RoundTextView>(R.id.tv_liveroom_public_chat).maxWidth =
                    footerView.findViewById<RoundTextView>(R.id.tv_liveroom_public_chat).measuredWidth - view;
            }
        }
    }
}
