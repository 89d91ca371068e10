/*
 * Loads a time list for MyPropsRvAdapter and reports the outcome through the adapter's handler. A
 * good reply stores the list in timeList and sends message 5. Every other outcome sends message 3,
 * after a toast or, for code 4101, a LoginErrorHandler call.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.TimePeriodResult;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;

import cz.msebera.android.httpclient.Header;

class TimePeriodResponseHandler extends BaseJsonHttpResponseHandler<TimePeriodResult> {
    final MyPropsRvAdapter adapter;

    TimePeriodResponseHandler(MyPropsRvAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String s, TimePeriodResult bean) {
        String message;
        // Success needs a parsed bean, code 200 and non-null data. The list is stored before the
        // message is sent so the handler can read it.
        if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
            adapter.timeList = bean.getData().getTimelist();
            this.adapter.handler.sendEmptyMessage(5);
        } else if (bean != null && bean.getCode() == 4101) {
            this.adapter.handler.sendEmptyMessage(3);
            if (!TextUtils.isEmpty(s)) {
                new LoginErrorHandler().handleGsonError(((BaseQuickAdapter) this.adapter).mContext, s);
            }
        } else {
            if (bean != null) {
                message = bean.getMessage();
            } else {
                // Trace for unparseable JSON: parseResponse returns null, so message is empty and
                // the toast falls back to the fixed error text.
                message = "";
            }
            if (TextUtils.isEmpty(message)) {
                message = "数据出错";
            }
            // mContext is read through a cast to BaseQuickAdapter, so the cast requires
            // MyPropsRvAdapter to be one.
            ToastUtil2.showToastWithContext(((BaseQuickAdapter) this.adapter).mContext, message);
            this.adapter.handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected TimePeriodResult parseResponse(String s, boolean z) throws Throwable {
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(s, TimePeriodResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable throwable, String s, TimePeriodResult bean) {
        ToastUtil2.showToastWithContext(((BaseQuickAdapter) this.adapter).mContext, "网络出错！");
        this.adapter.handler.sendEmptyMessage(3);
    }
}
