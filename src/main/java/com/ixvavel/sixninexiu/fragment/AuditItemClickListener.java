/*
 * Handles a tap in the grade dialog list: stores the tapped index on the owning fragment as
 * gradeIndex and marks that item with dot status 3.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.FamilyAuditDialogBean;

class AuditItemClickListener implements AdapterView.OnItemClickListener {
    final FamilyManagerMemberSearchFragment owner;
    final FamilyManagerMemberSearchFragment.GradeAdapter adapter;

    AuditItemClickListener(FamilyManagerMemberSearchFragment owner, FamilyManagerMemberSearchFragment.GradeAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.gradeIndex = position;
        //判断当前选中在第几个
        FamilyAuditDialogBean item = owner.dialogItems.get(position);
        // For memberType 5 or 6, every item is first reset to dot status 2, so only the tapped
        // item ends at 3. For other member types, earlier marks stay as they were.
        if (owner.memberType == 5) {
            for (int i = 0; i < owner.dialogItems.size(); i++) {
                FamilyAuditDialogBean dialogBean = owner.dialogItems.get(i);
                dialogBean.setDotStatus(2);
            }
        } else if (owner.memberType == 6) {
            for (int i = 0; i < owner.dialogItems.size(); i++) {
                FamilyAuditDialogBean dialogBean = owner.dialogItems.get(i);
                dialogBean.setDotStatus(2);
            }
        }
        item.setDotStatus(3);
        // Invalidating and then notifying makes the list rebuild its rows with the new dot states.
        adapter.notifyDataSetInvalidated();
        adapter.notifyDataSetChanged();
    }
}
