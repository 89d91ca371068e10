/*
 * Handles the reply to switching quiet mode for NotifyPermissionFragment by reading the raw JSON
 * instead of the parsed result. Only code 200 with data 1 counts as success. Success sets the
 * quiet-mode UI to the opposite of the late-night push checkbox and stores the new mode on the
 * current user. Other replies show the server message as a toast, and failures show the response
 * text.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

import org.json.JSONObject;

class QuietModeHandler extends GsonResponseHandler<BaseResultInfo> {

	final NotifyPermissionFragment owner;

	final boolean quietMode;

	QuietModeHandler(NotifyPermissionFragment owner, boolean quietMode) {
        super();
		this.owner = owner;
		this.quietMode = quietMode;
	}

	@Override
	public void onFailure(int statusCode, String response) {
        ToastUtils2.showToast(response);
	}

	@Override
	public void onSuccess(int statusCode, String response, BaseResultInfo result) {
		// A null body is ignored without any toast.
		if (response != null) {
			try {
				JSONObject responJson = new JSONObject(response);
				int code = responJson.optInt("code");
				int data = responJson.optInt("data");
				if (code == 200 && data == 1) {
                    owner.applyQuietModeUi(!owner.lateNightPushCb.isChecked());
                    // quietMode true stores 0 and false stores 1; for example, a handler built
                    // with quietMode=false records user_quiet_mode 1. AppGlobals.currentUser must
                    // be non-null here.
                    AppGlobals.currentUser.setUser_quiet_mode(quietMode ? 0 : 1);
				} else {
					String message = responJson.optString("message");
                    ToastUtils2.showToast(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
                ToastUtils2.showToast("设置失败");
			}
		}
	}
}
