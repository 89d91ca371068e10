/*
 * Handles a tap on a row of family member search results. It stores the tapped member as the
 * fragment's selectedMember, then opens the manage dialog for that member's mtype and uid.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class FamilyMemberClickListener implements AdapterView.OnItemClickListener{
    final FamilyManagerMemberSearchFragment fragment;

    FamilyMemberClickListener(FamilyManagerMemberSearchFragment familyMemberSearchFragment2){
        this.fragment = familyMemberSearchFragment2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Quick repeat taps are dropped. An empty members list does nothing, so selectedMember
        // keeps its previous value. The row position i is used directly as the index into members.
        if (!CommonUtil.isQuickClick()) {
            if (fragment.members.size() != 0) {
                FamilyManagerMemberSearchFragment familyMemberSearchFragment2 = fragment;
                familyMemberSearchFragment2.selectedMember = familyMemberSearchFragment2.members.get(i);
                FamilyManagerMemberSearchFragment familyMemberSearchFragment22 = fragment;
                familyMemberSearchFragment22.showManageDialog(familyMemberSearchFragment22.selectedMember.getMtype(), fragment.selectedMember.getUid());
            }
        }
    }
}
