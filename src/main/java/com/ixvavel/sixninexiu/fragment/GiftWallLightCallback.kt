/*
 * Handles a gift-wall list response in one of two modes chosen at construction. Light mode updates
 * the lit-count labels and fills lightAdapter, and the other mode fills noLightAdapter; both show
 * at most four gifts. An empty light-mode list hands off to fragment.loadPartLightGifts and hides
 * the to-light icon. Every response that reaches a live activity enables the no-light adapter's
 * empty view, and outside light mode, failures hide the no-light icon.
 */
package com.ixvavel.sixninexiu.fragment

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftLightBaseBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.view.setVisibleOrGone

class GiftWallLightCallback(
    private val fragment: GiftWallFloatFragment,
    private val isLightMode: Boolean
) : OkHttpJsonResponseHandler<GiftLightBaseBean>() {

    override fun onSuccess(
        statusCode: Int,
        extra: String?,
        message: String?,
        data: GiftLightBaseBean?
    ) {
        try {
            val activity = fragment.activity
            // Skips all UI work once the host activity is gone or finishing, because the response
            // can arrive after the user has left.
            if (activity == null || activity.isFinishing) {
                return
            }
            fragment.noLightAdapter?.isUseEmpty(true)

            if (data?.code == 200 && data.data != null) {
                // 点亮模式：显示点亮数量和总数
                if (isLightMode) {
                    // lightCount is the size of the returned list, not of the four shown; for
                    // example, six lit gifts with total 20 read "点亮数 6" and "/20".
                    val lightCount = data.data.list?.size ?: 0
                    fragment.view?.findViewById<TextView>(R.id.gift_wall_room_light_tv)?.apply { text = "点亮数 $lightCount" }
                    fragment.view?.findViewById<TextView>(R.id.gift_wall_room_light_temp_tv)?.apply { text = "/${data.data.total}" }
                }

                // 处理数据列表：有则展示，无则兜底
                val hasData = data.data.list?.isNotEmpty() == true
                if (hasData) {
                    if (isLightMode) {
                        // Setting lightSelected lets GiftWallItemClickListener open the next page
                        // on item taps.
                        fragment.lightSelected = true
                        // Clears the grey look that GiftWallNormalCallback forces on this adapter.
                        fragment.lightAdapter?.isForceGrey = false
                        fragment.lightAdapter?.setNewData(data.data.list.take(4))
                    } else {
                        fragment.noLightAdapter?.setNewData(data.data.list.take(4))
                    }
                } else {
                    if (isLightMode) {
                        fragment.loadPartLightGifts()
                        fragment.view?.findViewById<AppCompatImageView>(R.id.gift_wall_float_to_light_iv)?.setVisibleOrGone(false)
                    } else {
                        fragment.view?.findViewById<AppCompatImageView>(R.id.gift_wall_float_no_light_iv)?.setVisibleOrGone(false)
                    }
                }
            } else {
                if (!isLightMode) {
                    fragment.view?.findViewById<AppCompatImageView>(R.id.gift_wall_float_no_light_iv)?.setVisibleOrGone(false)
                }
                // Also reached when code is 200 but data.data is null.
                ToastUtils2.showToast(message)
            }
        } catch (e: Exception) {
            if (!isLightMode) {
                fragment.view?.findViewById<AppCompatImageView>(R.id.gift_wall_float_no_light_iv)?.setVisibleOrGone(false)
            }
            fragment.noLightAdapter?.isUseEmpty(true)
            LogUtil2.log("GiftWallHomeFragment   getGiftWallList  error  ${e.message}")
        }
    }

    override fun onFailure(statusCode: Int, extra: String?) {
        val activity = fragment.activity
        if (activity == null || activity.isFinishing) {
            return
        }
        if (!isLightMode) {
            fragment.view?.findViewById<AppCompatImageView>(R.id.gift_wall_float_no_light_iv)?.setVisibleOrGone(false)
        }
        fragment.noLightAdapter?.isUseEmpty(true)
        ToastUtils2.showToast(extra)
    }
}
