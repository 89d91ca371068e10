/*
 * Builds the hall screen: a ViewPager of tag pages built from the "subList" tags passed in the
 * arguments, a TypePagerTipsTabStrip bound to that pager, and header buttons for back, search and
 * watch history. onCreateView does all setup once and caches rootView, then selects the page whose
 * name matches the "tabBean" argument. HallTagPagerAdapter turns each tag into a child fragment.
 * updateProvince renames the tab titles and refreshes the adapter when the application-wide
 * province changes. Actions added in setBroadcastFilter arrive in onReceive, and reportTabEvent
 * maps a tag's id or name to a statistics event.
 */
package com.ixvavel.sixninexiu.fragment

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.HomeTagInfo
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.LocationHelper
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.LogUtil3
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager
import com.ixvavel.sixninexiu.view.TypePagerTipsTabStrip
import com.ixvavel.sixninexiu.common.util.StatusBarHelper

/*
 *
 * 直播大厅
 * */
class HallTabFragment : BaseSimpleBroadcastFragment(), View.OnClickListener {
    /**
     * Inflated once and reused, so the null check in onCreateView stops a second call from
     * rebuilding the pager and adapter.
     */
    private var rootView: View? = null
    private var args: Bundle? = null

    private var tabStrip: TypePagerTipsTabStrip? = null
    var viewPager: ViewPager? = null
    private var backButton: View? = null
    private var pagerAdapter: HallTagPagerAdapter? = null

    //位置
    private var province: String = "附近"
    /**
     * Names the tag to select first; it is matched against tabList by name, not by id.
     */
    private var tabBean: HomeTagInfo.DataBean? = null
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabList: List<HomeTagInfo.DataBean>

