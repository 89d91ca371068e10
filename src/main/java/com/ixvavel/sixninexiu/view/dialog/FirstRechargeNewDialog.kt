/*
 * Shows a first-recharge offer dialog over an Activity. It fetches purchase tiers from
 * RoomApiHelper, turns each tier's gift groups into one flat list with a header row per group, and
 * shows the selected tier's prices, featured gift and gift grid. Tapping the horizontal title row
 * switches tiers through refreshView. Each show() plays an SVGA background, taken from a cached
 * file or downloaded and then kept in bgVideoItem, and restarts a pulsing buy-button animation.
 * onDismiss undoes the show-time setup (animation, EventBus registration, pending request) and
 * notifies other parts of the app.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Vibrator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.FirstRechargeNewGiftAdapter
import com.ixvavel.sixninexiu.adapter.FirstRechargeNewTitleAdapter
import com.ixvavel.sixninexiu.bean.FirstRechangeNewBean
import com.ixvavel.sixninexiu.bean.FirstRechangeNewGiftBean
import com.ixvavel.sixninexiu.bean.FirstRechangeNewResultBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.NewUserGuideState
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager
import com.ixvavel.sixninexiu.view.StrokeTextView
import com.ixvavel.sixninexiu.view.WrapContentGridLayoutManager
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.lang.ref.SoftReference
import java.net.URL

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FirstRechargeNewDialog(
    val mContext: Context,
    val roomInfo: RoomInfo?,
    var isShowMore: Boolean?,
    val onDismiss: (() -> Unit)? = null,
) : BaseDialog(mContext) {
    // 规则内容
    var ruleContent: String? = null
    /**
     * Created in initView over rechargeData, so clearing and refilling that list is enough for the
     * title row to see new data.
     */
    private var titleAdapter: FirstRechargeNewTitleAdapter? = null
    private var giftAdapter: FirstRechargeNewGiftAdapter? = null
    /**
     * Started in initView, started again in show() only if it has not begun, and cancelled in
     * onDismiss.
     */
    private var buttonAnimSet: AnimatorSet? = null

    // 网络返回数据
    var rechargeData = arrayListOf<FirstRechangeNewBean>()
    /**
     * The same list instance is handed to giftAdapter, so it is always cleared and refilled and
     * never reassigned.
     */
    private var giftData = arrayListOf<FirstRechangeNewGiftBean>()

    /**
     * Index of the selected tier, 2 by default; dealWithData marks it selected and refreshView
     * moves it only when the new tier passes its checks.
     */
    var currentPosition = 2

    /**
     * Kept after the first successful parse so later show() calls replay it without decoding
     * again.
     */
    var bgVideoItem: SVGAVideoEntity? = null

    /**
     * Holds the dialog through a SoftReference so the parser callback does not keep it alive; if
     * the dialog has been collected, the parsed result is dropped.
     */
    class DialogWeakCompletion(val dialogSoftReference: SoftReference<FirstRechargeNewDialog>) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val dialog = dialogSoftReference.get()
            dialog?.bgVideoItem = videoItem

            dialog?.findViewById<SVGAImageView>(R.id.bgSvgaView)?.stopAnimation()
            dialog?.findViewById<SVGAImageView>(R.id.bgSvgaView)?.setVideoItem(videoItem)
            dialog?.findViewById<SVGAImageView>(R.id.bgSvgaView)?.startAnimation()

        }
        /**
         * Deleting the cached file makes the next parseSVGA find no file and download from the URL
         * instead.
         */
        override fun onError() {
            SvgaResourceManager.getInstance().deleteFile("first_recharge_bg.svga")
        }
    }


    /**
     * One completion instance is shared by both the URL decode and the cached-file decode in
     * parseSVGA.
     */
    var peopleCompletion: SVGAParser.ParseCompletion = DialogWeakCompletion(SoftReference(this))


    override fun show() {
        // Nothing happens for a non-Activity context or a finishing Activity, so the dialog never
        // appears there.
        if(mContext is Activity && !mContext.isFinishing) {
            super.show()

            // show() can run more than once, so registration is checked first to avoid registering
            // twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }

            try {
                if (!mContext.isFinishing) {
                    val vib = mContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator //震动50毫秒


                    vib.vibrate(50)
                }
            } catch (e: Exception) {
                // 震动失败时忽略
            }

            parseSVGA()
            // When buttonAnimSet is null the comparison is false and nothing is started.
            if (buttonAnimSet?.isStarted == false) {
                buttonAnimSet?.start()
            }
            giftAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Skipping super.dismiss() on a destroyed Activity also means onDismiss and its cleanup do not
     * run.
     */
    override fun dismiss() {
        // Dismissing is skipped once the Activity is destroyed.
        if (mContext is Activity && !mContext.isDestroyed) {
            super.dismiss()
        }
    }

    private fun parseSVGA() {
        try {
            // The cached file is used when SvgaResourceManager has it; otherwise the same resource
            // is decoded straight from the network.
            if (bgVideoItem == null) {
                val svgaFile = SvgaResourceManager.getInstance()
                    .getFileSvga("https://img.cdn.example/resource/mobile/activity/dialog/", "first_recharge_bg.svga")
                if (svgaFile == null) {
                    SVGAParser.shareParser().decodeFromURL(
                        URL("https://img.cdn.example/resource/mobile/activity/dialog/" + "first_recharge_bg" + ".svga"),
                        peopleCompletion
                    )
                } else {
                    SVGAParser.shareParser().decodeFromInputStream(
                        svgaFile,
                        "first_recharge_bg.svga",
                        peopleCompletion
                    )
                }
            } else {
                // A video item is already cached, so the view is stopped, given the item and
                // restarted with no parsing.
                findViewById<SVGAImageView>(R.id.bgSvgaView).stopAnimation()
                findViewById<SVGAImageView>(R.id.bgSvgaView).setVideoItem(bgVideoItem)
                findViewById<SVGAImageView>(R.id.bgSvgaView).startAnimation()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reverses what show() set up, then reports, broadcasts, resets the charge-guide flag and
     * finally calls the caller's onDismiss callback.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        buttonAnimSet?.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // Uses the same class tag that getData passes, so a fetch still in flight is dropped once
        // the dialog closes.
        RoomApiHelper.getInstance().cancelRequest(FirstRechargeNewDialog::class.java)
        StatisticsUtil.reportEvent("999165")
        BroadcastHelper.getInstance()
            .sendBroadcast("action_restart_dialog_msg")
        NewUserGuideState.setChargeChecked(false)
        onDismiss?.invoke()
    }

    /**
     * Lets any EventBus poster close the dialog while it is registered, which is between show()
     * and onDismiss.
     */
    @Subscribe
    fun closeFirstRechargeNewDialogEvent(event: CloseFirstRechargeNewDialogEvent) {
        dismiss()
    }

    override fun getContentView(): Int {
        return R.layout.dialog_first_recharge_new
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0.5f
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    override fun initDatas() {
        super.initDatas()
        // The fetch starts as part of base-dialog setup; results arrive later through the getData
        // callback.
        getData()
    }

    override fun initView() {
        super.initView()

        //创建动画集合
        val animSet = AnimatorSet()

        // Each axis scales 1.1 to 0.9 and back; the set's 2000 ms duration applies to both
        // animators.
        var scaleX =
            ObjectAnimator.ofFloat(this.findViewById(R.id.getBt) as ImageView, "scaleX", 1.1f, 0.9f, 1.1f)

        var scaleY =
            ObjectAnimator.ofFloat(this.findViewById(R.id.getBt) as ImageView, "scaleY", 1.1f, 0.9f, 1.1f)

        //设置动画执行时间
        animSet.duration = 2000

        //设置线性插值器
        animSet.interpolator = LinearInterpolator()

        // A repeat count of -1 makes both animators loop until buttonAnimSet is cancelled in
        // onDismiss.
        scaleX.repeatCount = -1
        scaleY.repeatCount = -1

        //设置动画作用对象、执行顺序(横向和纵向缩放同时执行)
        animSet.play(scaleX).with(scaleY)

        //开始动画
        animSet.start()
        buttonAnimSet = animSet

        val more = findViewById<ImageView>(R.id.moreDialog)

        // The moreDialog image is always hidden here.
        more.visibility = View.GONE

        findViewById<ImageView>(R.id.close).setOnClickListener(
            FirstRechargeNewCloseListener(
                this
            )
        )
        ImageLoader.loadResourceImage(mContext, R.drawable.first_recharge_new_more,findViewById(R.id.more))
        findViewById<RecyclerView>(R.id.titleRecy)?.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        // Fast double taps and taps on the tier that is already selected are ignored; otherwise
        // every selected flag is cleared and set again only on the tapped tier.
        titleAdapter = FirstRechargeNewTitleAdapter(mContext, rechargeData) { position ->
            if(!CommonUtil.isFastDoubleClick() && !rechargeData[position].selected) {
                // 去除所有选中标志
                rechargeData.forEach {
                    it.selected = false
                }
                // 给点击的那一个加tag
                rechargeData[position].selected = true


                try {
                    if (mContext is Activity && !mContext.isFinishing) {
                        val vib = mContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator //震动50毫秒


                        vib.vibrate(50)
                    }
                } catch (e: Exception) {
                    // 震动失败时忽略
                }

                titleAdapter?.notifyDataSetChanged()
                refreshView(position)
            }
        }
        findViewById<RecyclerView>(R.id.titleRecy)?.adapter = titleAdapter

        // The gift grid has two columns.
        findViewById<RecyclerView>(R.id.giftContentRecy)?.layoutManager = WrapContentGridLayoutManager(mContext, 2)
        giftAdapter = FirstRechargeNewGiftAdapter(
            mContext, giftData
        )
        findViewById<RecyclerView>(R.id.giftContentRecy)?.adapter = giftAdapter

        findViewById<ImageView>(R.id.infoIv).setOnClickListener(RechargeRuleClickListener(this))
        findViewById<ImageView>(R.id.getBt).setOnClickListener(RechargeBuyClickListener(this))
    }

    /**
     * Called after new data arrives; refreshView does the actual filling for the tier at
     * currentPosition.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshData() {
        titleAdapter?.notifyDataSetChanged()
        giftData.clear()
        // 给adapter拿数据
        if (rechargeData.size > currentPosition) {
            val rechargeDataItem = rechargeData[currentPosition]
            rechargeDataItem.myList?.let { giftData.addAll(it) }
            findViewById<RecyclerView>(R.id.giftContentRecy)?.adapter?.notifyDataSetChanged()
            refreshView(currentPosition)
        }
    }

    fun refreshView(position: Int) {
        // The view updates only if the first gift group has at least five items, because item 4 is
        // the featured gift shown apart from the grid.
        if (rechargeData.size > position && !rechargeData[position].list.isNullOrEmpty() && rechargeData[position].list[0].size > 4) {
            currentPosition = position
            findViewById<StrokeTextView>(R.id.carGiftTv).text =
                rechargeData[position].list[0][4]?.desc.toString()
            // The label is measured against the gift image's size so its width follows that image.
            findViewById<StrokeTextView>(R.id.carGiftTv).measure(
                findViewById<ImageView>(R.id.carGiftIv).measuredWidth,
                findViewById<ImageView>(R.id.carGiftIv).measuredHeight
            )
            ImageLoader.loadImage(mContext, rechargeData[position].list[0][4]?.pic, findViewById(R.id.carGiftIv))
            // Labels read "原价:" plus before_price and "限时特惠" plus price plus "元", for example
            // price 6 gives 限时特惠6元.
            findViewById<TextView>(R.id.originalPriceTv).text = "原价:${rechargeData[position].before_price}"
            findViewById<StrokeTextView>(R.id.nowPriceTv).text = "限时特惠${rechargeData[position].price}元"

            // The grid shows the tier's myList as built by dealWithData, including its header
            // rows.
            giftData.clear()
            // 给adapter拿数据
            rechargeData[position].myList?.let { giftData.addAll(it) }
            giftAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 网络请求获取数据
     */
    fun getData() {
        // A response with empty or null data leaves the current tiers, rule text and views
        // unchanged.
        RoomApiHelper.getInstance().getFirstRechargeData(FirstRechargeNewDialog::class.java) { firstRechangeNewResultBean: FirstRechangeNewResultBean ->
            if (!firstRechangeNewResultBean.data.data.isNullOrEmpty()) {
                rechargeData.clear()
                rechargeData.addAll(firstRechangeNewResultBean.data.data)
                ruleContent = firstRechangeNewResultBean.data.content
                // dealWithData must run before refreshData because refreshView reads myList, which
                // dealWithData builds.
                dealWithData(firstRechangeNewResultBean.data.data)
                refreshData()
            }
            LogUtil2.log("")
        }
    }

    /**
     * 二次加工数据，为每组礼物插入头部项
     */
    fun dealWithData(unDealData: List<FirstRechangeNewBean>) {
        // The default tier is marked selected only if it exists in the data.
        if (unDealData.size > currentPosition) {
            unDealData[currentPosition].selected = true
        }

        for (item: FirstRechangeNewBean in unDealData) {
            // 给myList加上头部信息
            item.list.forEachIndexed {  index: Int, listItem: List<FirstRechangeNewGiftBean> ->
                if (item.myList == null) {
                    item.myList = ArrayList()
                }

                // Each group becomes one header item followed by its gifts. The header is a copy
                // of the group's first gift with item type 1 and the 1-based group number as its
                // getDays, so a 6-gift group at index 0 yields a header with getDays 1, then gifts
                // 0, 1, 2, 3 and 5.
                item.myList?.add(listItem[0].copy(mItemType = 1, getDays = index+1))
                listItem.forEachIndexed {  listItemIndex, listItemItem ->
                    if (listItemIndex != 4) {
                        listItemItem.mItemType = 0
                        item.myList?.add(listItemItem)
                    }
                }
            }
        }
    }



    /**
     * After release, bgVideoItem is null, so the next show() parses the background again.
     */
    fun release() {
        giftAdapter?.videoItem?.clear()
        giftAdapter?.videoItem = null
        bgVideoItem?.clear()
        bgVideoItem = null
    }
}
