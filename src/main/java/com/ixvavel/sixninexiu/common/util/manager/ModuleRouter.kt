/*
 * Looks up optional module services through ARouter by path and casts each result to its
 * interface. Every getter follows one pattern. Any Exception during navigation or casting triggers
 * an attempt to re-initialize ARouter with the application, whose own errors are ignored. The
 * getter then returns null, so a later call can try again.
 */
package com.ixvavel.sixninexiu.common.util.manager

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.IRouter.GDTProvider
import com.ixvavel.sixninexiu.IRouter.IAliLivePush
import com.ixvavel.sixninexiu.IRouter.TTADProvider

/**
 * 通过路由路径获取各模块服务，获取失败时重新初始化ARouter
 */
object ModuleRouter {
    const val TAG = "ARouterNavigation"

    // 以下为获取 路由服务
    fun getTtadProvider(context: Context): TTADProvider? {
        try {
            // A null navigation result fails the non-null cast, lands in the catch block and so
            // triggers re-initialization.
            return ARouter.getInstance().build("/ttad/manager")
                .navigation(context, RouterNavigationCallback()) as TTADProvider
        } catch (e: Exception) {
            try {
                ARouter.init(AppGlobals.application)
            } catch (ex: Throwable) {
            }
        }
        return null
    }

    fun getGdtProvider(context: Context): GDTProvider? {
        try {
            return ARouter.getInstance().build("/gdt/manager")
                .navigation(context, LogNavigationCallback()) as GDTProvider
        } catch (e: Exception) {
            try {
                ARouter.init(AppGlobals.application)
            } catch (ex: Throwable) {
            }
        }
        return null
    }
    fun getAliLivePush(activity:Activity): IAliLivePush? {
        try {
            // The nullable cast here lets a null result return directly, without any
            // re-initialization.
            return ARouter.getInstance().build("/alipush/manager")
                .navigation(activity, UpdateNavigationCallback(activity)) as IAliLivePush?
        } catch (e: Exception) {
            try {
                ARouter.init(AppGlobals.application)
            } catch (ex: Throwable) {
            }
        }
        return null
    }

}
