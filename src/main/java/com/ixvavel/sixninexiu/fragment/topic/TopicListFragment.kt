/*
 * Shows a titled pager of topic tabs, one DynamicTopicListFragment per tab returned by
 * TopicRequests.loadTopicTab, with a tab strip bound to the pager. onViewCreated first styles the
 * header and tab strip, then starts the request. The success callback builds titles and pages and
 * selects the tab whose id matches the group id from the arguments. The request is tagged with
 * this class, and onDestroyView cancels by that same tag.
 */
package com.ixvavel.sixninexiu.fragment.topic

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SizeUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.TitledFragmentPagerAdapter
import com.ixvavel.sixninexiu.bean.TopicTab
import com.ixvavel.sixninexiu.bean.TopicTabListBean
import com.ixvavel.sixninexiu.common.httphelp.TopicRequests
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment
import kotlinx.android.synthetic.main.fragment_dynamic_topic_list_parent.*

class TopicListFragment : BaseBroadcastFragment() {

    // Reads ARG_GROUP_ID only on first access; with no arguments or no such key it yields 0.
    private val groupIdLazy: Lazy<Int> = lazy { arguments?.getInt(ARG_GROUP_ID) ?: 0 }
    private val groupId by groupIdLazy

    override fun createContentView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_dynamic_topic_list_parent, null)
    }

    override fun onDestroyView() {
        TopicRequests.cancelCalls(TopicListFragment::class.java)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadTopicTabs()
    }

    private fun loadTopicTabs() {
        TopicRequests.loadTopicTab(TopicListFragment::class.java, { tabListBean: TopicTabListBean? ->
            if (tabListBean != null && tabListBean.data.isNotEmpty()) {

                // Titles are built in the same order as the pages below, so title i labels
                // fragment i.
                val titles = Array(tabListBean.data.size) {
                    tabListBean.data[it].tab_name
                }
                var initialIndex = 0
                val fragments = ArrayList<Fragment>()
                var index = 0
                for (topicTab: TopicTab in tabListBean.data) {
                    fragments.add(DynamicTopicListFragment.newInstance(topicTab))
                    // If several tabs share the id, the last match wins; with no match the first
                    // tab stays selected, e.g. ids [3, 7, 9] and groupId 7 give index 1.
                    if (topicTab.tab_id == groupId) initialIndex = index
                    index++
                }
                // A limit equal to the page count keeps every tab's fragment alive once created
                // instead of recreating it on swipes.
                vp_topic_list?.offscreenPageLimit = fragments.size
                vp_topic_list?.adapter = TitledFragmentPagerAdapter(childFragmentManager, titles, fragments)
                tab_topic_list?.setViewPager(vp_topic_list)
                vp_topic_list?.currentItem = initialIndex
            }
        }, { code, msg ->
            ToastUtils2.showToast(msg)
        })
    }
    private fun initViews() {
        title.text = "话题"
        // The back button finishes the hosting activity rather than popping this fragment.
        left_btn.setOnClickListener { activity?.finish() }
        if (context != null) {
            tab_topic_list.setTextSelectSize(SizeUtils.sp2px(18f))
            tab_topic_list.setTextSize(SizeUtils.sp2px(14f))
            tab_topic_list.setTabTextColors(R.color.color_333333, R.color.color_666666)
            tab_topic_list.setTabTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL)
        }
    }

    companion object {
        const val ARG_GROUP_ID = "key_topic_group_id"
    }
}
