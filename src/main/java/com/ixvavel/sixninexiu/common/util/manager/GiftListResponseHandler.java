/*
 * Fetches the gift list JSON, counts all gifts and diamond gifts, and reduces the counts to a
 * status of 0 or 1 for the callback. Every error path reports 0: a null body, a non-200 code,
 * malformed JSON or a failed request.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.RoomGiftManager;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GiftListResponseHandler extends TextHttpResponseHandler {
    final ZalvoTiaRequestApi owner;
    final Callbacks.StatusCallback callback;

    GiftListResponseHandler(ZalvoTiaRequestApi owner, Callbacks.StatusCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        if (s != null) {
            int code;
            try {
                JSONObject object = new JSONObject(s);
                code = object.optInt("code");
                if (code == 200) {
                    JSONArray array = object.optJSONArray("data");
                    List<GiftInfo> gifts = new ArrayList<>();
                    int giftCount = 0;
                    int diamondCount = 0;
                    int dimDiamondCount = 0;
                    // A missing "data" array skips the loop and leaves all counters at 0.
                    for (int j = 0; array != null && j < array.length(); j++) {
                        JSONObject dataObj = array.getJSONObject(j);
                        GiftInfo gift = new GiftInfo();
                        gift.setGid(dataObj.optInt("gid"));
                        gift.setName(dataObj.optString("name"));
                        gift.setPrice(dataObj.optInt("price"));
                        gift.setNum(dataObj.optInt("num"));
                        gift.setProfit(dataObj.optInt("profit"));
                        gift.setIs_diamond(dataObj.optInt("is_diamond"));
                        gifts.add(gift);

                        // A num of 0 or less counts as 0, so each gift adds at least 1.
                        int number;
                        if (gift.getNum() > 0) {
                            number = gift.getNum();
                        } else {
                            number = 0;
                        }

                        // giftCount grows by 1 plus num. A diamond gift adds 1 to diamondCount and
                        // 1 plus num to dimDiamondCount, so the two diamond counters stay equal
                        // only while no diamond gift has a positive num.
                        ++giftCount;
                        giftCount += number;
                        if (gift.getIs_diamond() == 1) {
                            ++diamondCount;
                            ++dimDiamondCount;
                            dimDiamondCount += number;
                        }
                    }

                    int status = 0;
                    // Example: a plain gift with num 3 plus a diamond gift with num 0 give
                    // giftCount 5 and diamondCount 1, so the status is 1 while
                    // RoomGiftManager.sEnabled is false.
                    if (giftCount > diamondCount && !RoomGiftManager.sEnabled) {
                        status = 1;
                    }

                    // Both equalities hold only when every gift is a diamond gift with num of 0 or
                    // less, which includes an empty list; the status is then 1 unless AppConfig
                    // reports the first time.
                    if (diamondCount == dimDiamondCount) {
                        if (giftCount == diamondCount) {
                            if (!AppConfig.getInstance().getIsFirstTime()) {
                                status = 1;
                            }
                        }
                    }

                    callback.getData(status);
                } else {
                    callback.getData(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.getData(0);
            }
        } else {
            callback.getData(0);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        callback.getData(0);
    }
}
