/*
 * Runs a daily sign-in panel from a SignInfoData passed in the launching intent. Users can sign
 * in, make up a missed day, switch the next-day reminder and open cumulative boxes at the 3-, 5-
 * and 7-day levels. setContentView reads the data, initView binds the views and the day grid, and
 * refreshData repaints the button, grid, reminder icon, progress bar and box labels from the
 * shared signData field. On success, signIn, repSignin and signOpenBox each show a result dialog
 * and then call updateSignInfo, which replaces signData and runs refreshData again. Every request
 * is registered under this class with SingletonHttpHelper so onDestroy can cancel it.
 */
package com.ixvavel.sixninexiu.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.SignGiftAdapter
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.SignDataInfo
import com.ixvavel.sixninexiu.bean.SignGiftData
import com.ixvavel.sixninexiu.bean.SignInfoData
import com.ixvavel.sixninexiu.bean.SignOpenBoxInfo
import com.ixvavel.sixninexiu.bean.SignSuccessInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.callback.OnItemClickListener
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.MiitHelper
import com.ixvavel.sixninexiu.common.util.SingletonHttpHelper
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.login.LoginActivity
import com.ixvavel.sixninexiu.view.FinishCallback
import com.ixvavel.sixninexiu.view.VoiceSouceSVGView
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog
import com.ixvavel.sixninexiu.view.dialog.SignNewDialog
import com.ixvavel.sixninexiu.view.dialog.SignSuccessDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView

import kotlin.math.ceil

/**
 * Full-screen activity that routes every button click through its own onClick. All visible state
 * is rebuilt from signData, so after changing signData a maintainer must call refreshData to
 * repaint.
 */
class SignNewActivity : BaseActivity(), View.OnClickListener {

    /**
     * Current sign-in state, read by nearly every method. updateSignInfo replaces it as a whole.
     * changeSignNotice is the only place that changes one field (signNotice) in place.
     */
    private var signData: SignInfoData? = null
    private var signBtn: RoundTextView? = null
    private var iv_sign_remind: ImageView? = null
    private var ll_sign_remind: LinearLayout? = null

    /**
     * The three box images and the three labels below form pairs. Each pair matches totalSignInfo
     * index 0, 1 or 2 and server level 1, 2 or 3, which are the 3-, 5- and 7-day boxes.
     */
    private var iv_sign_gift_box3: ImageView? = null
    private var iv_sign_gift_box5: ImageView? = null
    private var iv_sign_gift_box7: ImageView? = null
    /**
     * Extra icon that starts and stops shaking together with the 7-day box.
     */
    private var iv_7gift_icon: ImageView? = null
    private var tv_sign_gift_box3: TextView? = null
    private var tv_sign_gift_box5: TextView? = null
    private var tv_sign_gift_box7: TextView? = null
    private var signProgress: ProgressBar? = null
    private var helpBtn: View? = null
    private var mSignContentRcv: RecyclerView? = null
    private var mSignAdapter: SignGiftAdapter? = null
    /**
     * Full-screen animation view. It is shown only while a box-opening animation plays and is
     * hidden again in its finish callback.
     */
    private var svg_sign_open_box: VoiceSouceSVGView? = null

    override fun setContentView() {
        // Makes the window background transparent and sizes the window to the full display in
        // pixels, so the layout draws over the whole screen.
        window.decorView.background = resources.getDrawable(R.color.transparent)
        val params = window.attributes
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        params.width = width
        params.height = height
        window.attributes = params
        setContentView(R.layout.sign_new_layout)
        // The extras must contain a SignInfoData under "SignCellInfo". A missing bundle or a null
        // value toasts an error and finishes. finish() does not return, though, so initView and
        // refreshData below still run and must tolerate a null signData.
        if (intent != null) {
            intent.extras?.apply {
                // The "as" cast throws ClassCastException if the extra holds some other type. A
                // missing key yields null and goes down the finish path.
                signData = get("SignCellInfo") as SignInfoData?
                if (signData == null) {
                    finish()
                    ToastUtils2.showToast("签到信息出错！")
                }
            } ?: run {
                finish()
                ToastUtils2.showToast("签到信息出错！")
            }
        }
        initView()
        refreshData()
        // Reports a fixed statistics event id each time the panel opens.
        StatisticsUtil.onEvent("999270")
    }

