/*
 * Right tab of RenewDialogAdapter: fills priceList from extraList, highlights the right tab and
 * greys the left, refreshes the list and records lastOption as 1.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

/**
 * <p>
 * 标签切换点击
 * </p>
 */
class RenewRightTabClickListener implements View.OnClickListener {
    final RenewDialogAdapter owner;
    final TextView leftTab;
    final TextView rightTab;

    RenewRightTabClickListener(RenewDialogAdapter renewDialogAdapter, TextView textView, TextView textView2) {
        this.owner = renewDialogAdapter;
        this.leftTab = textView;
        this.rightTab = textView2;
    }

    @Override
    public void onClick(View v) {

        // 切换到右侧标签的数据
        this.owner.priceList.clear();
        // Items are copied into the existing list rather than replacing the reference, so the
        // adapter keeps reading the same priceList object.
        this.owner.priceList.addAll(this.owner.extraList);
        this.leftTab.setBackgroundResource(R.drawable.shape_rectangle_cornerandgreysolid);
        this.leftTab.setTextColor(Color.parseColor("#000000"));
        this.rightTab.setBackgroundResource(R.drawable.shape_rectangle_cornerandredsolid);
        this.rightTab.setTextColor(Color.parseColor("#ffffff"));
        this.owner.notifyDataSetChanged();
        this.owner.lastOption = 1;
    }
}
