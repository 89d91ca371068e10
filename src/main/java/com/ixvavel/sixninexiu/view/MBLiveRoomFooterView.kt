/*
 * Live-room bottom bar: it inflates the footer layout, bindRoomInfo adapts it to the room type,
 * and every click it registers goes to onFooterClick. Callers tell the buttons apart by comparing
 * the clicked view with the ones the getters return. bindRoomInfo must run before clicks can
 * arrive, because it is the only place the listeners are attached. A voice-input overlay runs on
 * four lazily built animator sets that share one 100 ms duration. A first-recharge entry is shown
 * or hidden by measuring how much footer width is left, and NewUserGiftAnimManager.animCount
 * decides whether its SVGA plays.
 */
package com.ixvavel.sixninexiu.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.util.DensityUtil2
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.SvgaCompleteCallback
import com.ixvavel.sixninexiu.view.shape.RoundRelativeLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import kotlinx.android.synthetic.main.view_mb_liveroom_footer.view.*

class MBLiveRoomFooterView @JvmOverloads constructor(val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(mContext, attrs, defStyleAttr),
    View.OnClickListener {
    // Stored by bindRoomInfo; nothing else in this class reads it back.
    private var roomInfo: RoomInfo? = null
    // Gets the clicked view for each control registered in bindRoomInfo; while this is null, those
    // clicks are dropped.
    var onFooterClick: ((View?) -> Unit)? = null

    // Built on first access, which happens only in playGiftSvga while first is true.
    private val mSVGAParser: SVGAParser by lazy {
        SVGAParser(mContext)
    }

    // Inflates directly into this FrameLayout, so each synthetic view reference used below
    // resolves to a child of this view.
    init {
        LayoutInflater.from(context).inflate(R.layout.view_mb_liveroom_footer, this)
    }

    // Each of the four sets is built on first use and then reused: ivVisible grows the voice icon
    // from 0 to 1, ivGone shrinks it from 1 to 0, bgGone shrinks the background from 1 to 0.3, and
    // bgVisible restores it from 0.3 to 1.
    var ivVisibleSet: AnimatorSet? = null
    var bgVisibleSet: AnimatorSet? = null

    var bgGoneSet: AnimatorSet? = null
    var ivGoneSet: AnimatorSet? = null

    // Passed to each gift asset decode in playGiftSvga; it is constructed with this view.
    private val svgaCallback = GiftSvgCallback(this)

    var cancel: Boolean = false
        get() {
            return field
        }

    // Chooses decode or replay in playGiftSvga; nothing in this class sets it to false.
    var first: Boolean = true
        get() {
            return field
        }

    // Milliseconds, shared by all four voice-input animator sets.
    val duration: Long = 100L


    // One listener instance per set. Each is added only when its set is first built, so starting a
    // set again does not stack extra listeners.
    private val ivVisibleListener: Animator.AnimatorListener = IvVisibleAnimatorListener(this)
    private val bgVisibleListener: Animator.AnimatorListener = BgVisibleListener(this)
    private val bgGoneListener: Animator.AnimatorListener = BgGoneListener(this)
    private val ivGoneListener: Animator.AnimatorListener = IvGoneListener(this)

    // Private; code outside the class reaches it through startIvGoneAnimation. It starts at scale
    // and alpha 1, which is where ivVisibleSet leaves the icon, so there is no visible jump.
    private fun playIvGoneAnimation() {
        //缩放到原始图像的0
        if (ivGoneSet == null) {
            ivGoneSet = AnimatorSet()
            ivGoneSet?.play(
                ObjectAnimator.ofFloat(
                    voice_input_iv,
                    "scaleX",
                    *floatArrayOf(1.0f, 0f)
                )
            )?.with(
                ObjectAnimator.ofFloat(
                    voice_input_iv,
                    "scaleY",
                    *floatArrayOf(1.0f, 0f)
                )
            )?.with(
                ObjectAnimator.ofFloat(
                    voice_input_iv,
                    "alpha",
                    *floatArrayOf(1.0f, 0f)
                )
            );

            ivGoneSet?.duration = duration
            ivGoneSet?.addListener(ivGoneListener)
        }

        // Starting the reused set replays the full 1-to-0 run each time.
        ivGoneSet?.start()
    }

    // Starts from 0.3, the exact scale and alpha that bgGoneSet leaves the background at, so the
    // background grows back without a jump.
    private fun playBgVisibleAnimation() {
        //从原始图像的0.3缩放到原始大小
        if (bgVisibleSet == null) {
            bgVisibleSet = AnimatorSet()
            bgVisibleSet?.play(
                ObjectAnimator.ofFloat(
                    voice_input_bg_layout,
                    "scaleX",
                    *floatArrayOf(0.3f, 1f)
                )
            )?.with(
                ObjectAnimator.ofFloat(
                    voice_input_bg_layout,
                    "scaleY",
                    *floatArrayOf(0.3f, 1f)
                )
            )?.with(
                ObjectAnimator.ofFloat(
                    voice_input_bg_layout,
                    "alpha",
                    *floatArrayOf(0.3f, 1f)
                )
            );

            bgVisibleSet?.duration = duration
            bgVisibleSet?.addListener(bgVisibleListener)
        }
        bgVisibleSet?.start()
    }

    // Hides both first-recharge containers when present; resetFirstRechargeViews performs the same
    // steps.
    fun hideFirstRechargeViews() {
        if (constraintFirstRecharge1 != null) {
            constraintFirstRecharge1.setVisibleOrGoneSafe(false)
        }
        if (constraintFirstRecharge2 != null) {
            constraintFirstRecharge2.setVisibleOrGoneSafe(false)
        }
    }

    fun resetFirstRechargeViews() {
        if (constraintFirstRecharge1 != null) {
            constraintFirstRecharge1.setVisibleOrGoneSafe(false)
        }
        if (constraintFirstRecharge2 != null) {
            constraintFirstRecharge2.setVisibleOrGoneSafe(false)
        }
    }

    // While first is true, the asset is decoded and handed to svgaCallback. Otherwise the method
    // only restarts iv_liveroom_svga, which therefore must already hold a decoded item.
    fun playGiftSvga() {
        if (first) {
            mSVGAParser.decodeFromAssets("icon_live_room_gift.svga", svgaCallback)
        } else {
            iv_liveroom_svga.startAnimation()
        }
    }

    // The getters from here down expose child views, so callers can compare them with the view
    // given to onFooterClick or change them directly.
    fun getBiddingView(): ImageView {
        return iv_liveroom_bidding
    }

    fun getConnectMicIv(): View {
        return iv_liveroom_connected_anchor
    }

    fun getGiftUnread(): View {
        return tv_liveroom_gift_unread
    }

    fun getGiftView(): ImageView {
        return iv_liveroom_svga
    }

    fun getGiftViewLayout(): RoundRelativeLayout {
        return liveroom_svga_rl
    }

    fun getMicContainer(): View {
        return rl_voiceroom_mic
    }

    fun getMicTag(): ImageView {
        return iv_voiceroom_mic_tag
    }

    fun getMoreRedPoint(): TextView {
        return tv_liveroom_more_red
    }

    fun getMoreView(): ImageView {
        return iv_liveroom_more
    }

    fun getPhizView(): View {
        return iv_voiceroom_phiz
    }

    fun getPrivateChatUnread(): TextView {
        return tv_liveroom_private_chat_unread
    }

    fun getPublicChatIv(): ImageView {
        return iv_voiceroom_public_chat
    }

    fun getPublicChatTv(): TextView {
        return tv_liveroom_public_chat
    }

    fun getVoiceHeartIcon(): ImageView {
        return iv_voiceroom_heart_stage
    }

    fun getVoiceIv(): View {
        return liveroom_voice_iv
    }

    fun getVoicePkIcon(): ImageView {
        return iv_voiceroom_teampk
    }

    fun getYearGameEntrance(): ImageView {
        return iv_liveroom_year_entrance
    }

    fun getYearGameEntrancePoint(): View {
        return point_liveroom_year_entrance
    }


    // Setting animCount to 2 makes updateFirstRechargeVisibility skip the SVGA and keep the static
    // icons. This method shows those icons and hides the SVGA players, but leaves the container
    // visibility unchanged.
    fun showFirstRechargeViews() {
        NewUserGiftAnimManager.animCount = 2

        ivFirstRecharge2.setVisibleOrGoneSafe(true)
        ivFirstRecharge1.setVisibleOrGoneSafe(true)
        svgFirstRecharge1.setVisibleOrGoneSafe(false)
        svgFirstRecharge2.setVisibleOrGoneSafe(false)
    }

    // One handler for all registered controls; it does nothing until onFooterClick is set.
    override fun onClick(v: View?) {
        onFooterClick?.invoke(v)
    }

    // Stops both first-recharge SVGA players when the view leaves the window; the null checks
    // cover layouts that lack those views.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (svgFirstRecharge1 != null) {
            svgFirstRecharge1.stopAnimation()
        }

        if (svgFirstRecharge2 != null) {
            svgFirstRecharge2.stopAnimation()
        }
    }

    // With true, it gives a 100 ms vibration, shows the overlay and grows the icon from nothing.
    // With false, it only shrinks the background to 0.3 scale and alpha; the overlay itself is not
    // hidden here.
    fun setVoiceAnimationView(isVisible: Boolean) {
        if (isVisible) {
            // Any exception from looking up or using the vibrator is swallowed, so the overlay
            // still appears.
            try {
                val vib: Vibrator =
                    context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vib.vibrate(100)
            } catch (e: Exception) {

            }
            if (voice_input_parent_layout != null) {
                voice_input_parent_layout.setVisibleOrGone(isVisible)
            }
            // Built once on the first show and reused on later shows.
            if (ivVisibleSet == null) {
                ivVisibleSet = AnimatorSet()
                ivVisibleSet?.play(
                    ObjectAnimator.ofFloat(
                        voice_input_iv,
                        "scaleX",
                        *floatArrayOf(0f, 1.0f)
                    )
                )?.with(
                    ObjectAnimator.ofFloat(
                        voice_input_iv,
                        "scaleY",
                        *floatArrayOf(0f, 1.0f)
                    )
                )?.with(
                    ObjectAnimator.ofFloat(
                        voice_input_iv,
                        "alpha",
                        *floatArrayOf(0f, 1.0f)
                    )
                );
                ivVisibleSet?.duration = duration
                ivVisibleSet?.addListener(ivVisibleListener)
            }
            ivVisibleSet?.start()
        } else {

            // Built once on the first hide and reused on later hides.
            if (bgGoneSet == null) {
                bgGoneSet = AnimatorSet()
                bgGoneSet?.play(
                    ObjectAnimator.ofFloat(
                        voice_input_bg_layout,
                        "scaleX",
                        *floatArrayOf(1.0f, 0.3f)
                    )
                )?.with(
                    ObjectAnimator.ofFloat(
                        voice_input_bg_layout,
                        "scaleY",
                        *floatArrayOf(1.0f, 0.3f)
                    )
                )?.with(
                    ObjectAnimator.ofFloat(
                        voice_input_bg_layout,
                        "alpha",
                        *floatArrayOf(1.0f, 0.3f)
                    )
                );

                bgGoneSet?.duration = duration
                bgGoneSet?.addListener(bgGoneListener)
            }
            bgGoneSet?.start()
        }
    }

    // Room types 18 and 19 get the voice layout; every other type gets the chat layout. In the
    // chat layout, wideChat picks the padding, and when it is false a width fit also runs. Click
    // listeners are registered after either branch.
    fun bindRoomInfo(
        roomInfo: RoomInfo,
        wideChat: Boolean,
    ) {
        this.roomInfo = roomInfo
        if (roomInfo.roomType == 19 || roomInfo.roomType == 18) {//语音房间
            iv_voiceroom_public_chat.setVisibleOrGoneSafe(true)
            rl_voiceroom_mic.setVisibleOrGoneSafe(true)
            ll_liveroom_public_chat.setVisibleOrGoneSafe(false)
            val footerItem = live_footer_item_layout
            // The end constraint is changed before the clone because ConstraintSet.clone reads the
            // children's current LayoutParams. Done after the clone, applyTo would overwrite the
            // change.
            val layoutParams = footerItem.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.endToStart = com.ixvavel.xjj.R.id.iv_liveroom_bidding
            footerItem.layoutParams = layoutParams

            val footerParent = footerItem.parent as ConstraintLayout
            val footerSet = ConstraintSet()
            footerSet.clone(footerParent)
            // Removes the old horizontal links, then chains the footer items and the more button
            // after the private-chat icon with a 10dp gap each.
            footerSet.clear(com.ixvavel.xjj.R.id.iv_liveroom_private_chat, ConstraintSet.END)
            footerSet.clear(com.ixvavel.xjj.R.id.iv_liveroom_more, ConstraintSet.END)
            footerSet.clear(com.ixvavel.xjj.R.id.live_footer_item_layout, ConstraintSet.START)
            footerSet.connect(
                com.ixvavel.xjj.R.id.live_footer_item_layout, ConstraintSet.START,
                com.ixvavel.xjj.R.id.iv_liveroom_private_chat, ConstraintSet.END,
                dpToPx(context, 10)
            )
            footerSet.connect(
                com.ixvavel.xjj.R.id.iv_liveroom_more, ConstraintSet.START,
                com.ixvavel.xjj.R.id.iv_liveroom_private_chat, ConstraintSet.END,
                dpToPx(context, 10)
            )
            footerSet.applyTo(footerParent)
        } else {
            iv_liveroom_more.setVisibleOrGoneSafe(true)
            iv_liveroom_private_chat.setVisibleOrGoneSafe(true)
            // Replaces the hint text only when the app-wide placeholder is non-empty.
            if (!TextUtils.isEmpty(ZalvoTiaApplication.placeholder)) {
                getPublicChatTv().text = ZalvoTiaApplication.placeholder
            }
            // Wide chat uses 20dp padding on both sides; narrow chat uses 20dp and 7dp and then
            // fits the width.
            if (wideChat) {
                tv_liveroom_public_chat.setPadding(
                    dpToPx(context, 20),
                    0,
                    dpToPx(context, 20),
                    0
                )
            } else {
                tv_liveroom_public_chat.setPadding(dpToPx(context, 20), 0, dpToPx(context, 7), 0)
                // Any failure during the width fit is swallowed, and the padding set just above
                // stays in place.
                try {
                    if (ll_liveroom_public_chat != null && live_footer_item_layout != null) {
                        val screenWidth = mContext.resources.displayMetrics.widthPixels
                        // UNSPECIFIED specs yield natural content widths that do not depend on the
                        // current layout pass.
                        ll_liveroom_public_chat.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                0,
                                View.MeasureSpec.UNSPECIFIED
                            ),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        live_footer_item_layout.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                0,
                                View.MeasureSpec.UNSPECIFIED
                            ),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )

                        val publicChatTvTotalWidth =
                            ll_liveroom_public_chat.measuredWidth + live_footer_item_layout.measuredWidth +
                            DensityUtil2.dpToPxFloat(
                                mContext,
                                20.0f
                            )

                        // Example at density 3: the screen is 1080px, the chat is 500px, the items
                        // are 600px and 20dp is 60px. The total is 1160, so the difference is
                        // 80px. Since 80 is at most 240 (80dp), maxWidth becomes 456 minus 80,
                        // which is 376px. A difference above 80dp swaps the text box for the icon
                        // instead.
                        if (publicChatTvTotalWidth > screenWidth) {
                            val difference = publicChatTvTotalWidth - screenWidth
                            if (difference > DensityUtil2.dpToPxFloat(mContext, 80.0f)) {
                                iv_voiceroom_public_chat.setVisibleOrGoneSafe(true)
                                ll_liveroom_public_chat.setVisibleOrGoneSafe(false)
                            } else {
                                tv_liveroom_public_chat.maxWidth =
                                    (DensityUtil2.dpToPxFloat(mContext, 152.0f) - difference).toInt()
                            }
                        }
                    }
                } catch (e: Throwable) {
                }
            }
        }

        // Registered on each bind whatever the branch, so hidden controls keep the listener too;
        // binding again sets the same listener once more.
        getPublicChatIv().setOnClickListener(this)
        getPublicChatTv().setOnClickListener(this)
        iv_liveroom_private_chat.setOnClickListener(this)
        getMoreView().setOnClickListener(this)
        getPhizView().setOnClickListener(this)
        getVoiceHeartIcon().setOnClickListener(this)
        getVoicePkIcon().setOnClickListener(this)
        getMicContainer().setOnClickListener(this)
        getBiddingView().setOnClickListener(this)
        getGiftViewLayout().setOnClickListener(this)
        getYearGameEntrance().setOnClickListener(this)
        getConnectMicIv().setOnClickListener(this)

        // These two containers may be null, hence the ?. calls.
        constraintFirstRecharge1?.setOnClickListener(this)
        constraintFirstRecharge2?.setOnClickListener(this)

        iv_liveroom_svga.setCallback(EmptySvgaCallback())
    }

    // Takes a nullable view and passes it straight to the visibility extension.
    fun showView(view: View?) {
        view.setVisibleOrGoneSafe(true)
    }

    // Returns whether a first-recharge entry ends up shown. Width is the sum of measured widths
    // plus left and right margins of the visible children of cl_footer_container. Each child is
    // measured with UNSPECIFIED specs.
    fun updateFirstRechargeVisibility(roomType: Int): Boolean {
        var sum = 0
        if (cl_footer_container != null && cl_footer_container.childCount > 0) {

            for (i in 0 until cl_footer_container.childCount) {
                val child = cl_footer_container.getChildAt(i)
                // SVGA players are left out of the width sum.
                if (child?.visibility == View.VISIBLE && child !is SVGAImageView) {
                    child.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )

                    val layoutParams =
                        child.layoutParams as? ViewGroup.MarginLayoutParams
                    val childTotalWidth = child.measuredWidth + (layoutParams?.leftMargin ?: 0) +
                            (layoutParams?.rightMargin ?: 0)

                    LogUtil2.log(
                        "FootViewChild : ",
                        "index : $i , child : $child , width : $childTotalWidth"
                    )
                    sum += childTotalWidth
                }
            }
        }

        LogUtil2.log("FootViewChild : ", "sum : $sum")
        val minSpace = dpToPx(context, 50)
        val screenWidth = getScreenWidth(context)

        // If either entry is already visible, any leftover that is not negative keeps it;
        // otherwise 50dp of spare width is needed. Example at density 3 with a 1080px screen and a
        // sum of 1000: 80px is left, which is below 150px, so a hidden entry stays hidden while a
        // visible one stays shown. A sum of 0 always hides.
        val isCon1Visible =
            if (constraintFirstRecharge1?.visibility == View.VISIBLE || constraintFirstRecharge2?.visibility == View.VISIBLE) {
                sum > 0 && screenWidth - sum >= 0
            } else {
                sum > 0 && screenWidth - sum >= minSpace
            }
        return if (isCon1Visible) {
            //显示
            if (roomType == 19) {
                constraintFirstRecharge2?.setVisibleOrGoneSafe(true)
                ivFirstRecharge2.setVisibleOrGoneSafe(true)
                svgFirstRecharge2.setVisibleOrGoneSafe(false)
                // When animCount is 2 (set by showFirstRechargeViews), the SVGA is skipped. A
                // successful decode sets it to 1, so later calls decode and play again.
                if (NewUserGiftAnimManager.animCount != 2) {
                    // 播放 svga
                    playFirstRechargeSvga(svgFirstRecharge2, ivFirstRecharge2)
                }

                constraintFirstRecharge1?.setVisibleOrGoneSafe(false)
            } else {
                constraintFirstRecharge1?.setVisibleOrGoneSafe(true)
                ivFirstRecharge1.setVisibleOrGoneSafe(true)
                svgFirstRecharge1.setVisibleOrGoneSafe(false)
                if (NewUserGiftAnimManager.animCount != 2) {
                    // 播放 svga
                    playFirstRechargeSvga(svgFirstRecharge1, ivFirstRecharge1)
                }

                constraintFirstRecharge2?.setVisibleOrGoneSafe(false)
            }

            true
        } else {
            //不显示
            constraintFirstRecharge1?.setVisibleOrGoneSafe(false)
            constraintFirstRecharge2?.setVisibleOrGoneSafe(false)
            false
        }
    }

    fun setVisibleOrGoneVoicePrompt(isVisible: Boolean) {
        liveroom_voice_prompt_layout.setVisibleOrGone(isVisible)
    }

    // Posts FooterLayoutAdjuster to the chat container's message queue after delayMillis, which
    // defaults to 0 and so runs after the messages already queued. Nothing is posted if either
    // view is absent.
    fun postPublicChatUpdate(delayMillis: Long = 0) {
        if (ll_liveroom_public_chat != null && live_footer_item_layout != null) {
            ll_liveroom_public_chat.postDelayed(FooterLayoutAdjuster(this), delayMillis)
        }
    }

    fun hideView(view: View?) {
        view.setVisibleOrGoneSafe(false)
    }

    fun showArButton() {
        showView(iv_liveroom_ar)
    }

    // The connect-mic icon grows in from nothing over durationMillis.
    fun startConnectMicAnim(durationMillis: Long) {
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(getConnectMicIv(), "scaleX", 0f, 1f),
            ObjectAnimator.ofFloat(getConnectMicIv(), "scaleY", 0f, 1f)
        )
        set.duration = durationMillis
        set.start()
    }

    // While connecting, it loads the animated GIF center-cropped; otherwise it loads the static
    // icon as a bitmap. Each call starts a new Glide load into the same view, replacing the
    // previous request.
    fun loadConnectedAnchorIcon(isConnecting: Boolean) {
        if (isConnecting) {
            val options = RequestOptions()
                .priority(Priority.NORMAL)
                .centerCrop()

            Glide.with(mContext)
                .asGif()
                .load(R.drawable.gif_connected_anchor)
                .apply(options)
                .into(iv_liveroom_connected_anchor as ImageView)
        } else {
            Glide.with(mContext)
                .asBitmap()
                .load(R.drawable.ic_connected_anchor)
                .into(iv_liveroom_connected_anchor as ImageView)
        }
    }

    // Decodes with the shared parser. Only a non-null result swaps the static icon for the SVGA
    // player and sets animCount to 1; a null result leaves the static icon as it was.
    private fun playFirstRechargeSvga(
        svgIv: SVGAImageView,
        normalIv: ImageView
    ) {
        SVGAParser.shareParser()
            .decodeFromAssets(
                "new_user_fir_recharge_bot_icon.svga",
                SvgaCompleteCallback {
                    LogUtil2.log("FootViewLoadSvgRes : ", "首充底部 con svg 加载完成")
                    if (it != null) {
                        NewUserGiftAnimManager.animCount = 1

                        svgIv.setVideoItem(it)
                        svgIv.startAnimation()
                        svgIv.setVisibleOrGoneSafe(true)
                        normalIv.setVisibleOrGoneSafe(false)
                    }
                }
            )
    }

    // Static entry points to the private gone and visible animations for code outside the class;
    // from Java they are called as static methods.
    companion object {

        @JvmStatic
        fun startIvGoneAnimation(view: MBLiveRoomFooterView) {
            view.playIvGoneAnimation()
        }

        @JvmStatic
        fun startBgVisibleAnimation(view: MBLiveRoomFooterView) {
            view.playBgVisibleAnimation()
        }

    }
}
