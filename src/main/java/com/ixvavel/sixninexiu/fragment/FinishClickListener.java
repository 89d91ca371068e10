/*
 * Click handler that finishes the whole activity hosting the game center fragment, not just the
 * fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final GameCenterFragment host;

    FinishClickListener(GameCenterFragment gameCenterFragment) {
        this.host = gameCenterFragment;
    }

    @Override
    public void onClick(View view) {
        this.host.getActivity().finish();
    }
}
