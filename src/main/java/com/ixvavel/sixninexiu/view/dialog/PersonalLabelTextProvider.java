/*
 * Gives LabelsView the text for each LabelBean, which is the bean's name; the TextView and
 * position it receives are not used.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.view.LabelsView;

/**
 * describe: 个人标签
 */

class PersonalLabelTextProvider implements LabelsView.LabelTextProvider<LabelBean> {

    final /* synthetic */ PersonalLabelDialog dialog;

    @Override
    public CharSequence getLabelText(TextView tv, int i, LabelBean data) {
        return data.getName();
    }

    PersonalLabelTextProvider(PersonalLabelDialog dialog) {
        this.dialog = dialog;
    }
}
