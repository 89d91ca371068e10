/*
 * A Runnable that refreshes one gift cell in GiftGridAdapter's grid against a remaining time. The
 * same position serves both as the grid child index and as the index into gifts. While time is
 * positive, it shows the day text formatted by CommonUtil.formatDurationLong. At zero or below, it
 * hides the timer, discount and type icon and writes the regular price label.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

class GiftRewardUpdater implements Runnable {
    final GiftGridAdapter outer;
    final int position;
    final long time;

    GiftRewardUpdater(GiftGridAdapter outer, int position, long time) {
        this.outer = outer;
        this.position = position;
        this.time = time;
    }

    @Override
    public void run() {
        if (outer.gridView == null) return;
        // A null child, for example when no attached child sits at that index, ends the update.
        View view = outer.gridView.getChildAt(position);
        if (view == null) return;
        final TextView dayView = view.findViewById(R.id.txt_newcomer_reward_gift_day);
        GiftInfo gift = outer.gifts.get(position);
        if (gift == null) return;
        gift.getExpirTime();
        // Zero and negative remaining times both count as expired.
        if (time <= 0) {
            // countdown over: hide timer and discount, show the regular price
            ViewFitterUtilKt.setVisibleOrGone(dayView,false);
            ImageView typeIcon = view.findViewById(R.id.iv_type);
            final TextView discountView = view.findViewById(R.id.tv_discount);
            ViewFitterUtilKt.setVisibleOrGone(discountView, false);
            // The price and type icon change only while the adapter still holds a context
            // reference.
            if (outer.contextRef != null && gift != null) {
                ViewFitterUtilKt.setVisibleOrGone(typeIcon, false);
                TextView priceView = view.findViewById(R.id.gift_price);
                // The label is the free text for price 0, the diamond unit when is_diamond is 1,
                // and otherwise the other currency unit. Non-zero amounts go through
                // formatCountWan.
                if (gift.getPrice() == 0) {
                    priceView.setText("(免费)");
                } else if (gift.getIs_diamond() == 1) {
                    priceView.setText(CommonUtil.formatCountWan(gift.getPrice()) + "钻石");
                } else {
                    priceView.setText(CommonUtil.formatCountWan(gift.getPrice()) + "九币");
                }
            }
            return;
        } else {
            // A positive time re-shows the day view, which an earlier expired run may have hidden.
            ViewFitterUtilKt.setVisibleOrGone(dayView,true);
            dayView.setText(CommonUtil.formatDurationLong(time));
        }
    }
}
