/*
 * Dialog callback bound to one comment and its list position: when the dialog reports click type
 * 1, it asks DynamicDetailFragment to delete that comment locally, and it ignores every other
 * click type.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

final class DeleteClickListener implements BaseDialog.OnClickCallback {
    DeleteClickListener(DynamicDetailFragment fragment, CommentData commentData, int pos) {
        mFragment = fragment;
        mCommentData = commentData;
        mPos = pos;
    }

    final DynamicDetailFragment mFragment;
    final CommentData  mCommentData;
    final int          mPos;

    @Override
    public final void onClickType(int type) {
        if (1 == type) {
            mFragment.deleteCommentLocal(mCommentData, mPos);
        }

    }
}
