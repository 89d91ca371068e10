/*
 * Handles taps on named click areas of a PassCheckSvgaView, which it reaches through the
 * callback's soft reference; only the close key is acted on.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.text.TextUtils
import com.opensource.svgaplayer.SVGAClickAreaListener

class PassCheckClickListener(
    private val callback: PassCheckSvgaView.WeakSvgaCallback
) :
    SVGAClickAreaListener {
    override fun onClick(clickKey: String) {
        //点击事件
        if (callback.svgaRef.get()?.mContext != null) {
            // img_231 is the click area registered in WeakSvgaCallback.onComplete; a tap on it
            // stops the animation and removes the view from the activity's window.
            if (TextUtils.equals(clickKey, "img_231")) {
                //关闭按钮
                callback.svgaRef.get()?.clearAnimation()
                callback.svgaRef.get()?.stopAnimation()
                callback.svgaRef.get()?.clear()
                (callback.svgaRef.get()?.mContext as? Activity)?.windowManager?.removeView(callback.svgaRef.get())
            }

        }
    }
}
