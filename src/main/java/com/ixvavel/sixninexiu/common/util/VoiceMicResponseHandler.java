/*
 * Handles the reply to a voice mic list request for a CarouselController. parseResponse decodes
 * the body with Gson and returns null on malformed JSON, so onSuccess then does nothing. On code
 * 200 it stores the data in controller.micData, copies four status values into ConnectVoiceInfo's
 * static fields, fills the mic list and refreshes the heartbeat. Any other code shows the server
 * message as a toast. onFailure does nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.VoiceMicListBean;

import cz.msebera.android.httpclient.Header;

class VoiceMicResponseHandler extends
		BaseJsonHttpResponseHandler<VoiceMicListBean> {
	/**
	 * Passed unchanged to fillMicList.
	 */
	final boolean refresh;
	final CarouselController controller;
	
	VoiceMicResponseHandler(final CarouselController controller, final boolean refresh) {
		this.controller = controller;
		this.refresh = refresh;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String rawJsonResponse, VoiceMicListBean response) {
		LogUtil2.logWithTag(controller.logTag, "chat=    rawJsonResponse----" + rawJsonResponse);
		if (response != null) {
			if (response.getCode() == 200) {
				controller.micData = response.getData();
				// A 200 reply without data still sets micData to null, but it skips the static
				// copies, so ConnectVoiceInfo keeps its earlier values.
				if (controller.micData != null) {
					ConnectVoiceInfo.myRequsetStatus = controller.micData
							.getMyRequsetStatus();
					ConnectVoiceInfo.myMicVoiceStutus = controller.micData
							.getMyQuietStatus();
					ConnectVoiceInfo.myRequsetLianMaiNumber = controller.micData
							.getRequestNum();
					ConnectVoiceInfo.isRepeatConnect = controller.micData
							.getIsRepeatConnect();
				}
				// The list is updated only once an adapter exists, but refreshHeartbeat runs either
				// way.
				if (controller.micAdapter != null) {
					controller.fillMicList(response, refresh);
				}
				controller.refreshHeartbeat();
			} else {
				ToastUtils.showToast(response.getMessage());
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String rawJsonData,
			VoiceMicListBean errorResponse) {

	}

	@Override
	protected VoiceMicListBean parseResponse(String rawJsonData,
			boolean isFailure) throws Throwable {
		Gson gson = new GsonBuilder().create();
		VoiceMicListBean micListData = null;
		try {
			micListData = gson.fromJson(rawJsonData, VoiceMicListBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return micListData;
	}
}
