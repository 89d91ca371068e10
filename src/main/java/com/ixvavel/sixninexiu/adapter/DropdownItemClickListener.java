package com.ixvavel.sixninexiu.adapter;

import android.view.View;

class DropdownItemClickListener implements View.OnClickListener {

    final CarShopAdapter.TimeAdapter owner;
    final int position;

    DropdownItemClickListener(CarShopAdapter.TimeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * Closes the popup first, then shows the chosen time option and recomputes the price of
     * owner.car for it.
     */
    public void onClick(View view) {
        this.owner.carShop.popupWindow.dismiss();
        this.owner.carShop.timeCountView.setText((CharSequence)this.owner.carShop.timeOptions.get(this.position));
        this.owner.carShop.updatePrice(this.owner.car);
    }
}
