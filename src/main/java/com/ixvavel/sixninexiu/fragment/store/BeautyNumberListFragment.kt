/*
 * Hosts the store's beauty-number tabs: a tab strip over a pager with five pages, one per
 * account-number length from 3 to 7. Once the view exists, reloadBeautyNumbers asks StoreHelper
 * for accounts grouped by those length keys. The first reply builds the pages and adapter. Each
 * page can call back into reloadBeautyNumbers, so one page's action refreshes the accounts on
 * every tab. The fragments list outlives the view, which is why a recreated view reuses the same
 * pages.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.TitledFragmentPagerAdapter
import com.ixvavel.sixninexiu.common.httphelp.StoreHelper
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class BeautyNumberListFragment : BaseBroadcastFragment() {

    /**
     * Filled once on the first reply and never cleared here, so it survives onDestroyView and is
     * reused on the next view.
     */
    val fragments = arrayListOf<Fragment>()

    companion object {

        // Arguments are an empty bundle; the fragment reads nothing from them.
        fun newInstance(): BeautyNumberListFragment {
            return BeautyNumberListFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    /**
     * Inflated with a null parent, so the layout's root layout parameters are not applied against
     * a container.
     */
    override fun createContentView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_store_beauty_number, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tab styling runs only while a context is attached. Selected and unselected text use the
        // same dimension, so tab text does not resize when the selection changes.
        context?.let {
            requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_beauty_number).setTabTextColors(R.color.color_eacc9d, R.color.color_8a7f69)
            requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_beauty_number).setTextSelectSize(resources.getDimensionPixelSize(R.dimen.history_tab_textsize))
            requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_beauty_number).setTextSize(resources.getDimensionPixelSize(R.dimen.history_tab_textsize))
        }
        // Loading starts only after the view exists, because the reply handler looks up the pager
        // and tab strip through view.
        reloadBeautyNumbers()
        requireView().findViewById<RoundTextView>(R.id.tv_search).setOnClickListener(SearchClickListener(this))
    }

    /**
     * Only calls super. The kept pages in fragments are not released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The first reply builds the tabs and pager. Later replies, triggered by a child's callback,
     * only swap each tab's accounts, so the adapter and pages are kept, unless the view was
     * recreated, in which case the kept pages are set on the new pager and tabs.
     */
    private fun reloadBeautyNumbers() {
        // The reply is dropped if the fragment has no activity or the activity is finishing, so a
        // late reply after leaving the screen does not touch views.
        StoreHelper.getAccountList({
            activity ?: return@getAccountList
            if ((activity as Activity).isFinishing) return@getAccountList
            // Builds the pages on the first reply, or when a recreated view has a pager without an
            // adapter. Otherwise it only refreshes the existing pages.
            if (fragments.isEmpty() || view?.findViewById<ViewPager>(R.id.vp_beauty_number)?.adapter == null) {
                val mTitles = arrayOf("限定3位", "典藏4位", "史诗5位", "稀缺6位", "珍贵7位")
                // With five pages and a limit of five, the pager keeps every page instead of
                // destroying off-screen ones.
                view?.findViewById<ViewPager>(R.id.vp_beauty_number)?.offscreenPageLimit = mTitles.size
                // Each key string "3" to "7" selects that length's accounts from the reply map and
                // is also passed to the page as its second argument.
                if (fragments.isEmpty()) for (i in 3..7) {
                    fragments.add(BeautyNumberFragment.create(it[i.toString()], i.toString()).apply {
                        callback = { reloadBeautyNumbers() }
                    })
                }
                view?.findViewById<ViewPager>(R.id.vp_beauty_number)?.adapter = TitledFragmentPagerAdapter(childFragmentManager, mTitles, fragments)
                view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_beauty_number)
                        ?.setViewPager(view?.findViewById<ViewPager>(R.id.vp_beauty_number))

            } else {
                // Every element was added as a BeautyNumberFragment, so the cast holds. Each page
                // looks up its own list in the new reply by its fragmentTag.
                fragments.forEach { fragment ->
                    (fragment as BeautyNumberFragment).let { beautyFragment ->
                        beautyFragment.replaceAccounts(it[beautyFragment.fragmentTag])
                    }
                }
            }
        }, BeautyNumberErrorCallback)
    }

}
