/*
 * Shows and edits the signed-in user's stealth and privacy settings. initDatas loads the server
 * settings, and setData copies them into the working fields and into a set of original values. The
 * click handlers and dialogs then change only those fields and their icons. Leaving through the
 * back button or onBackPressed runs onClickBack, which calls submit: it posts to the server only
 * when the settings were loaded and at least one differs, and in every path it schedules the
 * enter-room address upload and finishes. The near-live and personal-recommend checkboxes instead
 * write to AppConfig at once, keyed by the current uid or 0 when signed out.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.PermissionSettingAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.AccountHideData
import com.ixvavel.sixninexiu.bean.AccountHideResponse
import com.ixvavel.sixninexiu.bean.PermissionInfo
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.ConfigPrefs
import com.ixvavel.sixninexiu.common.permission.PermissionChecker
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.view.BaseRecyclerView
import com.ixvavel.sixninexiu.common.recycler.RecyclerViewHolder
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.common.util.manager.ResultCallbacks
import com.ixvavel.sixninexiu.common.util.manager.UploadManager2
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.ixvavel.sixninexiu.view.dialog.AccountHideBottomDialog
import com.ixvavel.sixninexiu.view.dialog.CommonConfirmCancelDialog
import com.ixvavel.sixninexiu.view.dialog.MoneyPicker
import com.ixvavel.sixninexiu.view.dialog.SpendingLimitFunInfoDialog

/**
 * 个人信息隐藏
 */
class AccountHideActivity : BaseActivity() {

    /**
     * 1 shows the in-room status and draws ivLabelSwitch pressed; 0 turns it off. setData loads it
     * from at_room, and submit compares it with atRoomOriginal.
     */
    var atRoom: Int = 0
    /**
     * Snapshot taken in setData; it stays 0 until the server settings arrive.
     */
    private var atRoomOriginal = 0
    /**
     * Index of the amount picked last in MoneyPicker; it is set only in the picker callback and is
     * not sent by submit.
     */
    var remind_sendgift_money_position:Int = 0

    /**
     * 1 means the gift reminder is on. Turning it off is local, but it becomes 1 only after an
     * amount is picked in getSendGiftRemaindOption.
     */
    var remind_sendgift_status:Int = 0
    /**
     * Server value of remind_sendgift_status, which submit compares against to decide whether to
     * post.
     */
    private var remind_sendgift_status_line:Int = 0

    /**
     * 1 or 0, flipped by each tap on hideLiaoLiaoLayout with no confirmation and sent as
     * show_liaoliao.
     */
    private var showLiaoLiaoList: Int = 0
    private var showLiaoLiaoListOriginal = 0

    /**
     * 是否允许他人看到在线状态 0 不显示(默认) 1 显示
     */
    var showOnLine: Int = 0
    /**
     * Snapshot of showOnLine taken in setData for the change check in submit.
     */
    private var showOnLineOriginal = 0

    /**
     * Amount text shown in set_money; it is replaced by each pick from MoneyPicker.
     */
    var remind_sendgift_money:String = ""
    /**
     * Server copy of remind_sendgift_money; submit compares it with TextUtils.equals, so an
     * unchanged amount adds no reason to post.
     */
    private var remind_sendgift_money_line:String = ""

    //推荐个性化
    private var personalRecommendValue = true

    /**
     * Starts from the locally stored flag. It is refreshed after the UploadManager2 callback and
     * whenever cb_live_enter_room_addres is toggled.
     */
    private var addressStatus =
        ConfigPrefs.getInstance().isLiveEnterRoomAddressStatus1
    /**
     * Captured once when the activity object is built. submitAddressStatus uploads addressStatus
     * only when it differs from this value.
     */
    private var addressStatusOrigin = addressStatus

    /**
     * Stays false until setData runs, so a back press before the settings load posts nothing and
     * cannot send the default zeros over the server values.
     */
    private var settingsLoaded = false

    override fun setContentView() {
        setContentView(R.layout.activity_accounty_hide)
    }


