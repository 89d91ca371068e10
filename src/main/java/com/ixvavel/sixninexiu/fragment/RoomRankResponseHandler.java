/*
 * Turns the room fan-ranking reply into SoundsRoomRankInfo with Gson and shows it in
 * RoomFansRankFragment's list.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

class RoomRankResponseHandler extends BaseJsonHttpResponseHandler<SoundsRoomRankInfo> {

    final RoomFansRankFragment owner;

    RoomRankResponseHandler(RoomFansRankFragment roomFansRankFragment) {
        owner = roomFansRankFragment;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String rawJsonResponse, com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo response) {
        // A null response is dropped silently, and so is a reply that arrives after the activity
        // is gone or finishing.
        if (response == null) {
            return;
        }
        if(owner.getActivity() == null || owner.getActivity().isFinishing()){
            return;
        }
        if (response.getCode() == 200) {
            if (owner.rankItems == null) {
                owner.rankItems = new ArrayList<>();
            } else {
                owner.rankItems.clear();
            }
            // The list from the response replaces the field, and a new adapter is built and set on
            // every successful reply.
            owner.rankItems = response.getData();
            owner.rankAdapter = owner.new RankListAdapter(owner.getActivity(), owner.rankItems);
            owner.rankAdapter.notifyDataSetChanged();
            owner.micOrderList.setAdapter(owner.rankAdapter);
            owner.updateEmptyState(0);
            // Message 1 goes to the owner's handler one second later. The loading view is hidden
            // and firstLoad cleared only on this success path.
            owner.handler.sendEmptyMessageDelayed(1,1000);
            owner.loadingLayout.setVisibility(View.GONE);
            owner.firstLoad=false;
        } else {
            // Any code other than 200 is shown to the user with the code appended.
            ToastUtils.showToastInContext(owner.getActivity(),
                    "获取麦序信息出错 code ==" + response.getCode());
        }

    }

    @Override
    protected SoundsRoomRankInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        SoundsRoomRankInfo info;
        try {
            info = gson.fromJson(rawJsonData, SoundsRoomRankInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            info = null;
        }

        return info;
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String errorResponse, SoundsRoomRankInfo rawJsonData) {
        // HTTP or network failures show a retry toast without looking at the body.
        ToastUtils.showToastInContext(owner.getActivity(),
                "获取麦序信息出错,请重试!");
    }
}
