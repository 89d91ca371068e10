/*
 * Handles the plus button of a car purchase. It raises the count held in the adapter's
 * timeCountView up to a cap that depends on buyType, then recomputes totalPrice and its displayed
 * text.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.Car;

class CarQuantityIncreaseListener implements View.OnClickListener {
  final  CarShopAdapter owner ;
  final   Car car ;

    CarQuantityIncreaseListener(CarShopAdapter carShopAdapter, Car c) {
        owner = carShopAdapter ;
        car = c ;
    }
    @Override
    public void onClick(View v) {
        int day = Integer.parseInt(owner.timeCountView.getText().toString());
        // buyType 0 allows up to 12 units priced by getPrice, and any other type allows up to 2
        // priced by getYear_price. For example, buyType 0 with price 50 and count 4 → 5 gives a
        // total of 250.
        if (owner.buyType == 0) {
            if (day >= 12)
                return;
            owner.timeCountView.setText(++day + "");
            owner.totalPrice = (owner.buyType == 0 ? car.getPrice() : car.getYear_price()) * day;
            owner.buyPriceView.setText(owner.formatPrice(owner.totalPrice));
        } else {
            if (day >= 2)
                return;
            owner.timeCountView.setText(++day + "");
            owner.totalPrice = (owner.buyType == 0 ? car.getPrice() : car.getYear_price()) * day;
            owner.buyPriceView.setText(owner.formatPrice(owner.totalPrice));
        }

    }
}
