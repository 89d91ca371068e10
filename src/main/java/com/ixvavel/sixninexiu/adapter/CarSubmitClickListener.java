/*
 * Handles the buy button for a car. Users in family mode get a hint dialog instead. Half-price
 * purchases need a receiver account, which is then looked up through the owner. Other purchases
 * buy the car at once and close the dialog.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.Car;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog;

class CarSubmitClickListener implements View.OnClickListener {

    final CarShopAdapter owner;
    final Car car;

    CarSubmitClickListener(CarShopAdapter owner, Car car) {
        this.owner = owner;
        this.car = car;
    }

    @Override
    public void onClick(View v) {
        UserBase user = AppGlobals.currentUser;
        if (user != null
                && user.getFamily_module() == 1) {
            ParentsModleHintDialog dialog = new ParentsModleHintDialog(owner.activity);
            dialog.show();
            return;
        }

        // With the half-price flag the purchase is for another account, so the typed account is
        // trimmed and stored on the owner before the search.
        if (owner.halfPriceFlag == 1) {
            owner.account = owner.receiverAccount.getText().toString().trim();
            if (TextUtils.isEmpty(owner.account)) {
                AppUtils.logMessage("请输入对方靓号");
                return;
            } else {
                UserBase currentUser = AppGlobals.currentUser;
                if (currentUser != null
                        && currentUser.getFamily_module() == 1) {
                    ParentsModleHintDialog dialog = new ParentsModleHintDialog(owner.activity);
                    dialog.show();
                    return;
                }
                owner.searchAccount(owner.account, car, owner.dialog);
            }
        } else {
            // The dialog is closed only on this path; the search path hands it to searchAccount
            // instead.
            owner.buyCar(car, "");
            owner.dialog.dismiss();
        }
    }
}
