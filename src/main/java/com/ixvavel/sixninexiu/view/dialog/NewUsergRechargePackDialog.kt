/*
 * Shows the new-user reward dialog with one or two gifts taken from signList. initView picks the
 * layout from the list size. It shows one of two ConstraintLayout groups, fills that group's image
 * and name views, and sets the accept button's bottom margin to suit it. A null or empty list
 * closes the dialog at once. Otherwise a click on the accept button goes to
 * NewUserRechargeDismissListener, which holds this dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserEggSignListDataBean
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

/**
 * @Description 新用户扭蛋弹框奖励
 */
class NewUsergRechargePackDialog(context: Context, val signList: List<NewUserEggSignListDataBean>?) : BaseDialog(context) {

    override fun getContentView() = R.layout.dialog_new_user_rechargepack

    override fun initView() {
        super.initView()
        // A null or empty list has nothing to show, so the dialog is dismissed and returns before
        // any view is filled or any listener is set.
        if (signList.isNullOrEmpty()) {
            dismiss()
            return
        }
        // Only sizes 1 and 2 change the layout. Any other size leaves both groups and the button
        // margin as the layout file sets them, and only the click listener below is set.
        when (signList.size) {
            1 -> {
                findViewById<ConstraintLayout>(R.id.constranintOne).setVisibleOrGoneSafe(true)
                findViewById<ConstraintLayout>(R.id.constranintTwo).setVisibleOrGoneSafe(false)
                ImageLoader.loadUrlDefault(context, signList[0]?.url, findViewById(R.id.ivGift1))
                findViewById<TextView>(R.id.tvName1).text = signList[0]?.name
                findViewById<ImageView>(R.id.imgNewUserAccept).let {
                    // The button's current params are changed and then assigned back, so the view
                    // lays out again. The single-gift group uses a 24 dp bottom margin.
                    val params = it.layoutParams as? ViewGroup.MarginLayoutParams
                    params?.bottomMargin = context.dpToPx(24)
                    it.layoutParams = params
                }
            }
            2 -> {
                findViewById<ConstraintLayout>(R.id.constranintOne).setVisibleOrGoneSafe(false)
                findViewById<ConstraintLayout>(R.id.constranintTwo).setVisibleOrGoneSafe(true)
                ImageLoader.loadUrlDefault(context, signList[0]?.url, findViewById(R.id.ivGift2))
                ImageLoader.loadUrlDefault(context, signList[1]?.url, findViewById(R.id.ivGift3))
                findViewById<TextView>(R.id.tvName2).text = signList[0]?.name
                findViewById<TextView>(R.id.tvName3).text = signList[1]?.name
                findViewById<ImageView>(R.id.imgNewUserAccept).let {
                    val params = it.layoutParams as? ViewGroup.MarginLayoutParams
                    // The two-gift group uses a 29 dp bottom margin instead of 24 dp.
                    params?.bottomMargin = context.dpToPx(29)
                    it.layoutParams = params
                }
            }
        }
        // This is set after the size branch, so it applies to every non-empty list.
        findViewById<ImageView>(R.id.imgNewUserAccept).setOnClickListener(NewUserRechargeDismissListener(this))
    }
}
