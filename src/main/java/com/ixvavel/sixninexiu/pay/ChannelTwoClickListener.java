/*
 * Click handler for the second payment row: it picks the pay type from AppConfig.wechatPaySelect,
 * marks row two selected and clears row one.
 */
package com.ixvavel.sixninexiu.pay;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.config.AppConfig;
import com.ixvavel.sixninexiu.view.PayTypeItemView;

final class ChannelTwoClickListener implements View.OnClickListener {

    final ZhiFuActivity activity;

    ChannelTwoClickListener(ZhiFuActivity activity) {
        this.activity = activity;
    }

    /**
     * wechatPaySelect == 1 makes row two pay type 0, otherwise 1. This is always the opposite of row
     * one's choice.
     */
    @Override
    public final void onClick(View view) {
        if (AppConfig.wechatPaySelect == 1) {
            activity.setPayType(0);
        } else {
            activity.setPayType(1);
        }

        // Both rows are updated on each click, so the selection marks match the pay type that was
        // just set.
        PayTypeItemView itemView = (PayTypeItemView) activity.findViewById(R.id.rl_one);
        itemView.setPaySelect(false);
        itemView = (PayTypeItemView) activity.findViewById(R.id.rl_two);
        itemView.setPaySelect(true);
    }
}
