/*
 * Click handling for the photo grid of a DynamicPublicFragment. A tap on the empty slot either
 * hides the keyboard and defers the work, or adjusts the panels directly and asks for storage
 * permissions. A long press starts a drag for any position except the one given by
 * getLastPhotoIndex.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.ixvavel.sixninexiu.view.recycler.OnRecyclerItemClickListener;

class PhotoItemCallback extends OnRecyclerItemClickListener {
    final DynamicPublicFragment owner;

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewholder) {
        // only the empty "add" slot reacts to a click
        if (owner.selectedPhotos == null || TextUtils.isEmpty(owner.selectedPhotos.get(viewholder.getLayoutPosition()).getPath())) {
            // When the keyboard is open it is hidden first, and the rest of the work continues 300
            // ms later in PhotoPanelAnimationRunnable.
            if (owner.keyboardHeight > 0) {
                CommonUtil.hideKeyboardFromView(owner.getActivity(), owner.contentEdit);
                owner.handler.postDelayed(new PhotoPanelAnimationRunnable(this), 300L);
            } else {
                // When the emoji panel is visible, keyboardShown is cleared and pictureContainer
                // collapses to height 0 before the toggle below.
                if (owner.isEmojiPanelVisible()) {
                    owner.keyboardShown = false;
                    owner.setViewHeight(owner.pictureContainer, 0);
                }
                owner.isEmojiPanelOpen();
                // The panel animation toggles only while keyboardShown is false, which the branch
                // above ensures whenever the emoji panel was visible.
                if (!owner.keyboardShown)
                    owner.togglePanelAnimation();
                // The permission request comes after the panel work, so the panel still toggles
                // when storage access is missing. The answer reaches the activity's permission
                // callback with request code 12.
                if (!AppPermissionManager.getInstance().hasStoragePermission(owner.getActivity())) {
                    final String ps[] = {
                            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"
                    };
                    ActivityCompat.requestPermissions(owner.getActivity(), ps, 12);
                }
            }
        }
    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder viewholder) {
        // The slot at getLastPhotoIndex cannot be dragged, so it keeps its place while the other
        // items are reordered.
        if (viewholder.getLayoutPosition() != owner.getLastPhotoIndex()) {
            owner.itemTouchHelper.startDrag(viewholder);
        }
    }

    PhotoItemCallback(DynamicPublicFragment fragment, RecyclerView recyclerview) {
        super(recyclerview);
        owner = fragment;
    }
}