    /**
     * Wires every row. Each toggle changes only fields and icons here; nothing reaches the server
     * until onClickBack.
     */
    override fun initViews() {
        super.initViews()
        val btHideLeft = findViewById<RippleImageButton>(R.id.btHideLeft)
        btHideLeft.setOnClickListener { onClickBack() }

        val isLogin: UserBase? = AppGlobals.currentUser

        val hideLiaoLiaoLayout =
            findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.hideLiaoLiaoLayout)
        // Each tap flips between 0 and 1 and swaps the checkbox drawable to match.
        hideLiaoLiaoLayout.setOnClickListener {
            if (showLiaoLiaoList == 0) {
                showLiaoLiaoList = 1
                findViewById<ImageView>(R.id.isShowLiaoLiaoIv).setImageResource(R.drawable.checkbox_pressed)
            } else {
                showLiaoLiaoList = 0
                findViewById<ImageView>(R.id.isShowLiaoLiaoIv).setImageResource(R.drawable.checkbox_normal)
            }
        }

        // Both directions ask for confirmation first. atRoom and ivLabelSwitch change only inside
        // the dialog callback, so cancelling leaves them as they were.
        findViewById<ConstraintLayout>(R.id.containerLabel).setOnClickListener {
            if (atRoom == 0) {
                CommonConfirmCancelDialog.showWithButtons(
                    this,
                    "要开启在房间中状态吗?",
                    "开启后，他人可以发现你在房间中，方便更好遇见你哦",
                    "取消",
                    "确定"
                ) {
                    atRoom = 1
                    findViewById<ImageView>(R.id.ivLabelSwitch).setImageResource(R.drawable.checkbox_pressed)
                }
            } else {
                CommonConfirmCancelDialog.showWithButtons(
                    this,
                    "要关闭在房间中状态吗?",
                    "关闭后，他人无法看到你的房间状态",
                    "取消",
                    "确定"
                ) {
                    atRoom = 0
                    findViewById<ImageView>(R.id.ivLabelSwitch).setImageResource(R.drawable.checkbox_normal)
                }
            }
        }

        // isQuickClick drops repeated taps. Unchecking sets the status to 0 and shows dsc_tip at
        // once; checking goes through the amount picker instead.
        findViewById<ImageView>(R.id.cb_spending_limit).setOnClickListener {
            if (CommonUtil.isQuickClick())
                return@setOnClickListener
            if (remind_sendgift_status == 1){
                findViewById<ImageView>(R.id.cb_spending_limit).setImageResource(R.drawable.checkbox_normal)
                remind_sendgift_status = 0
                findViewById<TextView>(R.id.dsc_tip).visibility = View.VISIBLE
                findViewById<Group>(R.id.setDscGroup).visibility = View.GONE
            }else{
                getSendGiftRemaindOption()
            }

        }

        // Tapping the amount opens the same picker. A pick also forces the status to 1.
        findViewById<TextView>(R.id.set_money).setOnClickListener {
            //点击设置每次观看直播每次打赏提醒的金额
            if (CommonUtil.isQuickClick())
                return@setOnClickListener
            getSendGiftRemaindOption()
        }

        // Same path as tapping set_money.
        findViewById<ImageView>(R.id.spending_limit_toRight).setOnClickListener {
            //直通车 点击箭头 设置每次观看直播每次打赏提醒的金额
            if (CommonUtil.isQuickClick())
                return@setOnClickListener
            getSendGiftRemaindOption()
        }

        findViewById<ImageView>(R.id.spending_limit_question).setOnClickListener {
            //点击问号 设置每次观看直播每次打赏提醒的金额 提示弹窗
            SpendingLimitFunInfoDialog(this).show()
        }

        // The dialog callback gets true for hiding: showOnLine becomes 0 with the text "隐身". false
        // gives 1 with "在线", matching how setData renders the value.
        findViewById<ConstraintLayout>(R.id.containerHide).setOnClickListener {
            AccountHideBottomDialog(
                context = this,
                showOnLine = showOnLine
            ) {
                if (it) {
                    showOnLine = 0
                    findViewById<TextView>(R.id.tvHideStatus).setText("隐身")
                } else {
                    showOnLine = 1
                    findViewById<TextView>(R.id.tvHideStatus).setText("在线")
                }
            }.show()
        }

        findViewById<RelativeLayout>(R.id.containerBlack).setOnClickListener {
            startActivity(Intent(this, BlackListActivity::class.java))
        }