    private val locationPermissions = arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION)
    private var isHallMode = false
    private val locationRequestCode = 110
    private var locationHelper: LocationHelper? = null

    companion object {
        var logTag: String = HallTabFragment::class.java.simpleName
    }

    override fun onClick(v: View) {
        if (CommonUtil.isQuickClick()) return
        when (v.id) {
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs on every onCreateView call, even when the cached view is returned, so
        // updateProvince compares against the latest stored value.
        province = AppConfig.getInstance().nearby
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_child_live_hall_layout, null)
            args = arguments
            LogUtil2.log(logTag, "--------" + arguments + "-----" + args)
            tabBean = args?.getParcelable<HomeTagInfo.DataBean>("tabBean")
            LogUtil2.log(logTag, "--------" + arguments + "-----" + tabBean?.name)
            // Must run after args is set, because loadTabBeans reads the "subList" list from it.
            tabList = loadTabBeans()
            initSearchButtons()
            viewPager = rootView!!.findViewById<View>(R.id.moretab_viewPager) as ViewPager?
            viewPager?.setOffscreenPageLimit(tabList.size)
            tabStrip = rootView!!.findViewById<View>(R.id.moretab_indicator) as TypePagerTipsTabStrip?
            backButton = rootView!!.findViewById<View>(R.id.iv_hall_back)
            backButton?.setOnClickListener(BackClickListener(this))
            locationHelper = LocationHelper(activity)

            pagerAdapter = HallTagPagerAdapter(fragmentManager!!, tabList)
            viewPager?.adapter = pagerAdapter
            tabStrip?.setTextColors(R.color.white, R.color.hall_indcator_select)
            tabStrip?.setTabBackgrounds(R.drawable.fragment_live_tab_shape, R.drawable.fragment_live_tab_un_shape)
            tabStrip?.setTextSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_14))
            tabStrip?.setTabTypeface(Typeface.DEFAULT_BOLD, 0)
            tabStrip?.setTextSelectSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_14))
            tabStrip?.setOnPageChangeListener(HomeTagPageListener(this))
            // Bound after the adapter is set, so the strip can read the page count and titles from
            // it.
            tabStrip?.setViewPager(viewPager)
            val size = tabList.size
            // The loop does not break, so when two tags share a name the last one wins. With no
            // match, or a null tabBean, the pager stays on page 0. For example, tags [关注, 热门, 附近]
            // with tabBean named 热门 select page 1.
            for (i in 0 until size) {
                if (TextUtils.equals(tabBean?.name, tabList[i].name)) {
                    viewPager!!.currentItem = i
                }
            }
            isHallMode = AppConfig.getInstance().denyReqLoc
        }
        return rootView
    }

    //获取传递过来的数据
    private fun loadTabBeans(): List<HomeTagInfo.DataBean> {
        var subList: List<HomeTagInfo.DataBean>? = args?.getParcelableArrayList<HomeTagInfo.DataBean>("subList")

        // 先过滤掉h5标签
        if (subList != null && !subList.isEmpty()) {
            // The cast lets tags be removed in place from the list taken out of the Bundle.
            var iterator: MutableIterator<HomeTagInfo.DataBean?> = subList.iterator() as MutableIterator<HomeTagInfo.DataBean?>
            while (iterator.hasNext()) {
                // Any tag with a non-empty h5Url is dropped, so 5 tags of which 1 has an h5Url
                // give 4 pages.
                if (!TextUtils.isEmpty(iterator.next()?.h5Url)) {
                    iterator.remove()
                }
            }
        }

        LogUtil2.log(logTag, "--------" + args + "-----" + subList?.size)
        // A missing list becomes empty, so the adapter reports 0 pages.
        if (subList == null) subList = listOf()
        return subList
    }

    private fun initSearchButtons() {
        StatusBarHelper.setupStatusBar(activity)
        // Both ids must resolve to ImageViews in the layout; otherwise this cast throws.
        var searchButton = rootView!!.findViewById<View>(R.id.iv_hall_search) as ImageView
        var historyButton = rootView!!.findViewById<View>(R.id.iv_hall_history) as ImageView
        searchButton.setOnClickListener(OpenSubPageClickListener(this))
        historyButton.setOnClickListener(OpenWatchHistoryClickListener(this))
    }

    fun clearSession() {
        ZalvoTiaApplication.getInstance().startLocation()
    }

    /**
     * Returns -1 until onCreateView has created both the pager and the adapter, and the selected
     * page index after that.
     */
    fun getCurrentPageIndex(): Int {
        if (viewPager != null && pagerAdapter != null) {
            return viewPager!!.currentItem
        }
        return -1
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onReceive(action: String, type: Int, bundle: Bundle) {
        when (action) {
            "action_login_success" -> {
            }
            "pk_go_pk" -> {
                // Posted on the pager, so TabSwitchRunnable runs on the main thread 150 ms later;
                // nothing is posted while viewPager is null.
                viewPager?.postDelayed(TabSwitchRunnable(this), 150L)
            }
            "act_set_main_tab_position" -> {
                // A detached fragment has no activity to close, so it returns early.
                if (activity == null) return
                activity?.finish()
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun updateProvince() {
        // Returns early when the province is unchanged, so titles are only rebuilt on a real
        // change.
        if (TextUtils.equals(province, ZalvoTiaApplication.province)) return
        province = ZalvoTiaApplication.province
        if (pagerAdapter != null && locationHelper != null) {
            // New titles come from LocationHelper for the new province, while the adapter's tag
            // list stays as it was. notifyDataSetChanged recounts the pages, and because
            // getItemPosition is not overridden, existing page fragments are kept.
            var tab2 = locationHelper!!.getTagNames(province)
            tabStrip!!.setTitles(tab2)
            pagerAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * The value is used directly as a page index, and ViewPager clamps it into 0 until the page
     * count; for example, 5 with 3 pages selects page 2.
     */
    fun setCurrentTab(sex: Int) {
        viewPager?.currentItem = sex
    }

    /**
     * Maps each tag to a page: the count and titles come straight from the list, and getItem
     * builds a new fragment whenever the pager needs a page that does not exist yet.
     */
    inner class HallTagPagerAdapter(fm: FragmentManager, hallTags: List<HomeTagInfo.DataBean>) : FragmentStatePagerAdapter(fm) {
        private var tags: List<HomeTagInfo.DataBean> = listOf()

        init {
            tags = hallTags
        }

        override fun getItem(position: Int): Fragment {
            val name = tags[position].name
            val id = tags[position].id
            // This is the tag's own position field, passed along with the pager position.
            val per = tags[position].position
            LogUtil3.log("++++++" + "$name    -----  $tags", *arrayOfNulls<Any>(0))
            // An id of -1 marks the city tab: it gets a CityFragment whose province code is taken
            // from ZalvoTiaApplication.province when the page is created. Every other tab gets a
            // LiveTabChildFragment with its id as a string.
            return if (id != -1) {
                LiveTabChildFragment.newInstance(
                    id.toString(),
                    per,
                    name, position
                )
            } else {
                val bundle = Bundle()
                val fragment = CityFragment()
                bundle.putInt("province", AppUtils.getProvinceCode(ZalvoTiaApplication.province))
                fragment.arguments = bundle
                fragment
            }
        }

        override fun getCount(): Int {
            return tags.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tags[position].name
        }

    }

    /**
     * Each listed id records its own event and returns, so the name checks at the end run only for
     * id -1 and for unlisted ids. Id 7 also records through recordStatics. For id -1, an empty
     * province first starts a location permission request, and then the event is logged. For
     * example, an unlisted id named 热门 records only the 热门 event.
     */
    fun reportTabEvent(bean: HomeTagInfo.DataBean) {
        when (bean.id.toString()) {
            "1" -> {
                StatisticsUtil.recordEventWithLog("91131")
                return
            }
            "2" -> {
                StatisticsUtil.recordEventWithLog("91130")
                return
            }
            "3" -> {
                StatisticsUtil.recordEventWithLog("91129")
                return
            }
            "4" -> {
                StatisticsUtil.recordEventWithLog("91126")
                return
            }
            "7" -> {
                StatisticsUtil.recordStatics(1, "91138", 1)
                StatisticsUtil.recordEventWithLog("91138")
                return
            }
            "16" -> {
                StatisticsUtil.recordEventWithLog("91128")
                return
            }
            "17" -> {
                StatisticsUtil.recordEventWithLog("91125")
                return
            }
            "18" -> {
                StatisticsUtil.recordEventWithLog("500012")
                return
            }
            "19" -> {
                StatisticsUtil.recordEventWithLog("91003")
                return
            }
            "-1" -> {
                if (TextUtils.isEmpty(ZalvoTiaApplication.province)) {
                    AppPermissionManager.getInstance().requestLocationForFragment(this, AllGrantedPermissionCallback(this))
                }
                StatisticsUtil.recordEventWithLog("91127")
            }
        }
        if (TextUtils.equals(bean.name, "关注")) {
            StatisticsUtil.recordEventWithLog("91123")
        } else if (TextUtils.equals(bean.name, "热门")) {
            StatisticsUtil.recordEventWithLog("91124")
        }
    }

    override fun registerReceiver(): Boolean {
        return true // 返回true表明需要注册监听Receiver
    }

    override fun setBroadcastFilter(filter: IntentFilter) {
        filter.addAction("action_login_success")// 登录
        filter.addAction("pk_go_pk")
        filter.addAction("action_update_hall_title")
        filter.addAction("act_set_main_tab_position")
    }

}
