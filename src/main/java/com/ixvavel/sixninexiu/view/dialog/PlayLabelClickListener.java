/*
 * Taps on the play labels: a tap toggles the label, adds it to or removes it from the chosen
 * interests, refreshes the count and lists, then posts a scroll.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.view.LabelsView;

class PlayLabelClickListener implements LabelsView.OnLabelClickListener {
    final PersonalLabelDialog this$0;

    PlayLabelClickListener(PersonalLabelDialog $outer) {
        this.this$0 = $outer;
    }

    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        // Positions past the end of mPlayLabels are ignored.
        if (this.this$0.mPlayLabels.size() > position) {
            LabelBean bean = this.this$0.mPlayLabels.get(position);
            // When setPrompt returns true for the label's current state, the tap changes nothing.
            if (!this.this$0.setPrompt(bean.isSelect())) {
                bean.setSelect(!bean.isSelect());
                if (bean.isSelect()) {
                    this.this$0.mLabelsInterest.add(bean);
                    this.this$0.mInterestDatas.add(bean);
                } else {
                    this.this$0.removeDatas(bean);
                }
                this.this$0.setLabelNum();
                this.this$0.setListDatas();
                this.this$0.setPlayDatas(false);
                // Posted to the scroll view's queue, so it runs after this handler has returned.
                this.this$0.mScrollView.post(new PlayLabelScrollRunnable(this));
            }
        }
    }
}
