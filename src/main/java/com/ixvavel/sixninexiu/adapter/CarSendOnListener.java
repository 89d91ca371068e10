package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.Car;

/*
  * 购买方式为 0 时切换为 1，并通知选中该车
  * */
class CarSendOnListener implements View.OnClickListener {
    final CarShopAdapter owner;
    final Car car;

    CarSendOnListener(CarShopAdapter owner, Car car){
        this.owner=owner;
        this.car=car;
    }

    @Override
    public void onClick(View v) {
        // Only switches from type 0. The car's price is recomputed whatever the buy type was.
        if (owner.buyType == 0) {
            owner.selectBuyType(1);
        }
        owner.updatePrice(car);
    }
}
