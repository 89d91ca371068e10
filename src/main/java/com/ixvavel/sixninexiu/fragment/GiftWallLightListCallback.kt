/*
 * Handles the gift-wall list response for GiftWallLightFragment, which pages through results 100
 * at a time. A successful body goes into the adapter: it replaces the rows on page 1 and is
 * appended on later pages. The fragment's page counter advances only when a full page of 100
 * arrives. For tabType 1 the callback also shows how many gifts are lit against the total.
 * Failures, non-200 codes and exceptions all toast or log and then end the refresh with false.
 */
package com.ixvavel.sixninexiu.fragment

import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftLightBaseBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import kotlinx.android.synthetic.main.fragment_gift_wall_light.*

class GiftWallLightListCallback(fragment: GiftWallLightFragment) : OkHttpJsonResponseHandler<GiftLightBaseBean>() {
    private val fragmentct = fragment

    override fun onSuccess(statusCode: Int, errMsg: String?, msg: String?, baseBean: GiftLightBaseBean?) {
        val activity = fragmentct.activity
        // Skips all work once the activity is gone or finishing, because the fragment's views may
        // no longer be usable.
        if (activity == null || activity.isFinishing) return
        try {
            if (baseBean != null && baseBean.code == 200 && baseBean.data != null) {
                if (fragmentct.tabType==1){
                    val currentNum = baseBean.data.list?.size ?: 0 // 当前有多少个礼物正在点亮
                    val totalNum = baseBean.data.total ?: 0//全部多少个礼物可以点亮
                    // Example: 12 lit out of 12 total turns the first number red and the second
                    // white. 11 out of 12 leaves both colors as they were.
                    if (currentNum >= totalNum){ // 全部点亮 变红
                        fragmentct.gift_wall_click_light_num1_tv
                            ?.setTextColor(ContextCompat.getColor(activity, R.color.color_ff567b))
                        fragmentct.gift_wall_click_light_num2_tv
                            ?.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    }
                    fragmentct.gift_wall_click_light_num1_tv
                            ?.setText(" " + (baseBean.data.list?.size ?: 0))
                    fragmentct.gift_wall_click_light_num2_tv
                            ?.setText("/" + baseBean.data.total)
                }
                
                // An empty or missing list ends load-more and returns before the adapter or page
                // counter changes, so an empty page 1 keeps the rows already shown.
                if (baseBean.data.list == null || baseBean.data.list.isEmpty()) {
                    fragmentct.smartRefreshLayout
                            ?.finishLoadMore(false)
                    return
                }
                // Example: page 1 returns 100 items, so the rows are replaced and page becomes 2.
                // Page 2 then returns 37 items, so they are appended, page stays 2, and
                // finishRefresh gets true.
                if (baseBean.data.list.size == 100) {//等于100说明可能还有下一页
                    if (fragmentct.page == 1) { // 第一页
                        fragmentct.adapter?.setNewData(baseBean.data.list)
                    } else {
                        fragmentct.adapter?.addData(baseBean.data.list)
                    }
                    fragmentct.page = fragmentct.page + 1
                    RefreshStateHelper.finishRefresh(fragmentct.smartRefreshLayout, false)
                } else {
                    if (fragmentct.page == 1) {//第一页
                        fragmentct.adapter?.setNewData(baseBean.data.list)
                    } else {
                        fragmentct.adapter?.addData(baseBean.data.list)
                    }
                    RefreshStateHelper.finishRefresh(fragmentct.smartRefreshLayout, true)
                }
            } else {
                ToastUtils2.showToast(msg)
                RefreshStateHelper.finishRefresh(fragmentct.smartRefreshLayout, false)
            }
        } catch (e: Exception) {
            LogUtil2.logError("GiftWallHomeFragment   getGiftWallList  error  " + e.message)
            RefreshStateHelper.finishRefresh(fragmentct.smartRefreshLayout, false)
        }
    }

    override fun onFailure(statusCode: Int, errMsg: String?) {
        val activity = fragmentct.activity
        if (activity == null || activity.isFinishing) return
        ToastUtils2.showToast(errMsg)
        RefreshStateHelper.finishRefresh(fragmentct.smartRefreshLayout, false)
    }

}
