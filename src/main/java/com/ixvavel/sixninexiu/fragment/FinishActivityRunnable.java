/*
 * Closes the activity hosting UserReturnWelfareFragment, but only when that activity is a
 * UserReturnWelfareAndLiveActivity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.Context;

import com.ixvavel.sixninexiu.activity.UserReturnWelfareAndLiveActivity;

final class FinishActivityRunnable implements Runnable {

    final UserReturnWelfareFragment fragment;

    @Override
    public final void run() {
        Context context = this.fragment.getContext();
        Activity activity;
        // instanceof is false for a null context, so a detached fragment finishes nothing; any
        // other host activity also stays open.
        if(context instanceof UserReturnWelfareAndLiveActivity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }

        if(activity != null) {
            activity.finish();
        }

    }

    FinishActivityRunnable(UserReturnWelfareFragment userReturnWelfareFragment) {
        super();
        this.fragment = userReturnWelfareFragment;
    }
}
