/*
 * Loads the dress-up goods types from StoreHelper, builds one DressUpContentFragment page and
 * title per type in a ViewPager, and keeps a red-dot reminder on each tab in step with
 * NewsRemindManager. The userSwitching flag picks the mode of updateTabRemind: refresh mode shows
 * or hides a tab's dot from its stored remind, and consume mode removes the remind, hides the dot
 * and clears the parent "personality_dress_up_new" remind once no tab remind is left. After
 * loading, clearNewMarks refreshes every tab and then consumes the first one, and each page
 * selection consumes the selected tab. EventBus events, registered in onViewCreated and
 * unregistered in onDestroy, refresh the "my dress-up" dot or one named tab.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.TitledFragmentPagerAdapter
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.common.event.EventMessage
import com.ixvavel.sixninexiu.common.httphelp.StoreHelper
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.common.util.UserInfoHelper
import com.ixvavel.sixninexiu.common.util.manager.NoticeSwitchManager
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment
import com.ixvavel.sixninexiu.im.NewsRemindManager
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip
import com.ixvavel.sixninexiu.view.PagerTipsTabStrip
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.dpToPxFloat
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DressUpFragment() : BaseBroadcastFragment() {
    /**
     * Returned by getFragmentTag.
     */
    val dressUpTag = "DressUpFragment"
    override fun getFragmentTag(): String {
      return dressUpTag
    }
    override fun createContentView(inflater: LayoutInflater?): View? {
        // Inflated without a parent; the same view is kept in contentView.
        contentView = inflater?.inflate(R.layout.fragment_dressup_user, null)
        return contentView
    }


    /**
     * Stays null until loadDressUpTabs succeeds; clearNewMarks, selectTab and selectTabByName do
     * nothing while it is null, so events that arrive before loading are ignored.
     */
    private var dressUpTabs:List<DressUpTab>?=null

    /**
     * Written only by the page listener; it starts at 0 to match the page the pager first shows.
     */
    private var currentIndex = 0
    /**
     * On success, page fragments and titles are built in the same order, so title index n labels
     * page n; on failure the server message is shown as a toast.
     */
    private fun loadDressUpTabs() {
        StoreHelper.getGoodsTypes({
            // The callback may arrive after the screen is gone, so nothing is built then.
            if (activity == null || activity!!.isFinishing) return@getGoodsTypes
            dressUpTabs = it
            val coverFragments = arrayListOf<Fragment>()
            it.forEach {
                coverFragments.add(DressUpContentFragment().newInstance(it))
            }
            val mTitles = Array(it.size) { index -> it[index].name }
            // Sets the limit to the tab count, so the pager keeps every tab's page alive; with
            // seven tabs the limit is 7.
            view?.findViewById<ViewPager>(R.id.personal_dressup_viewpager)?.offscreenPageLimit = it.size
            view?.findViewById<ViewPager>(R.id.personal_dressup_viewpager)?.adapter = TitledFragmentPagerAdapter(childFragmentManager, mTitles, coverFragments)
            // The indicator is bound after the adapter is set, so it reads the titles from that
            // adapter.
            view?.findViewById<PagerTipsTabStrip>(R.id.dressup_indicator)?.setViewPager(view?.findViewById<ViewPager>(R.id.personal_dressup_viewpager))
            // Runs only after the indicator is bound, because it draws dots on that indicator's
            // tabs.
            clearNewMarks()
        }, { code, msg ->
            ToastUtils.showToast(msg)
        })
    }

    //清除 选中的 新功能小红点
    private fun clearNewMarks() {
        if (dressUpTabs == null) return

        // Refresh mode: the loop below only shows or hides dots and removes no reminds.
        userSwitching = false
        // Maps each tab name to its remind key, and names outside the list get no dot handling;
        // selectTab and selectTabByName repeat this mapping, so all three must change together.
        dressUpTabs?.forEachIndexed { index, dressUpTab ->
            when (dressUpTab.name) {
                "座驾" -> updateTabRemind("car_dress_up_new", index)
                "进房特效" -> {
                    updateTabRemind("special_effects_dress_up_new", index)
                }
                "发言气泡" -> updateTabRemind("speech_bubble_dress_up_new", index)
                "资料卡" -> updateTabRemind("data_card_dress_up_new", index)
                "麦位光圈" -> updateTabRemind("aperture_dress_up_new", index)
                "徽章" -> updateTabRemind("badge_dress_up_new", index)
                "头像框" -> updateTabRemind("head_frame_dress_up_new", index)
                else -> Unit
            }
        }

        // True only when the list is non-null and has at least one tab.
        if (dressUpTabs?.isNullOrEmpty() == false) {
            //默认选中第一个，选中后消除第一个的小红点
            selectTab(0)
        }
    }

    /**
     * True means updateTabRemind consumes the remind, and false means it only refreshes the dot.
     * selectTab sets it, clearNewMarks and selectTabByName reset it, and it stays true between
     * those calls.
     */
    private var userSwitching = false
    /**
     * Consumes the remind of tab i; i must be a valid index into dressUpTabs, or get throws. It is
     * called with 0 after loading and with the page position on each selection.
     */
    private fun selectTab(i: Int) {
        dressUpTabs?.let {
            val dressUpTab = dressUpTabs!!.get(i)
            userSwitching = true
            when (dressUpTab.name) {
                "座驾" -> updateTabRemind("car_dress_up_new", i)
                "进房特效" -> {
                    updateTabRemind("special_effects_dress_up_new", i)
                }
                "发言气泡" -> updateTabRemind("speech_bubble_dress_up_new", i)
                "资料卡" -> updateTabRemind("data_card_dress_up_new", i)
                "麦位光圈" -> updateTabRemind("aperture_dress_up_new", i)
                "徽章" -> updateTabRemind("badge_dress_up_new", i)
                "头像框" -> updateTabRemind("head_frame_dress_up_new", i)
                else -> Unit
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated, so it lasts through view re-creation until
        // the fragment itself is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        NoticeSwitchManager.getInstance().syncNoticeStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws when the same subscriber registers twice, and onViewCreated can run
        // again for a new view while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }

        requireView().findViewById<TextView>(R.id.title).text = "个性装扮"
        requireView().findViewById<RoundTextView>(R.id.right_tv).text = "我的装扮"
        requireView().findViewById<RoundTextView>(R.id.right_tv).visibility = View.VISIBLE
        requireView().findViewById<RoundTextView>(R.id.right_tv).setTextSize(13f)
        // The "my dress-up" button is styled only while a context is attached, and all sizes are
        // given in dp and converted to pixels.
        context?.let {
            requireView().findViewById<RoundTextView>(R.id.right_tv).setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.white
                )
            )
            requireView().findViewById<RoundTextView>(R.id.right_tv).delegate.setSolidColor(ContextCompat.getColor(it, R.color.color_ff567b))
            requireView().findViewById<RoundTextView>(R.id.right_tv).delegate.setCornerRadius(dpToPx(it, 12))
            requireView().findViewById<RoundTextView>(R.id.right_tv).layoutParams.height = dpToPxFloat(it, 24f)
            requireView().findViewById<RoundTextView>(R.id.right_tv).setPadding(CommonUtil.dpToPx(it, 8f), 0, CommonUtil.dpToPx(it, 8f), 0)
            val params = requireView().findViewById<RoundTextView>(R.id.right_tv).layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, 0, dpToPxFloat(it, 8f), 0)
            requireView().findViewById<RoundTextView>(R.id.right_tv).layoutParams = params

            val parmas = requireView().findViewById<View>(R.id.right_v_point).layoutParams as ViewGroup.MarginLayoutParams
            parmas.setMargins(0, dpToPx(it, 8), dpToPx(it, 7), 0)
        }
        loadDressUpTabs()
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.dressup_indicator).setTabBottomMargin(0, 10, 0)
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.dressup_indicator).setTabTextColors(R.color.zodiac_history_black, R.color.sign_title_line)
        requireView().findViewById<PagerTipsTabStrip>(R.id.dressup_indicator).setTextSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.dressup_indicator).setTextSelectSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
        // Each page change records the index and consumes that tab's remind.
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.dressup_indicator).externalPageListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(pos: Int) {
                currentIndex = pos
                selectTab(pos)
            }
        }
        val remind = NewsRemindManager.getInstance().getRemind("mine_dressup")
        // Status 1 shows the dot; any other status, or no remind at all, hides it.
        if (remind?.status == 1) {
            requireView().findViewById<View>(R.id.right_v_point)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.right_v_point)?.visibility = View.GONE
        }
        requireView().findViewById<RoundTextView>(R.id.right_tv).setOnClickListener {
            // The button does nothing unless isSignIn is true; it opens MyDressUpFragment in
            // SubPageActivity.
            if (UserInfoHelper.me().isSignIn(context)) {
                OpenSubPageClickListener(this).onClick(it)
            }
        }
    }

    /**
     * Runs on the main thread because it changes views. The "event_personality_dress_up_new" event
     * must carry a tab name String in data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun refreshReMind(baseEvent: EventMessage<*>) {
        when (baseEvent.type) {
            "event_mine_dress" -> {
                val remindEvent: View? = view?.findViewById(R.id.right_v_point)
                remindEvent?.let {
                    // Re-reads the "mine_dressup" remind instead of trusting the event.
                    remindEvent.visibility = if (hasRedDot("mine_dressup")) View.VISIBLE else View.GONE
                }
            }
            "event_personality_dress_up_new" -> {
                selectTabByName(baseEvent.data as String)
            }
        }

    }

    /**
     * True only when a remind exists for the key and its status is 1.
     */
    private fun hasRedDot(key: String): Boolean {
        val remindEvent = NewsRemindManager.getInstance().getRemind(key)
        remindEvent?.let {
            return remindEvent.status == 1
        }
        return false
    }

    /**
     * In consume mode, for example when tab "徽章" at index 5 is selected, it removes
     * "badge_dress_up_new" and hides dot 5. If none of the seven tab keys still has status 1, it
     * also removes "personality_dress_up_new".
     */
    private fun updateTabRemind(remindEventName: String, tabIndex: Int) {
        if (userSwitching) {
            NewsRemindManager.getInstance().removeRemind(remindEventName)
            view?.findViewById<PagerTipsTabStrip>(R.id.dressup_indicator)?.hideTabPoint(
                tabIndex
            )
            // If any tab remind is still pending, the parent remind is kept.
            if (hasRedDot("head_frame_dress_up_new") ||
                hasRedDot("car_dress_up_new") ||
                hasRedDot("badge_dress_up_new")||
                hasRedDot("speech_bubble_dress_up_new")||
                hasRedDot("data_card_dress_up_new")||
                hasRedDot("aperture_dress_up_new")||
                hasRedDot("special_effects_dress_up_new")
            ) {

            } else {
                NewsRemindManager.getInstance().removeRemind("personality_dress_up_new")
            }
        } else {
            //刷新小红点
            if (hasRedDot(remindEventName)) {
                view?.findViewById<PagerTipsTabStrip>(R.id.dressup_indicator)?.showTabPoint(tabIndex)
            } else {
                view?.findViewById<PagerTipsTabStrip>(R.id.dressup_indicator)?.hideTabPoint(tabIndex)
            }
        }
    }

    /**
     * Handles a tab-name event. If that tab is the current page, the user is already viewing it,
     * so it is consumed through selectTab; otherwise only its dot is refreshed.
     */
    private fun selectTabByName(eventName2: String) {
        dressUpTabs?.let {
            // Reset so the refresh branch below does not consume; selectTab sets the flag back
            // itself.
            userSwitching = false
            val remindEvent = when (eventName2) {
                "座驾" -> {
                    "car_dress_up_new"
                }
                "进房特效" -> {
                    "special_effects_dress_up_new"
                }
                "发言气泡" -> "speech_bubble_dress_up_new"
                "资料卡" -> "data_card_dress_up_new"
                "麦位光圈" -> "aperture_dress_up_new"
                "徽章" -> "badge_dress_up_new"
                "头像框" -> "head_frame_dress_up_new"
                else -> ""
            }
            // singleOrNull gives null when no tab, or more than one tab, has this name, and then
            // nothing happens.
            val dressUpTab = it.singleOrNull { it.name.equals(eventName2) }
            dressUpTab?.let {
                val index = dressUpTabs?.indexOf(it)
                if (currentIndex == index) {
                    selectTab(currentIndex)
                } else {
                    // The tab came from the list, so the index is found; the fallback to 0 only
                    // satisfies the nullable type.
                    updateTabRemind(remindEvent, index ?: 0)
                }
            }
        }
    }


    private var contentView: View? = null
}
