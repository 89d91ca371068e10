/*
 * Shows at most two gifts won from a blind box, each as an inflated row with image, name and
 * count, under a title image chosen by isVip. setUI runs from initView and clears the container
 * first, so calling it again rebuilds the rows instead of adding to them. It also wires the close
 * button and, on the background image, posts BlindBoxGiftResultDismissRunnable to run after 2000
 * ms. create is a factory that only calls the constructor.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BlindBoxGiftResultInfo
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.StringHelper

/**
 * 盲盒抽中礼物展示弹窗
 */
class BlindBoxGiftResultDialog(
    context: Context,
    isVip: Boolean,
    giftResult: List<BlindBoxGiftResultInfo>
) : BaseDialog(context) {

    var isVip = isVip
    /**
     * Kept as var so setUI can replace it with the trimmed list.
     */
    var giftResult = giftResult

    override fun getContentView(): Int {
        return R.layout.dialog_blind_box_gift_result
    }

    override fun initEvents() {
        super.initEvents()
    }

    override fun initView() {
        super.initView()
        setUI()
    }

    fun setUI() {
        findViewById<LinearLayout>(R.id.ll_gift_container)?.removeAllViews()

        if (giftResult.isNotEmpty()) {
            // Keeps only the first two entries: five results show two rows. subList is a view that
            // shares the caller's list.
            if (giftResult.size > 2) giftResult = giftResult.subList(0, 2)
            giftResult.forEach {
                // The container is passed for layout params only; the row is added explicitly
                // below.
                val view = LayoutInflater.from(context).inflate(R.layout.layout_blind_box_gift_result, findViewById(R.id.ll_gift_container), false)
                val version = StringHelper.getInstance().convertText("" + it.gid)
                // URL is the toResourceUrl-resolved base, then the gid, ".png", and a "v" query
                // taken from convertText of the gid; gid 123 ends in "mgift123.png?v=…".
                val url = "${DomainConfigManager.getInstance().toResourceUrl("https://img.img.live.example/resource/mobile/image/gift/mgift")}${it.gid}.png?v=$version"
                ImageLoader.loadUrlFullCache(context, url, view.findViewById(R.id.iv_gift_img))
                view.findViewById<TextView?>(R.id.tv_gift_name)?.text = it.name
                view.findViewById<TextView?>(R.id.tv_gift_num)?.text = it.count.toString()
                findViewById<LinearLayout>(R.id.ll_gift_container)?.addView(view)
            }
        }

        findViewById<ImageView>(R.id.iv_result_title)?.setImageResource(if (isVip) R.drawable.icon_8years_gift_get else R.drawable.icon_8years_gift_send)

        findViewById<ImageView>(R.id.iv_result_colse)?.setOnClickListener(BlindBoxGiftResultCloseListener(this))

        findViewById<ImageView>(R.id.iv_result_bg)?.postDelayed(BlindBoxGiftResultDismissRunnable(this), 2000)
    }

    companion object {
        fun create(
            context: Context,
            isVip: Boolean,
            giftResult:  ArrayList<BlindBoxGiftResultInfo>
        ): BlindBoxGiftResultDialog {
            return BlindBoxGiftResultDialog(context, isVip, giftResult)
        }
    }

}
