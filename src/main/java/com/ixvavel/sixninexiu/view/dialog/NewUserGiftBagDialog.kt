package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.NewUserGiftOpenBagAdapter
import com.ixvavel.sixninexiu.bean.NewUserGiftOpenDataBean
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.view.UserReturnGridLayoutManager
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.getScreenWidth
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * 新用户礼包弹窗: the closed bag (constraintAll) with its open button and rule icon; opening it
 * requests the gifts (GiftOpenCallback), plays the opening SVGA and reveals the gift list
 * (container) part way through (NewUserGiftBagAnimationListener).
 */
class NewUserGiftBagDialog(context: Context, val activity: Activity?) : BaseDialog(context) {

    /** Screen width in px; every size of the dialog is a fraction of it (NewUserGiftBagLayoutRunnable). */
    val widthScreen: Int by lazy { context.getScreenWidth() }

    /** Space around each gift of the list, in px (GiftBagItemDecoration). */
    val divider: Int by lazy { (widthScreen * 0.01).toInt() }

    var ruleContent: String = ""

    /** Runs on every dismiss. */
    var userGIftBagDialogDismiss: (() -> Unit)? = null

    /** The opening animation, once parsed (NewUserGiftBagVideoCallback). */
    var videoItem: SVGAVideoEntity? = null

    /** Set when the opening animation starts; cleared once it has shown the gift list. */
    @JvmField
    var shouldDoSetAnimation = false

    val listGift: MutableList<NewUserGiftOpenDataBean> = ArrayList()

    var giftLayoutManager: UserReturnGridLayoutManager? = null

    var giftOpenAdapter: NewUserGiftOpenBagAdapter? = null

    private var popWindow: FirstRechargePopupWindow? = null

    private var svgaParser: SVGAParser? = null

    override fun getContentView(): Int {
        return R.layout.dialog_new_user_gift_bag
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    override fun initView() {
        super.initView()
        findViewById<ConstraintLayout>(R.id.dialogContainer).post(NewUserGiftBagLayoutRunnable(this))
        findViewById<ConstraintLayout>(R.id.container).visibility = View.GONE

        giftLayoutManager = UserReturnGridLayoutManager(context, 3)
        giftOpenAdapter = NewUserGiftOpenBagAdapter(listGift) { view, content, itemHeight ->
            // The gift's content is shown as a tip above the tapped gift.
            if (popWindow == null) {
                popWindow = FirstRechargePopupWindow(context)
            }
            if (popWindow?.isShowing == true) {
                popWindow?.dismiss()
            }
            popWindow?.showTip(view, content, -(itemHeight + dpToPx(context, 28)))
        }
        findViewById<RecyclerView>(R.id.recyDialog).apply {
            layoutManager = giftLayoutManager
            addItemDecoration(GiftBagItemDecoration(this@NewUserGiftBagDialog))
            adapter = giftOpenAdapter
        }
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.ivOpen).setOnClickListener(NewUserGiftBagOpenListener(this))
        findViewById<ImageView>(R.id.ivRule).setOnClickListener(NewUserGiftBagRuleClickListener(this))
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(NewUserGiftBagCloseListener(this))
        findViewById<ImageView>(R.id.ivRandomRoom).setOnClickListener(NewUserGiftBagRandomRoomListener(this))
    }

    /**
     * Starts parsing the opening animation and asks the server to open the bag; GiftOpenCallback
     * fills the list and calls showSvg.
     */
    fun openGiftBag() {
        if (videoItem == null) {
            if (svgaParser == null) {
                svgaParser = SVGAParser(context)
            }
            svgaParser?.decodeFromAssets("new_user_gift_bag_open.svga", NewUserGiftBagVideoCallback(this))
        }
        SixNineClient.getInstance().getAsync("https://www.showlive.example/user/openNewUserGiftPack", null, GiftOpenCallback(this))
    }

    /** Plays the opening animation, or shows the gift list at once when it is not parsed. */
    fun showSvg() {
        val entity = videoItem
        if (entity == null) {
            showOpenGiftResultContainer()
            return
        }
        findViewById<SVGAImageView>(R.id.svgaImage).apply {
            visibility = View.VISIBLE
            loops = 1
            setCallback(NewUserGiftBagAnimationListener(this@NewUserGiftBagDialog))
            setVideoItem(entity)
            shouldDoSetAnimation = true
            startAnimation()
        }
    }

    /** Swaps the closed bag for the opened gift list. */
    fun showOpenGiftResultContainer() {
        findViewById<ConstraintLayout>(R.id.constraintAll).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.container).visibility = View.VISIBLE
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        popWindow?.dismiss()
        userGIftBagDialogDismiss?.invoke()
    }
}
