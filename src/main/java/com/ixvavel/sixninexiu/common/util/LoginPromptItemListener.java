package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;

/**
 * 登录提示项点击监听器
 * 处理表情面板项点击时的登录提示逻辑
 */
class LoginPromptItemListener implements AdapterView.OnItemClickListener {
    /**
     * 表情面板实例
     */
    final EmojiPanel panel;

    /**
     * 构造函数
     * @param panel 表情面板实例
     */
    LoginPromptItemListener(EmojiPanel panel) {
        this.panel = panel;
    }

    /**
     * 列表项点击事件回调
     * 检查当前用户是否已登录，如果未登录则初始化登录助手
     * @param parent 父级适配器视图
     * @param view 被点击的视图项
     * @param position 被点击项的位置
     * @param id 被点击项的ID
     */
    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This acts only when nobody is logged in. Clicks by a logged-in user do nothing here.
        if (AppGlobals.currentUser == null) {
            // panel.context must be an Activity, or this cast throws.
            AppUtils.initLoginHelper((Activity) this.panel.context, AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
        }
    }
}
