/*
 * Handles the minus button of a car purchase. It lowers the count shown in the adapter's
 * timeCountView, then recomputes the adapter's totalPrice and its price text.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.Car;

class CarQuantityDecreaseListener implements View.OnClickListener {
   final CarShopAdapter owner ;
   final Car car ;

    CarQuantityDecreaseListener(CarShopAdapter carShopAdapter, Car c) {
        this.owner = carShopAdapter ;
        car = c ;

    }
    @Override
    public void onClick(View v) {
        // The count lives only in the view's text, and it never drops below 1. With buyType 0 the
        // unit is getPrice, otherwise getYear_price: price 100 and count 3 → 2 gives a total of
        // 200.
        int day = Integer.parseInt(owner.timeCountView.getText().toString());
        if (day <= 1)
            return;
        day--;
        owner.timeCountView.setText(day + "");
        owner.totalPrice = (owner.buyType == 0 ? car.getPrice() : car.getYear_price()) * day;
        owner.buyPriceView.setText(owner.formatPrice(owner.totalPrice));
    }
}
