package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/**
 * The state dialog's setup step gives the chosen game length and topic: both are kept and the PK
 * is started (status 1, which sends them).
 */
class StateDialogContentTypeCallback implements BaseDialog.OnContentTypeClickListener {
    final ActionHandler owner;

    StateDialogContentTypeCallback(ActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onContentTypeClick(int time, Object content) {
        owner.requestType = time;
        owner.topic = content == null ? "" : content.toString();
        owner.requestPkData(1, 0);
    }
}
