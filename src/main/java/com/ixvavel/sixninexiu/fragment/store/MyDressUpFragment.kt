/*
 * Builds the "my dress-up" screen: a tab strip over a ViewPager with one DressUpTabFragment per
 * dress-up type, plus a preview frame that each child tab updates through its change listener.
 * onViewCreated styles the strip, sets the title and back button, then requests the tab list; the
 * success callback builds the pager and calls refreshAllTabs. Red dots come from NewsRemindManager
 * reminds, one key per known tab name. The tabSelected flag decides whether refreshTab only shows
 * or hides a dot, or clears the remind as well.
 */
package com.ixvavel.sixninexiu.fragment.store

import com.ixvavel.sixninexiu.fragment.BackClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.TitledFragmentPagerAdapter
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.common.event.EventMessage
import com.ixvavel.sixninexiu.common.httphelp.StoreHelper
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.im.NewsRemindManager
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip
import com.ixvavel.sixninexiu.view.MyDressUpFrameView
import org.greenrobot.eventbus.EventBus

class MyDressUpFragment : BaseFragment() {

    /**
     * Set only after a non-empty tab list arrives; until then refreshAllTabs and showTab return
     * without doing anything.
     */
    private var tabs: List<DressUpTab>? = null
    /**
     * False while refreshAllTabs mirrors remind state onto the dots. It is set to true by showTab
     * and stays true, so any later refreshTab clears reminds instead of only displaying them.
     */
    private var tabSelected = false

