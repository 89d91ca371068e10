/*
 * When the scan dialog is dismissed, saves the GiftPanel's music list to its settings. It then
 * shows playMusicView and rebuilds the player list if the list has songs, or makes the view
 * invisible if the list is null or empty.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;
import android.view.View;

/**
 * 扫描对话框关闭监听器
 * 处理扫描对话框关闭时的操作
 */
class ScanDialogDismissListener implements DialogInterface.OnDismissListener {
    /**
     * 音乐播放器控制器实例
     */
    final GiftPanel player;

    /**
     * 构造函数
     * @param player 音乐播放器控制器实例
     */
    ScanDialogDismissListener(GiftPanel player) {
        this.player = player;
    }

    /**
     * 对话框关闭回调方法
     * 保存音乐列表到存储中并更新播放器UI状态
     * @param dialog 被关闭的对话框实例
     */
    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        // The list is saved before the null check, so a null list is stored as it is.
        this.player.settings.setMusicList(this.player.musicList);
        if (this.player.musicList != null && this.player.musicList.size() > 0) {
            VisibilityUtils.setVisibility2(this.player.playMusicView, View.VISIBLE);
            this.player.setupPlayerList();
            return;
        }
        VisibilityUtils.setVisibility2(this.player.playMusicView, View.INVISIBLE);
    }
}
