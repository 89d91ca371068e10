/*
 * Fetches service contact entries, which Gson parses into ServiceqqResult, and stores them on
 * ServiceHelperFragment. It keeps the full list, the first entry, and a service phone and minor
 * hotline picked by title. A failure or an unparsable body leaves the fragment unchanged.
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

class ServiceAgentHandler extends BaseJsonHttpResponseHandler<ServiceqqResult> {

     final ServiceHelperFragment agentFragment;

        ServiceAgentHandler(ServiceHelperFragment fragment) {
            agentFragment = fragment;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ServiceqqResult serviceResult) {
            if (serviceResult != null && serviceResult.getCode()==200 && serviceResult.getData()!=null){
                // Only a code-200 response with data replaces agentList, and the list is cleared
                // and refilled, not merged.
                agentFragment.agentList.clear();
                agentFragment.agentList.addAll(serviceResult.getData());
                String gmPhone = "";
                if (agentFragment.agentList.size() > 0){
                    // The titles pick the two phones, and a later matching entry overwrites an
                    // earlier one. gmPhone ends up as the last non-empty phone in the list.
                    for (ServiceAgentInfo agentinfo : agentFragment.agentList){
                        if ("客服热线".equals(agentinfo.getTitle())){
                            agentFragment.servicePhone = agentinfo.getPhone();
                        }else if ("未成年专线".equals(agentinfo.getTitle())){
                            agentFragment.minorHotline = agentinfo.getPhone();
                        }
                        if (!TextUtils.isEmpty(agentinfo.getPhone())) {
                            gmPhone = agentinfo.getPhone();
                        }
                    }
                    // When neither phone is set, servicePhone falls back to gmPhone. For example,
                    // phones "" and "x" with no matching title give "x". The fields are not reset
                    // first, so values from an earlier response count too.
                    if (TextUtils.isEmpty(agentFragment.servicePhone) && TextUtils.isEmpty(agentFragment.minorHotline)){
                        agentFragment.servicePhone = gmPhone;
                    }
                    // agentInfo is always the first entry, whatever its title.
                    agentFragment.agentInfo = agentFragment.agentList.get(0);
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable error, String rawJsonData, ServiceqqResult serviceResult) {

        }

        @Override
        protected ServiceqqResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
            ServiceqqResult serviceqqResult = null;
            Gson gson = new GsonBuilder().create();
            try {
                // A JsonSyntaxException is logged and yields null, which onSuccess ignores.
                serviceqqResult = gson.fromJson(rawJsonData, ServiceqqResult.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            return serviceqqResult;
        }
    }