    /**
     * The callback can run after the screen has closed, so it returns early when there is no
     * activity or the activity is finishing. On failure the server message is toasted and the code
     * is ignored.
     */
    private fun requestTabs() {
        StoreHelper.getDressUpTypes(
            { list: List<DressUpTab> ->
                val activity = activity
                if (activity == null || activity.isFinishing) return@getDressUpTypes
                // An empty list leaves tabs null and builds no pager.
                if (list.isNotEmpty()) {
                    tabs = list
                    val fragments = ArrayList<Fragment>()
                    list.forEach {
                        DressUpTabFragment.create(it).apply {
                            // Each tab pushes its current goods and selection into the shared
                            // preview frame, along with the gift animation view used for dress-up
                            // effects. requireView() throws if this runs after the view is
                            // destroyed.
                            changeListener = { tab: DressUpTab, goodsList: List<DressUpGoods>?, selected: Boolean ->
                                this@MyDressUpFragment.view?.findViewById<MyDressUpFrameView>(R.id.fl_my_dressup_container)
                                    ?.bindDressUp(tab, goodsList?.toMutableList(), this@MyDressUpFragment.requireView().findViewById<LiveRoomGiftView>(R.id.video_gift_dress_up_anim), selected)
                            }
                            fragments.add(this)
                        }
                    }

                    val tabNames = list.map { it.name }.toTypedArray()

                    // Setting the limit to the tab count keeps every tab fragment alive while
                    // swiping.
                    view?.findViewById<ViewPager>(R.id.vp_my_dressup)?.offscreenPageLimit = tabNames.size
                    view?.findViewById<ViewPager>(R.id.vp_my_dressup)?.adapter = TitledFragmentPagerAdapter(childFragmentManager, tabNames, fragments)
                    view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_dressup)?.setViewPager(view?.findViewById<ViewPager>(R.id.vp_my_dressup))
                    view?.findViewById<ViewPager>(R.id.vp_my_dressup)?.addOnPageChangeListener(DressUpPageListener(this, list))
                    // Runs only after the adapter and listeners are attached, so the tab strip has
                    // a tab for every index it marks.
                    refreshAllTabs()
                }
            },
            { code: Int, msg: String? ->
                ToastUtil2.showToast(msg)
            }
        )
    }

    /**
     * Example: with tabs [A, B] where only B's key has status 1, the loop hides A's dot and shows
     * B's. showTab(0) then clears A's remind. Because B's remind is still set, the parent remind
     * stays. Tab names outside the seven known ones get no dot handling.
     */
    private fun refreshAllTabs() {
        val allTabs = tabs ?: return
        tabSelected = false
        allTabs.forEachIndexed { index, it ->
            when (it.name) {
                "头像框" -> {
                    refreshTab("mine_head_frame_dress_up_new", index)
                }
                "座驾" -> {
                    refreshTab("mine_car_dress_up_new", index)
                }
                "资料卡" -> {
                    refreshTab("mine_nameplate_dress_up_new", index)
                }
                "徽章" -> {
                    refreshTab("mine_badge_dress_up_new", index)
                }
                "发言气泡" -> {
                    refreshTab("mine_speech_bubble_dress_up_new", index)
                }
                "麦位光圈" -> {
                    refreshTab("mine_aperture_dress_up_new", index)
                }
                "进房特效" -> {
                    refreshTab("mine_special_effects_dress_up_new", index)
                }
            }
        }
        // Opening the screen counts as viewing the first tab, so its remind is consumed right
        // away.
        if(allTabs.isNotEmpty()) {
            showTab(0)
        }
    }


    /**
     * Only null tabs are guarded. An index past the end of tabs throws instead of returning.
     */
    internal fun showTab(index : Int) {
        val tab = tabs?.get(index) ?: return
        tabSelected = true
        when (tab.name) {
            "头像框" -> {
                refreshTab("mine_head_frame_dress_up_new", index)
            }
            "座驾" -> {
                refreshTab("mine_car_dress_up_new", index)
            }
            "资料卡" -> {
                refreshTab("mine_nameplate_dress_up_new", index)
            }
            "徽章" -> {
                refreshTab("mine_badge_dress_up_new", index)
            }
            "发言气泡" -> {
                refreshTab("mine_speech_bubble_dress_up_new", index)
            }
            "麦位光圈" -> {
                refreshTab("mine_aperture_dress_up_new", index)
            }
            "进房特效" -> {
                refreshTab("mine_special_effects_dress_up_new", index)
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_my_dressup_parent, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_dressup).apply {
            setTabBottomMargin(0, 10, 0)
            setTabTextColors(R.color.color_333333, R.color.color_666666)
            setTextSize(this@MyDressUpFragment.resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
            setTextSelectSize(this@MyDressUpFragment.resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
            // Tab clicks on the strip are routed back to this fragment through TabClickListener.
            externalPageListener = TabClickListener(this@MyDressUpFragment)
        }
        requireView().findViewById<TextView>(R.id.title).text = "我的装扮"
        requireView().findViewById<RippleImageButton>(R.id.left_btn).setOnClickListener(
            BackClickListener(
                this@MyDressUpFragment
            )
        )
        requestTabs()
    }

    private fun startLoadTask(first: String?, second: String?) {
        if (activity == null) return
        Thread(SendStorePropsRunnable(this, first, second)).start()
    }

    /**
     * When a tab has been selected, this removes the tab's remind and hides its dot. Once none of
     * the seven keys has an active remind, it also removes the parent remind and posts an event so
     * other screens can refresh their badge. When no tab has been selected, it only syncs the dot
     * with the key's current state.
     */
    private fun refreshTab(key : String, index : Int) {
        if(tabSelected) {
            NewsRemindManager.getInstance().removeRemind(key);
            view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_dressup)?.hideTabPoint(index)
            // Every known key is checked, including keys of tabs the server did not return.
            val hasRemind = hasRedDot("mine_head_frame_dress_up_new")
                    || hasRedDot("mine_car_dress_up_new")
                    || hasRedDot("mine_badge_dress_up_new")
                    || hasRedDot("mine_speech_bubble_dress_up_new")
                    || hasRedDot("mine_aperture_dress_up_new")
                    || hasRedDot("mine_nameplate_dress_up_new")
                    || hasRedDot("mine_special_effects_dress_up_new")
            if(!hasRemind) {
                NewsRemindManager.getInstance().removeRemind("mine_dressup");
                EventBus.getDefault().post(EventMessage("event_mine_dress", ""));
            }

        }else{
            if(hasRedDot(key)){
                view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_dressup)?.showTabPoint(index)
            }else{
                view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_dressup)?.hideTabPoint(index)
            }
        }
    }

    /**
     * A remind counts only when it exists and its status is exactly 1. Missing reminds and any
     * other status mean no dot.
     */
    private fun hasRedDot(key: String): Boolean {
        val newsRemind = NewsRemindManager.getInstance().getRemind(key);
        return newsRemind != null && newsRemind.status == 1
    }
}
