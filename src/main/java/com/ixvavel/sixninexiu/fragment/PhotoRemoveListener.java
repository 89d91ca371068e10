/*
 * When the photo grid reports a removal, asks DynamicPublicFragment to confirm it through
 * showDeleteDialog, but only if selectedPhotos exists and its entry at that position has a
 * non-empty path.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.adapter.PhotoGridAdapter;

class PhotoRemoveListener implements PhotoGridAdapter.PhotoRemovedListener {
    final DynamicPublicFragment fragment;

    PhotoRemoveListener(DynamicPublicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoRemoved(int position) {
        // An entry whose path is null or empty is ignored, and get(position) still requires the
        // index to be inside the list.
        if (fragment.selectedPhotos != null && !TextUtils.isEmpty(fragment.selectedPhotos.get(position).getPath())) {
            fragment.showDeleteDialog(position);
        }

    }
}
