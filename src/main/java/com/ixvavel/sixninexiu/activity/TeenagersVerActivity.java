/*
 * Checks the teen mode password on TeenPasswordActivity's form, then acts on the showType it was
 * launched with. The start overloads put showType, loginType and fromType in the intent. initViews
 * reads them back, with 0 when absent, and picks the prompt. onConfirm either turns teen mode off
 * and broadcasts the new state, or passes all three values on in the login broadcast.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.TeensModeManager;

/**
 * Asks for the teen mode password. TYPE_CLOSE turns teen mode off; the login types (5 account,
 * 6 third party, 7 one-key) report "action_teenagers_is_login" with showType, loginType and
 * fromType so the waiting login goes on.
 */
public class TeenagersVerActivity extends TeenPasswordActivity {

    public static final int TYPE_CLOSE = 2;

    private int showType;
    private int loginType;
    private int fromType;

    /**
     * Callers outside a login flow use this short form, and loginType and fromType go out as 0.
     */
    public static void start(Context context, boolean newTask, int showType) {
        start(context, newTask, showType, 0, 0);
    }

    public static void start(Context context, boolean newTask, int showType, int loginType, int fromType) {
        launch(context, new Intent(context, TeenagersVerActivity.class).putExtra("showType", showType)
                .putExtra("loginType", loginType).putExtra("fromType", fromType), newTask);
    }

    @Override
    protected void initViews() {
        showType = getIntent().getIntExtra("showType", 0);
        loginType = getIntent().getIntExtra("loginType", 0);
        fromType = getIntent().getIntExtra("fromType", 0);
        bindForm("输入密码", showType == TYPE_CLOSE
                ? "请输入青少年模式密码以关闭青少年模式" : "青少年模式已开启，请输入密码后继续");
    }

    @Override
    void onConfirm(String pwd) {
        // A wrong password returns here, so the screen stays open and nothing is broadcast.
        if (!isTeenPassword(pwd)) {
            return;
        }
        if (showType == TYPE_CLOSE) {
            TeensModeManager.INSTANCE.modifyTeensValue(false);
            BroadcastHelper.getInstance().sendBroadcast("action_teenagers_state", 1048581, null);
        } else {
            // Every showType other than TYPE_CLOSE takes this branch, not only the login types,
            // and sends the three launch values back unchanged.
            Bundle bundle = new Bundle();
            bundle.putInt("showType", showType);
            bundle.putInt("loginType", loginType);
            bundle.putInt("fromType", fromType);
            BroadcastHelper.getInstance().sendBroadcast("action_teenagers_is_login", 1048581, bundle);
        }
        finish();
    }
}
