/*
 * Handles the server reply to a parent-mode password request. On code 200 it stores the returned
 * status in the current user's family_module, broadcasts a refresh action, shows a toast saying
 * whether the mode is now on or off, and then calls the TextCallback with "200". Any other code
 * shows the server's message as a toast. An HTTP failure shows a fixed toast. In neither of these
 * cases does the callback run.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class TeensModeHandler extends TextHttpResponseHandler {
    final ZalvoTiaRequestApi manager;
    final Callbacks.TextCallback callback;

    TeensModeHandler(ZalvoTiaRequestApi manager, Callbacks.TextCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String str, Throwable throwable) {
        // The callback is not called on failure, so the caller only learns of it through the
        // toast.
        ToastUtils.showToastWithContext(AppGlobals.appContext, "连接超时");
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str) {
        if (str != null) {
            JSONObject rowData = null;
            // Parse errors are swallowed, so rowData stays null and the method returns with no
            // toast and no callback.
            try {
                rowData = new JSONObject(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (rowData == null) {
                return;
            }
            int code = rowData.optInt("code");
            // When "message" is missing, a fixed default text is used for the error toast.
            String msg = rowData.optString("message", "设置失败");
            if (code == 200) {
                JSONObject jsonData = rowData.optJSONObject("data");
                // The stored value is read back below to pick the toast: 1 picks the mode-on text,
                // and any other value, or no current user, picks the mode-off text.
                int status = jsonData.optInt("status");
                UserBase currentUser = AppGlobals.currentUser;
                if (currentUser != null) {
                    currentUser.setFamily_module(status);
                }
                // The broadcast goes out after the user object is updated, so receivers read the
                // new family_module value.
                BroadcastHelper.getInstance().sendAction("action_teens_parentsmodel_refresh");
                UserBase userBase = AppGlobals.currentUser;
                if (userBase == null || userBase.getFamily_module() != 1) {
                    ToastUtils.showToastWithContext(AppGlobals.appContext, "密码正确，已关闭家长模式");
                } else {
                    ToastUtils.showToastWithContext(AppGlobals.appContext, "密码正确，已开启家长模式");
                }
                // The callback runs last, after the state update, the broadcast and the toast.
                this.callback.getData("200");
                return;
            }
            ToastUtils.showToastWithContext(AppGlobals.appContext, msg);
        }
    }
}
