/*
 * Flips the car shop between two send modes held in the adapter's halfPriceFlag and recomputes the
 * car's price after each flip. Mode 1 shows an emptied account field in place of the receiver
 * name. Mode 0 shows the name again and hides the account field without clearing it.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Car;

/**
 * 切换赠送方式
 */
class CarSendToggleListener implements View.OnClickListener {
    final CarShopAdapter owner;
    final Context context;
    final Car car;

    CarSendToggleListener(CarShopAdapter owner, Context context, Car car){
        this.owner=owner;
        this.context=context;
        this.car=car;
    }

    @Override
    public void onClick(View v) {
        // Only 0 and 1 are handled; any other flag value leaves the views, flag and price
        // untouched.
        switch (owner.halfPriceFlag) {
            case 0:
                owner.receiverName.setVisibility(View.GONE);
                owner.receiverAccount.setVisibility(View.VISIBLE);
                owner.receiverAccount.setText("");
                owner.sendTypeView.setText(context.getResources().getString(R.string.sendToSelf));

                owner.halfPriceFlag = 1;
                // The flag is set before the price is recomputed, so the price reflects the new send mode.
                owner.updatePrice(car);
                break;
            case 1:
                owner.receiverName.setVisibility(View.VISIBLE);
                owner.receiverAccount.setVisibility(View.GONE);
                owner.sendTypeView.setText(context.getResources().getString(R.string.sendToOthers));

                owner.halfPriceFlag = 0;
                owner.updatePrice(car);
                break;
        }
    }
}
