package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.TeensModeManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

/**
 * Asks for the teen mode password. TYPE_CLOSE turns teen mode off; the login types (5 account,
 * 6 third party, 7 one-key) report "action_teenagers_is_login" with showType, loginType and
 * fromType so the waiting login goes on.
 */
public class TeenagersVerActivity extends BaseActivity {

    public static final int TYPE_CLOSE = 2;

    private int showType;
    private int loginType;
    private int fromType;

    public static void start(Context context, boolean newTask, int showType) {
        start(context, newTask, showType, 0, 0);
    }

    public static void start(Context context, boolean newTask, int showType, int loginType, int fromType) {
        Intent intent = new Intent(context, TeenagersVerActivity.class);
        intent.putExtra("showType", showType);
        intent.putExtra("loginType", loginType);
        intent.putExtra("fromType", fromType);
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
        showType = getIntent().getIntExtra("showType", 0);
        loginType = getIntent().getIntExtra("loginType", 0);
        fromType = getIntent().getIntExtra("fromType", 0);
        ((TextView) findViewById(R.id.tv_teen_title)).setText("输入密码");
        ((TextView) findViewById(R.id.tv_teen_desc)).setText(showType == TYPE_CLOSE
                ? "请输入青少年模式密码以关闭青少年模式" : "青少年模式已开启，请输入密码后继续");
        final EditText input = findViewById(R.id.et_teen_password);
        findViewById(R.id.bt_teen_confirm).setOnClickListener(v -> {
            String pwd = input.getText().toString().trim();
            if (TextUtils.isEmpty(pwd) || !TextUtils.equals(pwd, TeensModeManager.INSTANCE.getTeensPsw())) {
                ToastUtil.toastShortMessage("密码错误");
                return;
            }
            if (showType == TYPE_CLOSE) {
                TeensModeManager.INSTANCE.modifyTeensValue(false);
                BroadcastHelper.getInstance().sendBroadcast("action_teenagers_state", 1048581, null);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("showType", showType);
                bundle.putInt("loginType", loginType);
                bundle.putInt("fromType", fromType);
                BroadcastHelper.getInstance().sendBroadcast("action_teenagers_is_login", 1048581, bundle);
            }
            finish();
        });
    }
}
