/*
 * Handles the recommended-anchor request for PlayEndDialog. Gson parses the body; a non-empty data
 * list goes to showRecommend, and a request failure makes the presenter leave the room.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AdviseAnchorListResult;

import cz.msebera.android.httpclient.Header;

class AdviseAnchorListHandler extends BaseJsonHttpResponseHandler<AdviseAnchorListResult> {

    final PlayEndDialog presenter;
    AdviseAnchorListHandler(final PlayEndDialog presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onSuccess(int n, Header[] headers, String resultMessage, AdviseAnchorListResult bean) {
        // A null bean, null data or an empty list shows nothing and leaves the dialog as it is.
        if(bean!=null && bean.getData()!=null && bean.getData().size()>0) {
            this.presenter.showRecommend(bean.getData());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected AdviseAnchorListResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        AdviseAnchorListResult adviseAnchorListResult = null;
        try{
            // A syntax error is caught and turned into null plus a toast, so malformed JSON
            // reaches onSuccess as null instead of going to onFailure and leaving the room.
            adviseAnchorListResult = gson.fromJson(rawJsonData, AdviseAnchorListResult.class);
        }catch(JsonSyntaxException jse){
            jse.printStackTrace();
            adviseAnchorListResult = null;
            ToastUtils.showToastWithContext(this.presenter.activity, "数据解析异常");
        }
        return adviseAnchorListResult;
    }

    @Override
    public void onFailure(int n, Header[] header, Throwable throwable, String resultMessage, AdviseAnchorListResult bean) {
        // Any network or status failure leaves the room; no recommendations are shown.
        this.presenter.leaveRoom();
    }
}
