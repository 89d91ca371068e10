/*
 * Handles the JSON reply to a PkPanel request. parseResponse turns the body into an AnchorPKlevel
 * with Gson; on malformed JSON it shows a toast on the panel's context and returns null. onSuccess
 * ignores that object and re-reads the raw text with JSONObject. It logs success on code 200, and
 * otherwise hands the server message, a parse-error notice or an empty-body notice to
 * AppUtils.logMessage. onFailure only logs a fixed notice.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class PkPanelResponseHandler extends BaseJsonHttpResponseHandler<AnchorPKlevel> {
	final PkPanel panel;
	PkPanelResponseHandler(final PkPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
						  AnchorPKlevel response) {
		if (!TextUtils.isEmpty(rawJsonResponse)) {
			try {
				JSONObject object = new JSONObject(rawJsonResponse);
				// optInt gives 0 when "code" is missing, so a body without it takes the non-200
				// branch and logs its message, which optString returns as "" if absent.
				int code = object.optInt("code");
				String message = object.optString("message");
				if (code == 200) {
					LogUtil2.log("打印取消成功");
				} else {
					AppUtils.logMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
				AppUtils.logMessage("数据解析出错");
			}
		} else {
			AppUtils.logMessage("服务端异常！");
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorPKlevel errorResponse) {
		AppUtils.logMessage("连接超时！");

	}

	@Override
	protected AnchorPKlevel parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
		Gson gson = new GsonBuilder().create();
		AnchorPKlevel scoreModel = null;
		try {
			scoreModel = gson.fromJson(rawJsonData, AnchorPKlevel.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			ToastUtils.showToastWithContext(panel.context, "数据解析异常，请重试");
		}
		return scoreModel;
	}
}
