package com.ixvavel.sixninexiu.view.dialog;

import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.view.LabelsView;

/**
 * Taps on the "likes to listen to" labels: like the other label groups, a tap toggles the label
 * in the chosen interests, refreshes the lists and scrolls to the bottom.
 */
class ListenLabelClickListener implements LabelsView.OnLabelClickListener {
    final PersonalLabelDialog dialog;

    ListenLabelClickListener(PersonalLabelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        if (dialog.mListenLabels.size() > position) {
            LabelBean bean = dialog.mListenLabels.get(position);
            if (!dialog.setPrompt(bean.isSelect())) {
                bean.setSelect(!bean.isSelect());
                if (bean.isSelect()) {
                    dialog.mLabelsInterest.add(bean);
                    dialog.mInterestDatas.add(bean);
                } else {
                    dialog.removeDatas(bean);
                }
                dialog.setLabelNum();
                dialog.setListDatas();
                dialog.setListenDatas(false);
                dialog.mScrollView.post(() -> dialog.mScrollView.fullScroll(130));
            }
        }
    }
}
