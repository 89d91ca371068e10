/*
 * Handles the reply to a praise request for VideoInfoFragment. parseResponse turns the JSON into a
 * CommentResult, or into null when it is malformed, and a null result makes onSuccess do nothing.
 * Code 200 marks the video praised, raises its up count, redraws the label and icon, and swaps the
 * click listener for an EmptyClickListener. Any other code is shown in a toast with its message,
 * and onFailure changes nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.CommentResult;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class PraiseResponseHandler extends BaseJsonHttpResponseHandler<CommentResult> {
    final VideoInfoFragment owner;

    PraiseResponseHandler(VideoInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                          CommentResult resultInfo) {
        if (resultInfo != null && 200 == resultInfo.getCode()) {
            owner.videoDetails.setPraised(1);
            // For an upnum of 5 this stores 6, and the label becomes "6赞".
            owner.videoInfo.setUpnum(owner.videoInfo.getUpnum() + 1);
            owner.praiseNumView.setText(owner.videoInfo.getUpnum() + "赞");
            owner.praiseView.setImageResource(R.drawable.video_praise);
            owner.praiseView.setOnClickListener(new EmptyClickListener(this));
        } else if (resultInfo != null) {
            ToastUtils.showToastWithContext(owner.getActivity(), "code == " + resultInfo.getCode() + " message == " + resultInfo.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected CommentResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        CommentResult result = null;
        try {
            result = gson.fromJson(rawJsonData, CommentResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          String rawJsonData, CommentResult resultInfo) {
    }
}
