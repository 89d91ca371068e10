/*
 * Handles the pay button of a guide dialog. It records a statistics event, dismisses the dialog,
 * and opens ZhiFuActivity with a source extra of 1. The room id is added as well when it is known.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;

/**
 * 支付对话框按钮点击监听器
 * 处理用户点击支付对话框按钮时的事件
 */
class GuidePayClickListener implements View.OnClickListener {
    /**
     * 对话框实例
     */
    final AlertDialog dialog;
    
    /**
     * 上下文
     */
    final Context context;
    
    /**
     * 房间ID
     */
    final int rid;

    /**
     * 构造函数
     * @param dialog 对话框实例
     * @param context 上下文
     * @param rid 房间ID
     */
    GuidePayClickListener(AlertDialog dialog, Context context, int rid) {
        this.dialog = dialog;
        this.context = context;
        this.rid = rid;
    }

    /**
     * 点击事件回调
     * @param view 被点击的视图
     */
    @Override
    public void onClick(View view) {
        StatisticsUtil.recordEventWithLog("999085");
        this.dialog.dismiss();
        Intent zhifuIntent = new Intent(this.context, ZhiFuActivity.class);
        int i = this.rid;
        // Only positive ids are sent. For example, rid 0 or -1 leaves the rid extra out entirely
        // rather than sending a non-positive value.
        if (i > 0) {
            zhifuIntent.putExtra("rid", i);
        }
        zhifuIntent.putExtra("source", 1);
        this.context.startActivity(zhifuIntent);
    }
}
