/*
 * Shows an anchor's gift wall: a header filled by CardInfoCallback and one GiftWallLightFragment
 * page per tab title in a ViewPager. onViewCreated reads the arguments, sets up the rank row
 * adapter, the pages and the tabs, then binds the click handlers. The header request is sent later
 * from onFirstVisible, once those views and userRankAdapter exist. Taps on the header open the
 * rank screen or the rules page, or close the activity.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.activity.GiftWallRankActivity
import com.ixvavel.sixninexiu.adapter.GiftWallUserRankAdapter
import com.ixvavel.sixninexiu.adapter.TitledFragmentPagerAdapter
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.HomeHotHelper
import com.ixvavel.sixninexiu.view.setVisibleOrGone

class GiftWallHomeFragment : BaseFragment(), View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Each title yields one page and one tab, in this order.
     */
    val tabTitles = arrayOf("已点亮", "未点亮")
    val fragments: MutableList<Fragment> = ArrayList()
    /**
     * anchorId through goToRid are copied from the fragment arguments in onViewCreated and handed
     * to every page.
     */
    var anchorId: Long = 0
    var isSelf: Boolean = false
    var roomId = ""
    var roomType = ""
    var isMic = 0
    /**
     * Stays null until onViewCreated; CardInfoCallback fills it with exactly three user rank
     * items.
     */
    var userRankAdapter: GiftWallUserRankAdapter? = null
    var goToRid = ""

    override fun setLayoutId(): Int {
        return R.layout.fragment_gift_wall_home
    }

    private fun loadGiftWallData() {
        // The request carries only anchor_id; CardInfoCallback(this) writes the reply into this
        // fragment's views.
        val requestParams = NSRequestParams()
        requestParams.put("anchor_id", anchorId)
        SixNineClient.getInstance().getAsync("https://api.liveapp.example/giftWall/giftWall/cardInfoIndex", requestParams, CardInfoCallback(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        // With no activity attached nothing is set up: no pages, no tabs and no click handlers.
        if (null != activity) {
            // Without arguments anchorId becomes -1; with arguments but no anchor_id key,
            // Bundle.getLong gives 0.
            anchorId = arguments?.getLong("anchor_id") ?: -1
            isSelf = arguments?.getBoolean("is_self") ?: false
            roomId = arguments?.getString("room_id") ?: ""
            roomType = arguments?.getString("room_type") ?: ""
            isMic = arguments?.getInt("is_mic", 0) ?: 0
            goToRid = arguments?.getString("go_to_rid") ?: ""
            val typeface = HomeHotHelper.getTypeface(activity)
            requireView().findViewById<TextView?>(R.id.gift_wall_home_count_tv)?.typeface = typeface
            requireView().findViewById<TextView?>(R.id.gift_wall_home_pack_count)?.typeface = typeface
            userRankAdapter = GiftWallUserRankAdapter(activity, null)
            requireView().findViewById<RecyclerView?>(R.id.gift_wall_home_ban_rv)?.layoutManager = LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL,
                false)
            requireView().findViewById<RecyclerView?>(R.id.gift_wall_home_ban_rv)?.adapter = userRankAdapter
            requireView().findViewById<CollapsingToolbarLayout?>(R.id.gift_wall_toolbar)?.minimumHeight = activity.resources.getDimensionPixelOffset(R.dimen.ns_title_height)
            // Each page is created with its own index as first argument, so page 0 pairs with the
            // first title and page 1 with the second.
            tabTitles.forEachIndexed { index, _ ->
                fragments.add(index, GiftWallLightFragment.newInstance(index, anchorId, roomId, isSelf, roomType, isMic, goToRid))
                requireView().findViewById<TabLayout>(R.id.giftl_wall_home_tablayout).addTab(requireView().findViewById<TabLayout>(R.id.giftl_wall_home_tablayout).newTab().setText(tabTitles[index]))
            }
            // The limit equals the page count, two, so both pages stay alive while the other is
            // shown.
            requireView().findViewById<ViewPager?>(R.id.gift_wall_click_light_vp)?.offscreenPageLimit = fragments.size
            // The cast holds because fragments is created as an ArrayList.
            requireView().findViewById<ViewPager?>(R.id.gift_wall_click_light_vp)?.adapter = TitledFragmentPagerAdapter(childFragmentManager, tabTitles, fragments as ArrayList<Fragment>)
            // Linking the tab layout to the pager keeps the selected tab and the current page in
            // step.
            requireView().findViewById<TabLayout>(R.id.giftl_wall_home_tablayout).setupWithViewPager(requireView().findViewById<ViewPager?>(R.id.gift_wall_click_light_vp))
            // The ban image, which opens the rank screen, is shown only when is_self was passed as
            // true.
            if (isSelf) {
                requireView().findViewById<AppCompatImageView>(R.id.gift_wall_home_ban_iv).setVisibleOrGone(true)
            } else {
                requireView().findViewById<AppCompatImageView>(R.id.gift_wall_home_ban_iv).setVisibleOrGone(false)
            }
            //点击监听
            bindClickListeners()
        }
    }

    /**
     * 绑定所有点击监听器
     */
    fun bindClickListeners() {
        view?.findViewById<ImageView?>(R.id.gift_wall_home_back_ib)?.setOnClickListener(this)
        view?.findViewById<ImageView?>(R.id.gift_wall_home_remind_iv)?.setOnClickListener(this)
        view?.findViewById<RecyclerView?>(R.id.gift_wall_home_ban_rv)?.setOnClickListener(this)
        view?.findViewById<ImageView?>(R.id.gift_wall_home_ban_iv)?.setOnClickListener(this)
        view?.findViewById<TextView?>(R.id.gift_wall_home_pack_count)?.setOnClickListener(this)
        view?.findViewById<LinearLayout?>(R.id.gift_wall_home_pack_layout)?.setOnClickListener(this)
    }

    /**
     * Both pack views open GiftWallRankActivity with 1 and both ban views with 0, each for
     * anchorId. The remind image opens AdvertiseActivity on the rules page with its title, noShare
     * and isBlack extras. Every branch does nothing without an attached activity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.gift_wall_home_back_ib -> activity?.finish()

            R.id.gift_wall_home_pack_count,
            R.id.gift_wall_home_pack_layout -> {
                activity?.let { GiftWallRankActivity.startActivity(it, 1, anchorId) }
            }

            R.id.gift_wall_home_remind_iv -> activity?.let {
                startActivity(Intent(it, AdvertiseActivity::class.java).apply {
                    putExtra("url", "https://www.liveapp.example/application/views/template/mobileapp/giftRules/rules2.html?")
                    putExtra("title", "规则说明")
                    putExtra("noShare", true)
                    putExtra("isBlack", true)
                })
            }

            R.id.gift_wall_home_ban_iv,
            R.id.gift_wall_home_ban_rv -> activity?.let { GiftWallRankActivity.startActivity(it, 0, anchorId) }
        }
    }

    /**
     * The card info request is sent here rather than in onViewCreated, after the views it fills
     * have been set up.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        loadGiftWallData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
