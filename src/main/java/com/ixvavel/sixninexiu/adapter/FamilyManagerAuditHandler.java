/*
 * Handles the HTTP reply to one audit request made from FamilyManagerAuditAdapter. onStart puts a
 * new loading dialog into the owner's shared dialog field, and onSuccess or onFailure dismiss it.
 * When the reply body parses, the handler removes the audited entry from the owner's auditList and
 * refreshes the list. On a code-200 reply, action picks the confirmation text by comparing it with
 * the owner's ACTION_REFUSE, ACTION_ACCEPT and ACTION_ACCEPT_AND_SET.
 */
package com.ixvavel.sixninexiu.adapter;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.FamilyManagerAuditData;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.login.LoginErrorCode;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class FamilyManagerAuditHandler extends TextHttpResponseHandler {
    final FamilyManagerAuditAdapter owner;
    final int index;
    final int action;
    /**
     * auditData is the element taken out of the owner's list; index only appears in the log line.
     */
    final FamilyManagerAuditData auditData;

    FamilyManagerAuditHandler(FamilyManagerAuditAdapter owner, int index, int action, FamilyManagerAuditData auditData) {
        this.owner = owner;
        this.index = index;
        this.action = action;
        this.auditData = auditData;
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        this.owner.dialog.dismiss();
    }

    public void onStart() {
        super.onStart();
        this.owner.dialog = AppUtils.createLoadingDialog(this.owner.context, "加载中...", true);
        this.owner.dialog.show();
    }

    /**
     * The dialog is dismissed only while it is still showing. A null body leaves the list and
     * dialog state as they are.
     */
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (this.owner.dialog.isShowing()) {
            this.owner.dialog.dismiss();
        }

        if (responseString != null) {
            try {
                JSONObject object = new JSONObject(responseString);
                int code = object.optInt("code");
                String message = object.getString("message");
                Log.e("FMAA", code + "code" + "message" + message + "++++" + this.index);
                // Every code that parses removes auditData, so the entry leaves the list whether
                // or not the server accepted it. Code 200 also shows a confirmation, and an action
                // matching none of the three constants shows no text.
                if (code == 200) {
                    if (this.action == this.owner.ACTION_REFUSE) {
                        AppUtils.logMessage("已拒绝");
                    } else if (this.action == this.owner.ACTION_ACCEPT) {
                        AppUtils.logMessage("已同意");
                    } else if (this.action == this.owner.ACTION_ACCEPT_AND_SET) {
                        AppUtils.logMessage("级别设置成功");
                    }

                    this.owner.auditList.remove(this.auditData);
                    this.owner.notifyDataSetChanged();
                } else if (code == 5003) {
                    this.owner.auditList.remove(this.auditData);
                    this.owner.notifyDataSetChanged();
                    AppUtils.logMessage("长老数量已达3人上限,默认给您设置为会员！");
                } else {
                    this.owner.auditList.remove(this.auditData);
                    this.owner.notifyDataSetChanged();
                    LoginErrorCode.showErrorMessage(this.owner.context, code, message, null);
                }
            } catch (Exception e) {
                AppUtils.logMessage("审核失败");
            }

        }
    }
}
