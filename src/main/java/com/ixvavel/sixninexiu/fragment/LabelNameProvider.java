/*
 * Supplies a LabelsView with the text for each LabelBean, which is simply the bean's name; the
 * TextView and the position play no part in the result.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.view.LabelsView;

class LabelNameProvider implements LabelsView.LabelTextProvider<LabelBean> {


    final EditUserInfoFragment owner;
    LabelNameProvider(EditUserInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public CharSequence getLabelText(TextView view, int position, LabelBean bean) {
        return bean.getName();
    }
}
