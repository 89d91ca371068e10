/*
 * Handles taps on a PersonalLabelDialog label by toggling the LabelBean at that position in
 * mMyLabels. A position past the end of the list is ignored. When setPrompt returns true for the
 * label's current state, the tap is refused and nothing changes. A newly selected label is added
 * to both mLabelsInterest and mLabelsDatas, and a deselected one goes through removeDatas. The
 * count, the list and the label views are then refreshed in that order before the scroll.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.view.LabelsView;

class LabelClickListener implements LabelsView.OnLabelClickListener {

    final PersonalLabelDialog dialog;

    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        if (this.dialog.mMyLabels.size() > position) {
            LabelBean labelBean = this.dialog.mMyLabels.get(position);
            if (this.dialog.setPrompt(labelBean.isSelect())) {
                return;
            }
            labelBean.setSelect(!labelBean.isSelect());
            if (labelBean.isSelect()) {
                this.dialog.mLabelsInterest.add(labelBean);
                this.dialog.mLabelsDatas.add(labelBean);
            } else {
                this.dialog.removeDatas(labelBean);
            }
            this.dialog.setLabelNum();
            this.dialog.setListDatas();
            this.dialog.setLabelDatas(false);
            // Posted so the scroll runs on a later turn of the message loop, after the refreshed
            // views have been queued for layout.
            this.dialog.mScrollView.post(new ScrollToBottomRunnable(this));
        }
    }

    LabelClickListener(PersonalLabelDialog receiver) {
        this.dialog = receiver;
    }
}
