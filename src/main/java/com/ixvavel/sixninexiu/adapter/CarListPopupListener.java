/*
 * On click, builds a list view and shows it in a dropdown popup under the owner's time-count view,
 * backed by a new TimeAdapter for the clicked car. The popup and adapter are stored on the owner,
 * so the owner refers to the popup opened last.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Car;

class CarListPopupListener implements View.OnClickListener {

    final CarShopAdapter owner;
    final Context context;
    final Car car;

    CarListPopupListener(CarShopAdapter owner, Context context, Car car) {
        this.owner = owner;
        this.context = context;
        this.car = car;
    }

    @Override
    public void onClick(View v) {
        ListView lvCarForever = new ListView(context);
        lvCarForever.setCacheColorHint(0x00000000);
        lvCarForever.setVerticalScrollBarEnabled(false);
        lvCarForever.setBackgroundColor(context.getResources()
                .getColor(R.color.white));
        lvCarForever.setCacheColorHint(0x00000000);
        lvCarForever.setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.shape_rectangle_corner));
        // The popup is as wide as the time-count view and wraps its content in height; the final
        // true makes it focusable, so it takes key and touch input while shown.
        owner.popupWindow = new PopupWindow(lvCarForever, owner.timeCountView.getWidth(),
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Each click replaces the owner's popup and time adapter with new ones for this car.
        owner.timeAdapter = owner.new TimeAdapter(car);
        lvCarForever.setAdapter(owner.timeAdapter);
        owner.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        owner.popupWindow.showAsDropDown(owner.timeCountView, 0, -5);
    }
}
