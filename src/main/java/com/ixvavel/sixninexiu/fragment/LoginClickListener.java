/*
 * Click handler for a TopicDetailFragment. With no logged-in user, it opens the login helper with
 * a prompt string. Otherwise it starts video recording for the fragment's actId, passing the fixed
 * argument 17. Both branches do nothing once the fragment has no activity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class LoginClickListener
        implements android.view.View.OnClickListener {
    final TopicDetailFragment fragment;

    LoginClickListener(TopicDetailFragment topicdetailfragment) {
        fragment = topicdetailfragment;
    }

    @Override
    public void onClick(View view) {
        if (AppGlobals.currentUser == null && fragment.getActivity() != null) {
            AppUtils.initLoginHelper(fragment.getActivity(), fragment.getResources().getString(R.string.live_login_more));
        } else
            if (fragment.getActivity() != null) {
                // The activity is passed twice: as the context and as the final argument.
                AppUtils.startVideoRecordForAct(fragment.getActivity(), String.valueOf(fragment.actId), 17, fragment.getActivity());
                return;
            }
    }
}
