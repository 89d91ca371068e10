/*
 * A centered dialog with a message and a single action button, both set in a bundled font.
 * show(showType, content) shows the dialog first and then fills the views. It sets the button
 * label by type and attaches a click listener that receives this dialog and the type.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.GradientTextView

class S13NormalDialog(val mContext: Context) : BaseDialog(mContext) {
    /**
     * The font is loaded from assets each time a dialog is built; if the asset is missing,
     * construction throws.
     */
    val typeFace = Typeface.createFromAsset(context.assets, "fonts/BebasNeue_Bold.ttf")

    override fun getContentView(): Int {
        return R.layout.dialog_s13_normal
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun initEvents() {
        super.initEvents()
    }

    fun show(showType: Int, content: String) {
        super.show()
        findViewById<TextView>(R.id.dialog_s13_normal_content)?.text = content
        findViewById<TextView>(R.id.dialog_s13_normal_content)?.typeface = typeFace
        findViewById<GradientTextView>(R.id.tv_game_apply_start)?.typeface = typeFace

        // Only type 1 gets the reward label; types 2 and 3 and any other value get the confirm
        // label.
        if (showType == INPUT_TYPE_ONE) {
            findViewById<GradientTextView>(R.id.tv_game_apply_start)?.text = "收下奖励"
        } else {
            findViewById<GradientTextView>(R.id.tv_game_apply_start).text = "确定"

        }
        // The listener is replaced on every show call, so it always carries the latest showType.
        findViewById<GradientTextView>(R.id.tv_game_apply_start)?.setOnClickListener(NormalDialogClickListener(this, showType))
    }

    companion object {
        const val INPUT_TYPE_ONE = 1
        const val INPUT_TYPE_TWO = 2
        const val INPUT_TYPE_THREE = 3

    }
}
