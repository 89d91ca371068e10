package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class GiftCountClickListener implements View.OnClickListener {

    final VideoInfoFragment fragment;

    /**
     * Every click opens the gift count list; the clicked view is not used.
     */
    @Override
    public void onClick(View view) {
        this.fragment.showChatToPopup();
    }

    GiftCountClickListener(VideoInfoFragment videoInfoFragment) {
        super();
        this.fragment = videoInfoFragment;
    }
}
