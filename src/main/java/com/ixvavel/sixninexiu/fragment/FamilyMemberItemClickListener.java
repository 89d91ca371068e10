package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

/**
 * Stores the tapped member of FamilyManagerMemberFragment and opens the manage dialog with that
 * member's type and uid.
 */
class FamilyMemberItemClickListener implements AdapterView.OnItemClickListener {
    final FamilyManagerMemberFragment fragment;

    FamilyMemberItemClickListener(FamilyManagerMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Rapid repeat taps are dropped; position i indexes members directly.
        if (!CommonUtil.isQuickClick() && fragment.members != null && i < fragment.members.size()) {
            fragment.selectedMember = fragment.members.get(i);
            fragment.showManagerDialog(fragment.selectedMember.getMtype(), fragment.selectedMember.getUid());
        }
    }
}
