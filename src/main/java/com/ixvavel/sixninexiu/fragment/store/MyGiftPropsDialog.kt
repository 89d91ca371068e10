/*
 * Shows the details of one gift prop in a bottom dialog. It is built through
 * createGiftPropsDialog, then show(giftExpireInfo) opens it and fills in the icon, name, optional
 * price, count and a list of expiry entries handed to StockGiftAdapter. Dismissing it passes this
 * class to the room call manager's cancelCalls.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.content.Context
import android.content.DialogInterface
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.StockGiftAdapter
import com.ixvavel.sixninexiu.bean.GiftExpireInfo
import com.ixvavel.sixninexiu.bean.Props
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.StringHelper
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.setVisibleOrGone
import kotlinx.android.synthetic.main.dialog_my_gift_props.*

/**
 * 我的礼物道具详情弹窗
 */
class MyGiftPropsDialog private constructor(
        val mContext: Context,
        val props: Props,
        val stockType:Int
) : BaseDialog(mContext) {


    companion object {
        fun createGiftPropsDialog(context: Context, props: Props,stockType:Int): MyGiftPropsDialog {
            return MyGiftPropsDialog(context, props,stockType)
        }
    }

    private fun displayImage(img: ImageView, gUrl: String) {
        if (mContext == null) {
            return
        }
        ImageLoader.loadUrlWithTagAndPlaceholder(mContext, gUrl, img, R.drawable.icon_gift_default)
    }

    override fun initDatas() {
        super.initDatas()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        RoomApiHelper.getCallManager().cancelCalls(MyGiftPropsDialog::class.java)
    }

    fun setInfo(giftExpireInfo: GiftExpireInfo) {
        val convertText = StringHelper.getInstance().convertText("${props.gid}")
        // The icon address is a resource URL built from the gid, with the gid's convertText result
        // as the v query value.
        displayImage(gift_iv, DomainConfigManager.getInstance().toResourceUrl("https://img.media.example/resource/mobile/image/gift/mgift") + props.gid + ".png?v=" + convertText)
        gift_name_tv?.text = giftExpireInfo.giftName
        // stockType 13 hides the price row. Any other value shows it as price followed by
        // price_type, so price 100 with price_type X reads 价值: 100X.
        if (stockType == 13){
            gift_price_tv.setVisibleOrGone(false)
        }else{
            gift_price_tv.setVisibleOrGone(true)
            gift_price_tv?.text = "价值: ${giftExpireInfo.price}${giftExpireInfo.price_type}"
        }
        gift_num_tv?.text = "数量: x${giftExpireInfo.count}"
        // Each call sets a new layout manager and adapter, replacing any earlier list.
        gift_info_rv?.layoutManager = LinearLayoutManager(mContext)
        gift_info_rv?.adapter = StockGiftAdapter(1,mContext,giftExpireInfo.expireInfo)
    }

    // Fills the views after super.show(). setInfo uses gift_price_tv without a safe call, so the
    // layout must be attached by then.
    fun show(giftExpireInfo: GiftExpireInfo) {
        super.show()
        setInfo(giftExpireInfo)
    }

    override fun getContentView(): Int {
        return R.layout.dialog_my_gift_props
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    override fun isBottomPop(): Boolean = true
}
