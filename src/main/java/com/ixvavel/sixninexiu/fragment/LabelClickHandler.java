/*
 * Opens the label dialog of PersonalDataFragment when the bean at the tapped index is the add
 * entry, and ignores taps on other labels.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.view.LabelsView;

import java.util.List;

class LabelClickHandler
implements LabelsView.OnLabelClickListener {
    final List labels;
    final PersonalDataFragment owner;

    @Override
    public void onLabelClick(TextView textView, Object object, int n) {
        // n indexes the shared label list, so it must be within its bounds.
        if (((LabelBean)this.labels.get(n)).isAdd()) {
            this.owner.showLabelDialog();
        }
    }

    LabelClickHandler(PersonalDataFragment personalDataFragment, List list) {
        this.owner = personalDataFragment;
        this.labels = list;
    }
}
