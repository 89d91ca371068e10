/*
 * Reads service contact numbers for PersonalCenterFragment. parseResponse turns the raw JSON into
 * a ServiceqqResult with Gson. For a 200 code and a non-empty list, onSuccess copies the phone of
 * the entry titled as the service hotline into servicePhone and the minors' line into
 * serviceHotline. It also keeps the first entry as serviceAgentInfo. Failures are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.ServiceAgentInfo;
import com.ixvavel.sixninexiu.bean.ServiceqqResult;

import cz.msebera.android.httpclient.Header;

import java.util.Iterator;

class ServiceAgentResponseHandler extends BaseJsonHttpResponseHandler<ServiceqqResult> {
    final PersonalCenterFragment fragment;

    ServiceAgentResponseHandler(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ServiceqqResult serviceqqResult) {
        if (serviceqqResult != null && serviceqqResult.getCode() == 200 && serviceqqResult.getData() != null && serviceqqResult.getData().size() > 0) {
            Iterator iterator = serviceqqResult.getData().iterator();
            String phone = "";
            // Later entries with a matching title overwrite earlier ones, and phone ends as the
            // last non-empty number in the list. The fragment fields are not reset first, so
            // values from an earlier reply stay unless overwritten.
            while (iterator.hasNext()) {
                ServiceAgentInfo info = (ServiceAgentInfo) iterator.next();
                if ("客服热线".equals(info.getTitle())) {
                    fragment.servicePhone = info.getPhone();
                } else if ("未成年专线".equals(info.getTitle())) {
                    fragment.serviceHotline = info.getPhone();
                }
                // Example: entries [hotline title with an empty phone, another title with a
                // number] set servicePhone to empty and leave serviceHotline unset; the fallback
                // below then gives both the second entry's number.
                if (!TextUtils.isEmpty(info.getPhone())) {
                    phone = info.getPhone();
                }
            }
            // Neither line matched: fall back to the last non-empty number.
            if (TextUtils.isEmpty(fragment.servicePhone) && TextUtils.isEmpty(fragment.serviceHotline)) {
                fragment.servicePhone = phone;
                fragment.serviceHotline = phone;
            }
            // The first entry is kept whatever its title.
            fragment.serviceAgentInfo = serviceqqResult.getData().get(0);
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ServiceqqResult errorResponse) {
    }

    @Override
    protected ServiceqqResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        ServiceqqResult serviceqqResult = null;
        // A new Gson instance is built for each reply.
        Gson gson = new GsonBuilder().create();
        try {
            // Malformed JSON is logged and null is returned, so the null check at the top of
            // onSuccess skips it.
            serviceqqResult = gson.fromJson(rawJsonData, ServiceqqResult.class);
        } catch (JsonSyntaxException e1) {
            e1.printStackTrace();
        }
        return serviceqqResult;
    }
}