        // 关闭附近的直播
        findViewById<CheckBox>(R.id.cb_near_live)?.isChecked =
            AppConfig.getInstance().isNearLive(isLogin?.uid ?: 0L)
        // Persisted immediately per uid, outside submit; the back path never checks it.
        findViewById<CheckBox>(R.id.cb_near_live)?.setOnCheckedChangeListener { _, isChecked ->
            AppConfig.getInstance().setNearLive(isLogin?.uid ?: 0L, isChecked)
        }

        //个性化推荐
        personalRecommendValue = AppConfig.getInstance().isPersonalRecommend(isLogin?.uid ?: 0L)
        findViewById<CheckBox>(R.id.cb_recommend)?.isChecked = personalRecommendValue
        // Persisted immediately. onClickBack compares the checkbox with personalRecommendValue,
        // read above, to decide whether to broadcast a refresh.
        findViewById<CheckBox>(R.id.cb_recommend)?.setOnCheckedChangeListener { _, isChecked ->
            AppConfig.getInstance().setPersonalRecommend(isLogin?.uid ?: 0L, isChecked)
        }


        // Runs after the listeners above are set; the address checkbox state comes from
        // initPrivacyView.
        initPrivacyView()
    }

    /**
     * Requests the reminder amount options and opens MoneyPicker only when the list is non-empty.
     * For example, picking "100" at index 2 sets the money to "100", the position to 2 and the
     * status to 1, then shows setDscGroup. If the server status was 0, submit will then post.
     * Views are looked up with ?. because the callback arrives later.
     */
    private fun getSendGiftRemaindOption(){
        RoomApiHelper.getInstance().loadSendGiftRemindOption(AccountHideActivity::class.java){result ->
            //存在数据才加载dialog
            if (result != null && !result.list.isNullOrEmpty()){
                MoneyPicker().showMoneyPicker(result.list, this){ money,pos ->
                    remind_sendgift_status = 1
                    remind_sendgift_money_position = pos
                    remind_sendgift_money = money
                    findViewById<ImageView>(R.id.cb_spending_limit)?.setImageResource(R.drawable.checkbox_pressed)
                    findViewById<TextView>(R.id.dsc_tip)?.visibility = View.GONE
                    findViewById<Group>(R.id.setDscGroup)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.set_money)?.text = money
                }
            }

        }

    }

    /**
     * setData runs only for code 200 with non-null inner data while the activity is still open.
     * Any other outcome leaves settingsLoaded false, so submit will not post.
     */
    override fun initDatas() {
        super.initDatas()
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/ucenter/userSetting/getStealthSetting", null, object :
            OkHttpJsonResponseHandler<AccountHideResponse>() {
            override fun onSuccess(
                code: Int,
                content: String?,
                tips: String?,
                data: AccountHideResponse?
            ) {
                if (code == 200) {
                    val userHideSetting = data?.data
                    if (userHideSetting != null && !isFinishing) {
                        setData(userHideSetting)
                    }
                }
            }

            override fun onFailure(code: Int, content: String?) {
                // On failure the server message is shown only while the activity is still open.
                if (!isFinishing) {
                    com.ixvavel.sixninexiu.common.util.ToastUtils.showToast(content ?: "")
                }
            }
        })

        // The permission list and agreement link are set up here and do not depend on the request
        // above.
        initPrivacyData()
    }

    /**
     * Lists the permission entries from PermissionChecker. A click on any row, whatever its
     * position, opens the same permission settings screen.
     */
    private fun initPrivacyData() {
        val checker = PermissionChecker.getInstance()
        val permissionList: List<PermissionInfo> = checker.getPermissionList()
        val adapter: RecyclerView.Adapter<RecyclerViewHolder> = PermissionSettingAdapter(permissionList, this)
        findViewById<BaseRecyclerView>(R.id.rv_permission).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        adapter.notifyDataSetChanged()

        findViewById<BaseRecyclerView>(R.id.rv_permission).setOnItemClickLinstener(object :
            BaseRecyclerView.OnItemClickListener {
            override fun onClick(position: Int, v: View?) {
                PermissionChecker.getInstance().openPermissionSetting(this@AccountHideActivity)
            }
        })

        findViewById<TextView>(R.id.tv_see_privacy_agreement).setOnClickListener {
            // Opens the user agreement and privacy policy page in AdvertiseActivity.
            AdvertiseActivity.start(this, false, true, "https://www.liveshow.example/activity/agreement", "用户协议与隐私政策") }
    }

    /**
     * Hides the enter-room address row when signed out. It first shows the cached flag, then asks
     * UploadManager2 for the stealth setting and rereads ConfigPrefs in the callback, whatever
     * code comes back.
     */
    private fun initPrivacyView() {
        if (AppGlobals.currentUser == null) {
            findViewById<TextView>(R.id.tv_1_1).setVisibleOrGoneSafe(false)
            findViewById<LinearLayout>(R.id.layout_enter_room_address).setVisibleOrGoneSafe(false)
        } else {
            findViewById<TextView>(R.id.tv_1_1).setVisibleOrGoneSafe(true)
            findViewById<LinearLayout>(R.id.layout_enter_room_address).setVisibleOrGoneSafe(true)
        }

        setReferEnterRoomView()
        UploadManager2.getInstance().getStealthSetting(object : ResultCallbacks.CodeCallback {
            override fun getData(code: Int) {
                if (!isFinishing) {
                    addressStatus =
                        ConfigPrefs.getInstance().isLiveEnterRoomAddressStatus1
                    setReferEnterRoomView()
                }
            }
        })

        // The flag is only kept locally here; it is uploaded later by submitAddressStatus.
        // setReferEnterRoomView re-sets the same checked value, which does not fire this listener
        // again.
        findViewById<CheckBox>(R.id.cb_live_enter_room_addres)?.setOnCheckedChangeListener { _, isChecked ->
            addressStatus = isChecked
            setReferEnterRoomView()
        }

    }

    /**
     * submit runs first and handles finishing, so the recommend check below runs while the request
     * may still be in flight.
     */
    private fun onClickBack() {
        submit()
        // A missing checkbox counts as checked. The broadcast is sent only when the choice differs
        // from the value read in initViews.
        if ((findViewById<CheckBox>(R.id.cb_recommend)?.isChecked ?: true) != personalRecommendValue){
            ZalvoTiaApplication.getInstance().finishActivitiesExcept(MainTabActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("isChecked", findViewById<CheckBox>(R.id.cb_recommend)?.isChecked != false)
            BroadcastHelper.getInstance().sendBroadcast("action_setting_personal_recommend_refresh", bundle)
        }
    }

    /**
     * Copies the server values into both the working fields and the originals, so right after
     * loading submit sees no change. It also marks the settings as loaded.
     */
    private fun setData(userHideSetting: AccountHideData) {
        showLiaoLiaoList = userHideSetting.show_liaoliao
        atRoom = userHideSetting.at_room
        showOnLine = userHideSetting.show_online
        settingsLoaded = true

        //观看直播间按金额提醒打赏
        remind_sendgift_status = userHideSetting.remind_sendgift_status
        remind_sendgift_money = userHideSetting.remind_sendgift_money

        remind_sendgift_status_line = userHideSetting.remind_sendgift_status
        remind_sendgift_money_line = userHideSetting.remind_sendgift_money

        showLiaoLiaoListOriginal = showLiaoLiaoList
        atRoomOriginal = atRoom
        showOnLineOriginal = showOnLine

        //判断 观看直播间按金额提醒打赏 功能显不显示
        if (userHideSetting.remind_sendgift_show == 1) {
            // remind_sendgift_show equal to 1 shows both spending-limit rows; any other value
            // hides them.
            findViewById<LinearLayout>(R.id.ll_spending_limit_dsc).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.ll_spending_limit).visibility = View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.ll_spending_limit_dsc).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.ll_spending_limit).visibility = View.GONE
        }


        if (showLiaoLiaoList == 1) {
            findViewById<ImageView>(R.id.isShowLiaoLiaoIv).setImageResource(R.drawable.checkbox_pressed)
        } else {
            findViewById<ImageView>(R.id.isShowLiaoLiaoIv).setImageResource(R.drawable.checkbox_normal)
        }

        if (atRoom == 1) {
            findViewById<ImageView>(R.id.ivLabelSwitch).setImageResource(R.drawable.checkbox_pressed)
        } else {
            findViewById<ImageView>(R.id.ivLabelSwitch).setImageResource(R.drawable.checkbox_normal)
        }

        if (showOnLine == 1) {
            findViewById<TextView>(R.id.tvHideStatus).setText("在线")
        } else {
            findViewById<TextView>(R.id.tvHideStatus).setText("隐身")
        }

        // Mirrors the picker callback: status 1 shows the amount group with the saved text;
        // otherwise only dsc_tip shows.
        if (remind_sendgift_status == 1) {
            findViewById<ImageView>(R.id.cb_spending_limit).setImageResource(R.drawable.checkbox_pressed)
            findViewById<TextView>(R.id.dsc_tip).visibility = View.GONE
            findViewById<Group>(R.id.setDscGroup).visibility = View.VISIBLE
            findViewById<TextView>(R.id.set_money).text = remind_sendgift_money
        }else{
            findViewById<ImageView>(R.id.cb_spending_limit).setImageResource(R.drawable.checkbox_normal)
            findViewById<TextView>(R.id.dsc_tip).visibility = View.VISIBLE
            findViewById<Group>(R.id.setDscGroup).visibility = View.GONE
        }

    }

    /**
     * Pushes addressStatus into the checkbox and logs it; it is called after each change to the
     * flag.
     */
    private fun setReferEnterRoomView() {
        LogUtil2.logWithTag("accountHide : ", "$addressStatus")
        findViewById<CheckBox>(R.id.cb_live_enter_room_addres)?.isChecked = addressStatus
    }

    /**
     * Decides between a plain exit and a post of all five server fields.
     */
    private fun submit() {
        LogUtil2.log("room : $atRoom  , online : $showOnLine")
        // Skips the post when nothing loaded, or when all five fields equal their originals. For
        // example, if only atRoom went from 0 to 1, the condition is false and the request is
        // sent.
        if (!settingsLoaded || (atRoom == atRoomOriginal && showOnLine == showOnLineOriginal && showLiaoLiaoList == showLiaoLiaoListOriginal &&
            remind_sendgift_status == remind_sendgift_status_line && TextUtils.equals(remind_sendgift_money,remind_sendgift_money_line))) {
            // The address flag has its own upload path, so it is scheduled even when nothing else
            // changed.
            submitAddressStatus()
            finish()
            return
        }
        
        val nsRequestParams = NSRequestParams()
        nsRequestParams.put("at_room", atRoom)
        nsRequestParams.put("show_online", showOnLine)
        nsRequestParams.put("show_liaoliao", showLiaoLiaoList)
        nsRequestParams.put("remind_sendgift_status", remind_sendgift_status)
        // The amount text, as getStealthSetting returns it or as picked, goes out under the
        // remind_sendgift_money key.
        nsRequestParams.put("remind_sendgift_money", remind_sendgift_money)
        // finish waits for this response, so the page stays open until the request completes.
        SixNineClient.getInstance()
            .postParams(
                "https://api.liveshow.example/ucenter/userSetting/setStealthSetting",
                nsRequestParams,
                object : OkHttpJsonResponseHandler<AccountHideResponse>() {
                    override fun onSuccess(
                        code: Int,
                        content: String?,
                        tips: String?,
                        data: AccountHideResponse?
                    ) {
                        // A non-200 code only shows the tips. Success and failure both upload the
                        // address flag and finish, so the user leaves the screen either way.
                        if (code != 200) {
                            ToastUtils.showToast(tips ?: "")
                        }
                        submitAddressStatus()
                        finish()
                    }

                    override fun onFailure(code: Int, content: String?) {
                        ToastUtils.showToast(content ?: "")
                        submitAddressStatus()
                        finish()
                    }
                })
    }

    /**
     * Schedules the upload on the checkbox's handler after 1000 ms, which is after finish has been
     * called. If the checkbox is absent, postDelayed is never reached. Exceptions thrown by the
     * upload are caught.
     */
    private fun submitAddressStatus() {
        findViewById<CheckBox>(R.id.cb_live_enter_room_addres)?.postDelayed({
            try {
                if (addressStatus != addressStatusOrigin) {
                    UploadManager2.getInstance().setStealthSetting(addressStatus)
                }
            } catch (e: Exception) {
            }
        }, 1000)
    }

    companion object {
        /**
         * Opens this screen from any Context with a plain explicit Intent.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, AccountHideActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * super is not called, so the activity closes only through the finish calls in submit.
     */
    override fun onBackPressed() {
        onClickBack()
    }
}
