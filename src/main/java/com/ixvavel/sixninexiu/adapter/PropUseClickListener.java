/*
 * Handles the use button of one owned prop. An expired prop only shows a toast; any other prop
 * goes to MyPropsRvAdapter.useProp with its gid.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.MyProps;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class PropUseClickListener implements View.OnClickListener {
    final MyPropsRvAdapter adapter;
    final MyProps prop;

    @Override
    public void onClick(View v) {

        // A deadline of zero or less counts as expired.
        if (prop.getDeadLine() <= 0L) {
            ToastUtils.showToastInContext(AppGlobals.appContext, "该道具已过期,无法使用");
        } else {
            adapter.useProp(prop.getGid());
        }

    }

    PropUseClickListener(MyPropsRvAdapter adapter, MyProps prop) {
        this.adapter = adapter;
        this.prop = prop;
    }
}
