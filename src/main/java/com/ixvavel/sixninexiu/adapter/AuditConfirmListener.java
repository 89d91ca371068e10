/*
 * Confirms an audit: it closes the dialog and sends the audit request for the row at position,
 * with the grade value picked from the adapter's grade list.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.ixvavel.sixninexiu.bean.FamilyManagerAuditData;

/**
 * 审核确定监听事件
 */
class AuditConfirmListener implements View.OnClickListener {
    final FamilyManagerAuditAdapter adapter;
    final AlertDialog dialog;
    final int position;
    final FamilyManagerAuditData auditData;

    AuditConfirmListener( FamilyManagerAuditAdapter adapter, AlertDialog alertDialog, int i, FamilyManagerAuditData familyManagerAuditData) {
        super();
        this.adapter = adapter;
        this.dialog = alertDialog;
        this.position = i;
        auditData = familyManagerAuditData;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // MAX_GRADE holds the index last picked in the grade list. A value of 9 is mapped to index
        // 5 before it is used to read gradeValues.
        if (adapter.MAX_GRADE == 9) {
            adapter.MAX_GRADE = 5;
        }
        adapter.sendAuditRequest(position, adapter.gradeValues.get(adapter.MAX_GRADE), auditData);
    }
}
