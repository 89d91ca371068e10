/*
 * A bottom-anchored dialog for a daily egg game. initDatas starts two async requests, a reward
 * list and a prize list, and each callback receives this dialog. initView records a statistics
 * event, loads gift animations and wires the main button; initEvents wires the more icon.
 * updateEggData picks the button background from canNiu, and onDismiss stops the auto-scrolling
 * text and calls the anim manager's cleanup.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.Button
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewuserEggListDataBean
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.AutoVerticalTextview
import com.ixvavel.sixninexiu.view.NewUserGiftAnimManager

class NewUserEggDialog(val mContext: Context) : BaseDialog(mContext) {
    /**
     * True selects the ic_new_user_egg_niu background in updateEggData, false the
     * ic_new_user_egg_niu_today one.
     */
    var canNiu = false
    var gameRule: String? = null
    /**
     * Computed on first access; falls back to 0 when resources or display metrics are null.
     */
    private val widthScreen by lazy { mContext.resources?.displayMetrics?.widthPixels ?: 0 }

    val luckyList = arrayListOf<String>()
    val signList = mutableListOf<NewuserEggListDataBean>()
    var showZhiFuFast: (() -> Unit)? = null

    override fun getContentView(): Int {
        return R.layout.dialog_new_year_egg
    }

    override fun isBottom(): Boolean {
        return true
    }

    /**
     * 砸蛋游戏信息
     */
    fun getEggResult() {
        // Sends no parameters; the response is handled by NewUserEggCallback, which receives this
        // dialog.
        SixNineClient.getInstance().getAsync(
            "https://www.livehost.example/user/getDayGashapon",
            null,
            NewUserEggCallback(this)
        )
    }

    /**
     * 显示砸蛋弹窗
     */
    fun showNewUserEggDialog(act: Activity?) {
        // Returns early for a null or finishing Activity.
        val context = (act ?: return)
        if (context.isFinishing) return
        // Builds and shows a separate dialog on the Activity; its showZhiFuFast opens
        // ZhiFuFastCDialog with a dismiss callback bound to this@NewUserEggDialog, the instance
        // this method was called on, not the new one.
        NewUserEggDialog(context).apply {
            this.showZhiFuFast = {
                ZhiFuFastCDialog.startWithDismissListener(context,NewUserEggPayDismissCallback(this@NewUserEggDialog, context))
            }
        }.show()
    }

    @SuppressLint("SetTextI18n")
    fun updateEggData() {
        // Needs the content view to be set, since the button lookup is not null-checked.
        findViewById<Button>(R.id.btNiu)
            .setBackgroundResource(if (canNiu) R.drawable.ic_new_user_egg_niu else R.drawable.ic_new_user_egg_niu_today)
    }

    override fun initDatas() {
        super.initDatas()
        //签到详情
        SixNineClient.getInstance().getAsync(
            "https://www.livehost.example/user/getContinuityRewardList",
            null,
            NewUserEggSignCallback(this)
        )

        //get奖品列表
        SixNineClient.getInstance().getAsync(
            "https://www.livehost.example/user/getPrizeList",
            null,
            LuckyListCallback(this)
        )
    }

    @SuppressLint("RtlHardcoded")
    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.ivMore).setOnClickListener(NewUserEggMoreClickListener(this))
    }

    override fun initView() {
        super.initView()
        StatisticsUtil.onEvent("999180")
        NewUserGiftAnimManager.loadAnimations()

        findViewById<ConstraintLayout>(R.id.eggContainer).post(EmptyRunnable.INSTANCE)

        //砸蛋
        findViewById<Button>(R.id.btNiu).setOnClickListener(NewUserEggNiuClickListener(this))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Null-safe, so dismissing works even if the scrolling text view cannot be found.
        findViewById<AutoVerticalTextview>(R.id.autoTvLucky)?.stopAutoScroll()
        NewUserGiftAnimManager.clearOrCheckAnims(true)
    }
}
