package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.TeensModeManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

/**
 * Teen mode lock: at night (mode 0, 22:00-06:00) or when the 40 minutes of the day are used
 * (mode 1) the app stays locked until the guardian enters the teen mode password.
 */
public class TeensModelVerActivity extends BaseActivity {

    private int mode;

    public static void startFlags(Context context, boolean newTask, int mode) {
        Intent intent = new Intent(context, TeensModelVerActivity.class);
        intent.putExtra("mode", mode);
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
        mode = getIntent().getIntExtra("mode", 0);
        ((TextView) findViewById(R.id.tv_teen_title)).setText(mode == 0 ? "当前为休息时间" : "今日使用时长已达上限");
        ((TextView) findViewById(R.id.tv_teen_desc)).setText("请监护人输入青少年模式密码后继续使用");
        final EditText input = findViewById(R.id.et_teen_password);
        findViewById(R.id.bt_teen_confirm).setOnClickListener(v -> {
            String pwd = input.getText().toString().trim();
            if (TextUtils.isEmpty(pwd) || !TextUtils.equals(pwd, TeensModeManager.INSTANCE.getTeensPsw())) {
                ToastUtil.toastShortMessage("密码错误");
                return;
            }
            if (mode == 1) {
                AppConfig.getInstance().setChildrenStatistics(0L);
            }
            finish();
        });
    }

    /** The lock cannot be left without the password. */
    @Override
    public void onBackPressed() {
    }
}
