/*
 * On click, sets the activity's pay type to 1, marks the Ali row selected and marks the Wechat row
 * unselected.
 */
package com.ixvavel.sixninexiu.pay;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ZhiFuItemTypeView;

final class AliTypeClickListener implements View.OnClickListener {

    final ZhiFuActivity activity;

    AliTypeClickListener(ZhiFuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both rows are set on each click, so only the Ali row stays marked.
        activity.setPayType(1);
        ((ZhiFuItemTypeView) activity.findViewById(R.id.zhifuTypeWechat)).setSelectedState(false);
        ((ZhiFuItemTypeView) activity.findViewById(R.id.zhifuTypeAli)).setSelectedState(true);
    }
}
