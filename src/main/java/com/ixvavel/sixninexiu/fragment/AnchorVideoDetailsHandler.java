/*
 * Handles the HTTP reply for an anchor's video details and writes the result into the owning
 * VideoInfoFragment. parseResponse turns the raw JSON into AnchorVideoDetailsDatas with Gson, then
 * onSuccess updates the fragment's videoDetails, giftList and replyTarget fields directly.
 * Malformed JSON makes parseResponse return null, and onSuccess handles that the same way as a
 * reply with no data block.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorVideoDetailsDatas;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

class AnchorVideoDetailsHandler extends BaseJsonHttpResponseHandler<AnchorVideoDetailsDatas> {
    private final VideoInfoFragment owner;

    AnchorVideoDetailsHandler(VideoInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s, AnchorVideoDetailsDatas anchorVideoDetailsDatas) {
        // A null bean (parse failure) or a null data block only logs a message, and no owner field
        // is touched.
        if (anchorVideoDetailsDatas == null || anchorVideoDetailsDatas.getData() == null) {
            AppUtils.logMessage("服务器数据异常～");
            return;
        }
        // On 200, videoDetails and the gift list are replaced, then the anchor views are
        // refreshed.
        if (200 == anchorVideoDetailsDatas.getCode()) {
            owner.videoDetails = anchorVideoDetailsDatas.getData();
            // Clearing before addAll keeps only the latest reply's gifts; addAll throws a
            // NullPointerException if getGiftlist returns null.
            owner.giftList.clear();
            owner.giftList.addAll(owner.videoDetails.getGiftlist());
            owner.updateAnchorInfo();
            // The reply target gets its uid from the video's id.
            owner.replyTarget.setUid(owner.videoDetails.getVideo().getId());
        } else {
            AppUtils.logMessage(anchorVideoDetailsDatas.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected AnchorVideoDetailsDatas parseResponse(String s, boolean b) {
        LogUtil2.log(s + "rawjson");
        Gson gson = new GsonBuilder().create();
        AnchorVideoDetailsDatas anchorVideoDetailsDatas = null;
        try {
            anchorVideoDetailsDatas = gson.fromJson(s, AnchorVideoDetailsDatas.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return anchorVideoDetailsDatas;
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String s, AnchorVideoDetailsDatas anchorVideoDetailsDatas) {
        // A failed request only prints the stack trace and leaves the fragment's state as it was.
        throwable.printStackTrace();
    }
}
