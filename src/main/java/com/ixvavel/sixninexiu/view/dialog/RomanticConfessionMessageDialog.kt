/*
 * Shows a result dialog whose text is the given message and whose background image depends on
 * isSucceed. Both values are fixed at construction and applied once, in initDatas.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R

class RomanticConfessionMessageDialog(context: Context, val isSucceed: Boolean, val message: String?) : BaseDialog(context) {

    override fun initDatas() {
        super.initDatas()
        // A null message leaves the layout's default text in place.
        message?.let {
            findViewById<TextView>(R.id.tvConfessDialog).text = it
        }
        if (isSucceed) {
            findViewById<ImageView>(R.id.ivConfessionDialogBg).setImageResource(R.drawable.confess_obtain_sugar)
        } else {
            findViewById<ImageView>(R.id.ivConfessionDialogBg).setImageResource(R.drawable.confess_un_obtain_sugar)
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_romantic_confession_message
    }


}
