/*
 * Click handler for a comment row. On each tap it reads the adapter's comment-click function at
 * that moment, so a function set after binding still applies, and calls it with the stored
 * CommentData. If no function is set, the tap is ignored.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.CommentData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class DynamicCommentClickListener implements View.OnClickListener {
    final DynamicCommentAdapter adapter;
    final CommentData data;

    @Override
    public final void onClick(View view) {
        Function1<CommentData, Unit> listener = adapter.getCommentClickListener();
        if (listener != null) {
            Unit result = listener.invoke(data);
        }
    }

    DynamicCommentClickListener(DynamicCommentAdapter adapter, CommentData data) {
        this.adapter = adapter;
        this.data = data;
    }
}
