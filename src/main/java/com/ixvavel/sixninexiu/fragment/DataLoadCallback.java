/*
 * When a request reports code 200, copies the fragment's selected labels and interests into
 * labelList and interestList and rebinds them; any other code changes nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

import java.util.ArrayList;

class DataLoadCallback implements Callbacks.CodeMessageCallback {

    final PersonalDataFragment fragment;

    @Override
    public void getData(int code, String msg) {
        if(code == 200) {
            // The lists are created lazily, so clear and addAll below never operate on null.
            if(this.fragment.labelList == null) {
                this.fragment.labelList = new ArrayList<>();
            }

            if(this.fragment.interestList == null) {
                this.fragment.interestList = new ArrayList<>();
            }

            // Clearing before addAll replaces the contents, so repeated callbacks do not duplicate
            // entries.
            this.fragment.labelList.clear();
            this.fragment.interestList.clear();
            this.fragment.labelList.addAll(this.fragment.selectedLabels);
            this.fragment.interestList.addAll(this.fragment.selectedInterests);

            this.fragment.bindLabels(this.fragment.labelList, this.fragment.interestList);
        }

    }

    DataLoadCallback(PersonalDataFragment personalDataFragment) {
        super();
        this.fragment = personalDataFragment;
    }
}
