/*
 * Builds the settings list from fixed TextViews. item sets each label and binds its click to an
 * action. Each action opens a fragment in SubPageActivity or starts another activity. logout runs
 * in order: IM logout, session logout, a refresh of the login session's user info, the broadcast,
 * then finish.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.fragment.EffectSettingFragment;
import com.ixvavel.sixninexiu.fragment.NotifySettingFragment;
import com.ixvavel.sixninexiu.fragment.WindowPlayFragment;
import com.ixvavel.sixninexiu.tencentim.TxImUikitWrapper;

/**
 * Settings: notifications, privacy, playback, effects, teen mode, about, and logging out (which
 * ends the IM session, tells the server (/auth/loginout) and ends the saved login, then tells the
 * pages with "com.zalvotia.logout").
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initViews() {
        item(R.id.tv_setting_notify, "通知设置", () -> openPage(NotifySettingFragment.class));
        item(R.id.tv_setting_privacy, "隐私设置", () -> AccountHideActivity.Companion.startActivity(this));
        item(R.id.tv_setting_play, "播放设置", () -> openPage(WindowPlayFragment.class));
        item(R.id.tv_setting_effect, "特效设置", () -> openPage(EffectSettingFragment.class));
        item(R.id.tv_setting_teens, "青少年模式", () -> TeenagersAcitvity.start(this, false));
        item(R.id.tv_setting_about, "关于我们", () -> startActivity(new Intent(this, AboutActivity.class)));
        item(R.id.tv_setting_logout, "退出登录", this::logout);
        // Visibility is decided once, at creation. A login made while this page stays open does
        // not reveal the row until the page is built again.
        findViewById(R.id.tv_setting_logout).setVisibility(AppGlobals.currentUser == null ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    private void item(int id, String title, Runnable action) {
        TextView view = findViewById(id);
        view.setText(title);
        view.setOnClickListener(v -> action.run());
    }

    /**
     * No Bundle is passed, so SubPageActivity hands the fragment a copy of its intent extras,
     * which hold only the fragment class.
     */
    private void openPage(Class<? extends Fragment> page) {
        SubPageActivity.start(this, page);
    }

    private void logout() {
        TxImUikitWrapper.getInstance().logout();
        UserSessionManager.getInstance().logout();
        ZalvoTiaApplication.getLoginSession().updateUserInfo();
        // Sent only after the IM and local sessions have been ended and the user info refreshed.
        BroadcastHelper.getInstance().sendBroadcast("com.zalvotia.logout", 1048581, null);
        finish();
    }
}
