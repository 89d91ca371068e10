package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.Car;

/**
 * 购买方式为 1 时切回 0，并通知选中该车
 */
class CarSendOffListener implements View.OnClickListener {
    final CarShopAdapter owner;
    final Car car;

    CarSendOffListener(CarShopAdapter owner, Car car){
        this.owner=owner;
        this.car=car;
    }

    @Override
    public void onClick(View v) {
        // Only switches from type 1. The car's price is recomputed whatever the buy type was.
        if (owner.buyType == 1) {
            owner.selectBuyType(0);
        }
        owner.updatePrice(car);
    }
}
