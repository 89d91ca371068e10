/*
 * Turns a JSON response into the room owner's bag gift list, building each gift with the owner's
 * parseGift and adding its count, then passing the rebuilt list back to the owner to show.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Bag gift list loaded: the "data" array replaces bagGifts and the bag page is redrawn.
 */
class BagGiftSuccessCallback implements Function2<BaseResultInfo, String, Unit> {
    final RoomGiftManager owner;

    BagGiftSuccessCallback(RoomGiftManager owner) {
        this.owner = owner;
    }

    @Override
    public Unit invoke(BaseResultInfo info, String data) {
        // Without a response body or a list to fill, the current bag contents are left as they
        // are.
        if (data == null || owner.bagGifts == null) {
            return null;
        }
        try {
            JSONArray array = new JSONObject(data).optJSONArray("data");
            // The list is cleared before the array is checked, so a response without "data" still
            // redraws an empty bag.
            owner.bagGifts.clear();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    GiftInfo gift = owner.parseGift(item);
                    // A missing "num" gives a count of 0.
                    gift.setNum(item.optInt("num"));
                    owner.bagGifts.add(gift);
                }
            }
            owner.updateBagList(owner.bagGifts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
