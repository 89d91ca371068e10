package com.tencent.qcloud.tim.uikit.component.dialog;

import android.content.Context;

/**
 * Asked after the first permission dialog was refused: the feature will not work without it.
 * The listener gets true for "go to settings" (确定) and false for cancel.
 */
public class PermissionSecondDialog extends PermissionFirstDialog {

    private PermissionSecondDialog(Context context) {
        super(context, "未开启权限将无法正常使用相关功能，确定不去设置吗？");
    }

    public static PermissionSecondDialog create(Context context) {
        return new PermissionSecondDialog(context);
    }
}
