/*
 * Sends a refuse action with value 0 for the bound audit entry through the owner; a click that
 * AppUtils reports as a fast double click is dropped.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.FamilyManagerAuditData;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class FamilyAuditClickListener implements View.OnClickListener {

    final FamilyManagerAuditAdapter owner;
    final FamilyManagerAuditData data;

    FamilyAuditClickListener(FamilyManagerAuditAdapter owner, FamilyManagerAuditData data) {
        this.data = data;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        owner.sendAuditRequest(owner.ACTION_REFUSE, 0, data);
    }
}
