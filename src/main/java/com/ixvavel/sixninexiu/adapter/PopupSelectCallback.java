package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.bean.CallBack;

/**
 * Handles a choice in the period popup. It closes the popup, shows the chosen text and keeps it as
 * the selected period; the position is not used.
 */
class PopupSelectCallback implements CallBack {
    final PropsPeriodClickListener owner;

    PopupSelectCallback(PropsPeriodClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void doClick(String content, int position) {
        owner.adapter.periodPopup.dismiss();
        owner.adapter.periodText.setText(content);
        owner.adapter.selectedList = java.util.Collections.singletonList(content);
    }
}
