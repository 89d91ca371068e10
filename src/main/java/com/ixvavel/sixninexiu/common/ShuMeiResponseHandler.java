/*
 * Handles an HTTP reply whose JSON body is parsed into a ShuMeiVerification with Gson. On a 200
 * code the data's isOpen value is stored in ZalvoTiaApplication.appSettings.currentState, and then
 * the owning CaptchaVerifier's validate runs with that verifier's own context and callback.
 */
package com.ixvavel.sixninexiu.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ShuMeiVerification;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

class ShuMeiResponseHandler extends BaseJsonHttpResponseHandler<ShuMeiVerification> {
    final CaptchaVerifier owner;
    ShuMeiResponseHandler(CaptchaVerifier verifier)
    {
        super();
        owner = verifier;
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ShuMeiVerification response) {}

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ShuMeiVerification response) {
        LogUtil2.log("-----YiDunVerfication111");
        // A null response, which parseResponse returns for malformed JSON, or any other code ends
        // here with nothing stored or called.
        if(response!=null&&response.getCode()==200){
            ZalvoTiaApplication.appSettings.currentState=response.getData().getIsOpen();
           owner.validate(owner.context,owner.callback);
        }
    }

    @Override
    protected ShuMeiVerification parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // A fresh default Gson is built for each reply; isFailure is not consulted, so failure
        // bodies are parsed the same way.
        Gson gson = new GsonBuilder()
                .create();
        ShuMeiVerification parseObject = null;
        try {
            parseObject = gson.fromJson(rawJsonData, ShuMeiVerification.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return parseObject;
    }
}
