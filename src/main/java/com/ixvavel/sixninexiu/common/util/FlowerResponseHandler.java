/*
 * Async HTTP handler that parses the JSON response into a FlowerBean with Gson and, on success,
 * passes the first data entry's getHave() value to ChatSendController.notifyCallback.
 * parseResponse builds the bean that onSuccess or onFailure then receives.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.FlowerBean;

import cz.msebera.android.httpclient.Header;

import java.util.List;

class FlowerResponseHandler extends BaseJsonHttpResponseHandler<FlowerBean> {
    final ChatSendController owner;

    FlowerResponseHandler(ChatSendController chatSendController) {
        this.owner = chatSendController;
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str, FlowerBean flowerBean) {
        // The callback fires only for a non-null bean with code 200 and a non-empty data list
        // whose first element is non-null; anything else is dropped silently.
        if (flowerBean != null && flowerBean.getCode() == 200) {
            List<FlowerBean.DataBean> data = flowerBean.getData();
            if (data != null && data.size() > 0 && data.get(0) != null) {
                owner.notifyCallback(data.get(0).getHave());
            }
        }
    }

    @Override
    protected FlowerBean parseResponse(String str, boolean z) throws Throwable {
        Gson create = new GsonBuilder().create();
        FlowerBean flowerBean = null;
        try {
            // Malformed JSON is caught and yields null, which onSuccess then ignores rather than
            // throwing.
            flowerBean = create.fromJson(str, FlowerBean.class);
            return flowerBean;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return flowerBean;
        }
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, String str, FlowerBean flowerBean) {
        // Failures are only printed; the owner is not notified.
        th.printStackTrace();
    }
}
