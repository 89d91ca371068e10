/*
 * Handles an accept click for an audit entry and ignores fast double clicks.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.FamilyManagerAuditData;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class FamilyAuditRejectListener implements View.OnClickListener {

    final FamilyManagerAuditAdapter owner;
    final FamilyManagerAuditData data;

    FamilyAuditRejectListener(FamilyManagerAuditAdapter owner, FamilyManagerAuditData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // At audit level 4 the entry is accepted at once with value 1; any other level first opens
        // the dialog to pick a grade.
        if (owner.auditLevel == 4) {
            owner.sendAuditRequest(owner.ACTION_ACCEPT, 1, data);
        } else {
            owner.showSetGradeDialog(owner.ACTION_ACCEPT_AND_SET, data);
        }
    }
}
