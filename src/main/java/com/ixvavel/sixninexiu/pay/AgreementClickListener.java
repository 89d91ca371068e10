/*
 * Opens the recharge agreement from the bound Data in AdvertiseActivity when the view is clicked,
 * titled with the zhifu_h5_title string.
 */
package com.ixvavel.sixninexiu.pay;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.Data;

final class AgreementClickListener implements View.OnClickListener {

    final ZhiFuActivity activity;
    final Data data;

    AgreementClickListener(ZhiFuActivity activity, Data data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        String agreementUrl = this.data.getRecharge_agreement();
        // A null agreement URL makes the click do nothing, so no screen opens.
        if (agreementUrl != null) {
            AdvertiseActivity.start(activity, false, true, agreementUrl, activity.getString(R.string.zhifu_h5_title));
        }

    }
}
