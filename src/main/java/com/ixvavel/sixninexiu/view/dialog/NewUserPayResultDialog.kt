/*
 * Shows a centered result dialog after a new user's payment succeeds, with one of two top layouts
 * depending on the bean and the room it is opened in. initView fills the header and binds five
 * gift views from giftData. Each gift view shares one FirstRechargePopupWindow that shows that
 * gift's content as a tip, and tapping the commit image closes the dialog. show and dismiss act
 * only for an Activity context that is not finishing, and dismiss closes an open tip before the
 * dialog itself.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import com.ixvavel.sixninexiu.view.NewUserGiftView
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.ellipsize
import com.ixvavel.sixninexiu.view.getScreenWidth
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

class NewUserPayResultDialog (val mContext : Context,val bean: NewUserPaySuccessBean,val roomId : String?):BaseDialog(mContext){
    /**
     * Loads only when the context, view and a non-blank url are all present; otherwise the view
     * keeps whatever image it already has.
     */
    private fun setImageView(context: Context?, iv: ImageView?, url: String?) {
        if (context != null && !url.isNullOrBlank() && iv != null) {
            ImageLoader.loadUrlDefault(context, url, iv)
        }
    }
    /**
     * Created only when giftData has at least five entries, so it stays null otherwise and every
     * use goes through a safe call.
     */
    var popWindow : FirstRechargePopupWindow? = null
    /**
     * Set by initView: true for the owner/room-match branch, false for the normal branch.
     */
    var isAnchorHelp : Boolean = false

    var sendGiftToUser : ((String,String) -> Unit)? = null

    /**
     * When mContext is not an Activity, or the Activity is finishing, the call does nothing and
     * the dialog stays up.
     */
    override fun dismiss() {
        if (mContext != null && mContext is Activity) {
            if (!mContext.isFinishing) {
                if (popWindow?.isShowing == true) {
                    popWindow?.dismiss()
                }
                super.dismiss()
            }
        }
    }

    override fun initView() {
        super.initView()
        // The anchor branch needs a positive owner and roomId equal to rid as text; for example
        // owner 7, rid 1234 and roomId "1234" match, a null rid compares as "0", and a null roomId
        // never matches.
        if((bean?.owner ?: 0L) > 0 && TextUtils.equals(roomId,"${bean?.rid ?: 0}")){
            // 主播助力
            isAnchorHelp = true
            setImageView(mContext,findViewById<CircleImageFrameView>(R.id.ivResultCircleHead),bean?.img)
            findViewById<ImageView>(R.id.ivCommit).setImageResource(R.drawable.iv_first_charge_thanks)
            findViewById<ImageView>(R.id.imageView11).setImageResource(R.drawable.first_charge_send_gift)
            findViewById<ConstraintLayout>(R.id.constraintAnchorTop).setVisibleOrGoneSafe(true)
            findViewById<ConstraintLayout>(R.id.constraintNormalTop).setVisibleOrGoneSafe(false)
        }else{
            isAnchorHelp = false
            // 普通用户
            findViewById<TextView>(R.id.tvNormalGift).text = "开着崭新的${bean?.giftName.ellipsize(4)}炫耀去吧～"
            findViewById<ImageView>(R.id.ivCommit).setImageResource(R.drawable.ic_new_user_pay_i_know)
            findViewById<ImageView>(R.id.imageView11).setImageResource(R.drawable.new_first_charge_result_text)
            findViewById<ConstraintLayout>(R.id.constraintAnchorTop).setVisibleOrGoneSafe(false)
            findViewById<ConstraintLayout>(R.id.constraintNormalTop).setVisibleOrGoneSafe(true)
        }
        val dataBean = bean?.giftData
        // Only the first five entries are used; with fewer than five, no gift view is bound or
        // clickable and no tip window exists.
        if(!dataBean.isNullOrEmpty() && dataBean.size >= 5){
            findViewById<NewUserGiftView>(R.id.ivTopOne).bindGift(dataBean[0].url,dataBean[0].name)
            findViewById<NewUserGiftView>(R.id.ivTopTwo).bindGift(dataBean[1].url,dataBean[1].name)
            findViewById<NewUserGiftView>(R.id.ivBotOne).bindGift(dataBean[2].url,dataBean[2].name)
            findViewById<NewUserGiftView>(R.id.ivBotTwo).bindGift(dataBean[3].url,dataBean[3].name)
            findViewById<NewUserGiftView>(R.id.ivBotThree).bindGift(dataBean[4].url,dataBean[4].name)
            popWindow = FirstRechargePopupWindow(mContext)

            // The tip sits above the tapped gift: 71dp plus the 28dp tip height for the top two
            // slots, 52dp plus 28dp for the bottom three.
            val main = mContext.dpToPx(71)
            val sub = mContext.dpToPx(52)

            findViewById<NewUserGiftView>(R.id.ivTopOne).setOnClickListener {
                // A PopupWindow that is already showing ignores a new show call, so it is dismissed
                // first so that a repeat tap can show it again for the tapped gift.
                if(popWindow?.isShowing == true) {
                    popWindow?.dismiss()
                }
                // The tapped gift's content is shown as a tip above it.
                popWindow?.showTip(it, dataBean[0].content, -(main + mContext.dpToPx(28)))
            }

            findViewById<NewUserGiftView>(R.id.ivTopTwo).setOnClickListener {
                if(popWindow?.isShowing == true) {
                    popWindow?.dismiss()
                }
                popWindow?.showTip(it, dataBean[1].content, -(main + mContext.dpToPx(28)))
            }

            findViewById<NewUserGiftView>(R.id.ivBotOne).setOnClickListener {
                if(popWindow?.isShowing == true) {
                    popWindow?.dismiss()
                }
                // The three bottom slots use the smaller offset, -(52dp + 28dp) = -80dp.
                popWindow?.showTip(it, dataBean[2].content, -(sub + mContext.dpToPx(28)))
            }

            findViewById<NewUserGiftView>(R.id.ivBotTwo).setOnClickListener {
                if(popWindow?.isShowing == true) {
                    popWindow?.dismiss()
                }
                popWindow?.showTip(it, dataBean[3].content, -(sub + mContext.dpToPx(28)))
            }

            findViewById<NewUserGiftView>(R.id.ivBotThree).setOnClickListener {
                if(popWindow?.isShowing == true) {
                    popWindow?.dismiss()
                }
                popWindow?.showTip(it, dataBean[4].content, -(sub + mContext.dpToPx(28)))
            }
        }
        // This goes through the overridden dismiss, so the tip window is closed too.
        findViewById<ImageView>(R.id.ivCommit).setOnClickListener {
            dismiss()
        }


        findViewById<ConstraintLayout>(R.id.dialogContainer).layoutParams
    }
    companion object{
        const val NEW_USER_PAY_RESULT_DATA = "new_user_pay_result_data"
    }

    override fun isCenter(): Boolean {
        return true
    }
    /**
     * Returns the dialog width as a fraction of the screen width; for example 282dp at density 3
     * is 846px, which on a 1080px-wide screen gives about 0.78. toFloat comes before the division
     * so the result is not cut to 0.
     */
    override fun setDialogWith(): Float {
        return mContext.dpToPx(282).toFloat()/mContext.getScreenWidth()
    }
    /**
     * Same Activity guard as dismiss, so nothing is shown for a finishing Activity or a
     * non-Activity context.
     */
    override fun show() {
        if (mContext != null && mContext is Activity) {
            if (!mContext.isFinishing) {
                super.show()
            }
        }
    }
    override fun getContentView(): Int {
        return R.layout.dialog_new_user_recharge_result
    }
}
