/*
 * Click handler for an owned special number that asks for confirmation before setting or clearing
 * it, depending on its active flag.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.MyProps;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.config.AppConfig;

class MyPropsNumberClickListener implements View.OnClickListener {
    final MyPropsRvAdapter adapter;
    final MyProps props;

    MyPropsNumberClickListener(MyPropsRvAdapter myPropsRvAdapter, MyProps myProps) {
        this.adapter = myPropsRvAdapter;
        this.props = myProps;
    }

    @Override
    public void onClick(View v) {
        if (this.props.getIsactive() == 0) {
            // isactive 0 shows the change prompt with NumberChangeConfirmListener; any other value
            // shows the cancel prompt with NumberCancelConfirmListener.
            AppUtils.showConfirmDialog(this.adapter.mContext, "确定更换该靓号吗?", AppConfig.flagB, new NumberChangeConfirmListener(this));
        } else {
            AppUtils.showConfirmDialog(this.adapter.mContext, "确定取消设置该靓号吗?", AppConfig.flagB, new NumberCancelConfirmListener(this));
        }
    }
}
