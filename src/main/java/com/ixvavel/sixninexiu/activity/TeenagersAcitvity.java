/*
 * Teen mode switch page. onResume redraws the description and button text from TeensModeManager,
 * so returning from the password screens shows the new state.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.TeensModeManager;

/**
 * Teen mode page: explains the mode and turns it on (set a password) or off (enter it).
 */
public class TeenagersAcitvity extends BaseActivity {

    public static void start(Context context, boolean newTask) {
        Intent intent = new Intent(context, TeenagersAcitvity.class);
        // The new-task flag is added when the caller asks for it, and always for a non-Activity
        // context.
        if (newTask || !(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_teenagers);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean on = TeensModeManager.INSTANCE.isTeensMode();
        ((TextView) findViewById(R.id.tv_teen_desc)).setText(on
                ? "青少年模式已开启，部分功能不可使用，每日使用时长受限，22:00至次日6:00无法使用。"
                : "开启青少年模式后，部分功能不可使用，每日使用时长受限，22:00至次日6:00无法使用。");
        Button button = findViewById(R.id.bt_teen_switch);
        button.setText(on ? "关闭青少年模式" : "开启青少年模式");
        // The listener is set again on each resume, replacing the old one. It rereads the mode at
        // tap time: when on, it opens TeenagersVerActivity with TYPE_CLOSE; when off, it opens
        // TeenagersPassActivity with type 1.
        button.setOnClickListener(v -> {
            if (TeensModeManager.INSTANCE.isTeensMode()) {
                TeenagersVerActivity.start(this, false, TeenagersVerActivity.TYPE_CLOSE);
            } else {
                TeenagersPassActivity.start(this, false, 1);
            }
        });
    }
}
