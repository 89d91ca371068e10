/*
 * Installs itself as the process-wide handler for uncaught exceptions, keeping the handler that
 * was there before, and on a crash shows a notice and then ends the app. Call init once early,
 * since it records the context and the previous handler. On a crash, uncaughtException asks
 * handleException to show the notice. It then waits two seconds, closes every activity and kills
 * the process.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.os.Looper
import android.widget.Toast
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import java.lang.Thread.UncaughtExceptionHandler

/*
 * UncaughtExceptionHandler：线程未捕获异常控制器是用来处理未捕获异常的。 如果程序出现了未捕获异常默认情况下则会出现强行关闭对话框
 * 实现该接口并注册为程序中的默认未捕获异常处理 这样当未捕获异常发生时，就可以做些异常处理操作。
 */
class CrashHandler : UncaughtExceptionHandler {
    var appContext: Context? = null
    var defaultHandler: UncaughtExceptionHandler? = null

    /**
     * A single shared instance is created on first access to instance; SYNCHRONIZED makes
     * concurrent first calls build it only once.
     */
    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CrashHandler() }
        val instance by lazyInstance
    }

    /**
     * 初始化
     * @param pContext
     */
    fun init(pContext: Context) {
        appContext = pContext
        // The previous handler must be read before replacing it, or uncaughtException would have
        // nothing to fall back on.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /*
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    override fun uncaughtException(pThread: Thread?, pThrowable: Throwable?) {
        val handlerResult = handleException(pThrowable)
        // handleException returns false only for a null throwable, so the previous handler is used
        // only in that case; with no previous handler, the code falls through to the exit path.
        if (!handlerResult && defaultHandler != null) {
            defaultHandler!!.uncaughtException(pThread, pThrowable)
        } else {
            try {
                // The two-second pause gives the toast thread time to show its message before the
                // process is killed.
                Thread.sleep(2000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // 退出程序
            ZalvoTiaApplication.finishAllActivities()
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(0)
        }
    }

    fun handleException(ex: Throwable?): Boolean {
        if (ex == null) {
            return false
        }
        // A Toast needs a Looper, so a new thread prepares one; loop() then blocks that thread
        // until the process is killed.
        Thread {
            Looper.prepare()
            appContext?.let { Toast.makeText(it, "很抱歉,程序出现异常,即将退出", Toast.LENGTH_LONG).show() }
            Looper.loop()
        }.start()
        return true
    }
}
