/*
 * Callback that a DynamicDetailFragment receives with a result code and an extra value. When the
 * code is 200 and the comment adapter holds data, it has the owner remove the deleted comment
 * locally through onCommentDeletedLocal.
 */
package com.ixvavel.sixninexiu.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

final class ListLoadCallback implements Callbacks.IntPairCallback {
    final DynamicDetailFragment owner;

    @Override
    public final void onIntPair(int code, int extra) {
        if (owner.getCommentAdapter() != null) {
         BaseQuickAdapter adapter = owner.getCommentAdapter();
         Object data = adapter != null ? adapter.getData() : null;
         // The extra value is never read; only code 200 together with non-null adapter data
         // triggers the local update.
         if (data != null && code == 200) {
            owner.onCommentDeletedLocal();
         }
      }

   }

    ListLoadCallback(DynamicDetailFragment owner) {
        this.owner = owner;
   }
}
