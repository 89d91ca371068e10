/*
 * When the photo picker reports a change, rebuilds DynamicPublicFragment's selectedPhotos from the
 * shared SelectedPhotos.photos and adds an empty Photo as the last item. It then refreshes the
 * adapters, the media mode and the publish button.
 */
package com.ixvavel.sixninexiu.fragment;

import com.welretia.picture.data.SelectedPhotos;
import com.welretia.picture.entity.Photo;
import com.welretia.picture.ui.PhotoPickerFragment;

class PhotoResetListener implements PhotoPickerFragment.ChangeListener {
    final DynamicPublicFragment fragment;

    PhotoResetListener(DynamicPublicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        fragment.selectedPhotos.clear();
        fragment.selectedPhotos.addAll(SelectedPhotos.photos);
        // 末尾追加一个空的占位项
        fragment.selectedPhotos.add(new Photo());
        fragment.photoAdapter.setItems(fragment.selectedPhotos);
        fragment.refreshMediaMode();
        fragment.photoAdapter.notifyDataSetChanged();
        // The owner computes the wrapper's last position after the placeholder has been added.
        fragment.photoWrapperAdapter.setLastPosition(fragment.getLastPhotoIndex());
        fragment.updatePublishButton(fragment.getContentText().length());
    }
}
