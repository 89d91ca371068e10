/*
 * Applies voice-input events to the input dialog held by host.helper. Final results are inserted
 * at the etInput cursor, limited by the filter's remaining allowance. Errors and speech-state
 * changes toggle llVoice and the wave view, set tvVoiceInfo and broadcast act_mb_play_state with
 * an is_play flag.
 */
package com.ixvavel.sixninexiu.common.util

import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.view.InputVoiceWaveView

/**
 * 功    能：语音输入监听，回调到 ui
 */
internal class VoiceInputCallback(private val host: VoicePermissionCallback) : com.ixvavel.sixninexiu.thirdfunc.voiceinput.VoiceInputCallback {
    override fun onResult(content: String, isFinal: Boolean) {
        val helper = host.helper
        // Partial results are ignored; only final text is inserted.
        if (isFinal) {
            val start = helper.findViewById<MBInputEditText>(R.id.etInput).selectionStart
            // With no filter, remaining counts as 0, so the text is rejected with the over-limit
            // toast; -1 inserts the whole text unchecked.
            val remaining = helper.filter?.remaining ?: 0
            when(remaining) {
                (-1) -> {
                    helper.findViewById<MBInputEditText>(R.id.etInput)?.text?.insert(start, content)
                }
                0 -> {
                    ToastUtils.showToastWithContext(helper.context, "聊天输入超出限制")
                }
                else -> {
                    when {
                        // Only values below -1 reach this branch, since -1 is matched above; they
                        // are logged and nothing is inserted.
                        remaining < 0 -> {
                            //异常
                            LogUtil2.log("MBInputDiaogHelper >> ", "输入异常")
                        }
                        remaining >= content.length -> {
                            helper.findViewById<MBInputEditText>(R.id.etInput)?.text?.insert(start, content)
                        }
                        remaining < content.length -> {
                            //移除 remaining 后的文字
                            val end = remaining
                            // Keeps the first remaining characters: remaining 3 with "hello"
                            // inserts "hel" and shows the over-limit toast.
                            val toString = content.substring(0, end)
                            helper.findViewById<MBInputEditText>(R.id.etInput)?.text?.insert(start, toString)
                            ToastUtils.showToastWithContext(helper.context, "聊天输入超出限制")
                        }
                    }
                }
            }
        }
    }

    override fun onError(error: String?) {
        val helper = host.helper
        // An error broadcasts is_play false and shows llVoice with the error text, or empty text
        // when null, while hiding the wave view.
        val pause = Bundle()
        pause.putBoolean("is_play", false)
        BroadcastHelper.getInstance().sendBroadcast("act_mb_play_state", pause)
        helper.setVisible(helper.findViewById<LinearLayout>(R.id.llVoice), true)
        helper.findViewById<TextView>(R.id.tvVoiceInfo).text = error ?: ""
        helper.setVisible(helper.findViewById<InputVoiceWaveView>(R.id.inputVoiceWaveView), false)
    }

    override fun onSpeechState(state: Int, currentVolume: Int) {
        val helper = host.helper
        when(state) {
            0 -> {
                // State 0 broadcasts is_play false and replaces llVoice with the wave view.
                val  play = Bundle().apply { this.putBoolean("is_play", false) }
                BroadcastHelper.getInstance().sendBroadcast("act_mb_play_state", play)
                helper.setVisible(helper.findViewById<LinearLayout>(R.id.llVoice), false)
                helper.setVisible(helper.findViewById<InputVoiceWaveView>(R.id.inputVoiceWaveView), true)
            }
            1 -> {
                // Volume updates are skipped below Lollipop.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
                helper.findViewById<InputVoiceWaveView>(R.id.inputVoiceWaveView).updateVolume(currentVolume)
            }
            2 -> {
                try{
                    (helper.context as? MBLiveRoomActivity)?.setVolume(false)
                    val pause = Bundle()
                    pause.putBoolean("is_play", true)
                    BroadcastHelper.getInstance().sendBroadcast("act_mb_play_state", pause)
                }catch (e: Exception){}
                helper.findViewById<TextView>(R.id.tvVoiceInfo).text = helper.context.getString(R.string.input_voice_info_start)
                helper.setVisible(helper.findViewById<LinearLayout>(R.id.llVoice), true)
                helper.setVisible(helper.findViewById<InputVoiceWaveView>(R.id.inputVoiceWaveView), false)
            }
        }
    }

}
