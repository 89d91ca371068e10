package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.TeensModeManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

/**
 * The teen mode password screen (activity_teenagers_password) of TeenagersPassActivity,
 * TeenagersVerActivity and TeensModelVerActivity: the confirm button hands the entered password
 * to onConfirm.
 */
abstract class TeenPasswordActivity extends BaseActivity {

    EditText input;

    static void launch(Context context, Intent intent, boolean newTask) {
        if (newTask || !(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    abstract void onConfirm(String pwd);

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_teenagers_password);
    }

    void bindForm(String title, String desc) {
        ((TextView) findViewById(R.id.tv_teen_title)).setText(title);
        ((TextView) findViewById(R.id.tv_teen_desc)).setText(desc);
        input = findViewById(R.id.et_teen_password);
        findViewById(R.id.bt_teen_confirm).setOnClickListener(v -> onConfirm(input.getText().toString().trim()));
    }

    /** False, after a toast, unless pwd is the stored teen mode password. */
    boolean isTeenPassword(String pwd) {
        if (TextUtils.isEmpty(pwd) || !TextUtils.equals(pwd, TeensModeManager.INSTANCE.getTeensPsw())) {
            ToastUtil.toastShortMessage("密码错误");
            return false;
        }
        return true;
    }
}
