/*
 * Handles a click that claims a sofa seat for a uid typed into an EditText. Text failing
 * AppUtils.isValidString only logs a message, and a user with family mode 1 gets a hint dialog
 * instead. Otherwise the manager's dialog, if present, is dismissed and its fragment flagged for
 * refresh, then occupySeat gets the parsed uid and this listener's seat index.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.EditText;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog;

class SofaSeatClickListener implements View.OnClickListener {

    final int seatIndex;
    final EditText input;
    final MBLiveSofaManager manager;

    SofaSeatClickListener(MBLiveSofaManager manager, EditText text, int index) {
        this.manager = manager;
        this.input = text;
        this.seatIndex = index;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isValidString(this.input.getText().toString())) {
            AppUtils.logMessage("请输入数字");
            return;
        }

        if(AppGlobals.currentUser != null && AppGlobals.currentUser.getFamily_module() == 1){
            ParentsModleHintDialog parentsModleHintDialog = new ParentsModleHintDialog(manager.mContext);
            parentsModleHintDialog.show();
            return;
        }

        if (manager.dialog != null) {
            if (manager.fragment != null) manager.fragment.setNeedRefresh(true);
            manager.dialog.dismiss();
        }
        long targetUid = Long.valueOf(this.input.getText().toString());
        manager.occupySeat(targetUid, seatIndex);
    }
}
