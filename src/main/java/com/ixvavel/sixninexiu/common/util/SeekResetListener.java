package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.EditText;

/**
 * 搜索重置监听器
 * 处理搜索输入框的重置操作
 */
class SeekResetListener implements View.OnClickListener {
    /**
     * 搜索输入框编辑框实例
     */
    final EditText editText;

    /**
     * 构造函数
     * @param editText 搜索输入框编辑框实例
     */
    SeekResetListener(EditText editText) {
        this.editText = editText;
    }

    /**
     * 点击事件回调
     * 清空搜索输入框内容
     * @param v 被点击的视图
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Clearing through setText fires any attached TextWatchers, just as typing would.
        this.editText.setText("");
    }
}
