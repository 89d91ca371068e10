/*
 * Handles the returning-user lookup result. It clears AppUtils.isRequestingOldUser on every reply.
 * When a bean came back, it opens OldUserReturnReward1Activity from the given activity, passing
 * the bean as a serializable extra under the key oldUserBean.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavel.sixninexiu.activity.OldUserReturnReward1Activity;
import com.ixvavel.sixninexiu.bean.OldUserBean;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class SearchResponseHandler implements Callbacks.OldUserCallback {
    final Activity activity;

    SearchResponseHandler(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onOldUser(OldUserBean oldUserBean) {
        // Reset before the null check, so an empty result also clears the flag.
        AppUtils.isRequestingOldUser = false;
        if (oldUserBean != null) {
            Intent intent = new Intent(activity, OldUserReturnReward1Activity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("oldUserBean", oldUserBean);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
