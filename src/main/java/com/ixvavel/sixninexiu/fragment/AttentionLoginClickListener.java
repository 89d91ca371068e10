/*
 * Click handler on the attention page that always opens the login prompt, with the login_dynam
 * string as its message; it does not check whether anyone is logged in.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

class AttentionLoginClickListener implements View.OnClickListener {
    final HomeAttentionFragment fragment;

    AttentionLoginClickListener(HomeAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.initLoginHelper(fragment.getActivity(),
                fragment.getString(R.string.login_dynam));
    }
}
