/*
 * Plays a new-user treasure chest sequence in a dialog. The chest animation decoded from an SVGA
 * asset plays first. When it finishes, the gift image flies off while a second panel scales in,
 * and the end of the gift animation dismisses the dialog. initDatas loads the treasure gift and
 * fills in its name and image. sendGift posts a room gift, and on its first callback it records
 * isClickSendGift and closes the dialog. onDismiss passes that flag to onDismisscallback, and show
 * and dismiss act only for an Activity context that is not finishing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.SoftReference

class NewUserTreasureChestDialog(val mContext: Context,val roomInfo: RoomInfo?) :BaseDialog(mContext){
    /**
     * Receives true only when sendGift's first callback ran before the dialog closed.
     */
    var onDismisscallback : ((Boolean) -> Unit)? = null
    var isClickSendGift = false
    override fun initView() {
        super.initView()
        // Hidden until the SVGA playback finishes, when startSecondAnim shows it.
        findViewById<ConstraintLayout>(R.id.secondView).visibility = View.GONE
        findViewById<SVGAImageView>(R.id.svgaImage).setCallback(object : SVGACallback {
            override fun onPause() {}

            // Both animations start at the same moment, so the panel grows while the gift leaves.
            override fun onFinished() {
                startGiftDismissAnim()
                startSecondAnim()
            }

            override fun onRepeat() {}

            override fun onStep(frame: Int, percentage: Double) {}
        })
        svgParser = SVGAParser(mContext)
        // onError is empty: if decoding fails, nothing plays, the finish callback never fires and
        // the dialog stays open until a tap on parentView or a send closes it.
        svgParser?.decodeFromAssets("new_user_interaction_open.svga",object :SVGAParser.ParseCompletion{
            override fun onComplete(videoItem: SVGAVideoEntity) {
                findViewById<SVGAImageView>(R.id.svgaImage).apply {
                    setVideoItem(videoItem)
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    startAnimation()
                }
            }
            override fun onError() {}
        })
    }

    /**
     * The soft reference keeps the animator from holding the dialog strongly; if the reference has
     * been cleared, the end of the animation does nothing.
     */
    class DismissListener(dialog: NewUserTreasureChestDialog) : Animator.AnimatorListener {
        private val dialogRef = SoftReference(dialog)

        override fun onAnimationEnd(animation: Animator?) {
            val dialog = dialogRef.get()
            dialog?.dismiss()
        }

        override fun onAnimationStart(animation: Animator?) {}
        override fun onAnimationRepeat(animation: Animator?) {}
        override fun onAnimationCancel(animation: Animator?) {}
    }

    /**
     * Two phases run in order. First, for 200ms the gift moves 50 right and 50 up. Then, for
     * 1000ms, it shrinks to zero while moving toward the top-left, ending at -(width - x) and
     * -(height - y); for example a width of 1080 and an x of 400 give -680. The whole run takes
     * 1200ms and then dismisses the dialog.
     */
    fun startGiftDismissAnim() {
        val display =DisplayMetrics()
        // Copies the display metrics into a separate object, so only the copy's width and height
        // are read.
        display.setTo(mContext.resources.displayMetrics)

        val animatorLeft = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.giftIv), "translationX",50f,-(display.widthPixels.toFloat()-findViewById<ImageView>(R.id.giftIv).x))
        animatorLeft.duration = 1000L
        animatorLeft.interpolator = LinearInterpolator()

        val animator =ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.giftIv), "translationY",-50f,-(display.heightPixels.toFloat()-findViewById<ImageView>(R.id.giftIv).y))
        animator.duration = 1000L
        animator.interpolator = AccelerateInterpolator()

        val animatorDown = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.giftIv), "translationY",0f,-50f)
        animatorDown.duration = 200L
        animatorDown.interpolator = AccelerateInterpolator()

        val animatorSetUp = AnimatorSet()

        val animatorRight = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.giftIv), "translationX",0f,50f).setDuration(200)
        animatorSetUp.playTogether(animatorRight, animatorDown)

        val animatorSet = AnimatorSet()
        val animatorHide = AnimatorSet()
        animatorHide.playTogether(
            ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.giftIv), "scaleX", 1f,0f).setDuration(1000),
            ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.giftIv), "scaleY", 1f,0f).setDuration(1000),
            animatorLeft,
            animator
        )
        // animatorSetUp must finish before animatorHide, whose X and Y start values of 50 and -50
        // continue from where the first phase ends.
        animatorSet.play(animatorSetUp).before(animatorHide)
        animatorSet.start()
        // 设置动画监听器
        animatorSet.addListener(DismissListener(this))
    }

    /**
     * Scales the panel from 0 to 1 on both axes over 1000ms, matching the gift's shrink time.
     */
    fun startSecondAnim(){
        findViewById<ConstraintLayout>(R.id.secondView).visibility =View.VISIBLE
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.secondView), "scaleX", 0f,1f).setDuration(1000),
            ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.secondView), "scaleY", 0f,1f).setDuration(1000),
        )
        animatorSet.start()
    }

    fun sendGift(){
        // The first callback clears the user's hasSendGiftPop flag, marks the send and dismisses;
        // the second shows the balance message and opens ZhiFuFastCDialog while the dialog stays
        // open.
        RoomApiHelper.getInstance().sendRoomGift(LiveRoomChatFragment::class.java,roomInfo,1,2,{
            if (AppGlobals.currentUser != null && AppGlobals.currentUser?.regNewUserInfo != null) {
                AppGlobals.currentUser?.regNewUserInfo?.hasSendGiftPop = false
            }
            isClickSendGift = true
            dismiss()
        },{
            ToastUtil2.showToast(context.getString(R.string.yue_not_enough))
            ZhiFuFastCDialog.start(mContext)
        })
    }
    override fun initEvents() {
        super.initEvents()
        // These empty listeners make the views clickable, so taps on them are consumed there
        // instead of closing the dialog through parentView.
        findViewById<SVGAImageView>(R.id.svgaImage).setOnClickListener {
        }
        findViewById<ImageView>(R.id.bgView).setOnClickListener {  }
        // The send button's click is handled by NewUserTreasureChestClickListener, which receives
        // this dialog.
        findViewById<ImageView>(R.id.sendBt).setOnClickListener(NewUserTreasureChestClickListener(this))
        findViewById<View>(R.id.parentView).setOnClickListener {
            dismiss()
        }
    }

    override fun initDatas() {
        super.initDatas()
        RoomApiHelper.getInstance().loadInteractionTreasureGift(LiveRoomChatFragment::class.java){
            findViewById<TextView>(R.id.giftName).text = "${it?.name}*${it?.num}"
            // The image URL is the resource base from DomainConfigManager followed by the gift's
            // gid and ".png".
            ImageLoader.loadUrlFullCache(mContext,DomainConfigManager.getInstance().toResourceUrl("https://img.cdn.example/resource/mobile/image/gift/mgift") + "${it?.gid}.png",findViewById<ImageView>(R.id.giftIv))
        }
    }
    /**
     * Created in initView and kept here while the asset decodes.
     */
    private var svgParser : SVGAParser? = null

    override fun dismiss() {
        if (mContext != null && mContext is Activity) {
            if (!mContext.isFinishing) {
                super.dismiss()
            }
        }
    }

    override fun show() {
        if (mContext != null && mContext is Activity) {
            if (!mContext.isFinishing) {
                super.show()
            }
        }
    }
    /**
     * The callback runs before super.onDismiss and reports false when the dialog closed through
     * the animation end or a tap on parentView.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        onDismisscallback?.invoke(isClickSendGift)
        super.onDismiss(dialog)
    }

    override fun getContentView(): Int {
        return R.layout.dialog_new_user_treasure_chest
    }
}
