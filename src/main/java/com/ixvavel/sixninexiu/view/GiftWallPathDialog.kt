/*
 * Bottom-style dialog that shows a gift image and requests that gift's gift-wall details for an
 * anchor and a user. show(gid, anchorId, uid) displays the dialog, loads the image keyed by gid
 * and then fires giftInfo, while the know button just dismisses it.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class GiftWallPathDialog@JvmOverloads constructor(val mContext: Context) : BaseDialog(mContext) {
    override fun getContentView(): Int {
        return R.layout.dialog_gift_wall_path
    }

    override fun isBottom(): Boolean {
        return true
    }

    override fun initEvents() {
        super.initEvents()
        // The know button only dismisses the dialog and sends nothing.
        findViewById<RoundTextView>(R.id.dialog_gift_wall_know_tv)?.setOnClickListener {
            dismiss()
        }

    }

    /**
     * 展示礼物路径
     */
    fun show(gid:Int,anchorId:Long,uid:Long) {
        super.show()
        // The URL is the resource base mapped through toResourceUrl with the gid and .png
        // appended, so gid 5 ends in mgift5.png.
        ImageLoader.loadUrlWithAuthorPlaceholder(context,"${DomainConfigManager.getInstance().toResourceUrl("https://img.img.livestream.example/resource/mobile/image/highGift/mgift")}$gid.png",findViewById<AppCompatImageView>(R.id.dialog_gift_wall_iv))
        giftInfo(gid,anchorId,uid)

    }

    /**
     * 请求路径
     */
    fun giftInfo(gid:Int,anchorId:Long,uid:Long){
        // Sends anchor_id, gid and uid as parameters of an asynchronous request; the call returns
        // at once and the handlers run later.
        val  params =  NSRequestParams()
        params.put("anchor_id",anchorId)
        params.put("gid",gid)
        params.put("uid",uid)
        SixNineClient.getInstance().getAsync("https://api.livestream.example/giftWall/giftWall/giftInfo",params,object : OkHttpJsonResponseHandler<BaseResultInfo>() {
            override fun onSuccess(statusCode: Int, json: String?, message: String?, data: BaseResultInfo?) {

            }

            override fun onFailure(statusCode: Int, message: String?) {

            }

        })
    }

}
