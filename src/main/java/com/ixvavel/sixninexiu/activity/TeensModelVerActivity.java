package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;

import com.ixvavel.sixninexiu.common.AppConfig;

/**
 * Teen mode lock: at night (mode 0, 22:00-06:00) or when the 40 minutes of the day are used
 * (mode 1) the app stays locked until the guardian enters the teen mode password.
 */
public class TeensModelVerActivity extends TeenPasswordActivity {

    private int mode;

    public static void startFlags(Context context, boolean newTask, int mode) {
        launch(context, new Intent(context, TeensModelVerActivity.class).putExtra("mode", mode), newTask);
    }

    @Override
    protected void initViews() {
        mode = getIntent().getIntExtra("mode", 0);
        bindForm(mode == 0 ? "当前为休息时间" : "今日使用时长已达上限", "请监护人输入青少年模式密码后继续使用");
    }

    @Override
    void onConfirm(String pwd) {
        if (!isTeenPassword(pwd)) {
            return;
        }
        if (mode == 1) {
            AppConfig.getInstance().setChildrenStatistics(0L);
        }
        finish();
    }

    /** The lock cannot be left without the password. */
    @Override
    public void onBackPressed() {
    }
}
