/*
 * Touch listener for EditUserInfoFragment's photo grid. A tap either opens the photo dialog for a
 * filled slot or starts adding a photo, and a long press starts a drag.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.view.recycler.RecyclerItemTouchListener;

class ItemSwipeCallback extends RecyclerItemTouchListener {

    final EditUserInfoFragment fragment;

    ItemSwipeCallback(EditUserInfoFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder) {
        // replaceIndex is recorded first so that either path knows which slot was tapped. A null
        // list or an empty string at that index counts as an empty slot and sets addMode.
        fragment.replaceIndex = viewHolder.getAdapterPosition();
        if (fragment.imageList != null
                && !TextUtils.isEmpty((CharSequence) fragment.imageList.get(fragment.replaceIndex))) {
            fragment.addMode = false;
            fragment.showPhotoDialog(viewHolder.getAdapterPosition());
        } else {
            fragment.addMode = true;
            fragment.registerUpdateListener();
        }
    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
        // Slot 0 and the slot at getMaxPhotoIndex() never start a drag.
        if (viewHolder.getLayoutPosition() != 0 && viewHolder.getLayoutPosition() != fragment.getMaxPhotoIndex()) {
            fragment.itemTouchHelper.startDrag(viewHolder);
        }
    }
}
