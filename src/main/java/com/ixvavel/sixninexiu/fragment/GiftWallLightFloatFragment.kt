/*
 * Shows a four-column grid of lit or unlit gifts for one anchor inside GiftWallRootActivity.
 * newInstance stores anchor_id and is_light in the arguments. onViewCreated reads them, sets the
 * texts and builds the adapter and load-more listener, and onFirstVisible fetches a page. Each
 * response goes to GiftLightListCallback, which writes back into adapter and page, so those fields
 * are state shared with the callbacks.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.GiftWallRootActivity
import com.ixvavel.sixninexiu.adapter.GiftWallLightAdapter
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout

class GiftWallLightFloatFragment : BaseCacheFragment(), View.OnClickListener{

    /**
     * Null until onViewCreated builds it; every use goes through ?., so calls made earlier do
     * nothing.
     */
    internal var adapter: GiftWallLightAdapter? = null
    var lightState: Int = 0
    var anchorId: Long = 0
    /**
     * Next page to request, starting at 1; GiftLightListCallback increments it after each applied
     * page and treats 1 as a request to replace the list.
     */
    var page = 1

    companion object {
        fun newInstance(anchorId: Long, isLight: Int): GiftWallLightFloatFragment {
            val args = Bundle()
            args.putLong("anchor_id", anchorId)
            args.putInt("is_light", isLight)
            val fragment =
                GiftWallLightFloatFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_gift_wall_light_float
    }

    /**
     * Navigates back by asking the host to change to fragment 1 and returns true. It returns false
     * without navigating when the activity is missing or finishing, and the host must be a
     * GiftWallRootActivity.
     */
    override fun prepareData(): Boolean {
        (activity?:return false).let {
            if (it.isFinishing){
                return false
            }
            (it as GiftWallRootActivity).changeFragment(1)
        }
        return true
    }


    override fun initEvents() {
        super.initEvents()
        view?.findViewById<ImageView>(R.id.gift_wall_light_float_back_ib)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.gift_wall_rank_view_top)?.setOnClickListener(this)
        adapter?.setOnItemClickListener(GiftLightItemClickListener(this))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.ixvavel.xjj.R.id.gift_wall_rank_view_top -> prepareData()
            com.ixvavel.xjj.R.id.gift_wall_light_float_back_ib -> prepareData()
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // lightState 1 selects the lit endpoint and any other value selects the unlit one.
        loadGiftList(lightState == 1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        // Missing arguments leave lightState at 0 and return before anchorId, the adapter and the
        // list are set up.
        lightState = arguments?.getInt("is_light", 0)?: 0
        anchorId = (arguments ?: return).getLong("anchor_id", 0)
        if (lightState == 1) {
            requireView().findViewById<TextView>(R.id.gift_wall_light_prompt_tv)?.text = "礼物价值达100000九币即展示点亮人头像"
            requireView().findViewById<TextView>(R.id.gift_wall_light_float_title_tv)?.text = "已点亮礼物"
        } else {
            requireView().findViewById<TextView>(R.id.gift_wall_light_prompt_tv)?.text = "点击图标可查看礼物获得途径提示"
            requireView().findViewById<TextView>(R.id.gift_wall_light_float_title_tv)?.text = "未点亮礼物"
        }
        adapter = GiftWallLightAdapter(activity, lightState, true,null,true)
        requireView().findViewById<RecyclerView>(R.id.gift_wall_float_light_rv)?.layoutManager = GridLayoutManager(activity, 4)
        requireView().findViewById<RecyclerView>(R.id.gift_wall_float_light_rv)?.adapter = adapter
        // With pull-to-refresh and auto load-more off, further pages load only through the
        // explicit load-more listener.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setOnLoadMoreListener(GiftWallFloatLoadMoreListener(this))
    }

    /**
     * Reads anchorId and page at call time, so the request always targets whatever page the last
     * response left.
     */
    internal fun loadGiftList(isLight: Boolean) {
        val url = if (isLight) {
            "https://api.service.example/giftWall/giftWall/giftLightIndex"
        } else {
            "https://api.service.example/giftWall/giftWall/giftNotLightIndex"
        }
        val params = NSRequestParams()
        params.put("anchor_id", anchorId)
        params.put("page", page)
        SixNineClient.getInstance().getAsync(url, params, GiftLightListCallback(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
