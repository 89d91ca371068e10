/*
 * Handles the photo-source choice for FamilyEditFragment. Item 0 takes a photo and item 1 picks
 * one from the gallery, and both require mounted external storage.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

class StorageChoiceClickListener implements AdapterView.OnItemClickListener {

    final FamilyEditFragment fragment;

    final AlertDialog storageDialog;

    StorageChoiceClickListener(FamilyEditFragment fragment, AlertDialog storageDialog) {
        this.fragment = fragment;
        this.storageDialog = storageDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Quick repeat taps return early and leave the dialog open.
        if (CommonUtil.isQuickClick())
            return;
        // Without mounted storage, a no-SD-card toast is shown and the method returns before
        // dismiss, so the dialog stays open. A position other than 0 or 1 only dismisses the
        // dialog.
        if (position == 0) {
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                ToastUtils2.showToast("未检测到sd卡");
                return;
            }
            fragment.takePhoto();
        } else if (position == 1) {
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                ToastUtils2.showToast("未检测到sd卡");
                return;
            }
            fragment.pickImageFromGallery();
        }
        storageDialog.dismiss();
    }
}
