/*
 * Handles the HTTP reply to a PK level request from PkPanel. When the JSON reply has code 200, it
 * opens the punishment dialog for the given PK type and id; otherwise it logs the server message.
 * onSuccess reads the raw JSON again with org.json, so the Gson object from parseResponse plays no
 * part in that decision. An empty body, a parse error and a connection failure each end in a
 * logged message.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * PK等级响应处理器
 */
class AnchorPKlevelResponseHandler extends BaseJsonHttpResponseHandler<AnchorPKlevel> {
    // 外部类引用
    final PkPanel host;
    // PK类型
    final int pkType;
    // PK ID
    final int pkId;
    // 警告对话框
    final AlertDialog dialog;

    /**
     * 构造PK等级响应处理器
     * <p>
     * 参数说明：
     * host - 外部PK面板实例
     * dialog - 警告对话框
     * pkType - PK类型
     * pkId - PK ID
     */
    AnchorPKlevelResponseHandler(PkPanel host, AlertDialog dialog, int pkType, int pkId) {
        this.host = host;
        this.dialog = dialog;
        this.pkType = pkType;
        this.pkId = pkId;
    }

    // 处理成功响应
    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorPKlevel response) {
        // An empty body is reported as a server error and is not parsed.
        if (!TextUtils.isEmpty(rawJsonResponse)) {
            try {
                JSONObject jObject = new JSONObject(rawJsonResponse);
                int code = jObject.optInt("code");
                String message = jObject.optString("message");
                // optInt returns 0 when code is missing, so such replies take the else branch and
                // log the message, which may be empty.
                if (code == 200) {
                    PkDialogs.showPunishDialog(this.dialog, this.host.context, pkType, this.host, this.pkId);

                } else {
                    DialogUtils.logMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.logMessage("数据解析出错");
            }
        } else {
            DialogUtils.logMessage("服务端异常！");
        }
    }

    // 解析响应
    @Override
    protected AnchorPKlevel parseResponse(
            String rawJsonData, boolean isFailure) throws Throwable {
        // Runs before onSuccess or onFailure. On malformed JSON it shows a toast on the panel's
        // context and returns null, which then reaches the callbacks as the parsed response.
        Gson parser = new GsonBuilder().create();
        AnchorPKlevel gson = null;
        try {
            gson = parser.fromJson(rawJsonData, AnchorPKlevel.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtil2.showToastWithContext(
                    this.host.context, "数据解析异常，请重试");
        }
        return gson;
    }

    // 处理失败响应
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          String rawJsonData, AnchorPKlevel errorResponse) {
        // Every failure is reported with the same timeout text, whatever its status code or cause.
        DialogUtils.logMessage("连接超时！");
    }
}
