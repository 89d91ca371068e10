/*
 * Sets up the store screen: a white title and back arrow below the status bar, a radio-button tab
 * bar and a NoScrollViewPager holding the VIP, props and beauty-number pages. The page titles and
 * fragments are built as two parallel lists in the same order. Tab changes are handled by
 * StoreTabCheckedListener, which receives this fragment.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.TitledFragmentPagerAdapter
import com.ixvavel.sixninexiu.common.util.AndroidUtils
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.NoScrollViewPager

class StoreParentFragment : BaseBroadcastFragment() {

    override fun createContentView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_store_parent, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView() throws if there is no view; in onViewCreated the view has just been
        // created.
        requireView().findViewById<RippleImageButton>(R.id.left_btn)
            .setImageResource(R.drawable.icon_arrow_left_white)

        requireView().findViewById<TextView>(R.id.title).text = "商城"
        // Without a context the title color and top margin are skipped, but the tabs and pages are
        // still set up.
        context?.let { ctx ->
            requireView().findViewById<TextView>(R.id.title)
                .setTextColor(ContextCompat.getColor(ctx, R.color.white))
            requireView().findViewById<FrameLayout>(R.id.fl_title).apply {
                val flTitleParent = layoutParams as ViewGroup.MarginLayoutParams
                // Pushes the title bar down by the status bar height so it does not draw under the
                // status bar.
                flTitleParent.topMargin = AndroidUtils.getStatusBarHeight(ctx)
                layoutParams = flTitleParent
            }
        }

        // The VIP tab is checked to match page 0. The tab listener is attached only later, so this
        // call never reaches it.
        requireView().findViewById<RadioGroup>(R.id.rg_store_title)
            .check(R.id.rb_store_title_vip)

        // Index i of titleArray labels index i of fragmentList, so the two lists must be changed
        // together.
        val titleArray = arrayOf("VIP", "道具", "靓号")
        val fragmentList = ArrayList<Fragment>().apply {
            add(VipPrivilegeFragment.newInstance())
            add(StorePropsFragment.newInstance())
            add(BeautyNumberListFragment.newInstance())
        }
        requireView().findViewById<NoScrollViewPager>(R.id.vp_store)
            .apply {
                // With three pages, a limit of 3 keeps every page alive once created, so switching
                // tabs does not rebuild them.
                offscreenPageLimit = 3 // 缓存3页
            }
            .adapter = TitledFragmentPagerAdapter(childFragmentManager, titleArray, fragmentList)

        // Attached last so the initial check above does not trigger a page change.
        requireView().findViewById<RadioGroup>(R.id.rg_store_title)
            .setOnCheckedChangeListener(StoreTabCheckedListener(this))
    }

}
