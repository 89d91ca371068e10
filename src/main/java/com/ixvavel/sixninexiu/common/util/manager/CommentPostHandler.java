/*
 * Completes a comment or reply post. parseResponse reads the response into a CommentResult. On
 * code 200, onSuccess builds a local CommentData for the new entry and passes it to the callback.
 * The entry takes its author from the current user, its reply count from the raw JSON and its
 * addressee from target. Any other code toasts the server message when one exists, and failures do
 * nothing.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.CommentResult;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

/**
 * 评论结果处理
 */
class CommentPostHandler extends BaseJsonHttpResponseHandler<CommentResult> {
    final ZalvoTiaRequestApi owner;
    final CommentData target;
    final String content;
    final Callbacks.CommentCallback callback;

    CommentPostHandler(ZalvoTiaRequestApi owner, CommentData target, String content, Callbacks.CommentCallback callback) {
        this.owner = owner;
        this.target = target;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CommentResult response) {
        if (response != null && response.getCode() == 200) {
            // 构造新的评论数据
            CommentData commentData = new CommentData();
            // Dividing by 1000 keeps whole seconds, so 12345678 ms is stored as 12345.
            long curTime = System.currentTimeMillis() / 1000;
            commentData.setCurtime(curTime);
            UserBase user = AppGlobals.currentUser;
            // With no current user the entry has no uid, avatar or nickname, but it is still
            // delivered.
            if (user != null) {
                commentData.setUid(user.getUid());
                commentData.setHeadimage(AppGlobals.currentUser.getAvatarUrl120());
                commentData.setNickname(AppGlobals.currentUser.getNickname());
            }

            // replynum is read from the raw JSON with org.json. A missing data object, a missing
            // field or unparsable text all leave -1.
            int commentNum = -1;
            try {
                org.json.JSONObject obj = new org.json.JSONObject(rawJsonResponse);
                org.json.JSONObject data = obj.optJSONObject("data");
                if (data != null) commentNum = data.optInt("replynum", -1);
            } catch (org.json.JSONException e) {
                // 忽略解析异常，保持-1
            }
            commentData.setReplynum(commentNum);
            // Only a non-null target fills the uid, guard id and nickname of the addressee.
            if (target != null) {
                commentData.setTouid(target.getUid());
                commentData.setToguardgid(target.getGuardgid());
                commentData.setTonickname(target.getNickname());
            }

            // Both branches store the same content. target only chooses the toast: the reply text
            // when set, the comment text when null.
            if (target != null) {
                commentData.setContent(content);
                ToastUtils.showToastMessage("回复成功");
            } else {
                commentData.setContent(content);
                ToastUtils.showToastMessage("评论成功");
            }
            callback.onComments(commentData);
        } else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
            ToastUtils.showToast(response.getMessage());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CommentResult response) {
    }

    @Override
    protected CommentResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        CommentResult result = null;
        try {
            result = gson.fromJson(rawJsonData, CommentResult.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            // Besides printing, a parse error shows a retry toast and returns null. onSuccess then
            // finds neither a code nor a message, so it shows nothing more.
            ToastUtils.showToast("数据解析异常，请重试");
        }
        return result;
    }
}
