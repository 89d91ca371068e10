/*
 * Makes the audit dialog list act as a single choice. The clicked index is stored in the owner's
 * selectedGradeIndex, and the clicked row's dot status is set to 3.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.FamilyAuditDialogBean;

class FamilyAuditItemClickListener implements AdapterView.OnItemClickListener {
    final FamilyManagerMemberFragment owner;
    final FamilyManagerMemberFragment.AuditDialogAdapter adapter;

    FamilyAuditItemClickListener(FamilyManagerMemberFragment familyManagerMemberFragment, FamilyManagerMemberFragment.AuditDialogAdapter auditDialogAdapter) {
        this.owner = familyManagerMemberFragment;
        this.adapter = auditDialogAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        owner.selectedGradeIndex = i;
        FamilyAuditDialogBean familyAuditDialogBean = owner.auditItems.get(i);
        // For member types 5 and 6, every row is first reset to status 2. For example, with type 5
        // and three rows, clicking row 1 gives statuses 2, 3, 2. For other types, rows that were
        // marked earlier keep their status.
        if (owner.memberType == 5) {
            int size = owner.auditItems.size();
            for (int j = 0; j < size; j++) {
                FamilyAuditDialogBean familyAuditDialogBean2 = owner.auditItems.get(j);
                familyAuditDialogBean2.setDotStatus(2);
            }
        } else if (owner.memberType == 6) {
            int size2 = owner.auditItems.size();
            for (int k = 0; k < size2; k++) {
                FamilyAuditDialogBean familyAuditDialogBean3 = owner.auditItems.get(k);
                familyAuditDialogBean3.setDotStatus(2);
            }
        }
        familyAuditDialogBean.setDotStatus(3);
        // Both notifications are sent so the list redraws every row with its new dot status.
        adapter.notifyDataSetInvalidated();
        adapter.notifyDataSetChanged();
    }
}
