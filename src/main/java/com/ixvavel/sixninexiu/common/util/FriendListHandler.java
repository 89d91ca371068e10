/*
 * Loads the PK friend list into PkPanel and a ListView. Gson builds the bean, but the success path
 * re-reads the raw JSON to check the code before using that bean.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.FriendListAdapter;
import com.ixvavel.sixninexiu.bean.FrienfListBean;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class FriendListHandler extends BaseJsonHttpResponseHandler<FrienfListBean> {
    final PkPanel fragment;
    final AdapterView.OnItemClickListener listener;
    final ListView listView;

    FriendListHandler(final PkPanel fragment, final AdapterView.OnItemClickListener listener, final ListView listView) {
        super();
        this.fragment = fragment;
        this.listener = listener;
        this.listView = listView;
    }

    @Override
    public void onSuccess(int n, Header[] header, String resultMessage, FrienfListBean bean) {
        LogUtil2.log("PK--开始获取好友列表" + resultMessage);
        // An empty body logs "服务端异常！" instead of parsing.
        if (!TextUtils.isEmpty(resultMessage)) {
            try {
                JSONObject jsonObject = new JSONObject(resultMessage);
                int resCode = jsonObject.optInt("code");
                String finalMessage = jsonObject.optString("message");
                // The status is read from the raw text; only code 200 uses the bean. Any other
                // code logs the server's message.
                if (resCode == 200) {
                    fragment.friendList = bean.getData();
                    // pkState is set to the friend count, e.g. 3 for three friends, and an empty
                    // list gives 0.
                    fragment.pkState = bean.getData().size();
                    FriendListAdapter adapter = new FriendListAdapter(fragment.context, fragment.friendList, listener);
                    // The adapter is still built when listView is null; it is just not attached.
                    if (listView != null) {
                        listView.setAdapter(adapter);
                    }
                } else {
                    AppUtils.logMessage(finalMessage);
                }
            }catch(Exception e){
                e.printStackTrace();
                AppUtils.logMessage("数据解析出错");
            }
        }else{
            AppUtils.logMessage("服务端异常！");
        }
    }

    @Override
    protected FrienfListBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        FrienfListBean frienfListBean = null;
        try{
            frienfListBean = gson.fromJson(rawJsonData, FrienfListBean.class);
        }catch (JsonSyntaxException jse){
            jse.printStackTrace();
            // A syntax error shows a retry toast and returns null; onSuccess's catch then handles
            // the null.
            frienfListBean = null;
            ToastUtils.showToastWithContext(this.fragment.context, "数据解析异常，请重试");
        }
        return frienfListBean;
    }


    @Override
    public void onFailure(int n, Header[] headers, Throwable throwable, String rawJsonData, FrienfListBean errorResponse) {
        AppUtils.logMessage("连接超时！");
    }
}
