/*
 * Fetches barrage data through the async HTTP client: parseResponse turns the raw JSON into
 * AnchorVideoBarrageDatas with Gson, and the client passes that object to onSuccess or onFailure.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorVideoBarrageDatas;

import cz.msebera.android.httpclient.Header;

/**
 * Loads video barrage data for VideoInfoFragment. Only a parsed, non-null payload replaces
 * owner.danmuMap, so a failed or empty reply keeps the earlier data.
 */
class BarrageDataResponseHandler extends
        BaseJsonHttpResponseHandler<AnchorVideoBarrageDatas> {
    final VideoInfoFragment owner;

    BarrageDataResponseHandler(VideoInfoFragment obj) {
        owner = obj;
    }

    public void onSuccess(int statusCode, Header[] headers, String rawResponse, AnchorVideoBarrageDatas response) {
            if (response != null) {
                if (response.getData() != null)
                    owner.danmuMap = response.getData();
            }
        }

        public void onStart() {
            super.onStart();
        }

        /**
         * The isFailure flag is not consulted, so error bodies go through the same Gson parse as
         * normal replies.
         */
        protected AnchorVideoBarrageDatas parseResponse(String rawJsonData, boolean isFailure) {
            AnchorVideoBarrageDatas barrageDatas;
            Gson gson = new GsonBuilder().create();
            try {
                barrageDatas = gson.fromJson(rawJsonData, AnchorVideoBarrageDatas.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                barrageDatas = null;
            }
            return barrageDatas;
        }

        /**
         * Only the stack trace is printed, and the owner's state is not touched on failure.
         */
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorVideoBarrageDatas errorResponse) {
            throwable.printStackTrace();
        }
}
