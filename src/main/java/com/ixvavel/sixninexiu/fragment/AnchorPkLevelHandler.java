/*
 * Handles the reply to an anchor level request for MbPlayLiveRoomFragment by reading the raw JSON
 * text itself, because parseResponse always returns null. On code 200 it copies the mic duration,
 * view count, follow count and cover image URL from the "data" object into the fragment's fields.
 * It then pushes those values to the views only while the views exist and the activity is not
 * finishing. Any other code shows a toast with that code and logs the message. Empty replies,
 * parse errors and transport failures are only logged.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class AnchorPkLevelHandler extends BaseJsonHttpResponseHandler<AnchorPKlevel> {

	final MbPlayLiveRoomFragment fragment;

	AnchorPkLevelHandler(MbPlayLiveRoomFragment f) {

		fragment = f;
	}

	@Override
	public void onSuccess(int statusCode ,Header[] headers ,String rawJsonResponse ,AnchorPKlevel response) {
		if (!TextUtils.isEmpty(rawJsonResponse)){
			try {
				JSONObject jsonObject = new JSONObject(rawJsonResponse);
				int code = jsonObject.optInt("code");
				String message = jsonObject.optString("message");
				if (code==200){
					// "data" is read as a string and parsed again, so both a nested object and a
					// JSON-encoded string work; a missing key gives "", which makes the
					// constructor throw and lands in the catch below.
					JSONObject jsonObject1 = new JSONObject(jsonObject.optString("data"));
					String mobileLiveImg = jsonObject1.optString("mobileliveimg");
					String view_count = jsonObject1.optString("view_count");
					String add_follow = jsonObject1.optString("add_follow");
					int live_mic = jsonObject1.optInt("live_mic");
					// A missing "live_mic" key reads as 0 and is still formatted.
					fragment.timerText = AppUtils.formatDurationFullWidth(live_mic);
					fragment.lookNumber = view_count;
					fragment.fansNumber = add_follow;
					fragment.titleImageUrl = mobileLiveImg;

					// The fields are set before this check, so the values stay on the fragment
					// even when the views are not bound yet; the check keeps setText and image
					// loading away from unbound views and a finishing activity.
					if (fragment.tvLookNumber != null && fragment.tvFansNumber != null
							&& fragment.tvTimer != null && fragment.ivTitle != null && fragment.getActivity()!=null && !fragment.getActivity().isFinishing()){

						fragment.tvTimer.setText(fragment.timerText);

						fragment.tvLookNumber.setText(fragment.lookNumber);

						fragment.tvFansNumber.setText(fragment.fansNumber);

						ZalvoTiaApplication.loadImage(fragment.getActivity(), fragment.ivTitle, fragment.titleImageUrl);
					}
				}else {
					ToastUtils.showToastWithContext(fragment.getActivity(),"失败" + code);
					AppUtils.logMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
				AppUtils.logMessage("解析出错 ===" + rawJsonResponse);
			}
		}else {
			AppUtils.logMessage("服务端异常！");
		}


	}

	@Override
	protected AnchorPKlevel parseResponse(String rawJsonData ,boolean isFailure) throws Throwable {
		// Always null, so onSuccess gets a null response and does all of its parsing from
		// rawJsonResponse.
		return null;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorPKlevel errorResponse) {
		AppUtils.logMessage("连接超时！");
	}
}
