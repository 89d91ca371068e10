/*
 * Supplies the main screen's five bottom tabs and their five fragments. Titles, icons, SVGA file
 * names and video icons sit in parallel collections read by the same index. createTabItems turns
 * entry i of each into one TabItem, and createFragments returns fragments in a fixed order that
 * lines up with those indices.
 */
package com.ixvavel.sixninexiu.common.util.manager

import androidx.fragment.app.Fragment
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.fragment.AttentionCardFragment
import com.ixvavel.sixninexiu.fragment.DiscoveryParentFragment
import com.ixvavel.sixninexiu.fragment.LiveHallFragment
import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment
import com.ixvavel.sixninexiu.fragment.message.MessageCenterFragment
import com.ixvavel.sixninexiu.view.bottomtablayout.TabItem

/**
 *
 * 主界面Tab栏配置
 */
object MainTabConfig {

    /**
     * All four tab collections must keep the same length and order. createTabItems loops over the
     * indices of tabTitles and reads the others at each index, so a shorter one throws an index
     * error.
     */
    private val tabTitles = arrayOf(
        "交友",
        "发现",
        "消息",
        "关注",
        "我的"
    )
    private val tabIcons = intArrayOf(
        R.drawable.ns_maintab_livehall_btn,
        R.drawable.ns_maintab_discovery_btn,
        R.drawable.ns_maintab_message_btn,
        R.drawable.ns_maintab_micro_video_btn,
        R.drawable.ns_maintab_personalcenter_btn
    )
    private   val tabSvgaFiles: List<String> = listOf(
        "tabbar0.svga",   // 对应“交友”
        "tabbar1.svga",   // 对应“发现”
        "tabbar2.svga",// 对应“消息”
        "tabbar3.svga",   // 对应“关注”
        "tabbar4.svga"    // 对应“我的”
    )

    private val tabIconsVideo = intArrayOf(
        R.drawable.main_tab_live_unpressed_video, R.drawable.main_tab_discover_unpressed_video, R.drawable.main_tab_game_unpressed_video,
        R.drawable.main_tab_mv_unpressed_video, R.drawable.main_tab_me_unpressed_video
    )

    fun createTabItems(hasvideo : Boolean): List<TabItem> {
        val tabItems = mutableListOf<TabItem>()
        for (i in tabTitles.indices) {
            tabItems.add(TabItem(tabIcons[i], tabTitles[i],tabSvgaFiles[i],tabIconsVideo[i]))
        }
        return tabItems
    }
    /**
     * getTabTitles, getTabIcons and getTabIconsVideo return the stored arrays themselves. A caller
     * writing into one changes what later createTabItems calls build.
     */
    fun getTabTitles()   =    tabTitles

    fun getTabSvgaFiles() = this.tabSvgaFiles

    fun getTabIcons() = this.tabIcons


    /**
     * Each call creates new fragment instances; index 3 comes from
     * AttentionCardFragment.newInstance rather than from a constructor.
     */
    fun createFragments(): List<Fragment> {
        val fragments = mutableListOf<Fragment>()
        fragments.add(LiveHallFragment())
        fragments.add(DiscoveryParentFragment())
        fragments.add(MessageCenterFragment())
        val fc =  AttentionCardFragment.newInstance() as Fragment
        fragments.add(fc)
        fragments.add(PersonalCenterFragment())
        return fragments
    }

    fun getTabIconsVideo() = this.tabIconsVideo
}
