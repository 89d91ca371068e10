/*
 * Checks a room status response. When the server reports code 200 with a data status of 1, it
 * makes the owning ServiceHelperFragment's right text view visible and sets its retryCount to 1.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class RoomStatusCallback extends GsonResponseHandler<BaseResultInfo> {
    final ServiceHelperFragment owner;

    RoomStatusCallback(ServiceHelperFragment serviceHelperFragment) {
        super();
        owner = serviceHelperFragment;
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
    }

    @Override
    public void onSuccess(int statusCode, String responseString, BaseResultInfo object) {
        // Reads the raw string instead of the parsed object; failures, other codes and other
        // statuses leave the view untouched.
        if (!TextUtils.isEmpty(responseString)) {
            JSONObject data;
            try {
                data = new JSONObject(responseString);
                int status = data.optInt("code");
                if (status == 200) {
                    JSONObject room = data.optJSONObject("data");
                    if (room.optInt("status") == 1) {
                        owner.rightTextView.setVisibility(View.VISIBLE);
                        owner.retryCount = 1;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
