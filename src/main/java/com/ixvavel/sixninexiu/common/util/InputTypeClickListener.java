/*
 * On each click the input-type view is found again by id in the helper, cast to
 * InputTypeAnimatorView and toggled. Only after that is the helper's microphone-permission step
 * run.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.InputTypeAnimatorView;

/**
 * 切换输入方式并请求麦克风权限
 */
final class InputTypeClickListener implements android.view.View.OnClickListener{

    final MBInputDialogHelper helper;

    @Override
    public final void onClick(View v)
    {
        ((InputTypeAnimatorView)helper.findViewById(R.id.inputTypeView)).toggleInputType();
        helper.toAccessMicPer();
    }
    InputTypeClickListener(MBInputDialogHelper mbinputdialoghelper)
    {
        super();
        this.helper = mbinputdialoghelper;
    }
}
