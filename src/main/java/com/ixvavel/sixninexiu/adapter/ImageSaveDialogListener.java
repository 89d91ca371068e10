/*
 * Dialog click handler for saving an image. Choosing type 1 asks for storage permission when the
 * activity is a FragmentActivity, and SaveImageOnGrant writes the bitmap to the path once
 * permission is granted. Other types, or other kinds of activity, do nothing.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

final class ImageSaveDialogListener implements BaseDialog.OnClickCallback {

    final  Activity activity;

    final  Bitmap bitmap;

    final  String path;


    @Override
    public final void onClickType(int typeName) {
        switch(typeName) {
            case 1:
                if(this.activity instanceof FragmentActivity) {
                    AppPermissionManager.getInstance().requestStorage((FragmentActivity)this.activity, new SaveImageOnGrant(this));
                }
            default:
        }
    }

    ImageSaveDialogListener(Activity activity, Bitmap bitmap, String path) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.path = path;
    }

}
