/*
 * Applies the pending label and interest choices of EditUserInfoFragment when the dialog reports
 * click type 2. Both lists are created if null, then refilled from the selected ones, and the
 * combined count is refreshed.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

import java.util.ArrayList;

class ListMergeDialogListener implements BaseDialog.OnClickCallback {

    final EditUserInfoFragment owner;

    ListMergeDialogListener(EditUserInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClickType(int type) {
        if (type == 2) {
            if (owner.labels == null) {
                owner.labels = new ArrayList<>();
            }
            if (owner.interests == null) {
                owner.interests = new ArrayList<>();
            }
            owner.labels.clear();
            owner.interests.clear();
            owner.labels.addAll(owner.selectedLabels);
            owner.interests.addAll(owner.selectedInterests);
            // For example, 3 selected labels and 2 selected interests give a count of 5.
            owner.currentCount = owner.selectedLabels.size() + owner.selectedInterests.size();
            owner.updateLabelCount();
        }

    }
}
