package com.ixvavel.sixninexiu.common.util

import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.InputTypeAnimatorView

/**
 * The voice icon of the room input toggles voice input the way the face icon toggles the emoji
 * panel: level 0 asks for the microphone and starts voice input, level 1 goes back to the keyboard.
 */
internal class VoiceInputToggleListener(private val dialogHelper: MBInputDialogHelper) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialogHelper.findViewById<InputTypeAnimatorView>(R.id.inputTypeView).reset()
        when (dialogHelper.findViewById<ImageView>(R.id.ivVoiceInput).drawable.level) {
            0 -> {
                dialogHelper.closeDialog = false
                dialogHelper.findViewById<ImageView>(R.id.ivVoiceInput).setImageLevel(1)
                dialogHelper.findViewById<ImageView>(R.id.ivFaceInput).setImageLevel(0)
                dialogHelper.hideShowRootAndKeyBoard(true, showVoice = true)
                dialogHelper.toAccessMicPer()
            }
            1 -> {
                dialogHelper.closeDialog = true
                dialogHelper.findViewById<ImageView>(R.id.ivVoiceInput).setImageLevel(0)
                dialogHelper.hideShowRootAndKeyBoard(false)
            }
        }
    }
}
