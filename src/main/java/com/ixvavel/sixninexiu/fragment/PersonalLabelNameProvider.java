/*
 * Supplies the text of each label in PersonalDataFragment's LabelsView: the text is the
 * LabelBean's name, whatever the position.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.view.LabelsView;

class PersonalLabelNameProvider
implements LabelsView.LabelTextProvider<LabelBean> {
    final PersonalDataFragment owner;

    PersonalLabelNameProvider(PersonalDataFragment personalDataFragment) {
        this.owner = personalDataFragment;
    }

    @Override
    public CharSequence getLabelText(TextView textView, int n, LabelBean labelBean) {
        return labelBean.getName();
    }
}
