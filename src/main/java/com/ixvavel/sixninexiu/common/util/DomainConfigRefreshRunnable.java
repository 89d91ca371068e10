package com.ixvavel.sixninexiu.common.util;

/**
 * 刷新运行任务类
 * 用于刷新域名配置信息
 */
final class DomainConfigRefreshRunnable implements Runnable {
    /**
     * 域名配置管理器实例
     */
    final DomainConfigManager manager;

    /**
     * 运行刷新任务
     * 调用域名配置管理器的配置获取方法
     */
    @Override // java.lang.Runnable
    public final void run() {
        // Wraps fetchConfig so the refresh can be handed to anything that accepts a Runnable.
        this.manager.fetchConfig();
    }

    /**
     * 构造函数
     * @param manager 域名配置管理器实例
     */
    DomainConfigRefreshRunnable(DomainConfigManager manager) {
        this.manager = manager;
    }
}
