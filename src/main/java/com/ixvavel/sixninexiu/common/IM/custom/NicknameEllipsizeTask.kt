/*
 * Runs as a Runnable against a chat row that has already been laid out. When the row's live-room
 * button is visible and the nickname's measured width is larger than the space left beside the
 * avatar and that button, it limits the nickname TextView to one line of at most 6 ems, ellipsized
 * at the end.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatDynamicData
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 * Shortens the nickname to one ellipsized line when it does not fit beside the avatar and the live-room button.
 */
class NicknameEllipsizeTask(
    private val view: View,
    private val paint: TextPaint,
    private val data: ChatDynamicData,
    private val context: Context
) : Runnable {
    override fun run() {
        // Returns early when the row has no live-room button, so the non-null assertion below
        // cannot fail.
        if (view.findViewById<RoundTextView>(R.id.toLiveRoom) == null){
            return
        }
        if (view.findViewById<RoundTextView>(R.id.toLiveRoom)!!.getVisibility() == View.VISIBLE) {
            try {
                val nameWidth = paint.measureText(data.nickname)
                // The chat line's width is the row width, but the whole view's width is used when
                // the chat line is GONE.
                val rowWidth = view.findViewById<View>(R.id.view_chat_line).let { if (it.getVisibility() == View.GONE) view.getWidth() else it.getWidth() }
                // The free space is the row width minus the avatar width, the button width and an
                // 8 dp margin. For example, a 1000 px row with a 120 px avatar, a 200 px button
                // and a 24 px margin leaves 656 px, so a 700 px nickname gets shortened.
                if (rowWidth - (dpToPx(context, 8) + view.findViewById<ImageView>(R.id.iv_chat_avatar).getWidth() + view.findViewById<RoundTextView>(R.id.toLiveRoom).getWidth()) < nameWidth) {
                    view.findViewById<TextView>(R.id.tv_chat_nickname).apply {
                        isSingleLine = true
                        maxEms = 6
                        ellipsize= TextUtils.TruncateAt.END
                    }
                }
            } catch (ex: Throwable) {
            }
        }
    }
}
