/*
 * Resets the carousel's audience area. In view mode 18, with both views present, it shows
 * offlineView and hides titleView. It then resets the audience adapter and moves the pager back to
 * page 0, skipping each step whose target is null.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * 重置分页器运行任务类
 * 用于重置观众列表的分页器状态
 */
class ResetPagerRunnable implements Runnable {
    /**
     * 语音连接管理器实例
     */
    final CarouselController manager;

    /**
     * 运行重置分页器任务
     * 重置视图可见性和分页器位置
     */
    @Override // java.lang.Runnable
    public void run() {
        // In any other view mode, both views keep their current visibility.
        if (this.manager.offlineView != null && this.manager.titleView != null && this.manager.viewMode == 18) {
            CarouselController voiceConnectManager = this.manager;
            voiceConnectManager.setViewsVisibility(voiceConnectManager.offlineView, View.VISIBLE, this.manager.titleView, View.GONE);
        }
        if (this.manager.audienceAdapter != null) {
            this.manager.audienceAdapter.reset();
        }
        if (this.manager.audiencePager != null) {
            this.manager.audiencePager.setCurrentItem(0);
        }
    }

    /**
     * 构造函数
     * @param manager 语音连接管理器实例
     */
    ResetPagerRunnable(CarouselController manager) {
        this.manager = manager;
    }
}
