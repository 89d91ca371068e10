/*
 * Routes feed item gestures to the owning PersonalDynamicFragment: a click calls setDynamicTop, a
 * long click calls showDeleteDialog, and a play action opens the comment dialog for that item.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.adapter.DynamicFeedAdapter;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.view.dialog.DynamicCommentDialog;

class DynamicItemListener implements DynamicFeedAdapter.OnDynamicActionListener {
    final PersonalDynamicFragment owner;

    DynamicItemListener(PersonalDynamicFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClicked(int i, @Nullable Dynamic data){
        owner.setDynamicTop(i, data);
    }

    @Override
    public void onItemLongClicked(int pos, Dynamic data) {
        owner.showDeleteDialog(pos, data);
    }

    @Override
    public void onItemPlayed(int pos, Dynamic data) {
        // The fragment may already be detached, and then the fragment manager that shows the
        // dialog is unavailable, so the event is dropped.
        if (owner.getActivity() == null) {
            return;
        }
        DynamicCommentDialog dialog = DynamicCommentDialog.newInstance(data);
        dialog.show(owner.getActivity().getSupportFragmentManager(),"CommentListFragmentDialog");
    }
}
