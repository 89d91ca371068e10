/*
 * Shows a room's user lists as a tabbed pager, where the show_type and room_info arguments decide
 * which LiveRoomUserFragment pages exist and how they are titled. onViewCreated leads to initView,
 * which picks the titles and then calls createFragments for the pages. Both choose their branch by
 * the same show type, room type and game type, so they must stay in step. setFragment has to run
 * before the view is built, because each page takes that LiveRoomView as its user-card listener.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.TitledFragmentPagerAdapter
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper
import com.ixvavel.sixninexiu.common.util.CarouselController
import com.ixvavel.sixninexiu.common.util.LiveRoomView
import com.ixvavel.sixninexiu.fragment.BaseSimpleBroadcastFragment
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import kotlin.jvm.internal.Ref

class LiveRoomUserPagerFragment : BaseSimpleBroadcastFragment() {
    /**
     * Handed to every page as its user-card listener. If setFragment has not run by the time the
     * view is built, the pages receive null.
     */
    private var fragment: LiveRoomView? = null
    /**
     * This is null when the fragment has no arguments, and a missing key reads as 0. Both values
     * fall to the else branches, which give the full set of pages.
     */
    private val showTypeLazy = lazy {
        arguments?.getInt(SHOW_TYPE_KEY, 0)
    }
    private val showType by showTypeLazy
    private val roomInfoLazy = lazy {
        // This is null when the arguments are missing or hold no RoomInfo. A null room never
        // matches type 18 or 19, so no game-rank page is added.
        arguments?.getSerializable(ROOM_INFO_KEY) as? RoomInfo
    }
    private val roomInfo by roomInfoLazy
    /**
     * Builds the pages in the same order as the titles in initView. For example, show type 2 in
     * room type 18 with currentGameType 1 gives game rank, day and week contribution, which match
     * 心动嘉宾, 本场贡献 and 周贡献.
     */
    private fun createFragments(): ArrayList<Fragment> {
        return arrayListOf<Fragment>().apply fragments@{
            when (showType) {
                SHOW_TYPE_ONLINE_ONLY -> {
                    LiveRoomUserFragment.newInstance(LiveRoomUserFragment.TYPE_ONLINE, roomInfo).apply {
                        this.setUserCardListener(fragment)
                        this@fragments.add(this)
                    }
                }
                // BaseLiveChatFragment passes 2 when the anchor's name is tapped. This gives the
                // contribution pages without the online page.
                2 -> {
                    // The game-rank page comes first only in room types 18 and 19 while
                    // currentGameType is 1. initView tests the same condition before adding its
                    // title.
                    if (roomInfo?.roomType == 18 || roomInfo?.roomType == 19) {
                        if (CarouselController.currentGameType == 1) {
                            LiveRoomUserFragment.newInstance(LiveRoomUserFragment.TYPE_GAME_RANK, roomInfo).apply {
                                this.setUserCardListener(fragment)
                                this@fragments.add(this)
                            }
                        }
                    }
                    LiveRoomUserFragment.newInstance(LiveRoomUserFragment.TYPE_DAY_CONTRIBUTION, roomInfo).apply {
                        this.setUserCardListener(fragment)
                        this@fragments.add(this)
                    }
                    LiveRoomUserFragment.newInstance(LiveRoomUserFragment.TYPE_WEEK_CONTRIBUTION, roomInfo).apply {
                        this.setUserCardListener(fragment)
                        this@fragments.add(this)
                    }
                }
                else -> {
                    if (roomInfo?.roomType == 18 || roomInfo?.roomType == 19) {
                        if (CarouselController.currentGameType == 1) {
                            LiveRoomUserFragment.newInstance(LiveRoomUserFragment.TYPE_GAME_RANK, roomInfo).apply {
                                this.setUserCardListener(fragment)
                                this@fragments.add(this)
                            }
                        }
                    }
                    LiveRoomUserFragment.newInstance(LiveRoomUserFragment.TYPE_DAY_CONTRIBUTION, roomInfo).apply {
                        this.setUserCardListener(fragment)
                        this@fragments.add(this)
                    }
                    LiveRoomUserFragment.newInstance(LiveRoomUserFragment.TYPE_WEEK_CONTRIBUTION, roomInfo).apply {
                        this.setUserCardListener(fragment)
                        this@fragments.add(this)
                    }
                    LiveRoomUserFragment.newInstance(LiveRoomUserFragment.TYPE_ONLINE, roomInfo).apply {
                        this.setUserCardListener(fragment)
                        this@fragments.add(this)
                    }
                }
            }
        }

    }

    /**
     * Call this before onViewCreated. The pages are created there and keep whatever value fragment
     * holds at that moment.
     */
    fun setFragment(fragment: LiveRoomView) {
        this.fragment = fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_liveroom_userparent, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cancel key is the class, not this instance, so it covers every call registered under
        // LiveRoomUserPagerFragment.
        RoomApiHelper.getInstance().cancelCalls(LiveRoomUserPagerFragment::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    private fun initData() {
        initView()
    }

    private fun initView() {
        // Tab 0 is the first title in every branch.
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user)?.selectTab(TAB_CONTRIBUTION)
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user)?.setTabTextColors(R.color.color_fd638a, R.color.color_666666)
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user)?.setTextSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_17))
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user)?.setTextSelectSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_17))
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user)?.setOnPageChangeListener(TabPageChangeListener(this))
        requireView().findViewById<ImageView>(R.id.ivCreditWeb).setOnClickListener(RankRuleClickListener(this))
        var titles: Array<String>? = null
        when (showType) {
            // With a single page there are no tabs, so the strip is gone and the onLineUserTv
            // label stands in for it.
            SHOW_TYPE_ONLINE_ONLY -> {
                (requireView().findViewById<Group>(R.id.rank_group)).setVisibleOrGoneSafe(false)
                requireView().findViewById<TextView>(R.id.onLineUserTv).visibility = View.VISIBLE
                requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user).visibility = View.GONE
                titles = arrayOf("在线用户")
            }
            2 -> {
                if (roomInfo?.roomType == 18 || roomInfo?.roomType == 19) {
                    // With the game-rank page first, the ranking group starts hidden. This matches
                    // what the listener does when 心动嘉宾 is selected.
                    if (CarouselController.currentGameType == 1) {
                        (requireView().findViewById<Group>(R.id.rank_group)).setVisibleOrGoneSafe(false)
                        titles = arrayOf("心动嘉宾", "本场贡献", "周贡献")
                    } else {
                        titles = arrayOf("本场贡献", "周贡献")
                    }
                } else {
                    titles = arrayOf("本场贡献", "周贡献")
                }
                requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.onLineUserTv).visibility = View.GONE

            }
            else -> {
                if (roomInfo?.roomType == 18 || roomInfo?.roomType == 19) {
                    if (CarouselController.currentGameType == 1) {
                        (requireView().findViewById<Group>(R.id.rank_group)).setVisibleOrGoneSafe(false)
                        titles = arrayOf("心动嘉宾", "本场贡献", "周贡献", "在线用户")
                    } else {
                        titles = arrayOf("本场贡献", "周贡献", "在线用户")
                    }
                } else {
                    titles = arrayOf("本场贡献", "周贡献", "在线用户")
                }
                requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.onLineUserTv).visibility = View.GONE

            }
        }
        // Every branch assigns titles, so it is non-null here. A limit equal to the page count
        // keeps all pages alive; with 3 pages the limit is 3.
        requireView().findViewById<ViewPager>(R.id.vp_liveroom_user)?.offscreenPageLimit = titles.size
        // The titles and the pages from createFragments must agree in count and order.
        requireView().findViewById<ViewPager>(R.id.vp_liveroom_user)?.adapter = TitledFragmentPagerAdapter(childFragmentManager, titles, createFragments())
        requireView().findViewById<ViewPager>(R.id.vp_liveroom_user)?.let {
            requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user)?.setViewPager(it)
        }
        // The titles are put in a Ref so that the listener can look up the selected page's title
        // and show or hide the ranking group by it.
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user).setOnPageChangeListener(RankGroupTabPageChangeListener(this, Ref.ObjectRef<Array<String>?>().apply { this.element = titles }))
    }

    companion object {
        const val CURRENT_PAGE_KEY = "current_page"
        const val ROOM_INFO_KEY = "room_info"
        const val SHOW_TYPE_KEY = "show_type"
        const val TAB_CONTRIBUTION = 0
        const val TAB_ONLINE = 1
        const val TAB_RANK = 2
        /**
         * Without arguments, the pager shows the default set of pages and has no room, so no
         * game-rank page is added.
         */
        fun newInstance(): LiveRoomUserPagerFragment = LiveRoomUserPagerFragment()
        // 显示类型：默认显示（本场贡献、周贡献、在线用户）、仅显示在线用户
        const val SHOW_TYPE_ONLINE_ONLY = 1
    }
}
