package com.ixvavel.sixninexiu.common.util;

/**
 * 扫描音乐列表项点击监听器
 * 处理歌曲的删除和添加操作
 */
class ScanItemListener implements IntCallback {
    /**
     * 音乐播放器控制器实例
     */
    final GiftPanel player;

    /**
     * 构造函数
     * @param player 音乐播放器控制器实例
     */
    ScanItemListener(GiftPanel player) {
        // The controller is shared, so each callback reads its current lists rather than copies
        // taken here.
        this.player = player;
    }

    /**
     * 第二操作回调（未使用）
     * @param position 列表项位置
     */
    @Override
    public void onSecondary(int position) {
    }

    /**
     * 第三操作回调 - 将歌曲添加到播放列表顶部
     * @param position 列表项位置
     */
    @Override
    public void onTertiary(int position) {
        // Picks the source list by size: if the adapter holds fewer items than the scanned list,
        // position indexes the search results; otherwise it indexes the scanned list.
        if (player.scanListAdapter.getMusics().size() < player.scannedMusicList.size()) {
            player.musicList.add(0, player.searchResultList.get(position));
        } else {
            player.musicList.add(0, player.scannedMusicList.get(position));
        }
        player.scanListAdapter.notifyDataSetChanged();
        // The refresh task is posted only while playerAdapter is set.
        if (player.playerAdapter != null) {
            player.handler.post(new NotifyDataRunnable(this));
        }
    }

    /**
     * 第一操作回调 - 移除指定位置的歌曲
     * @param position 列表项位置
     */
    @Override
    public void onPrimary(int position) {
        player.removeSong(position);
    }
}
