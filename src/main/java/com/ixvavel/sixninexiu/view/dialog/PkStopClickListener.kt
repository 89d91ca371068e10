/*
 * Handles the confirm tap of PkPerpareStopSureDialog. It closes the dialog, then asks
 * RoomApiHelper to stop the prepared PK, passing PkAnchorPanel's class.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View

import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper
import com.ixvavel.sixninexiu.common.util.ToastHelper
import com.ixvavel.sixninexiu.common.util.PkAnchorPanel

/**
 * @Description 确定停止Pk的点击动作响应
 */
internal class PkStopClickListener(private val dialog: PkPerpareStopSureDialog): View.OnClickListener {

    override fun onClick(v: View?) {
        // The dialog closes before the request is sent, so it does not wait for the result. Any
        // code other than 200 shows msg as a toast, and success shows nothing.
        dialog.dismiss()
        //停止Pk
        RoomApiHelper.getInstance()
            .stopPreparePk(
                PkAnchorPanel::class.java
            ) { code, msg ->
                if(code != 200) ToastHelper.showToast(msg)
            }
    }
}
