/*
 * Handles a pick in the audit dialog's grade list. It stores the picked index on the owning
 * adapter as MAX_GRADE, where AuditConfirmListener later reads it, then marks the picked row and
 * redraws the list. Clicks that CommonUtil reports as too quick are ignored and change nothing.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.FamilyAuditDialogBean;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

/**
 * 审核下拉的事件监听
 */
class FamilyAuditItemClickListener implements AdapterView.OnItemClickListener {

    final FamilyManagerAuditAdapter owner;

    final FamilyManagerAuditAdapter.GradeDialogAdapter listener;

    FamilyAuditItemClickListener(FamilyManagerAuditAdapter adapter, FamilyManagerAuditAdapter.GradeDialogAdapter callback) {
        super();
        owner = adapter;
        listener = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {

        if (CommonUtil.isQuickClick()) {
            return;
        }
        owner.MAX_GRADE = i;
        FamilyAuditDialogBean mAuditDialogBean = owner.gradeItems.get(i);


        // For audit levels 4, 5 and 6, every row from index 3, 2 or 1 onward is reset to dot
        // status 2; other levels reset nothing. Example: at level 5 with pick 3, rows 2 and up
        // become 2, and then row 3 becomes 3.
        if(owner.auditLevel == 4){
            for (int j = 3; j < owner.gradeItems.size(); j++) {
                owner.gradeItems.get(j).setDotStatus(2);
            }
        }else if(owner.auditLevel == 5){
            for (int j = 2; j < owner.gradeItems.size(); j++) {
                owner.gradeItems.get(j).setDotStatus(2);
            }
        }else if(owner.auditLevel == 6){
            for (int j = 1; j < owner.gradeItems.size(); j++) {
                owner.gradeItems.get(j).setDotStatus(2);
            }
        }


        mAuditDialogBean.setDotStatus(3);
        listener.notifyDataSetInvalidated();
        listener.notifyDataSetChanged();
    }
}
