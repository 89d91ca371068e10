/*
 * Handles the quit action for one anchor's true-love group in LoveGroupFragment. A click opens a
 * RemindDialog that names the anchor and then closes the popup.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.bean.TrueLoveAnchor;
import com.ixvavel.sixninexiu.view.PopupWindowHelper;
import com.ixvavel.sixninexiu.view.dialog.RemindDialog;

class QuitTrueLoveClickListener implements View.OnClickListener {
    final LoveGroupFragment fragment;
    final TrueLoveAnchor.DataBean.ListBean bean;
    final PopupWindowHelper dialog;

    /**
     * The bean supplies the nickname shown in the prompt. QuitTrueLoveDialogClickListener is given
     * this listener, and through it can reach fragment and bean.
     */
    QuitTrueLoveClickListener(LoveGroupFragment fragment, TrueLoveAnchor.DataBean.ListBean listBean, PopupWindowHelper popupHelper) {
        this.fragment = fragment;
        this.bean = listBean;
        this.dialog = popupHelper;
    }

    @Override
    public void onClick(View v) {
        // Asks for confirmation; quitting clears the true-love value. The quit itself is left to
        // QuitTrueLoveDialogClickListener.
        RemindDialog.create(this.fragment.getContext()).setTitleText("退出真爱团将清空真爱值且无法恢复，您是否确认退出‘" + this.bean.getNickname() + "’的真爱团?").setText("取消", "确定").setOnClickCallback(new QuitTrueLoveDialogClickListener(this));
        // The popup closes as soon as the dialog is built, whatever the user later chooses.
        this.dialog.dismiss();
    }
}
