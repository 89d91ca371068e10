/*
 * Handles a choice in ImagePicker's option list. With storage permission, the choice goes to the
 * picker and the dialog closes. Without it, an ItemClickTask is posted on the UI thread and the
 * dialog stays open.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;

class LoginCheckedItemClickListener implements AdapterView.OnItemClickListener {
    final ImagePicker owner;
    final FragmentActivity activity;
    final AlertDialog dialog;

    LoginCheckedItemClickListener(ImagePicker picker, FragmentActivity activity, AlertDialog dialog) {
        owner = picker;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!AppPermissionManager.getInstance().hasStoragePermission(activity)){
            // ItemClickTask receives this listener and every click argument, so the same selection
            // can be replayed later.
            activity.runOnUiThread(new ItemClickTask(this, parent, view, position, id));
            return;
        }
        // The selection is handled before the dialog is dismissed.
        owner.onItemSelected(parent, view, position, id);
        dialog.dismiss();
    }
}
