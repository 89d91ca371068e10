/*
 * Fetches badge data over a JSON HTTP call and hands it to the owning personal-center fragment.
 * The reply body is parsed with Gson into a BadgesResult. Only a result whose code field is 200
 * and whose data is present reaches collectBadgeUrls on the owner.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BadgesResult;

import cz.msebera.android.httpclient.Header;

class BadgesResponseHandler extends BaseJsonHttpResponseHandler<BadgesResult> {



    final PersonalCenterFragment owner;

    BadgesResponseHandler(PersonalCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BadgesResult response) {
        // A null response, which parseResponse returns when the JSON is malformed, is skipped, as
        // is any code other than 200.
        if(response!=null&&response.getCode()==200&&response.getData()!=null) {
            this.owner.collectBadgeUrls(response.getData());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BadgesResult errorResponse) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected BadgesResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        // Malformed JSON is logged and turned into null instead of being thrown to the handler.
        try {
            return gson.fromJson(rawJsonData,BadgesResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
