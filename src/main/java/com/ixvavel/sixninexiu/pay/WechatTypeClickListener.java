/*
 * On click, sets pay type 0, marks the Wechat row selected and marks the Ali row unselected, the
 * reverse of AliTypeClickListener.
 */
package com.ixvavel.sixninexiu.pay;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ZhiFuItemTypeView;

final class WechatTypeClickListener implements View.OnClickListener {

    final ZhiFuActivity activity;

    WechatTypeClickListener(ZhiFuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both rows are set on each click, so only the Wechat row stays marked.
        activity.setPayType(0);
        ((ZhiFuItemTypeView) activity.findViewById(R.id.zhifuTypeWechat)).setSelectedState(true);
        ((ZhiFuItemTypeView) activity.findViewById(R.id.zhifuTypeAli)).setSelectedState(false);
    }
}
