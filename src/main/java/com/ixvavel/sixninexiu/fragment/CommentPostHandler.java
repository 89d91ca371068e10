/*
 * Handles the server reply to posting a comment from a CommentFragment. The body is parsed as
 * JSON, and success requires a "code" of "200" together with an empty "message". On success the
 * input box is cleared, the reply target is dropped, the hint is restored and a reload is
 * scheduled half a second later through ReloadRunnable. Every other outcome, including a network
 * failure or a body that is not JSON, is only passed to AppUtils.logMessage.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class CommentPostHandler extends TextHttpResponseHandler {
    final CommentFragment owner;

    CommentPostHandler(CommentFragment commentfragment) {
        owner = commentfragment;
    }

    /**
     * A network failure only logs a fixed message. The fragment's input text and reply fields are
     * left as they were.
     */
    @Override
    public void onFailure(int i, Header aheader[], String s, Throwable throwable) {
        AppUtils.logMessage("\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5\uFF01");
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s) {
        // A null body is ignored silently: nothing is logged and no state changes.
        if (s != null) {
            try {
                JSONObject jsonobject = new JSONObject(s);
                // optString gives an empty string when a key is absent, so a missing "message" is
                // treated like an empty one below.
                String s1 = jsonobject.optString("code");
                String s2 = jsonobject.optString("message");
                jsonobject.optInt("replynum");
                if ("200".equals(s1)) {
                    // A 200 code with a non-empty message is treated as a refusal: the message is
                    // logged and the input is kept.
                    if (TextUtils.isEmpty(s2)) {
                        ToastUtils.showToastInContext(AppGlobals.appContext, "\u8BC4\u8BBA\u53D1\u5E03\u6210\u529F!");
                        owner.commentEditText.setText("");
                        // Both reply fields are reset together, so the next post starts with no
                        // reply target.
                        owner.replyToUid = null;
                        owner.replyToCommentId = null;
                        // The hint is only reset while the fragment is attached to an activity.
                        if (owner.getActivity() != null)
                            owner.commentEditText.setHint("\u8D70\u5FC3\u8BC4\u8BBA\uFF0C\u8BF4\u70B9\u597D\u542C\u7684~");
                        // The reload is posted on commentCountView with a 500 ms delay, so it runs
                        // on the UI thread after this success handling has finished.
                        owner.commentCountView.postDelayed(new ReloadRunnable(this), 500L);
                    } else {
                        AppUtils.logMessage(s2);
                    }
                } else if (TextUtils.isEmpty(s2)) {
                    AppUtils.logMessage("\u8BC4\u8BBA\u5931\u8D25");
                } else {
                    AppUtils.logMessage(s2);
                }
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
                AppUtils.logMessage("\u8BC4\u8BBA\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5\uFF01");
            }
        }
    }

}
