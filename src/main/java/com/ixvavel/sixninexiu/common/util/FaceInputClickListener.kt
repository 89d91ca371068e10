/*
 * Switches the input dialog between the face panel and the plain state, using the face icon's
 * drawable level as the stored state.
 */
package com.ixvavel.sixninexiu.common.util

import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.InputTypeAnimatorView

internal class FaceInputClickListener(private val dialogHelper: MBInputDialogHelper):View.OnClickListener {

    override fun onClick(v: View?) {
        dialogHelper.findViewById<InputTypeAnimatorView>(R.id.inputTypeView).reset()
        // Level 0 opens the face panel and sets the icon to 1; level 1 hides it and sets the icon
        // back to 0; any other level only resets inputTypeView.
        when(dialogHelper.findViewById<ImageView>(R.id.ivFaceInput).drawable.level){
            0 ->{
                dialogHelper.closeDialog = false
                dialogHelper.findViewById<ImageView>(R.id.ivFaceInput).setImageLevel(1)
                // The voice icon is set back to 0 so that only one input mode shows as active.
                dialogHelper.findViewById<ImageView>(R.id.ivVoiceInput).setImageLevel(0)
                dialogHelper.hideShowRootAndKeyBoard(true, showFace = true)
            }
            1 ->{
                dialogHelper.closeDialog = true
                dialogHelper.findViewById<ImageView>(R.id.ivFaceInput).setImageLevel(0)
                dialogHelper.hideShowRootAndKeyBoard(false)
            }
        }
    }
}
