/*
 * Shows two pages of goods lists for one room: an auction list and a fixed-price list, each a
 * GoodsListFragment built with the room_id argument. Create it through newInstance, because
 * onViewCreated reads room_id from the arguments before it builds the pages. Once the pager and
 * tab strip are wired up, two text views get listener objects that hold this fragment. One opens
 * the service description dialog and the other opens the order list.
 */
package com.ixvavel.sixninexiu.adapter.auction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.TitledFragmentPagerAdapter
import com.ixvavel.sixninexiu.fragment.BaseSimpleBroadcastFragment
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip

class GoodsParentFragment : BaseSimpleBroadcastFragment() {

    /**
     * Set only from the room_id argument. If the fragment has no arguments it stays unset, and the
     * first read when the pages are built throws.
     */
    private lateinit var roomId: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_live_goods_parent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            roomId = bundle.getString("room_id", "")
        }

        val fragments = ArrayList<Fragment>()
        fragments.add(GoodsListFragment.newInstance(GoodsListFragment.TYPE_AUCTION, roomId))
        fragments.add(GoodsListFragment.newInstance(GoodsListFragment.TYPE_FIXED_PRICE, roomId))

        // Labels are placed by index to match the fragments list: index 0 goes with the auction
        // page and index 1 with the fixed-price page. Reordering one list without the other
        // mislabels the tabs.
        val list = arrayOfNulls<String>(2)
        for (i in 0..1) {
            list[i] = if (i == 0) {
                "竞拍"
            } else {
                "一口价"
            }
        }

        val viewPager = requireView().findViewById<ViewPager>(R.id.vp_goods_list)
        // With two pages, a limit of 2 keeps both list fragments alive while either one is shown,
        // so switching tabs does not rebuild them.
        viewPager?.offscreenPageLimit = list.size
        viewPager?.adapter = TitledFragmentPagerAdapter(childFragmentManager, list, fragments)

        val tabSrip = requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_goods_list)
        tabSrip?.selectTab(0)
        tabSrip?.setTabBottomMargin(0, 10, 0)
        tabSrip?.setTabTextColors(R.color.color_ff567b, R.color.color_333333)
        tabSrip?.setTextSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_16))
        tabSrip?.setTextSelectSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_16))
        tabSrip?.setViewPager(requireView().findViewById(R.id.vp_goods_list))

        requireView().findViewById<TextView>(R.id.tv_goods_list_desc)?.setOnClickListener(ServiceDescriptionClickListener(this))

        requireView().findViewById<TextView>(R.id.tv_live_order)?.setOnClickListener(OrderClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(rid: String): GoodsParentFragment {
            val fragment = GoodsParentFragment()
            val bundle = Bundle()
            bundle.putString("room_id", rid)
            fragment.arguments = bundle
            return fragment
        }
    }
}