    private fun initView() {
        // mSignContentRcv must be assigned before initSignContent, which sets its layout manager
        // and adapter.
        mSignContentRcv = findViewById(R.id.rcl_sign_content)
        initSignContent()

        val tv_sign_cycle = findViewById<TextView>(R.id.tv_sign_cycle)
        // A missing start date also closes the panel. The code keeps going, so the try below still
        // formats the "start - end" label, and a null date prints as the text "null".
        if (signData == null || signData!!.startDate == null) {
            finish()
        }
        try {
            tv_sign_cycle.text =
                String.format("%s - %s", signData?.startDate, signData?.endDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        helpBtn = findViewById(R.id.iv_sign_help)
        signBtn = findViewById(R.id.tv_sign_btn)
        signBtn?.setOnClickListener(this)
        helpBtn?.setOnClickListener(this)
        findViewById<View>(R.id.iv_sign_close).setOnClickListener(this)
        signProgress = findViewById(R.id.signProgress)
        ll_sign_remind = findViewById(R.id.ll_sign_remind)
        iv_sign_remind = findViewById(R.id.iv_sign_remind)
        ll_sign_remind?.setOnClickListener(this)
        // signNotice 0 hides the reminder check icon. Any other value, including null, shows it.
        // onClick later reads this visibility to decide which state to request.
        val signNotice = signData?.signNotice
        iv_sign_remind?.run {
            visibility = if (signNotice == 0) View.GONE else View.VISIBLE
        }

        iv_sign_gift_box3 = findViewById(R.id.iv_sign_gift_box3)
        iv_sign_gift_box3?.setOnClickListener(this)

        iv_sign_gift_box5 = findViewById(R.id.iv_sign_gift_box5)
        iv_sign_gift_box5?.setOnClickListener(this)

        iv_sign_gift_box7 = findViewById(R.id.iv_sign_gift_box7)
        iv_sign_gift_box7?.setOnClickListener(this)
        iv_7gift_icon = findViewById(R.id.iv_7gift_icon)

        tv_sign_gift_box3 = findViewById(R.id.tv_sign_gift_box3)
        tv_sign_gift_box3?.setOnClickListener(this)

        tv_sign_gift_box5 = findViewById(R.id.tv_sign_gift_box5)
        tv_sign_gift_box5?.setOnClickListener(this)

        tv_sign_gift_box7 = findViewById(R.id.tv_sign_gift_box7)
        tv_sign_gift_box7?.setOnClickListener(this)

        svg_sign_open_box = findViewById(R.id.svg_sign_open_box)
        svg_sign_open_box?.setLoop(1)
    }

    private fun initSignContent() {
        // An 8-column grid where positions 4 and 6 span 3 columns and all others span 2. With
        // seven day cells, positions 0–3 fill row one (2+2+2+2=8). Positions 4, 5 and 6 fill row
        // two (3+2+3=8), which makes days 5 and 7 wider.
        val gridLayoutManager = GridLayoutManager(this, 8).apply {
            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    var spanSize = 2
                    if (position == 4 || position == 6) {
                        spanSize = 3
                    }
                    return spanSize
                }
            })
        }
        mSignContentRcv?.layoutManager = gridLayoutManager
        // Each cell gets 10dp of space on its right and 8dp below, and none on the left or top.
        mSignContentRcv?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = 0
                //上下左右设置间距
                outRect.right = CommonUtil.dpToPx(applicationContext, 10f)
                outRect.top = 0
                outRect.bottom = CommonUtil.dpToPx(applicationContext, 8f)
            }
        })

        val signGiftInfo = signData?.signGiftInfo
        val signList = signData?.list
        // Handles taps on a day cell. Only positions inside signGiftInfo count, and the day number
        // is position + 1. That number is the string key into the list map. A missing key defaults
        // to 2, so only an explicit 0 opens the make-up dialog. Example: tapping position 2 looks
        // up "3", and list["3"] == 0 leads to showRepSignDilog(3) unless family_module is 1.
        mSignAdapter = SignGiftAdapter(this, signGiftInfo, signList, object : OnItemClickListener {
            override fun onItemClick(position: Int, view: View?) {
                val signDays = signData?.signGiftInfo?.size ?: 0
                if (position < signDays) {
                    val pos = position + 1
                    val key = pos.toString()
                    val value = getMapValue(signData?.list, key, 2)
                    if (value == 0) {
                        //家长模式下不能补签
                        if (AppGlobals.currentUser != null && AppGlobals.currentUser!!.family_module == 1) {
                            val hintDialog = ParentsModleHintDialog(this@SignNewActivity)
                            hintDialog.show()
                            return
                        }
                        showRepSignDilog(pos)
                    }
                }
            }
        })
        mSignContentRcv?.adapter = mSignAdapter
    }

    /**
     * Builds the amount text for one gift. Type "gift" gives num + "个". Otherwise a non-empty days
     * field gives days + "天". Otherwise a non-empty unit gives num followed by the unit (num "5",
     * unit "x" gives "5x"). If none apply, num is returned as is. A null argument fails every test
     * and returns null.
     */
    fun getGiftNumStr(data: SignGiftData?): String? {
        return if (data?.type.equals("gift")) {
            "${data?.num}个"
        } else {
            if (!TextUtils.isEmpty(data?.days)) {
                "${data?.days}天"
            } else {
                if (!TextUtils.isEmpty(data?.unit)) {
                    "${data?.num}${data?.unit}"
                } else {
                    data?.num
                }
            }
        }
    }

    /**
     * Returns defaultV when the map is null or does not hold the key. A stored value is returned
     * even if it equals the default.
     */
    private fun getMapValue(map: Map<String, Int>?, key: String, defaultV: Int): Int {
        if (map == null) {
            return defaultV
        }
        return map[key] ?: defaultV
    }

    private fun shakeBoxAnimation(view: View?) {
        // Rocks the view between -6° and +6° around its center, 300 ms each way. It repeats
        // without end until refreshSignBoxText calls clearAnimation on that view.
        val rotateAnimation = RotateAnimation(
            -6f, 6f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = 300
        rotateAnimation.repeatMode = Animation.REVERSE
        rotateAnimation.repeatCount = Animation.INFINITE
        view?.startAnimation(rotateAnimation)
    }

    /**
     * Shows the animation view and swaps in a new finish callback on each call. When playback
     * finishes it hides the view and then runs callback. Callers put their open-box request in
     * callback, so the request is sent only after the animation ends.
     */
    private fun openBoxAnimation(callback: (() -> Unit)?) {
        svg_sign_open_box?.visibility = View.VISIBLE
        svg_sign_open_box?.setSVGACallBack(object : FinishCallback() {
            override fun onFinished() {
                super.onFinished()
                svg_sign_open_box?.visibility = View.GONE
                callback?.invoke()
            }
        })
        svg_sign_open_box?.loadSvga("sign_new_open_box.svga")
    }

    /**
     * Fetches fresh sign-in state. signData is replaced only for status 200 with a non-null
     * payload, while the activity is not finishing and a user is logged in. Every other outcome,
     * including transport failure, leaves the screen unchanged and shows nothing.
     */
    fun updateSignInfo() {
        val params = NSRequestParams()
        val call = SixNineClient.getInstance().getAsync(
            "https://api.liveshow.example/v2/sign/getSignInfo",
            params,
            object : OkHttpJsonResponseHandler<SignDataInfo>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    data: SignDataInfo?
                ) {
                    if (statusCode == 200) {
                        if (data == null || data.data == null) return
                        if (!isFinishing && AppGlobals.currentUser != null) {
                            signData = data.data
                            refreshData()
                            //我的页面签到入口红点
                            BroadcastHelper.getInstance().sendBroadcast("action_mine_refersh_remind", 1048581, null)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                }
            })
        // Registering the call under this class lets onDestroy cancel it with cancelCalls, so the
        // handler does not touch a destroyed activity.
        SingletonHttpHelper.getInstance().addCall(this::class.java, call)
    }

    /**
     * Repaints everything that depends on signData. Nothing happens while signData is null.
     * signStatus 1 gives the button its go-watch-live label, which matches onClick: that state
     * opens a live room instead of signing in.
     */
    private fun refreshData() {
        signData?.run {
            if (signStatus == 1) {
                signBtn?.text = "去看直播"
            } else {
                signBtn?.text = "签到"
            }
            // The pulse (scale 1 to 0.9 around the center, 1 s each way, linear, endless) starts
            // only when the button has no animation yet. Later refreshes therefore do not restart
            // it.
            if (signBtn?.getAnimation() == null) {
                val scaleAnimation = ScaleAnimation(
                    1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                scaleAnimation.duration = 1000
                scaleAnimation.fillAfter = false
                scaleAnimation.repeatCount = Animation.INFINITE
                scaleAnimation.repeatMode = Animation.REVERSE
                scaleAnimation.interpolator = LinearInterpolator()
                signBtn?.startAnimation(scaleAnimation)
            }
            // The adapter receives the new day gifts and status map and then redraws every cell,
            // because the whole data set may have changed.
            mSignAdapter?.run {
                setData(signData?.signGiftInfo, signData?.list)
                notifyDataSetChanged()
            }
            iv_sign_remind?.apply {
                visibility = if (signNotice == 0) View.GONE else View.VISIBLE
            }

            // Progress and box labels are refreshed last, from the same signData.
            refreshSignProgress()
            refreshSignBoxText()
        }
    }

    /**
     * Updates the three box labels and shake animations. This needs at least three entries in
     * totalSignInfo; with fewer, nothing is touched and the labels keep their previous state. A
     * box with receiveStatus 2 shakes, and any other status stops the shake.
     */
    private fun refreshSignBoxText() {
        signData?.run {
            totalSignInfo?.takeIf { it.size >= 3 }?.run {
                //宝箱： 1:3天签到宝箱,2:5天签到宝箱,3:7天签到宝箱
                //receiveStatus: 0:无法领取,1:已领取,2:可领取
                get(0)?.apply {
                    setBoxTextStatus(tv_sign_gift_box3, level, receiveStatus)
                    if (receiveStatus == 2) {
                        shakeBoxAnimation(iv_sign_gift_box3)
                    } else {
                        iv_sign_gift_box3?.clearAnimation()
                    }
                }
                get(1)?.apply {
                    setBoxTextStatus(tv_sign_gift_box5, level, receiveStatus)
                    if (receiveStatus == 2) {
                        shakeBoxAnimation(iv_sign_gift_box5)
                    } else {
                        iv_sign_gift_box5?.clearAnimation()
                    }
                }
                get(2)?.apply {
                    setBoxTextStatus(tv_sign_gift_box7, level, receiveStatus)
                    if (receiveStatus == 2) {
                        shakeBoxAnimation(iv_sign_gift_box7)
                        shakeBoxAnimation(iv_7gift_icon)
                    } else {
                        iv_sign_gift_box7?.clearAnimation()
                        iv_7gift_icon?.clearAnimation()
                    }
                }
            }
        }
    }

    /**
     * receiveStatus 0 gives a transparent background and a "signed N days in total" label. N comes
     * from level: 1→3, 2→5, 3→7, and any other value or null falls back to 3. Status 1 shows the
     * received style, and 2 shows the claim style with white text. Any other status, including
     * null, leaves the view as it was.
     */
    private fun setBoxTextStatus(tv: TextView?, level: Int?, receiveStatus: Int?) {
        when (receiveStatus) {
            0 -> {
                tv?.background = ColorDrawable(Color.TRANSPARENT)
                var day = 3
                when (level) {
                    1 -> day = 3
                    2 -> day = 5
                    3 -> day = 7
                }
                tv?.text = String.format("累计签到%d天", day)
                tv?.setTextColor(Color.parseColor("#fffd57ad"))
            }
            1 -> {
                tv?.background = resources.getDrawable(R.drawable.shape_sign_box_status1_bg)
                tv?.text = "已领取"
                tv?.setTextColor(Color.parseColor("#fffd57ad"))
            }
            2 -> {
                tv?.background = resources.getDrawable(R.drawable.shape_sign_box_status2_bg)
                tv?.text = "领取"
                tv?.setTextColor(resources.getColor(R.color.white))
            }
        }
    }

    /**
     * Maps the total number of signed days to a fixed percentage on the bar. Example: 5 days gives
     * 66. Totals outside 1..7, including 0, a null total or anything above 7, set the bar to 0.
     */
    private fun refreshSignProgress() {
        val totalSignDays = signData?.totalSignDays ?: 0
        var progress = 0
        when (totalSignDays) {
            1 -> progress = 10
            2 -> progress = 20
            3 -> progress = 32
            4 -> progress = 48
            5 -> progress = 66
            6 -> progress = 83
            7 -> progress = 100
        }
        signProgress?.progress = progress
    }

    /**
     * 补签
     */
    private fun repSignin(week: Int) {
        // week is the 1-based day number from the grid tap (position + 1), not a calendar value.
        // rid is always sent as 0.
        val params = NSRequestParams()
        params.put("rid", 0)
        params.put("week", week)
        val call = SixNineClient.getInstance().getAsync(
            "https://api.liveshow.example/v2/sign/repSignin",
            params,
            object : OkHttpJsonResponseHandler<SignSuccessInfo>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    data: SignSuccessInfo?
                ) {
                    // A response that arrives while the activity is finishing is dropped before
                    // any dialog is built.
                    if (isFinishing) return
                    if (statusCode == 200 && data != null && data.data != null) {
                        if (isFinishing) return
                        // A list holding just the returned gift, so showSuccessDialog uses its
                        // one-gift layout.
                        val gifts = arrayListOf<SignGiftData?>(data.data)
                        // When the reminder is off (signNotice 0 or null), the dialog offers a
                        // remind-me-tomorrow button. A callback type of 1 calls
                        // changeSignNotice(1). When it is already on, the button just closes the
                        // dialog.
                        if ((data.data?.signNotice ?: 0) == 0) {
                            showSuccessDialog(
                                gifts,
                                "补签成功",
                                "提醒我明日签到",
                                data?.data?.desc,
                                object : SignClicksBack {
                                    override fun onClickType(type: Int) {
                                        if (type == 1) {
                                            val signNotice = 1
                                            changeSignNotice(signNotice)
                                        }
                                    }
                                })
                        } else {
                            showSuccessDialog(gifts, "补签成功", "完成", data?.data?.desc, null)
                        }
                        // Reloads state so the made-up day, the progress bar and the box labels
                        // reflect the server.
                        updateSignInfo()
                    } else if (statusCode == 9001) {
                        val bindTips = getString(R.string.sign_binding_tips)
                        AppUtils.showBindPhoneDialog(this@SignNewActivity, bindTips)
                    } else if (statusCode == 4202) {
                        showRepSignTips(message)
                    } else {
                        ToastUtils2.showToast(message)
                    }
                }

                // Transport failures are ignored, and the user sees no feedback.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                }
            })
        SingletonHttpHelper.getInstance().addCall(this::class.java, call)
    }

    /**
     * Same flow as repSignin, for today's sign-in. The difference is that status 406 shows the
     * cannot-open tip dialog, and there is no 4202 branch.
     */
    private fun signIn() {
        val params = NSRequestParams()
        params.put("rid", 0)
        val call = SixNineClient.getInstance().getAsync(
            "https://api.liveshow.example/v2/sign/signIn",
            params,
            object : OkHttpJsonResponseHandler<SignSuccessInfo>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    data: SignSuccessInfo?
                ) {
                    if (isFinishing) return
                    if (statusCode == 200 && data != null && data.data != null) {
                        val gifts = arrayListOf<SignGiftData?>(data?.data)
                        if ((data.data?.signNotice ?: 0) == 0) {
                            showSuccessDialog(
                                gifts, "签到成功", "提醒我明日签到", data?.data?.desc,
                                object : SignClicksBack {
                                    override fun onClickType(type: Int) {
                                        if (type == 1) {
                                            val signNotice = 1
                                            changeSignNotice(signNotice)
                                        }
                                    }
                                })
                        } else {
                            showSuccessDialog(gifts, "签到成功", "完成", data?.data?.desc, null)
                        }
                        updateSignInfo()
                    } else if (statusCode == 9001) {
                        val bindTips = getString(R.string.sign_binding_tips)
                        AppUtils.showBindPhoneDialog(this@SignNewActivity, bindTips)
                    } else if (statusCode == 406) {
                        showNotCanOpentips()
                    } else {
                        ToastUtils2.showToast(message)
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                }
            })
        SingletonHttpHelper.getInstance().addCall(this::class.java, call)
    }

    /**
     * currentSignNotice is the requested state: 1 turns the reminder on and 0 turns it off. Local
     * state and the icon change only after a 200 reply, so a failed request leaves the old state
     * on screen.
     */
    fun changeSignNotice(currentSignNotice: Int) {
        val params = NSRequestParams()
        params.put("type", currentSignNotice)
        val call = SixNineClient.getInstance().getAsync("https://api.liveshow.example/v2/sign/changeSignNotice", params,
            object : OkHttpJsonResponseHandler<BaseResultInfo?>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    data: BaseResultInfo?
                ) {
                    if (statusCode == 200) {
                        // On a 200 reply, nothing is updated if the activity is finishing or the
                        // icon or data is missing.
                        if (isFinishing || iv_sign_remind == null || signData == null) return
                        if (signData != null) {
                            signData?.signNotice = currentSignNotice
                        }
                        iv_sign_remind?.visibility = if (currentSignNotice == 0) View.GONE else View.VISIBLE
                        ToastUtils2.showToast(message)
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                }
            })
        SingletonHttpHelper.getInstance().addCall(this::class.java, call)
    }

    /**
     * 开启累计签到宝箱
     */
    private fun signOpenBox(level: Int) {
        // level is 1, 2 or 3 for the 3-, 5- and 7-day boxes, as sent from onClick after the open
        // animation. On a 200 reply with a payload, the returned gift list goes to the success
        // dialog with an empty description, and then state is reloaded so the box shows as
        // received.
        val params = NSRequestParams()
        params.put("rid", 0)
        params.put("level", level)
        val call = SixNineClient.getInstance().getAsync(
            "https://api.liveshow.example/v2/sign/openBox",
            params,
            object : OkHttpJsonResponseHandler<SignOpenBoxInfo>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    data: SignOpenBoxInfo?
                ) {
                    if (statusCode == 200) {
                        if (data == null || data.data == null || isFinishing) return
                        showSuccessDialog(data.data, "恭喜获得", "完成", "", null)
                        updateSignInfo()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                }
            })
        SingletonHttpHelper.getInstance().addCall(this::class.java, call)
    }

    /**
     * 签到成功
     * @title 弹窗标题
     * @btnText 按钮文本
     * @desc 描述文本
     * @callback 按钮回传点击事件
     */
    fun showSuccessDialog(
        gifts: ArrayList<out SignGiftData?>?,
        title: String?,
        btnText: String?,
        desc: String?,
        callback: SignClicksBack?
    ) {
        // Nothing is built while finishing. Title, description and gifts are set inside the show
        // listener, so they are applied when dialog.show() at the end runs.
        if (isFinishing) return
        val dialog = SignSuccessDialog(this)
        // Forwards the dialog's button type to callback. A null callback makes every button click
        // only close the dialog, with no further action.
        dialog.setOnClickCallback { type ->
            run {
                callback?.onClickType(type)
            }
        }
        dialog.setOnShowListener {
            dialog.setCommonStyle(title, btnText)
            dialog.setDesc(desc)

            // One gift goes in slot 2 as "name*amount" (name "A", amount "3个" gives "A*3个"). Two
            // gifts fill slots 1 and 2 with the amount on a new line. Three or more fill slots 1–3
            // and the rest are not shown. An empty or null list shows no gift rows.
            gifts?.let {
                if (gifts.size == 1) {
                    gifts[0].apply {
                        dialog.setGiftInfo2(this?.pic, "${this?.name}*${this@SignNewActivity.getGiftNumStr(this)}")
                    }
                } else if (gifts.size == 2) {
                    gifts[0].apply {
                        dialog.setGiftInfo1(this?.pic, "${this?.name}\n${this@SignNewActivity.getGiftNumStr(this)}")
                    }
                    gifts[1].apply {
                        dialog.setGiftInfo2(this?.pic, "${this?.name}\n${this@SignNewActivity.getGiftNumStr(this)}")
                    }
                } else if (gifts.size >= 3) {
                    gifts[0].apply {
                        dialog.setGiftInfo1(this?.pic, "${this?.name}\n${this@SignNewActivity.getGiftNumStr(this)}")
                    }
                    gifts[1].apply {
                        dialog.setGiftInfo2(this?.pic, "${this?.name}\n${this@SignNewActivity.getGiftNumStr(this)}")
                    }
                    gifts[2].apply {
                        dialog.setGiftInfo3(this?.pic, "${this?.name}\n${this@SignNewActivity.getGiftNumStr(this)}")
                    }
                }
            }
        }
        dialog.show()
    }

    /**
     * 无法签到时的提示
     */
    fun showNotCanOpentips() {
        // Builds a small fixed-size tip dialog: 190×110 dp, back key ignored, closed by touching
        // outside. The custom layout is put on the window after show(), because AlertDialog
        // installs its own content when it is first shown.
        val alertDialog = AlertDialog.Builder(this, R.style.CustomBgTransparentDialog)
            .create()
        if (!alertDialog.isShowing && !isFinishing) {
            alertDialog.show()
        }
        val doalogWindow = alertDialog.window
        doalogWindow?.setLayout(
            CommonUtil.dpToPx(this, 190f),
            CommonUtil.dpToPx(this, 110f)
        )
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(true)
        val inflater = LayoutInflater.from(this)
        val popView = inflater.inflate(R.layout.sign_not_can_open_box_layout, null)
        doalogWindow?.setContentView(popView)
    }

    /**
     * 补签所点击的日期
     * @datetime 补签日期
     */
    private fun showRepSignDilog(datetime: Int) {
        // Asks the user to confirm a make-up for day datetime. The text shows repSignMoney as the
        // cost. Button index 1 sends repSignin with the same day number. If signData is null, the
        // dialog opens without its text.
        val repDialog = SignNewDialog(this)
        repDialog.setOnClickCallback {
            if (it == 1) {
                repSignin(datetime)
            }
        }
        repDialog.setOnShowListener {
            signData?.apply {
                repDialog.setCommonStyle(
                    "补签提示",
                    String.format("消耗%d九钻完成补签哦~", repSignMoney), "取消",
                    "完成补签"
                )
            }
        }
        repDialog.show()
    }

    /**
     * 弹出温馨提示
     */
    fun showRepSignTips(message: String?) {
        // Shows the server's message with a cancel button and a go-get button. Index 1 goes to the
        // task page through toAdvertise. As in showRepSignDilog, the text is set only while
        // signData is non-null.
        val repDialog = SignNewDialog(this)
        repDialog.setOnClickCallback { buttonIndex: Int ->
            when (buttonIndex) {
                1 -> toAdvertise()
            }
        }
        repDialog.setOnShowListener {
            signData?.apply {
                repDialog.setCommonStyle(
                    "温馨提示",
                    message,
                    "取消",
                    "去获得"
                )
            }
        }
        repDialog.show()
    }

    /**
     * 跳转到做任务页面
     */
    private fun toAdvertise() {
        // A logged-out user is sent to the login screen instead. Otherwise the task page opens in
        // AdvertiseActivity with a URL carrying the user token, the device id and the app version,
        // titled as the daily-tasks page, with sharing turned off.
        if (AppGlobals.currentUser == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        val intent = Intent(this, AdvertiseActivity::class.java).apply {
            putExtra(
                "url",
                "https://www.liveshow.example/mobileapp/diamondShopV2/fullScreen?openSource=1&token=${AppGlobals.currentUser?.token}&mac=${MiitHelper.getInstance().info.sdkId}&version=${
                    MiitHelper.getInstance().info.versionName
                }&os=1"
            )
            putExtra("advertiseMentTitle", "每日任务")
            putExtra("noShare", true)
        }
        startActivity(intent)

        // taskStatus is reset to 0 right after the page is launched, whatever happens on that
        // page.
        AppGlobals.currentUser?.taskStatus = 0
    }

    /**
     * Opens the help popup under the help button, moved left by 300dp × 155 / 270 in integer
     * pixels. Example: at a density of 3, 900 × 155 / 270 gives 516 px.
     */
    private fun showSignTipsPop() {
        val popupWindow: PopupWindow
        val inflater = LayoutInflater.from(this)
        val popView = inflater.inflate(R.layout.sign_new_help_tips_layout, null)
        popupWindow = PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        helpBtn?.run {
            popupWindow.showAsDropDown(this, -CommonUtil.dpToPx(this@SignNewActivity, 300f) * 155 / 270, 0)
        }
    }

    /**
     * 展示累计3天，5天，7天的礼物列表单独类型弹窗
     */
    private fun showTotalGiftPop(view: View?, type: Int) {
        // type is the day count of a box. 3 and 5 use totalGiftInfo index 0 and 1, and any other
        // value takes the 7-day branch with index 2. The width in dp is lineNum×50 + (lineNum−1)×8
        // + 8, where lineNum = ceil(size/2). Example: 5 gifts give lineNum 3, so 150 + 16 + 8 =
        // 174 dp. An empty list gives 0.
        val giftList: ArrayList<SignGiftData>?
        val popupWindow: PopupWindow
        val inflater = LayoutInflater.from(this)
        val popView = inflater.inflate(R.layout.sign_box_gift_layout, null)
        var xOff: Int
        val rl: RelativeLayout? = popView?.findViewById(R.id.rl_sign_box_gift)
        val displayWidth: Int
        if (type == 3) {
            giftList = signData?.totalGiftInfo?.get(0)
            val lineNum = ceil((giftList?.size ?: 0) / 2.0)
            displayWidth = CommonUtil.dpToPx(
                this,
                ((lineNum * 50) + (lineNum - 1) * 8 + 8).toFloat()
            )
            // Shifts the popup left by half its width and then right by 18dp, which places its
            // center near the anchor's left edge plus 18dp.
            xOff = -displayWidth / 2 + CommonUtil.dpToPx(this, 18f)
            rl?.background = resources.getDrawable(R.drawable.bg_sign_3gift_pop)
        } else if (type == 5) {
            giftList = signData?.totalGiftInfo?.get(1)
            val lineNum = ceil((giftList?.size ?: 0) / 2.0)
            displayWidth = CommonUtil.dpToPx(
                this,
                ((lineNum * 50) + (lineNum - 1) * 8 + 8).toFloat()
            )
            xOff = -displayWidth / 2 + CommonUtil.dpToPx(this, 18f)
            rl?.background = resources.getDrawable(R.drawable.bg_sign_3gift_pop)
        } else {
            giftList = signData?.totalGiftInfo?.get(2)
            val lineNum = ceil((giftList?.size ?: 0) / 2.0)
            displayWidth = CommonUtil.dpToPx(
                this,
                ((lineNum * 50) + (lineNum - 1) * 8 + 8).toFloat()
            )
            // The 7-day popup is shifted left by 147/183 of its width and then right by 8dp.
            xOff = -(displayWidth * 147 / 183) + CommonUtil.dpToPx(this, 8f)
            rl?.background = resources.getDrawable(R.drawable.bg_sign_7gift_pop)
        }

        val tv_box_title = popView?.findViewById<TextView>(R.id.tv_box_title)
        // Days still needed equals the box's day count minus the total signed. Example: the 5-day
        // box with 3 days signed shows "再签到2天可获得". At zero or below, the title is hidden.
        val tips = type - (signData?.totalSignDays ?: 0)
        tv_box_title?.text = String.format("再签到%d天可获得", tips)
        tv_box_title?.visibility = if (tips > 0) View.VISIBLE else View.GONE

        val rcl_box_gift = popView?.findViewById<RecyclerView>(R.id.rcl_box_gift)
        // Column count matches the lineNum used for the popup width above (but never below one),
        // so the cells fit that width.
        val gridLayoutManager = GridLayoutManager(this, ceil((giftList?.size ?: 0) / 2.0).toInt().coerceAtLeast(1))
        rcl_box_gift?.layoutManager = gridLayoutManager
        rcl_box_gift?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = CommonUtil.dpToPx(applicationContext, 4f)
                outRect.right = CommonUtil.dpToPx(applicationContext, 4f)
                outRect.top = 0
                outRect.bottom = CommonUtil.dpToPx(applicationContext, 8f)
            }
        })
        val giftAdapter = object :
            BaseQuickAdapter<SignGiftData, BaseViewHolder>(R.layout.sign_box_gift_cell, giftList) {
            // Fills one gift cell with its amount text and name. It shows the tag image only when
            // probability is exactly the string "100". The icon is loaded without disk caching.
            override fun convert(helper: BaseViewHolder, item: SignGiftData) {
                val num = getGiftNumStr(item)
                helper.getView<TextView>(com.ixvavel.xjj.R.id.tv_gift_num)?.text = num
                helper.getView<TextView>(com.ixvavel.xjj.R.id.tv_gift_name)?.text = item?.name
                if (TextUtils.equals(item?.probability, "100")) {
                    helper.getView<ImageView>(R.id.iv_sign_get_tag)?.visibility = View.VISIBLE
                } else {
                    helper.getView<ImageView>(R.id.iv_sign_get_tag)?.visibility = View.GONE
                }
                ImageLoader.loadUrlNoDiskCache(
                    this@SignNewActivity,
                    item?.pic,
                    helper.getView<ImageView>(R.id.iv_gift_icon)
                )
            }
        }
        rcl_box_gift?.run {
            giftAdapter.bindToRecyclerView(rcl_box_gift)
        }
        // The popup width is the computed displayWidth and its height wraps the content. It opens
        // only if an anchor view was passed.
        popupWindow = PopupWindow(popView, displayWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.run {
            setFocusable(true)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            view?.run {
                showAsDropDown(view, xOff, 0)
            }
        }
    }

    override fun onClick(v: View?) {
        // Clicks that follow too soon after the previous one are dropped for every button handled
        // here.
        if (CommonUtil.isQuickClick()) return
        when (v?.id) {
            R.id.iv_sign_close -> {
                // Closes the panel with no exit animation.
                finish()
                overridePendingTransition(0, 0)
            }
            R.id.tv_sign_btn -> {
                // Once today is signed (signStatus 1), the button opens a live room using randRid
                // and closes the panel. Otherwise it logs an event and signs in.
                if (signData?.signStatus == 1) {
                    StatisticsUtil.onEvent("999272")
                    val anchor = AnchorInfo()
                    anchor.rid = signData?.randRid.toString()
                    AppUtils.openAnchorDetail(this, anchor)
                    finish()
                } else {
                    StatisticsUtil.onEvent("999271")
                    signIn()
                }
            }
            // Tapping a box image previews its gifts. It needs the matching totalSignInfo entry to
            // exist and is skipped when receiveStatus is 1.
            R.id.iv_sign_gift_box3 -> {
                val totalSignInfoSize = signData?.totalSignInfo?.size ?: 0
                if (totalSignInfoSize > 0) {
                    val receiveStatus = signData?.totalSignInfo?.get(0)?.receiveStatus
                    if (receiveStatus != 1)
                        showTotalGiftPop(iv_sign_gift_box3, 3)
                }
            }
            R.id.iv_sign_gift_box5 -> {
                val totalSignInfoSize = signData?.totalSignInfo?.size ?: 0
                if (totalSignInfoSize > 1) {
                    val receiveStatus = signData?.totalSignInfo?.get(1)?.receiveStatus
                    if (receiveStatus != 1)
                        showTotalGiftPop(iv_sign_gift_box5, 5)
                }
            }
            R.id.iv_sign_gift_box7 -> {
                val totalSignInfoSize = signData?.totalSignInfo?.size ?: 0
                if (totalSignInfoSize > 2) {
                    val receiveStatus = signData?.totalSignInfo?.get(2)?.receiveStatus
                    if (receiveStatus != 1)
                        showTotalGiftPop(iv_sign_gift_box7, 7)
                }
            }
            R.id.iv_sign_help -> {
                showSignTipsPop()
            }
            // A visible check icon means the reminder is on, so the click requests 0, and
            // otherwise it requests 1. The icon itself changes only when changeSignNotice gets a
            // 200 reply.
            R.id.ll_sign_remind -> {
                var currentSignNotice = 1
                if (iv_sign_remind?.visibility == View.VISIBLE) {
                    currentSignNotice = 0
                }
                changeSignNotice(currentSignNotice)
            }
            //签到 3天 宝箱点击
            R.id.tv_sign_gift_box3 -> {
                // The 3-day label acts only when at least 3 days are signed, entry 0 exists and
                // its status is 2. Both views of the box stop taking clicks during the animation
                // and take clicks again just before signOpenBox(1) is sent. Example: with 4 days
                // signed, this box can open while the 5-day box cannot.
                val isEnable = (signData?.totalSignDays ?: 0) >= 3
                if (isEnable) {
                    val totalSignInfoSize: Int = signData?.totalSignInfo?.size ?: 0
                    if (totalSignInfoSize > 0) {
                        val receiveStatus = signData?.totalSignInfo?.get(0)?.receiveStatus ?: return
                        if (receiveStatus == 2) {
                            //可领取
                            iv_sign_gift_box3?.isClickable = false
                            tv_sign_gift_box3?.isClickable = false
                            openBoxAnimation {
                                iv_sign_gift_box3?.isClickable = true
                                tv_sign_gift_box3?.isClickable = true
                                signOpenBox(1)
                            }
                        }
                    }
                }
            }
            //签到 5天 宝箱点击
            R.id.tv_sign_gift_box5 -> {
                // Same as the 3-day label, with a 5-day threshold, totalSignInfo index 1 and level
                // 2.
                val isEnable = (signData?.totalSignDays ?: 0) >= 5
                if (isEnable) {
                    val totalSignInfoSize = signData?.totalSignInfo?.size ?: 0
                    if (totalSignInfoSize > 1) {
                        val receiveStatus = signData?.totalSignInfo?.get(1)?.receiveStatus ?: return
                        if (receiveStatus == 2) {
                            //可领取
                            iv_sign_gift_box5?.isClickable = false
                            tv_sign_gift_box5?.isClickable = false
                            openBoxAnimation {
                                iv_sign_gift_box5?.isClickable = true
                                tv_sign_gift_box5?.isClickable = true
                                signOpenBox(2)
                            }
                        }
                    }
                }
            }

            //签到 7天 宝箱点击
            R.id.tv_sign_gift_box7 -> {
                // Same as the 3-day label, with a 7-day threshold, totalSignInfo index 2 and level
                // 3.
                val isEnable = (signData?.totalSignDays ?: 0) >= 7
                if (isEnable) {
                    val totalSignInfoSize = signData?.totalSignInfo?.size ?: 0
                    if (totalSignInfoSize > 2) {
                        val receiveStatus = signData?.totalSignInfo?.get(2)?.receiveStatus ?: return
                        if (receiveStatus == 2) {
                            //可领取
                            iv_sign_gift_box7?.isClickable = false
                            tv_sign_gift_box7?.isClickable = false
                            openBoxAnimation {
                                iv_sign_gift_box7?.isClickable = true
                                tv_sign_gift_box7?.isClickable = true
                                signOpenBox(3)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops any running open-box animation and cancels every request this class registered, so no
     * response handler runs after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        svg_sign_open_box?.stopAnimation()
        SingletonHttpHelper.getInstance().cancelCalls(this::class.java)
    }

    /**
     * Receives the button type clicked in SignSuccessDialog. In this class only type 1 is acted
     * on, and it turns the reminder on.
     */
    interface SignClicksBack {
        fun onClickType(type: Int)
    }
}
