/*
 * Runs a two-step entry on the shared teen password form. The first valid input is kept and the
 * field is cleared; the second must match it, or both steps start over. On a match the password is
 * saved, the mode is turned on, the state broadcast is sent, TeenagersListActivity starts and this
 * screen closes.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.TeensModeManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

/**
 * Sets the 4-digit teen mode password (entered twice) and turns teen mode on.
 */
public class TeenagersPassActivity extends TeenPasswordActivity {

    /**
     * Null while waiting for the first entry, and holds that entry while the second is awaited.
     */
    private String firstInput;

    public static void start(Context context, boolean newTask, int type) {
        // The "type" extra is not read in this class.
        launch(context, new Intent(context, TeenagersPassActivity.class).putExtra("type", type), newTask);
    }

    @Override
    protected void initViews() {
        bindForm("设置密码", "请设置4位数字密码，关闭青少年模式时需要输入");
    }

    @Override
    void onConfirm(String pwd) {
        // "123" fails the length check and "12a4" fails the digit check. Neither changes
        // firstInput, so the current step continues.
        if (pwd.length() != 4 || !TextUtils.isDigitsOnly(pwd)) {
            ToastUtil.toastShortMessage("请输入4位数字密码");
            return;
        }
        if (firstInput == null) {
            firstInput = pwd;
            input.setText("");
            ((TextView) findViewById(R.id.tv_teen_desc)).setText("请再次输入密码");
            return;
        }
        if (!firstInput.equals(pwd)) {
            // A mismatch drops the first entry, so the next valid input starts a new pair.
            firstInput = null;
            input.setText("");
            ((TextView) findViewById(R.id.tv_teen_desc)).setText("两次输入不一致，请重新设置4位数字密码");
            return;
        }
        TeensModeManager.INSTANCE.setTeensPsw(pwd);
        TeensModeManager.INSTANCE.modifyTeensValue(true);
        BroadcastHelper.getInstance().sendBroadcast("action_teenagers_state", 1048581, null);
        TeenagersListActivity.Companion.start(this, true);
        finish();
    }
}
