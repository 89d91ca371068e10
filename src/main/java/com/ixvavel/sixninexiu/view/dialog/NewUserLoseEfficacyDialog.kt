/*
 * Shows the dialog telling the user the new-user gift has expired. Its layout is adjusted to the
 * screen width once drawn, and the open button is handled by NewUserEfficacyClickListener.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.getScreenWidth

/**
 * 新用户礼包失效弹窗
 */
class NewUserLoseEfficacyDialog(context: Context) : BaseDialog(context) {

    override fun getContentView(): Int {
        return R.layout.dialog_new_user_gift_lose_efficacy
    }

    @SuppressLint("RtlHardcoded")
    override fun initView() {
        super.initView()
        val screenWidth = getScreenWidth(context)
        // Posting to the container runs DialogLayoutRunnable after the view is attached and
        // measured, so it can size the layout against the screen width read here.
        findViewById<ConstraintLayout>(R.id.dialogContainer).post(DialogLayoutRunnable(this, screenWidth))

        findViewById<ImageView>(R.id.ivOpen).setOnClickListener(NewUserEfficacyClickListener(this))
    }

}
