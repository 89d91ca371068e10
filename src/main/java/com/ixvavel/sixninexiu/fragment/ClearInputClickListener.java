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
        // The icon becomes INVISIBLE, not GONE, so it keeps its layout space. The search box is
        // emptied, the search reset and the keyboard hidden.
        this.owner.clearIcon.setVisibility(View.INVISIBLE);
        this.owner.searchInput.setText("");
        this.owner.resetSearch();
        CommonUtil.hideKeyboardForActivity(this.owner.getActivity());
    }
}
