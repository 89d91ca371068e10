package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.TeensModeManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

/**
 * Sets the 4-digit teen mode password (entered twice) and turns teen mode on.
 */
public class TeenagersPassActivity extends BaseActivity {

    private String firstInput;

    public static void start(Context context, boolean newTask, int type) {
        Intent intent = new Intent(context, TeenagersPassActivity.class);
        intent.putExtra("type", type);
        if (newTask || !(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_teenagers_password);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_teen_title)).setText("设置密码");
        ((TextView) findViewById(R.id.tv_teen_desc)).setText("请设置4位数字密码，关闭青少年模式时需要输入");
        final EditText input = findViewById(R.id.et_teen_password);
        findViewById(R.id.bt_teen_confirm).setOnClickListener(v -> {
            String pwd = input.getText().toString().trim();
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
        });
    }
}
