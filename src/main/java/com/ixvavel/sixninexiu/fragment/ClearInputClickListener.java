package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class ClearInputClickListener implements View.OnClickListener {
    final VideoInfoFragment owner;

    ClearInputClickListener(VideoInfoFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The custom number input becomes INVISIBLE, not GONE, so it keeps its layout space. The
        // input is emptied, the gift popup shown again and the keyboard hidden.
        this.owner.customGiftNumLayout.setVisibility(View.INVISIBLE);
        this.owner.giftNumInput.setText("");
        this.owner.showGiftPopup();
        CommonUtil.hideKeyboardForActivity(this.owner.getActivity());
    }
}
