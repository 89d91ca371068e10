/*
 * Handles the reply to a dynamic detail request made from the notice list. onStart shows a loading
 * dialog and stores it in fragment.dialog. onSuccess and onFailure both dismiss that dialog while
 * the host activity is alive. parseResponse turns the body into AnchorDynamicDetailResult with
 * Gson and returns null on bad JSON; onSuccess reports a null result as a deleted dynamic. A
 * code-200 result with a short video opens ShortVideoActivity on a one-item list, and other
 * code-200 data opens SubPageActivity hosting DynamicDetailFragment.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.AnchorDynamicDetailResult;
import com.ixvavel.sixninexiu.bean.DynamicNoticeInfo;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.fragment.DynamicDetailFragment;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

// anchor dynamic detail 请求的回调
    class AnchorDynamicDetailHandler extends BaseJsonHttpResponseHandler<AnchorDynamicDetailResult> {

        final DynamicNoticeFragment fragment;
        /**
         * Index of the tapped notice in the adapter list, used only to read its acttype; an
         * out-of-range value sends the user to the detail page instead.
         */
        final int position;
        /**
         * userId and anchorFlag only feed the detail-page bundle, as id and is_anchor.
         */
        final long userId;
        final int anchorFlag;

        AnchorDynamicDetailHandler(DynamicNoticeFragment fragment, int position, long userId, int anchorFlag) {
            this.fragment = fragment;
            this.position = position;
            this.userId = userId;
            this.anchorFlag = anchorFlag;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorDynamicDetailResult response) {
            // onStart creates no dialog for a finishing activity, so dialog can be null or an
            // older one here.
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.dialog != null && fragment.dialog.isShowing()) {
                fragment.dialog.dismiss();
            }
            // With a detached fragment and code 200, for example, this check fails and the toast
            // below reads "code = 200 message = ..." instead of opening a page.
            if (response != null && fragment.getContext() != null && response.getCode() == 200) {
                // Code 200 with null data does nothing besides closing the dialog.
                if (response.getData() != null) {
                    if (response.getData() != null && response.getData().getShortvideo() != null) {
                        VideoRoomBean.VideoInfo videoInfo = new VideoRoomBean.VideoInfo();
                        // The video id arrives as a string and is parsed to the int that VideoInfo
                        // takes.
                        videoInfo.setVideoid(Integer.parseInt(response.getData().getShortvideo().getVideoid()));
                        videoInfo.setVideourl(response.getData().getShortvideo().getVideoUrl());
                        ArrayList<VideoRoomBean.VideoInfo> videoList = new ArrayList<>();
                        videoList.add(videoInfo);
                        if (fragment.adapter != null && fragment.adapter.getDynamicList().size() > position && position >= 0) {
                            DynamicNoticeInfo item = fragment.adapter.getDynamicList().get(position);
                            // The boolean is true when the tapped notice's acttype is 1 or 4, the
                            // same rule DynamicNoticeClickListener applies.
                            ShortVideoActivity.Companion.start(fragment.getContext(), 5, 0, 0L, 1, item != null && (item.getActtype() == 1 || item.getActtype() == 4), videoList, false);
                        } else {
                            Intent intent = new Intent(fragment.getContext(), SubPageActivity.class); //启动subactivity
                            intent.putExtra("CLASSFRAMENT", DynamicDetailFragment.class);
                            Bundle bundle = new Bundle();
                            bundle.putLong("id", userId);
                            // anchorFlag is widened to long, so the detail page has to read
                            // is_anchor with getLong.
                            bundle.putLong("is_anchor", anchorFlag);
                            bundle.putInt("type", 0);
                            intent.putExtras(bundle);
                            fragment.getContext().startActivity(intent);
                        }
                    } else {
                        // Same detail-page launch as above, for code-200 data without a short
                        // video.
                        Intent intent = new Intent(fragment.getContext(), SubPageActivity.class); //启动subactivity
                        intent.putExtra("CLASSFRAMENT", DynamicDetailFragment.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", userId);
                        bundle.putLong("is_anchor", anchorFlag);
                        bundle.putInt("type", 0);
                        intent.putExtras(bundle);
                        fragment.getContext().startActivity(intent);
                    }
                }
            } else {
                // A non-null result here has a non-200 code or a detached fragment; a null one
                // means parseResponse returned nothing.
                if (response != null) {
                    ToastUtils.showToastMessage("code = " + response.getCode() + " message = " + response.getMessage());
                } else {
                    ToastUtils2.showToast("动态已被删除！");
                }
            }
        }

        @Override
        public void onStart() {
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.dialog = AppUtils.createLoadingDialog(fragment.getActivity(), "加载中...", false);
                fragment.dialog.show();
            }
        }

        @Override
        protected AnchorDynamicDetailResult parseResponse(String rawJsonData, boolean isFailure) {
            LogUtil2.logMessage("AnchorDynamicFragment", "rawJsonData" + rawJsonData);
            Gson gson = new GsonBuilder().create();
            AnchorDynamicDetailResult result = null;
            try {
                // Also called for failed requests, where the parsed result reaches onFailure and
                // is not used.
                result = gson.fromJson(rawJsonData, AnchorDynamicDetailResult.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorDynamicDetailResult errorResponse) {
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.dialog != null && fragment.dialog.isShowing()) {
                fragment.dialog.dismiss();
            }
            // A failure only closes the dialog and prints the stack trace; the user sees no
            // message.
            throwable.printStackTrace();
        }
    }
