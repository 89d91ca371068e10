/*
 * Taps on the watch labels: a tap toggles the label, adds it to or removes it from the chosen
 * interests, refreshes the count and lists, then posts a scroll.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.view.LabelsView;

class WatchLabelClickListener implements LabelsView.OnLabelClickListener {
    final PersonalLabelDialog dialog;

    WatchLabelClickListener(PersonalLabelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        // Positions past the end of mWatchLabels are ignored.
        if (this.dialog.mWatchLabels.size() > position) {
            LabelBean labelBean = this.dialog.mWatchLabels.get(position);
            // When setPrompt returns true for the label's current state, the tap leaves selection
            // and lists unchanged.
            if (this.dialog.setPrompt(labelBean.isSelect())) {
                return;
            }
            labelBean.setSelect(!labelBean.isSelect());
            if (labelBean.isSelect()) {
                this.dialog.mLabelsInterest.add(labelBean);
                this.dialog.mInterestDatas.add(labelBean);
            } else {
                this.dialog.removeDatas(labelBean);
            }
            this.dialog.setLabelNum();
            this.dialog.setListDatas();
            this.dialog.setWatchDatas(false);
            // Posted to the scroll view's queue, so it runs after this handler has returned.
            this.dialog.mScrollView.post((Runnable) new PersonalLabelScrollTask(this));
        }
    }
}
