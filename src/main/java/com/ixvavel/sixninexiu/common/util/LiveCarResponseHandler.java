/*
 * Loads the car list for an AnchorSeatPanel. parseResponse turns the raw JSON into a
 * LiveCarResultInfo with Gson. onSuccess then rebuilds the panel's carList, filtering out stealth
 * cars that do not belong to the room's artist. Last, it binds a new LiveCarAdapter to the panel's
 * list view. Failures leave the current list unchanged.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.LiveCarAdapter;
import com.ixvavel.sixninexiu.bean.LiveCar;
import com.ixvavel.sixninexiu.bean.LiveCarResultInfo;

import cz.msebera.android.httpclient.Header;

class LiveCarResponseHandler extends BaseJsonHttpResponseHandler<LiveCarResultInfo> {
    final AnchorSeatPanel panel;

     LiveCarResponseHandler(AnchorSeatPanel anchorseatpanel) {
        super();
        panel = anchorseatpanel;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJson ,LiveCarResultInfo jsonres){

    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String data ,LiveCarResultInfo bean)
    {
        // A null bean, such as after a parse error, or null data keeps the old list and adapter.
        if(null != bean && null != bean.getData())
        {
            // The list is cleared first, so each reply replaces the entries rather than adding to
            // them.
            panel.carList.clear();
            for(LiveCar car:bean.getData()){
                // A car with stealthCard 1 is kept only when its uid equals the room's artist uid.
                // Every other car is kept.
                if(car.getStealthCard() == 1 ){
                    if(car.getUid() == panel.roomInfo.getArtistuid())
                        panel.carList.add(car);
                }else{
                    panel.carList.add(car);
                }
            }

            // A new adapter is built and set on each reply rather than refreshing the old one.
            panel.carAdapter = new LiveCarAdapter(panel.context, panel.carList, R.color.ns_live_big_car_color);
            panel.carListView.setAdapter(panel.carAdapter);
        }
    }

    @Override
    protected LiveCarResultInfo parseResponse(String rawJson, boolean isFailure) throws Throwable{
        // A fresh Gson instance is built for each parse.
        Gson gson = (new GsonBuilder()).create();

        LiveCarResultInfo bean = null;
        try
        {
            bean = gson.fromJson(rawJson, LiveCarResultInfo.class);
        }
        catch(JsonSyntaxException jse)
        {
            // On malformed JSON the bean stays null and a toast is shown.
            jse.printStackTrace();
            ToastUtils.showToastWithContext(panel.context, "\u6570\u636E\u89E3析\u5F02\u5E38\uFF0C请\u91CD\u8BD5");
        }
        // After a syntax error this returns null, which onSuccess treats as no data.
        return bean;
    }
}
