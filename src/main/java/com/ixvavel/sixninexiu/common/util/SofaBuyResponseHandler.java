/*
 * Handles the sofa seat purchase response: it parses the body as JSON and picks a toast or dialog
 * from its code field, using the manager's context. A failure or a null body shows nothing, and a
 * JSON parse error is only printed.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class SofaBuyResponseHandler extends TextHttpResponseHandler {
    final MBLiveSofaManager paramSofaPopupwindow;

    SofaBuyResponseHandler(MBLiveSofaManager paramSofaPopupwindow) {
        this.paramSofaPopupwindow = paramSofaPopupwindow;
    }

    @Override
    public void onFailure(int paramInt, Header[] paramArrayOfHeader, String paramString, Throwable paramThrowable) {

    }

    @Override
    public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString) {
        if (paramString != null) {
            try {
                JSONObject localJSONObject = new JSONObject(paramString);
                // The body variable is reused to hold the code; a missing code falls through to
                // the final else and its retry toast.
                paramString = localJSONObject.optString("code");
                if ("200".equals(paramString)) {
                    ToastUtils.showMessageToast(paramSofaPopupwindow.mContext, "抢座成功");
                }
                else if ("4601".equals(paramString)) {
                    ToastUtils.showMessageToast(paramSofaPopupwindow.mContext, "沙发数量不足");
                }
                else if ("4202".equals(paramString)) {
                    // Code 4202 passes the whole parsed object to showBuyDialog rather than just
                    // the code.
                    paramSofaPopupwindow.showBuyDialog(paramSofaPopupwindow.mContext, localJSONObject);
                }
                else if(("9002").equals(paramString) || ("9003").equals(paramString)){
                    // Codes 9002 and 9003 both open the account identity dialog with the code and
                    // the server's message field.
                    AccountIdentityDialog.Companion.showDialog(paramSofaPopupwindow.mContext,paramString, localJSONObject.optString("message"));
                }
                else {
                    ToastUtils.showMessageToast(paramSofaPopupwindow.mContext, "抢座失败，请重试");
                }
            }
            catch (Exception e) {
            	e.printStackTrace();
            }
        }
    }
}
