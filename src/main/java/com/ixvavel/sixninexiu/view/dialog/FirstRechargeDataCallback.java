/*
 * Network callback that loads first recharge gift data into FirstRechargeDialog's shared fields.
 * On success it replaces the dialog's gift list, moves the first gift into the header image, name
 * and description views, stores the rule text and refreshes the adapter; failures are ignored.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.FirstRechargeBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

class FirstRechargeDataCallback extends OkHttpJsonResponseHandler<FirstRechargeBean> {
    final FirstRechargeDialog dialog;

    FirstRechargeDataCallback(FirstRechargeDialog firstRechargeDialog) {
        this.dialog = firstRechargeDialog;
    }

    @Override // com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
    public void onSuccess(int statusCode, String json, String message, FirstRechargeBean firstRechargeBean) {
        // Any missing level of the response leaves the dialog's old data untouched.
        if (firstRechargeBean == null || firstRechargeBean.getData() == null || firstRechargeBean.getData().getGiftList() == null) {
            return;
        }
        Activity activity = this.dialog.activity;
        // No views are updated once the activity is null or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.dialog.data.clear();
        this.dialog.data.addAll(firstRechargeBean.getData().getGiftList());
        if (!this.dialog.data.isEmpty()) {
            // The first gift is shown in the header and not in the list.
            if (this.dialog.data.get(0) != null) {
                if (!TextUtils.isEmpty(this.dialog.data.get(0).getImage()) && this.dialog.topIv != null) {
                    ImageLoader.loadUrlDefault(this.dialog.activity, this.dialog.data.get(0).getImage(), this.dialog.topIv);
                }
                if (this.dialog.topNameTv != null) {
                    this.dialog.topNameTv.setText(this.dialog.data.get(0).getName());
                }
                if (this.dialog.topMoneyTv != null) {
                    this.dialog.topMoneyTv.setText(this.dialog.data.get(0).getDesc());
                }
            }
            // The first entry is removed even when it is null, leaving the rest for the adapter:
            // three gifts from the server give one header and two list rows.
            this.dialog.data.remove(0);
        }
        // ruleContent is set even when the gift list is empty.
        this.dialog.ruleContent = firstRechargeBean.getData().getContent();
        if (this.dialog.adapter != null) {
            this.dialog.adapter.notifyDataSetChanged();
        }
    }

    @Override // com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
    public void onFailure(int i, String str) {
    }
}
