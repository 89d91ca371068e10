/*
 * Applies the server's answer to a prop activate or deactivate request from MyPropsRvAdapter. On
 * code 200 it updates the active flags in the adapter's propsList and redraws the list. Other
 * codes and transport failures only show a toast.
 */
package com.ixvavel.sixninexiu.adapter;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.MyProps;
import com.ixvavel.sixninexiu.common.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class PropsUseResponseHandler extends TextHttpResponseHandler{
    final MyPropsRvAdapter adapter;
    final boolean activate;
    final  MyProps props;

    PropsUseResponseHandler(MyPropsRvAdapter adapter, boolean activate, MyProps props) {
        this.adapter = adapter;
        this.activate =activate;
        this.props =props;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        // Any transport failure, whatever its status, shows the same timeout toast.
        AppUtils.showToast("连接超时");
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {

        // A null body is ignored without any message.
        if (s != null) {
            try {
                JSONObject json = new JSONObject(s);
                int code = json.optInt("code");
                if (code == 200) {

                    // Every stocktype 12 prop is cleared first, so after a successful call no
                    // other prop of that type stays marked active.
                    for (MyProps propData1 : adapter.propsList) {
                        if (propData1.getStocktype() == 12) {
                            propData1.setIsactive(0);
                        }
                    }

                    if (activate) {
                        props.setIsactive(1);
                    } else {
                        props.setIsactive(0);
                    }


                    adapter.notifyDataSetChanged();

                } else {
                    AppUtils.showToast("操作失败");
                }
            } catch (JSONException e) {
                // A body that is not valid JSON is only logged; no toast is shown and the list is
                // unchanged.
                e.printStackTrace();
            }
        }

    }
}
