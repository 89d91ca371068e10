/*
 * Opens the buy dialog for one car, in the adapter's activity, when that car's item is clicked.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.Car;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

class CarClickListener implements View.OnClickListener {
    final CarShopAdapter adapter;
    final Car car;

    CarClickListener(CarShopAdapter carShopAdapter, Car car) {
        this.adapter = carShopAdapter;
        this.car = car;
    }

    @Override
    public void onClick(View view) {
        // Clicks that CommonUtil.isQuickClick reports as coming too quickly are ignored.
        if (!CommonUtil.isQuickClick()) {
            this.adapter.showBuyDialog(this.adapter.activity, this.car);
        }
    }
}
