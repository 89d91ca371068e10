/*
 * Shows a dialog telling the user an auction was lost. showDialog stores the goods name, cover URL
 * and message, shows the dialog if needed, and then fills the cover, name and remind views.
 * initEvents gives the confirm button a FailedDialogDismissListener that holds this dialog.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

/**  拍卖失败提示对话框
 *
 */
class AuctionFailedDialog(val context: Activity) : BaseDialog(context) {

    lateinit var goodsName: String
    lateinit var desc: String
    lateinit var icon: String
    lateinit var ivCover: ImageView
    lateinit var tvName: TextView
    lateinit var tvRemind: TextView

    override fun getContentView(): Int {
        return R.layout.dialog_auction_failed
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<TextView>(R.id.tv_result_makesure).setOnClickListener(FailedDialogDismissListener(this))
    }

    fun showDialog(goodsName: String, icon: String, desc: String) {
        this.goodsName = goodsName
        this.icon = icon
        this.desc = desc
        // A second call while the dialog is already showing skips show() but still rewrites every
        // view with the new values.
        if (!isShowing) {
            show()
        }
        ivCover = findViewById(R.id.iv_result_goods_cover)
        tvName = findViewById(R.id.tv_result_goods_name)
        tvRemind = findViewById(R.id.tv_result_remind)
        ImageLoader.loadRoundedUrlWithDefault(context, icon, ivCover, 0, CommonUtil.dpToPx(context, 4f))
        tvName.text = goodsName
        tvRemind.text = desc
    }
}
