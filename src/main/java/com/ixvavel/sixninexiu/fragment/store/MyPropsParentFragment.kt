/*
 * Shows the user's props as tabbed pages, one MyPropsChildFragment per entry returned by
 * StoreHelper.getMyStock. The first successful load builds the pages, adapter and tab strip and
 * clears several remind keys. Later loads, started by the "action_my_props_change" broadcast,
 * leave the pages in place and hand each entry's list to the page at the same index. On its first
 * ever display the fragment also shows a one-time guide overlay that GuideCloseClickListener
 * hides.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.TitledFragmentPagerAdapter
import com.ixvavel.sixninexiu.common.ConfigPrefs
import com.ixvavel.sixninexiu.common.httphelp.StoreHelper
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment
import com.ixvavel.sixninexiu.im.NewsRemindManager
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip

class MyPropsParentFragment : BaseBroadcastFragment() {
    val fragments = arrayListOf<Fragment>()

    override fun createContentView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_my_props_parent, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.title).text = "我的道具"
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_props).also {
            it.setTabTextColors(R.color.color_333333, R.color.color_666666)
            it.setTextSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
            it.setTextSelectSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
            it.setTabTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL)
        }
        StatisticsUtil.recordEventWithLog("999168")
        loadProps()
        // A stored 0 means the guide has not been shown yet; the flag is set to 1 before showing,
        // so the guide appears once, and only while an activity is attached.
        if (ConfigPrefs.getInstance().getIsShowPropsPrompt() == 0) {
            activity?.also {
                ConfigPrefs.getInstance().setIsShowPropsPrompt(1)
                requireView().findViewById<Group>(R.id.guideView).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.guideBg).setOnClickListener(GuideCloseClickListener(this))
            }
        }
    }

    private fun loadProps() {
        // The success callback does nothing once the fragment has no context; a failure only shows
        // the returned message as a toast.
        StoreHelper.getMyStock({ d ->
            context?.also { _ ->
                if (fragments.isEmpty()) {
                    // One title per data entry; a null or empty title becomes an empty string.
                    val titles = Array(d.data.size) { if (TextUtils.isEmpty(d.data[it].title)) "" else d.data[it].title!! }
                    // The limit equals the page count, for example 3 entries give 3, so the pager
                    // keeps every page alive instead of recreating it.
                    view?.findViewById<ViewPager>(R.id.vp_my_prop)?.offscreenPageLimit = titles.size
                    for (data in d.data) {
                        fragments.add(MyPropsChildFragment.newInstance(data))
                    }

                    //清除提醒
                    NewsRemindManager.getInstance().removeRemind("mine_get_new_item")
                    NewsRemindManager.getInstance().removeRemind("mine_prop_gift")
                    NewsRemindManager.getInstance().removeRemind("mine_prop_privilege")
                    NewsRemindManager.getInstance().removeRemind("stealthcard_expired")
                    NewsRemindManager.getInstance().removeRemind("accountid_expired")
                    NewsRemindManager.getInstance().removeRemind("gift_expired")

                    view?.findViewById<ViewPager>(R.id.vp_my_prop)
                            ?.adapter = TitledFragmentPagerAdapter(
                            this@MyPropsParentFragment.childFragmentManager,
                            titles, fragments
                    )
                    // The tab strip is bound only after the adapter is set, so it reads the titles
                    // from the new adapter.
                    view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_props)
                            ?.setViewPager(view?.findViewById(R.id.vp_my_prop))
                } else {
                    // Pages are matched to entries by index, so a reload must return at least as
                    // many entries, in the same order, as the first load.
                    fragments.forEachIndexed { index, fragment ->
                        (fragment as MyPropsChildFragment).updateProps(d.data[index].list)

                    }
                }
            }

        }) { code, msg ->
            ToastUtil2.showToast(msg)
        }

    }

    override fun setBroadcastFilter(filter: IntentFilter?) {
        super.setBroadcastFilter(filter)
        // Together with registerReceiver returning true, this lets onReceive get the broadcast
        // sent after a purchase succeeds.
        filter?.addAction("action_my_props_change")
    }

    override fun onReceive(action: String?, who: Int, data: Bundle?) {
        when (action) {
            "action_my_props_change" -> {
                loadProps()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    companion object {
        const val TAG = "MyPropsParentFragment"
        fun newInstance(): MyPropsParentFragment {
            val args = Bundle()
            val fragment = MyPropsParentFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
