/*
 * Handles the server reply to posting a comment on a micro video. With code "200" it reports the
 * message (or a default) and reads the new reply count from the nested data object. It then writes
 * that count into the count view and the video info, and clears the input. Any other code, or
 * malformed JSON, only reports a failure message.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class CommentReplyHandler extends TextHttpResponseHandler {

    final MicroVideoPlayFragment owner;

    CommentReplyHandler(MicroVideoPlayFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        // lastComment is emptied on failure and at the start of success, before any early return,
        // so it is empty once any reply arrives.
        owner.lastComment = "";
        AppUtils.logMessage("网络连接失败，请重试！");
    }

    @Override
    public void onSuccess(int rscode, Header[] headers, String resultstr) {
        owner.lastComment = "";
        // A fragment that has no activity, or whose activity is finishing, gets no UI updates.
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        if (resultstr == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(resultstr);
            String code = json.optString("code");
            String message = json.optString("message");
            // optString turns a numeric code into text, so both 200 and "200" in the JSON pass
            // this check.
            if (!"200".equals(code)) {
                if (TextUtils.isEmpty(message)) {
                    AppUtils.logMessage("评论失败");
                } else {
                    AppUtils.logMessage(message);
                }
                return;
            }
            if (TextUtils.isEmpty(message)) {
                AppUtils.logMessage("评论成功");
            } else {
                AppUtils.logMessage(message);
            }
            // data is read as a string and parsed again. A missing data key gives "", which fails
            // to parse and ends in the JSONException branch; a missing replynum goes there as
            // well.
            JSONObject data = new JSONObject(json.optString("data"));
            String replynum = data.getString("replynum");
            // A replynum that is not a number, e.g. "abc", throws here; the exception is swallowed
            // so the input below is still updated.
            try {
                if (owner.commentCountView != null) {
                    owner.commentCountView.setText(CommonUtil.formatCount(Integer.parseInt(replynum)));
                }
                if (owner.videoInfo != null) {
                    owner.videoInfo.setReplynum(Integer.parseInt(replynum));
                }
            } catch (Exception e) {
            }
            // Both branches empty the input; only a non-empty count also resets the hint.
            if (!TextUtils.isEmpty(replynum)) {
                owner.commentInput.setText("");
                owner.commentInput.setHint("走心评论，说点好听的~");
            } else {
                owner.commentInput.setText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.logMessage("评论失败，请重试！");
        }
    }
}
