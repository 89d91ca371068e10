/*
 * A centered dialog that shows a rank box image. Tapping the image passes control to
 * RankBoxClickListener, which receives this dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.ImageView
import com.ixvavel.sixninexiu.R

class S13RankBoxDialog(val mContext: Context) : BaseDialog(mContext) {


    override fun getContentView(): Int {
        return R.layout.dialog_s13_rank_box
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun initEvents() {
        super.initEvents()
        // If the layout has no such image, no listener is attached.
        findViewById<ImageView>(R.id.s13_rank_box_iv)?.setOnClickListener(RankBoxClickListener(this))
    }

}
