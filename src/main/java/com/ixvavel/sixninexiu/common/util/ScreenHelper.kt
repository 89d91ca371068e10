/*
 * Holds shared settings for the live-room skin mode: an on/off flag, a layout mode, a cached SVGA
 * animation and the current tag and items. It also maps a theme suffix to three drawable resource
 * ids and works out a dialog height from the screen height. The height is read from the real
 * display metrics, which include the system bars.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.Window
import android.view.WindowManager
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.SoftReference

/**
 * 直播间 皮肤模式
 *
 */
object ScreenHelper {

    var enabled = false

    var layoutMode = 0

    private var svgaParser: SVGAParser? = null

    var svgaVideoRef: SoftReference<SVGAVideoEntity>? = null
        get() {
            if (field?.get() == null) {
                clearCache()
                return null
            }
            return field
        }
        private set

    var currentTag: String? = null

    var items: MutableList<String>? = null

    const val themeTitle = "力挽狂澜"
    const val pksTag = "pks12"

    private const val themeWangzhe = "wangzhe" //王者皮肤
    private const val themeXingyao = "xingyao" //星耀皮肤
    private const val themeZhanshen = "zhanshen" //战神皮肤


    private const val logTag = "S11Helper : "

    fun getLiveMsgDrawableIds(context: Context, suffix: String): Triple<Int, Int, Int>? {
        Logger.log(logTag, suffix)
        val bgImgName: String?
        val leftImgName: String?
        val rightImgName: String?

        if (suffix == themeXingyao || suffix == themeZhanshen || suffix == themeWangzhe) {
            bgImgName = "live_msg_bg_$suffix"
            leftImgName = "live_msg_left_$suffix"
            rightImgName = "live_msg_right_$suffix"
        } else {
            bgImgName = null
            leftImgName = null
            rightImgName = null
        }

        return if (!bgImgName.isNullOrBlank() && !leftImgName.isNullOrBlank() && !rightImgName.isNullOrBlank()) {
            Triple(
                getDrawableId(context, bgImgName!!),
                getDrawableId(context, leftImgName!!),
                getDrawableId(context, rightImgName!!)
            )
        } else null
    }

    fun getDrawableId(context: Context, imgName: String): Int {
        // getIdentifier returns 0 when no drawable has that name, so a theme missing one image
        // yields a Triple that contains 0.
        return context.resources.getIdentifier(imgName, "drawable", context.packageName)
    }

    fun getDialogHeight(context: Context, window: Window, topMargin: Int): Int {
        val screenHeight = getScreenHeight(context)
        // A topMargin of -1 or 0 gives a third of the screen, e.g. 2400 px tall gives 800.
        if (topMargin == -1 || topMargin == 0) {
            return screenHeight / 3
        } else {
            // When a navigation bar is shown or soft keys exist, its height is also taken off,
            // e.g. 2400 - 300 - 120 = 1980; a bar height of 0 or less is ignored.
            return if (ScreenUtils.isNavigationBarShowing(context, window) || ScreenUtils.hasSoftKeys(context)) {
                val navigationBarHeight = ScreenUtils.getNavigationBarHeight(context)
                if (navigationBarHeight > 0) {
                    screenHeight - topMargin - navigationBarHeight
                } else screenHeight - topMargin
            } else {
                screenHeight - topMargin
            }
        }
    }

    private fun getScreenHeight(context: Context): Int {
        val metrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.let {
            it.getRealMetrics(metrics)
        }
        return metrics.heightPixels
    }

    fun clearCache() {
    }

}
