/*
 * Passes a removal from a photo view holder on to the PhotoGridAdapter's listener, if one is set.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.holder.EditPhotoViewHolder;

class PhotoCallbackForwarder implements EditPhotoViewHolder.PhotoRemoveCallback {
    final PhotoGridAdapter adapter;

    @Override
    public void onPhotoRemoved(int position) {
        if (this.adapter.listener == null) {
            return;
        }
        this.adapter.listener.onPhotoRemoved(position);
    }

    PhotoCallbackForwarder(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }
}
