package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class ActionClickListener5 implements View.OnClickListener {

    final VideoInfoFragment fragment;

    /**
     * Every click goes to handleActionClick; the clicked view is not used.
     */
    @Override
    public void onClick(View view) {
        this.fragment.handleActionClick();
    }

    ActionClickListener5(VideoInfoFragment videoInfoFragment) {
        super();
        this.fragment = videoInfoFragment;
    }
}
