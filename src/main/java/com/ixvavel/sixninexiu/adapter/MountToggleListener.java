/*
 * Click handler for a prop row that asks the user to confirm enabling or disabling the mount. The
 * dialog is given a ConfirmCallback built from this listener, which gives it the adapter and the
 * props.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.MyProps;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.config.AppConfig;

class MountToggleListener implements View.OnClickListener {

    final MyPropsRvAdapter adapter;
    final MyProps props;

    MountToggleListener(MyPropsRvAdapter adapter, MyProps props) {
        this.adapter = adapter;
        this.props = props;
    }

    @Override
    public void onClick(final View view) {
        DialogUtils.showPromptDialog((adapter.mContext), "确定启用/禁用该座驾?", AppConfig.flagB, new ConfirmCallback(this));
    }
}
