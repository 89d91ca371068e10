package com.ixvavel.sixninexiu.common.util;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

class TabSwitchClickListener implements View.OnClickListener {
    final RenewDialogAdapter adapter;
    final TextView tvRed;
    final TextView tvGrey;

    TabSwitchClickListener(RenewDialogAdapter adapter, TextView tvRed, TextView tvGrey) {
        this.adapter = adapter;
        this.tvRed = tvRed;
        this.tvGrey = tvGrey;
    }

    @Override
    public void onClick(View v) {
        // Shows the left-tab prices (nextPrices), highlights tvRed and greys tvGrey, then notifies
        // the adapter. lastOption is reset to 0 only after the notify.
        adapter.priceList.clear();
        adapter.priceList.addAll(adapter.nextPrices);
        tvRed.setBackgroundResource(R.drawable.shape_rectangle_cornerandredsolid);
        tvRed.setTextColor(Color.parseColor("#ffffff"));
        tvGrey.setBackgroundResource(R.drawable.shape_rectangle_cornerandgreysolid);
        tvGrey.setTextColor(Color.parseColor("#000000"));
        adapter.notifyDataSetChanged();
        adapter.lastOption = 0;
    }
}
