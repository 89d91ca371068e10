/*
 * Runnable for part of app start-up: it sets up device identity, then either activates device
 * statistics or, when getVf is true, copies getChAn into the global channel name. After either
 * branch it records whether a soft navigation bar exists and its height, and loads the
 * beautyConfig settings.
 */
package com.ixvavel.sixninexiu.application;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.stat.DeviceStatManager;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ConfigUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class AppInitTask implements Runnable {
    final ZalvoTiaApplication application;

    AppInitTask(ZalvoTiaApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        //友盟统计初始化
        LogUtil2.info("initUmeng = " + System.currentTimeMillis());
        application.initDeviceIdentity();
        // The branches are exclusive, so statistics activation happens only when getVf returns
        // false.
        if (!AppConfig.getInstance().getVf()) {
            LogUtil2.info("NSTracker = " + System.currentTimeMillis());
            DeviceStatManager.getInstance().activate(AppGlobals.appContext, AppGlobals.deviceId);
        } else {
            AppGlobals.channelName = AppConfig.getInstance().getChAn();
            LogUtil2.info("verify over");
        }
        ZalvoTiaApplication.hasNavigationBar = AppUtils.hasSoftNavigationBar(AppGlobals.appContext);
        ZalvoTiaApplication.navigationBarHeight = AppUtils.getNavigationBarHeight();
        ConfigUtil.init(AppGlobals.appContext, "beautyConfig");
    }
}
