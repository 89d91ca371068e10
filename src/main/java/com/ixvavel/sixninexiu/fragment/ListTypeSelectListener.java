/*
 * Dialog click callback that, for type 2 only, saves the fragment's selected labels and interests
 * through saveLabels.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

import java.util.ArrayList;

class ListTypeSelectListener implements BaseDialog.OnClickCallback {

    final PersonalDataFragment fragment;

    @Override
    public void onClickType(int type) {
        if(type == 2) {
            // This makes sure labelList and interestList exist before the save, although
            // saveLabels is given selectedLabels and selectedInterests.
            if(this.fragment.labelList == null) {
                this.fragment.labelList = new ArrayList<>();
            }

            if(this.fragment.interestList == null) {
                this.fragment.interestList = new ArrayList<>();
            }

            this.fragment.saveLabels(this.fragment.selectedLabels, this.fragment.selectedInterests);
        }

    }

    ListTypeSelectListener(PersonalDataFragment personalDataFragment) {
        super();
        this.fragment = personalDataFragment;
    }
}
