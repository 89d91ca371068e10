/*
 * Bottom dialog that shows the state of the VIP seat (贵宾位) from a VoiceTokenResult. initView binds
 * the views and renders once; setInfo stores new data and renders again through initData. If the
 * seat holder's uid matches the current user, initData starts a one-second Rx countdown to
 * endTime. CountDownObserver feeds that countdown back into prepareTimer and then security.
 * Otherwise the dialog shows a highlighted message about how much is needed to qualify.
 * codeCountDownSub and countDownObserver together hold the running timer until reloadGetSecurity
 * disposes of it.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.VoiceTokenResult
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LiveMoreVoiceGuestDialog : BaseDialog {

    companion object {
        private val TAG: String = LiveMoreVoiceGuestDialog::class.java.simpleName
    }

    private var btnLianmaiPost: Button? = null
    private var bomNameTv: TextView? = null
    private var userEmptyIv: ImageView? = null
    private var userIconIv: CircleImageFrameView? = null
    private var mNoConnectMacTitleTv: TextView? = null
    private var mNoHeadphonesTimeTv: TextView? = null
    private var tvNoHeadphonesTitle: TextView? = null
    /**
     * Set by CountDownObserver.onSubscribe and cleared by reloadGetSecurity.
     */
    var codeCountDownSub: Disposable? = null
    private var countDownObserver: Observer<Long>? = null
    private var vipInfoBean: VoiceTokenResult? = null
    private var mContext: Context? = null

    /**
     * When nonzero, this many seconds are subtracted from the remaining time in takePopuWindow.
     */
    private var mTime = 0

    var roomInfo: RoomInfo


    constructor(context: Context, roomInfo: RoomInfo) : super(context) {
        this.roomInfo = roomInfo
        mContext = context;

        LogUtil2.log(TAG, roomInfo.toString())
    }

    override fun getContentView(): Int {
        return R.layout.pw_voice_lianmai_guest
    }


    override fun getWindows(window: Window?) {
        super.getWindows(window)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun initEvents() {
        super.initEvents()
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    override fun initView() {
        super.initView()
        btnLianmaiPost = findViewById(R.id.btn_lianmai_post)
        mNoConnectMacTitleTv = findViewById(R.id.tv_no_lian_mai_title)
        mNoHeadphonesTimeTv = findViewById(R.id.tv_no_headphones_time)
        bomNameTv = findViewById(R.id.tv_bom_name)
        bomNameTv?.isSelected = true
        userEmptyIv = findViewById(R.id.user_empty_icon)
        userIconIv = findViewById(R.id.iv_user_icon)
        tvNoHeadphonesTitle = findViewById(R.id.tv_no_headphones_title)
        btnLianmaiPost?.setOnClickListener(SetVipSeatClickListener(this))

        // Renders with whatever vipInfoBean holds at this point; setInfo renders again once data
        // arrives.
        initData()
    }

    private fun initData() {
        btnLianmaiPost?.visibility = View.VISIBLE
        // With a nickname, isStealth 0 shows the real name and avatar, and any other value shows
        // the mystery icon and label. Without a nickname, only the generic seat label is shown.
        if(!TextUtils.isEmpty(vipInfoBean?.data?.nickname)){
            if(vipInfoBean?.data?.isStealth==0){
                bomNameTv?.text = vipInfoBean?.data?.nickname
                ImageLoader.loadUrlWithPlaceholderAndError(context,vipInfoBean?.data?.headimage,userIconIv,R.drawable.icon_vippostion_pop)
            }else{
                userIconIv?.setImageResource(R.drawable.sendgift_mystery_head_icon)
                bomNameTv?.text = "神秘人"
            }
        }else{
            bomNameTv?.text = "贵宾位"
        }



        // Both sides are compared as strings, so a null on both sides matches as "null" == "null".
        if (vipInfoBean?.data?.vipUid.toString() == AppGlobals.currentUser?.uid.toString()) {
            tvNoHeadphonesTitle?.visibility = View.GONE
            mNoHeadphonesTimeTv?.visibility = View.VISIBLE
            mNoConnectMacTitleTv?.visibility = View.VISIBLE
            LogUtil2.log(TAG, "您的贵宾位还剩余    ${vipInfoBean}")
            // Disposes any countdown left from an earlier call so that repeated setInfo calls
            // never run two timers.
            reloadGetSecurity()
            takePopuWindow(vipInfoBean?.data?.endTime ?: 0)
            btnLianmaiPost?.visibility=View.GONE
        } else {
            tvNoHeadphonesTitle?.visibility = View.VISIBLE
            mNoHeadphonesTimeTv?.visibility = View.GONE
            mNoConnectMacTitleTv?.visibility = View.GONE
            mContext?.apply {
                // Three cases: myMoney at least vipMoney means qualified. A positive myMoney with
                // a holder nickname shows the shortfall. Otherwise the full seat price is shown.
                tvNoHeadphonesTitle?.text = if (vipInfoBean?.data?.myMoney!! >= vipInfoBean?.data?.vipMoney!!)
                    SpannableStringBuilder("现在您已具备贵宾资格，欢迎您上位")
                else {
                    if (vipInfoBean?.data?.myMoney!! > 0 && !TextUtils.isEmpty(vipInfoBean?.data?.nickname)) {
                        // Example: vipMoney 500 and myMoney 200 give result 300. The span then
                        // covers indices 2 to 7, which assumes the formatted number starts at
                        // index 2 of the string resource.
                        val result: Int = vipInfoBean?.data?.vipMoney!!.minus(vipInfoBean?.data?.myMoney!!)
                        var str = String.format(this.getString(R.string.popu_tips_guest_money), result)
                        var span = SpannableStringBuilder(str)
                        val span4 =
                            ForegroundColorSpan(this.getResources().getColor(R.color.c_ff3d55))
                        span.setSpan(
                            span4,
                            2,
                            2 + result.toString().length + 2,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        span
                    } else {
                        var str = String.format(
                            this.getString(R.string.popu_tips_guest),
                            vipInfoBean?.data?.vipMoney
                        )
                        var span = SpannableStringBuilder(str)
                        val span4 =
                            ForegroundColorSpan(this.getResources().getColor(R.color.c_ff3d55))
                        span.setSpan(
                            span4,
                            7,
                            7 + vipInfoBean?.data?.vipMoney.toString().length + 2,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        span
                    }
                }


            }
        }
    }

    /**
     * Example: 125 seconds gives "2分05秒". The prefix "(您的贵宾位还剩余" is 9 characters long, so the span
     * from 9 to length-1 colors only the time and leaves the closing ")" plain.
     */
    fun prepareTimer(time: Int) {
        LogUtil2.log(TAG, "您的贵宾位还剩余${time}")
        var timeProfit: String = "";
        var timeh = 0;
        var timeM = 0;
        timeh = time / 60;
        timeM = time % 60;
        timeProfit = "${timeh}分${timeM}秒"
        if (timeM < 10) {
            timeProfit = "${timeh}分0${timeM}秒"
        }

        LogUtil2.log(TAG, "您的贵宾位还剩余${timeProfit}")
        var  text = "(您的贵宾位还剩余${timeProfit})"
        var span = SpannableStringBuilder(text)
        if(mContext!=null&&text.length>9){
            val span4 =
                ForegroundColorSpan(mContext!!.getResources().getColor(R.color.c_ff3d55))

            span.setSpan(
                span4,
                9,
                text.length - 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        mNoHeadphonesTimeTv?.text = span
    }

     fun reloadGetSecurity() {
        // Disposes only when both fields are set. If only one is set, neither is cleared.
        if (codeCountDownSub != null && countDownObserver != null) {
            codeCountDownSub?.dispose()
            codeCountDownSub = null
            countDownObserver = null
        }
    }

     /**
      * Called by CountDownObserver on the last tick. It stops the timer, then closes the dialog.
      */
     fun security() {
        reloadGetSecurity()
        dismiss()
    }
    fun setInfo(roomInfo: RoomInfo,response: VoiceTokenResult) {
        this.roomInfo=roomInfo
        vipInfoBean = response

        initData()
    }

     /**
      * endTime is in epoch seconds. Example: endTime = now + 90 gives d 90 and, with mTime 0,
      * tempSecond 90. take(90) emits 0 to 89, and tick 89 dismisses the dialog.
      */
     fun takePopuWindow(endTime: Int) {
        val time = (System.currentTimeMillis() / 1000).toInt()
        val d = endTime - time
        LogUtil2.log(TAG, "-----take----${endTime}")
        val tempSecond = if (mTime == 0) {
            d
        } else {
            d - mTime
        }

         // If the end time has already passed, no timer starts and the time text keeps its
         // previous value.
         if (tempSecond > 0 && d > 0) {
            countDownObserver = CountDownObserver(this, tempSecond)
            // observeOn(mainThread) lets prepareTimer and dismiss touch views safely from the
            // interval's background ticks.
            Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .take(d.toLong()).subscribe(countDownObserver!!)
        }
    }

}
