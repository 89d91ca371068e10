/*
 * Handles taps in PersonalLabelDialog's label view. It toggles the selection of the label at that
 * position in mEatLabels, adds the label to the dialog's interest lists or removes it from them,
 * and refreshes the count and lists. It then scrolls the dialog to the bottom.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.view.LabelsView;

class PersonalLabelClickListener implements LabelsView.OnLabelClickListener {
    final PersonalLabelDialog dialog;

    PersonalLabelClickListener(PersonalLabelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLabelClick(TextView it, Object obj, int position) {
        // Positions at or past the end of mEatLabels are ignored.
        if (dialog.mEatLabels.size() > position) {
            LabelBean bean = dialog.mEatLabels.get(position);
            // setPrompt receives the state before the toggle, and when it returns true the label
            // is left unchanged.
            if (dialog.setPrompt(bean.isSelect())) {
                return;
            }
            bean.setSelect(!bean.isSelect());
            if (bean.isSelect()) {
                // A newly selected label is added to both mLabelsInterest and mInterestDatas,
                // while deselecting goes through removeDatas.
                dialog.mLabelsInterest.add(bean);
                dialog.mInterestDatas.add(bean);
            } else {
                dialog.removeDatas(bean);
            }
            dialog.setLabelNum();
            dialog.setListDatas();
            dialog.setEatDatas(false);
            // The scroll is posted, so it runs after the current click handling finishes.
            dialog.mScrollView.post(new ScrollToBottomTask(this));
        }
    }
}
