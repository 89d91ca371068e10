package com.ixvavel.sixninexiu.pay;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.config.AppConfig;
import com.ixvavel.sixninexiu.view.PayTypeItemView;

final class ChannelOneClickListener implements View.OnClickListener {

    final ZhiFuActivity activity;

    ChannelOneClickListener(ZhiFuActivity activity) {
        this.activity = activity;
    }

    /**
     * wechatPaySelect == 1 swaps the meaning of row one to pay type 1, otherwise 0. Row two mirrors this,
     * so the rows pick different types.
     */
    @Override
    public final void onClick(View view) {
        if (AppConfig.wechatPaySelect == 1) {
            activity.setPayType(1);
        } else {
            activity.setPayType(0);
        }

        // Marks row one selected and row two cleared, so exactly one row shows as chosen.
        PayTypeItemView itemView = (PayTypeItemView) activity.findViewById(R.id.rl_one);
        itemView.setPaySelect(true);
        itemView = (PayTypeItemView) activity.findViewById(R.id.rl_two);
        itemView.setPaySelect(false);
    }
}
