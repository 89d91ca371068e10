/*
 * Handles the choice made in the photo source dialog of FamilyCreateFragment. Item 0 opens the
 * camera and item 1 opens the gallery, each only when external storage is "mounted".
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

class PhotoSourceClickListener
implements AdapterView.OnItemClickListener {
    final AlertDialog dialog;
    final FamilyCreateFragment owner;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        // A quick repeated tap returns early and leaves the dialog open.
        boolean bl = CommonUtil.isQuickClick();
        if (bl) {
            return;
        }
        if (n == 0) {
            if (!Environment.getExternalStorageState().equals("mounted")) {
                ToastUtils2.showToast("\u672a\u68c0\u6d4b\u5230sd\u5361");
                // Returns before the dismiss, so the dialog stays open while storage is not
                // mounted.
                return;
            }
            this.owner.openCamera();
        } else if (n == 1) {
            if (!Environment.getExternalStorageState().equals("mounted")) {
                ToastUtils2.showToast("\u672a\u68c0\u6d4b\u5230sd\u5361");
                return;
            }
            this.owner.openGallery();
        }
        // Any other index only dismisses the dialog.
        this.dialog.dismiss();
    }

    PhotoSourceClickListener(FamilyCreateFragment familyCreateFragment, AlertDialog alertDialog) {
        this.owner = familyCreateFragment;
        this.dialog = alertDialog;
    }
}
