/*
 * Passes the city bound to a row to the adapter's city callback when the row is tapped; the
 * callback is read from the adapter's package-visible field at click time, and a null one makes
 * the tap do nothing.
 */
package com.ixvavel.sixninexiu.adapter.auction;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AuctionCountyBean;

 class CityClickListener implements View.OnClickListener {
    final CitySelectAdapter adapter;
    final AuctionCountyBean city;

    CityClickListener(CitySelectAdapter adapter, AuctionCountyBean city) {
        this.adapter = adapter;
        this.city = city;
    }

    @Override
    public void onClick(View view) {
        if (adapter.onCityClickListener != null) {
            adapter.onCityClickListener.invoke(city);
        }
    }
}
