/*
 * Handles a server reply that starts a card countdown banner in the live room. On a code of 200
 * with a positive time, it builds a BannerData of type 3 with text chosen by card type, puts it at
 * the front of the fragment's bannerQueue and refreshes bannerView. It then stores and starts a
 * new AutoHideTimer in the fragment's cardTimer. Any other reply changes nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.banner.live.BannerData;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class CardCountdownResponseHandler extends TextHttpResponseHandler {
    final MbPlayLiveRoomFragment fragment;

    CardCountdownResponseHandler(MbPlayLiveRoomFragment mbPlayLiveRoomFragment) {
        this.fragment = mbPlayLiveRoomFragment;
    }

    @Override // com.loopj.android.http.TextHttpResponseHandler
    public void onSuccess(int i, Header[] headerArr, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // optInt gives 0 when code is missing, so a reply without a code is ignored like any
            // non-200 reply.
            if (jSONObject.optInt("code") == 200) {
                JSONObject data = jSONObject.optJSONObject("data");
                long time = data.optLong("time");
                // time is in seconds, because it is multiplied by 1000 for the timer; zero or a
                // missing time skips the banner and the timer.
                if (time > 0L) {
                    int cardType = data.optInt("card_type");
                    // The flag is set before the text is chosen; type 4 has no default text here,
                    // so its banner shows card_text or nothing.
                    this.fragment.isCardTypeFour = cardType == 4;
                    String defaultText;
                    if (cardType == 1) {
                        defaultText = AppGlobals.appContext.getResources().getString(R.string.contenttalent_singtip);
                    } else if (cardType == 2) {
                        defaultText = AppGlobals.appContext.getResources().getString(R.string.contenttalent_dancetip);
                    } else if (cardType == 3) {
                        defaultText = AppGlobals.appContext.getResources().getString(R.string.contenttalent_gametip);
                    } else {
                        defaultText = "";
                    }
                    BannerData bannerData = new BannerData(3, time);
                    String cardText = data.optString("card_text");
                    // A non-empty card_text from the server wins over the default; for card_type 2
                    // with an empty card_text the dance tip string is used.
                    bannerData.setText(TextUtils.isEmpty(cardText) ? defaultText : cardText);
                    // addFirst puts this banner ahead of any already queued, and the refresh after
                    // it lets bannerView show the new head.
                    this.fragment.bannerQueue.addFirst(bannerData);
                    this.fragment.bannerView.refresh();
                    // counts down the card's remaining seconds, ticking once per second
                    this.fragment.cardTimer = new AutoHideTimer(this, 1000L * time, 1000L);
                    // For time 90 the timer runs 90000 ms in 1000 ms steps, which is 90 ticks.
                    this.fragment.cardTimer.start();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed request leaves the banner queue and the timer as they were.
     */
    @Override // com.loopj.android.http.TextHttpResponseHandler
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
    }
}
