/*
 * Confirm dialog callback for FamilyManagerFragment whose cancle branch does the work: a logged-in
 * user leaves or signs out of the family depending on memberType, and a logged-out user is sent to
 * login.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.AppUtils;

class DialogCallback implements AppUtils.ConfirmCallback {

    final FamilyManagerFragment owner;

    DialogCallback(FamilyManagerFragment obj) {
        owner = obj;
    }

    public void cancle() {
        if (AppGlobals.currentUser != null) {
            // Member types 4 and 5 go to leaveFamily, and every other type goes to signOutFamily.
            if (owner.memberType != 4 && owner.memberType != 5) {
                owner.signOutFamily();
            } else {
                owner.leaveFamily();
            }
        } else {
            FragmentActivity activity;
            if (owner.getActivity() != null) {
                activity = owner.getActivity();
                boolean isFinishing = activity.isFinishing();
                // Login is offered only while the activity exists and is not finishing.
                if ( !isFinishing) {
                    activity = owner.getActivity();
                    AppUtils.initLoginHelperWithType(activity, 0);
                }
            }
        }
    }


    public void confirm(String message) {
        Log.i("onClick","confirm1");
    }
}
