/*
 * Fills the four seats of an AnchorSeatPanel from a server reply. On code "200" it first makes the
 * panel the click listener of every seat's occupy text and layout. It then reads the "data"
 * object, where keys 2000018 to 2000021 map in order to seats 1 to 4. A present key shows that
 * seat's nickname, loads its avatar and sets its count to giftcount plus one. An absent key hides
 * the name and sets the count to 1. Any other code shows a toast.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.R;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class FamilyInviteResponseHandler extends TextHttpResponseHandler {
    final AnchorSeatPanel panel;

     FamilyInviteResponseHandler(AnchorSeatPanel anchorseatpanel)
    {
        super();
        panel = anchorseatpanel;
    }

    /**
     * Request failures are ignored, so the seats and their click listeners stay as they were.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString ,Throwable throwable)
    {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String data)
    {
        // A null body changes nothing, and no seat click listeners are attached.
        if(data != null)
        {
            try
            {
                JSONObject jsonobject = new JSONObject(data);
                // optString turns a numeric 200 into "200", so the code matches whether it comes
                // as a number or a string.
                if("200".equals(jsonobject.optString("code")))
                {
                    // Listeners are attached before any seat is parsed, so the seats stay
                    // clickable even if parsing fails partway below.
                    panel.occupyText1.setOnClickListener(panel);
                    panel.occupyText2.setOnClickListener(panel);
                    panel.occupyText3.setOnClickListener(panel);
                    panel.occupyText4.setOnClickListener(panel);
                    panel.seatLayout1.setOnClickListener(panel);
                    panel.seatLayout2.setOnClickListener(panel);
                    panel.seatLayout3.setOnClickListener(panel);
                    panel.seatLayout4.setOnClickListener(panel);
                    // If "data" is missing or is not an object, this is null and all four seats
                    // take their empty branch.
                    JSONObject jsonobject1 = jsonobject.optJSONObject("data");
                    if(jsonobject1 != null && jsonobject1.has("2000018"))
                    {
                        org.json.JSONObject jsonobject2 = jsonobject1.optJSONObject("2000018");
                        // getString throws if srcnickname is missing. The outer catch then stops
                        // the work for this seat and every seat after it.
                        panel.seatName1.setText(jsonobject2.getString("srcnickname"));
                        // When srcUidStatus is 1, an empty URL is passed so only the default
                        // drawable shows. Any other value, including a missing field read as 0,
                        // loads srcheadimage120.
                        if(jsonobject2.optInt("srcUidStatus") == 1)
                            ImageLoader.loadImage(panel.context, "", panel.seatHead1, R.drawable.family_audit_default);
                        else
                            ImageLoader.loadImage(panel.context, jsonobject2.getString("srcheadimage120"), panel.seatHead1, R.drawable.family_audit_default);
                        // Example: giftcount 4 gives seat1Count 5. A missing giftcount reads as 0
                        // and gives 1, the same value as an empty seat.
                        panel.seat1Count = jsonobject2.optInt("giftcount") + 1;
                    } else
                    {
                        // INVISIBLE hides the name but keeps its layout space.
                        panel.seatName1.setVisibility(View.INVISIBLE);
                        panel.seat1Count = 1;
                    }
                    // Seat 2 follows the same steps as seat 1, using key 2000019.
                    if(jsonobject1 != null && jsonobject1.has("2000019"))
                    {
                        org.json.JSONObject jsonobject3 = jsonobject1.optJSONObject("2000019");
                        panel.seatName2.setText(jsonobject3.getString("srcnickname"));
                        if(jsonobject3.optInt("srcUidStatus") == 1)
                            ImageLoader.loadImage(panel.context, "", panel.seatHead2, R.drawable.family_audit_default);
                        else
                            ImageLoader.loadImage(panel.context, jsonobject3.getString("srcheadimage120"), panel.seatHead2, R.drawable.family_audit_default);
                        panel.seat2Count = jsonobject3.optInt("giftcount") + 1;
                    } else
                    {
                        panel.seatName2.setVisibility(View.INVISIBLE);
                        panel.seat2Count = 1;
                    }
                    // Seat 3 follows the same steps, using key 2000020.
                    if(jsonobject1 != null && jsonobject1.has("2000020"))
                    {
                        org.json.JSONObject jsonobject4 = jsonobject1.optJSONObject("2000020");
                        panel.seatName3.setText(jsonobject4.getString("srcnickname"));
                        if(jsonobject4.optInt("srcUidStatus") == 1)
                            ImageLoader.loadImage(panel.context, "", panel.seatHead3, R.drawable.family_audit_default);
                        else
                            ImageLoader.loadImage(panel.context, jsonobject4.getString("srcheadimage120"), panel.seatHead3, R.drawable.family_audit_default);
                        panel.seat3Count = jsonobject4.optInt("giftcount") + 1;
                    } else
                    {
                        panel.seatName3.setVisibility(View.INVISIBLE);
                        panel.seat3Count = 1;
                    }
                    // Seat 4 uses key 2000021. Its avatar load is written with locals but passes
                    // the same arguments as the other seats.
                    if(jsonobject1 != null && jsonobject1.has("2000021"))
                    {
                        org.json.JSONObject jsonobject5 = jsonobject1.optJSONObject("2000021");
                        panel.seatName4.setText(jsonobject5.getString("srcnickname"));
                        if(jsonobject5.optInt("srcUidStatus") == 1)
                        {
                            ImageLoader.loadImage(panel.context, "", panel.seatHead4, R.drawable.family_audit_default);
                        } else
                        {
                            Context context = panel.context;
                            String s = jsonobject5.getString("srcheadimage120");
                            ImageView imageview = panel.seatHead4;
                            int i = R.drawable.family_audit_default;
                            ImageLoader.loadImage(context, s, imageview, i);
                        }
                        panel.seat4Count = jsonobject5.optInt("giftcount") + 1;
                    } else
                    {
                        panel.seatName4.setVisibility(View.INVISIBLE);
                        panel.seat4Count = 1;
                    }
                } else
                {
                    // A code other than "200" shows only this toast. The seats and their listeners
                    // are left untouched.
                    ToastUtils.showToastWithContext(panel.context, "\u521D始\u5316\u6C99\u53D1\u4FE1息\u5931\u8D25\uFF0C请\u91CD\u8BD5");
                }

            }
            catch(Exception exception)
            {
                // Any exception only prints its trace. Seats filled before the failure keep their
                // new values.
                exception.printStackTrace();
            }
        }
    }
}
