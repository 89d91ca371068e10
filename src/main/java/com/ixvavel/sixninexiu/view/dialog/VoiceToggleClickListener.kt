/*
 * Switches the anchor voice between on and off. The current drawable lives in a shared IntRef, so
 * every click and the ref's holder see the latest state.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.CommonUtil
import kotlin.jvm.internal.Ref

/**
*
* 点击开启/关闭主播声音
*/
internal class VoiceToggleClickListener(private val popup: ConnectMicPopup,
                                        private val uiResIntRef: Ref.IntRef,
                                        private val callback: ((View, String, Boolean) -> Unit)?,
                                        private val tag: String) : View.OnClickListener {

    override fun onClick(view: View) {
        if (CommonUtil.isQuickClick()) return
        // Any value other than anchor_voice_on, including 0, becomes anchor_voice_on.
        uiResIntRef.element = if (uiResIntRef.element == R.drawable.anchor_voice_on) R.drawable.anchor_voice_off else R.drawable.anchor_voice_on//如果为开,关,如果为关,开
        // If the popup has no icon, the image is skipped but the callback still runs.
        popup.anchorVoiceIcon?.apply {
            setImageResource(uiResIntRef.element)
        }
        // The callback gets the view, the tag given at construction and true when the new state is
        // on.
        callback?.invoke(view, tag, uiResIntRef.element == R.drawable.anchor_voice_on)
    }
}
