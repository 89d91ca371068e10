/*
 * HTTP response handler for posting a comment. On code 200 it builds a local CommentData from the
 * current user, the optional target comment and the sent text, then passes it to resultCallback.
 * Any other code, or a transport failure, runs the optional failureCallback instead. The parsed
 * CommentResult is never read.
 */
package com.ixvavel.sixninexiu.audio;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.CommentResult;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class DynamicCommentCallback extends OkHttpJsonResponseHandler<CommentResult> {

    DynamicCommentCallback(Function0 failureCallback, CommentData commentData, String content, Function1 resultCallback) {
        this.failureCallback = failureCallback;
        this.commentData = commentData;
        this.content = content;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onSuccess(int code, @Nullable String message, @Nullable String params2, @Nullable CommentResult result) {
        String str = (message == null) ? "null" : message;
        LogUtil2.print("DynamicDetailNewFragment > ", str);

        if (code == 200) {
            CommentData newComment = new CommentData();
            // The time is stored in whole seconds by integer division, so 5999 ms would become 5.
            newComment.setCurtime(System.currentTimeMillis() / 1000);
            UserBase user = AppGlobals.currentUser;
            // Each user field reads AppGlobals.currentUser again; with no user, the uid is 0 and
            // the avatar and nickname are null.
            newComment.setUid(user != null ? user.getUid() : 0L);
            user = AppGlobals.currentUser;
            newComment.setHeadimage(user != null ? user.getAvatarUrl120() : null);
            user = AppGlobals.currentUser;
            newComment.setNickname(user != null ? user.getNickname() : null);
            // With no target comment the touid, toguardgid and tonickname fields keep their
            // defaults.
            CommentData replyTo = this.commentData;
            if (replyTo != null) {
                newComment.setTouid(replyTo.getUid());
                newComment.setToguardgid(replyTo.getGuardgid());
                newComment.setTonickname(replyTo.getNickname());
            }

            newComment.setContent(this.content);
            // resultCallback is called without a null check, so it must be supplied;
            // failureCallback may be null.
            this.resultCallback.invoke(newComment);
        } else if (this.failureCallback != null) {
            this.failureCallback.invoke();
        }
    }

    @Override
    public void onFailure(int code, @Nullable String message) {
        if (this.failureCallback != null) {
            this.failureCallback.invoke();
        }
    }

    final CommentData commentData;
    final String content;
    final Function1 resultCallback;
    final Function0 failureCallback;
}
