/*
 * A bottom-anchored dialog with a 0.7 dim that shows a stocked gift's image, name, value and
 * count, plus a list of expiry entries built by StockGiftAdapter. Callers use show(giftInfo,
 * info), which displays the dialog and then fills it. close_tv dismisses it through
 * GiftInfoDismissListener.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.StockGiftAdapter
import com.ixvavel.sixninexiu.bean.GiftExpireInfo
import com.ixvavel.sixninexiu.bean.GiftInfo
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.StringHelper
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import kotlinx.android.synthetic.main.dialog_stock_gift_info.*

class GiftInfoDialog(val mContext: Context) : BaseDialog(mContext) {

    override fun initEvents() {
        super.initEvents()
        close_tv?.setOnClickListener(GiftInfoDismissListener(this))
    }

    // If either argument is null, the method returns before touching any view and the previous
    // content stays.
    fun setInfo(giftInfo: GiftInfo?, info: GiftExpireInfo?) {
        info?: return
        giftInfo?: return
        val uuid: String? = StringHelper.getInstance().convertText("" + giftInfo.gid)
        // The image path is the resource URL resolved by DomainConfigManager, then the gid, then
        // ".png?v=" and StringHelper's conversion of the gid. displayImage shows icon_gift_default
        // as its placeholder.
        val path =
            DomainConfigManager.getInstance()
                .toResourceUrl("https://img.gift-cdn.example/resource/mobile/image/gift/mgift") + giftInfo.gid + ".png?v=" + uuid
        displayImage(stock_gift_iv, path)

        stock_gift_name_tv?.text = info.giftName
        // The price and price_type are joined with no separator between them.
        stock_gift_price_tv?.text = "价值: " + info.price + info.price_type
        stock_gift_num_tv?.text = "数量: x" + info.count

        // A new layout manager and adapter are created on every call, so each call replaces the
        // earlier list.
        stock_gift_rv?.layoutManager = LinearLayoutManager(mContext)
        stock_gift_rv?.adapter = StockGiftAdapter(2, mContext, info.expireInfo)

        close_tv?.setOnClickListener(GiftInfoDismissListener(this))
    }

    override fun setWindowY(): Int {
        // The window is offset by 100 dp converted to pixels. super.setWindowY() is used only if
        // the let block yields null.
        return mContext?.let { CommonUtil.dpToPx(it, 100f) }
                ?: super.setWindowY()
    }

    fun show(giftInfo: GiftInfo?, info: GiftExpireInfo?) {
        // The dialog is shown before it is filled, so null arguments still show it with nothing
        // filled in.
        super.show()
        setInfo(giftInfo, info)
    }

    private fun displayImage(imageView: ImageView, url: String?) {
        mContext ?: return
        ImageLoader.loadUrlWithTagAndPlaceholder(mContext, url, imageView, R.drawable.icon_gift_default)
    }

    override fun getContentView(): Int {
        return R.layout.dialog_stock_gift_info
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0.7f
    }

    override fun isBottom(): Boolean {
        return true
    }
}
