/*
 * Binds gift wall items so that each row shows either a lit gift image or a grey one, picked by
 * type == 1 and isForceGrey. In lit mode with showNaming on, the user's head image sits beside the
 * gift when one exists; otherwise the gift is centred. Room mode also restyles the card fill,
 * corner radius and name colour. The name's bottom margin changes to match whichever image is
 * showing, and the new margin is applied by reassigning the name's layoutParams at the end of
 * convert.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftLightBean
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.dpToPxFloat
import com.ixvavel.sixninexiu.view.setVisibleOrGone
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout

/**
 * 礼物墙
 * 点亮列表适配器
 */
class GiftWallLightAdapter(private val context: Context, var type: Int, private val isRoom: Boolean,
                           data: ArrayList<GiftLightBean>?, private val showNaming: Boolean) :
        BaseQuickAdapter<GiftLightBean, BaseViewHolder>(R.layout.item_gift_wall_light, data) {

    private val giftBottomMargin = dpToPxFloat(context, 15f) //在房间内礼物图片 有图片的背景图片距离底部15dp
    private val greyBottomMargin = dpToPxFloat(context, 19f) //在房间内礼物图片 无图片的背景图片距离底部19dp

    /**
     * convert reads this flag, so changing it only affects rows bound after the change.
     */
    var isForceGrey = false //强制全部置灰，使用无图片样式
    val hostContext: Context get() = context
    val isShowNaming: Boolean get() = showNaming

    override fun convert(helper: BaseViewHolder?, item: GiftLightBean?) {
        // A null holder or item skips binding, and the row keeps whatever it showed last.
        helper ?: return
        item ?: return

        val layout = helper.getView<RoundConstraintLayout>(R.id.item_gift_wall_light_layout)
        val giftImg = helper.getView<ImageView>(R.id.item_gift_wall_gift_iv)
        val noGiftImg = helper.getView<ImageView>(R.id.item_gift_wall_no_gift_iv)
        val headImg = helper.getView<ImageView>(R.id.item_gift_wall_user_head_iv)
        val nameTv = helper.getView<TextView>(R.id.item_gift_wall_name_tv)
        val nameTvParams = nameTv.layoutParams as ConstraintLayout.LayoutParams

        // isRoom is fixed for the adapter's lifetime, so every row gets the same styling.
        if (isRoom) {
            layout.delegate.fillColor = ContextCompat.getColor(context, R.color.color_f8f8f9)
            layout.delegate.cornerRadius = 8
            nameTv.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        if (type == 1 && !isForceGrey) { //点亮
            noGiftImg.setVisibleOrGone(false)
            giftImg.setVisibleOrGone(true)

            // With showNaming false, this branch leaves headImg and the gift's constraints
            // untouched.
            if (showNaming) {
                if (TextUtils.isEmpty(item.headimage)) {
                    headImg.setVisibleOrGone(false)
                    // Tying both the start and the end to the parent, with zero start margin,
                    // centres the gift when there is no head image.
                    val giftParams = giftImg.layoutParams as ConstraintLayout.LayoutParams
                    giftParams.startToStart = R.id.item_gift_wall_light_layout
                    giftParams.endToEnd = R.id.item_gift_wall_light_layout
                    giftParams.marginStart = 0
                    giftImg.layoutParams = giftParams
                } else {
                    // Unsetting endToEnd pins the gift to the start side only, which leaves room
                    // for the head image. marginStart is not changed here.
                    val giftParams = giftImg.layoutParams as ConstraintLayout.LayoutParams
                    giftParams.startToStart = R.id.item_gift_wall_light_layout
                    giftParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    giftImg.layoutParams = giftParams
                    headImg.setVisibleOrGone(true)
                    ImageLoader.loadUrlWithResPlaceholder(mContext, item.headimage, headImg, R.drawable.icon_gift_wall_user_default_head)
                }
            }

            nameTvParams.bottomMargin = giftBottomMargin
            // toResourceUrl is applied to the base path, and then the gift id and ".png" are
            // appended. For example, gid 123 ends in "mgift123.png".
            ImageLoader.loadUrlWithAuthorPlaceholder(mContext, DomainConfigManager.getInstance().toResourceUrl("https://img.resource-cdn.example/resource/mobile/image/highGift/mgift") + item.gid + ".png", giftImg)
        } else {
            // Grey mode hides the head image whatever showNaming is.
            noGiftImg.setVisibleOrGone(true)
            giftImg.setVisibleOrGone(false)
            headImg.setVisibleOrGone(false)
            nameTvParams.bottomMargin = greyBottomMargin
            ImageLoader.loadUrlWithAuthorPlaceholder(mContext, DomainConfigManager.getInstance().toResourceUrl("https://img.resource-cdn.example/resource/mobile/image/greygift/mgift") + item.gid + ".png", noGiftImg)
        }

        // Reassigning layoutParams makes the view pick up the bottomMargin changed above.
        nameTv.layoutParams = nameTvParams
        nameTv.text = item.giftname
    }
}
