/*
 * Shows one tab's paged topic list in a pull-to-refresh RecyclerView, loaded through
 * requestTopics. For the tab whose tab_id is 1, it also shows a pager of recommended topics when a
 * refresh request fails. The tab comes from the arguments written by newInstance. onViewCreated
 * builds the list, starts the first load, then wires the refresh, load-more and state-view retry
 * listeners. A follow-change broadcast only sets needsRefresh, and onResume or becoming visible
 * reloads tab 1 once. The recommendation load and the failed refresh share recommendTopics and
 * recommendLoaded, so the pager renders when whichever of them finishes last.
 */
package com.ixvavel.sixninexiu.fragment.topic

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity
import com.ixvavel.sixninexiu.adapter.ViewListPagerAdapter2
import com.ixvavel.sixninexiu.adapter.topic.TopicListAdapter
import com.ixvavel.sixninexiu.adapter.topic.TopicPageAdapter
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.bean.TopicTab
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.httphelp.TopicRequests
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.DynamicTopicIndexView
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

/**
 * 动态话题列表
 */
class DynamicTopicListFragment : BaseBroadcastFragment() {

    /**
     * Read from the arguments in initView. tab_id 1 turns on follow mode in the adapter, the
     * recommendation pager and reloading on follow changes. When it is null, all of those stay off
     * and requests get a null tab id.
     */
    private var topicTab: TopicTab? = null
    /**
     * Shared by reference with topicListAdapter, so it is changed in place and the adapter is
     * notified rather than replaced.
     */
    private val topicList = mutableListOf<Topic>()
    /**
     * Assigned in initView only when a context exists, and the requestTopics success callback
     * relies on it being set.
     */
    private lateinit var topicListAdapter: TopicListAdapter
    /**
     * Set by the follow-change broadcast and cleared by whichever of onResume or
     * setUserVisibleHint reloads first, so one change causes one reload.
     */
    private var needsRefresh = false
    /**
     * Zero-based index of the last page requested.
     */
    private var currentPage = 0
    override fun createContentView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_dynamic_topic_list, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        bindRefreshListeners()
    }

    override fun registerReceiver() = true

    override fun setBroadcastFilter(filter: IntentFilter) {
        filter.addAction("ACTION_TOPIC_FOLLOW_CHANGE")
    }

    /**
     * No request is made here; the reload waits until onResume or setUserVisibleHint sees the
     * flag.
     */
    override fun onReceive(action: String, type: Int, bundle: Bundle) {
        if ("ACTION_TOPIC_FOLLOW_CHANGE" == action) {
            needsRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Only tab 1 reloads. On other tabs the flag stays set and is never used.
        if (topicTab?.tab_id == 1 && needsRefresh) {
            needsRefresh = false
            requestTopics(true)
        }
    }

    private fun initView() {
        arguments?.let {
            topicTab = it.getParcelable(KEY_TOPIC_TAB)
        }
        context?.let { ctx ->
            requireView().findViewById<RecyclerView>(R.id.rv_topic_list).layoutManager =
                    LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
            val hasFollow = topicTab?.tab_id == 1
            topicListAdapter = TopicListAdapter(ctx, hasFollow, topicList)
            requireView().findViewById<RecyclerView>(R.id.rv_topic_list).adapter = topicListAdapter
            // On success the clicked row is marked followed and redrawn, and the change is
            // broadcast. The failure callback does nothing, so the row stays as it was.
            topicListAdapter.clickListener = { position, topic ->
                TopicRequests.followTopic(DynamicTopicListFragment::class.java, topic.topicid, {
                    StatisticsUtil.recordEventWithLog("999133")
                    topicList[position].isfollow = 1
                    topicListAdapter.notifyItemChanged(position)
                    ToastUtils2.showToast(it)
                    BroadcastHelper.getInstance().sendBroadcast("ACTION_TOPIC_FOLLOW_CHANGE")
                }, { _, _ -> })
            }
        }
    }

    private fun initData() {
        requestTopics(true)
        // Recommendations load alongside the first page, but only for tab 1.
        if (topicTab?.tab_id == 1) {
            loadRecommendTopics()
        }
    }

    private fun bindRefreshListeners() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_topic_list).setOnRefreshListener { requestTopics(true) }
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_topic_list).setOnLoadMoreListener { requestTopics(false) }
        requireView().findViewById<StateView>(R.id.sv_state_view).setOnRefreshListener(TopicListRefreshListener(this))
    }

    private var recommendTopics = mutableListOf<Topic>()
    private var recommendLoaded = false

    /**
     * Appends without clearing, so every call adds to whatever is already in recommendTopics.
     */
    private fun loadRecommendTopics() {
        TopicRequests.loadWeightList(DynamicTopicListFragment::class.java, {
            it?.data?.let { topics ->
                recommendTopics.addAll(topics)
                // True only when a refresh has already failed on tab 1 before this response
                // arrived. Otherwise the pager waits for that failure branch to render it.
                if (recommendLoaded) {
                    renderRecommendPages()
                }
            }
        }, { _, _ -> })
    }

    private fun renderRecommendPages() {
        // Cleared first so a later recommendation response does not trigger a second render.
        recommendLoaded = false
        val ctx = context ?: return
        view?.findViewById<ConstraintLayout>(R.id.cl_recommend_topic)?.setVisibleOrGoneSafe(true)
        val pageViewList = mutableListOf<View>()
        // Starts a page at every fourth topic. For example, 10 topics give pages starting at 0, 4
        // and 8 that hold 4, 4 and 2 topics, because min clamps the last sublist to the list size.
        recommendTopics.forEachIndexed { index, _ ->
            if (index % 4 == 0) {
                val pageView = LayoutInflater.from(ctx).inflate(R.layout.page_dynamic, view?.findViewById<ViewPager>(R.id.vp_dynamic_topic), false)
                pageView.findViewById<RecyclerView>(R.id.rv_dynamic_topic_page).layoutManager = GridLayoutManager(ctx, 2, RecyclerView.VERTICAL, false)
                val pageAdapter = TopicPageAdapter(ctx, recommendTopics.subList(index, kotlin.math.min(index + 4, recommendTopics.size)))
                pageView.findViewById<RecyclerView>(R.id.rv_dynamic_topic_page).adapter = pageAdapter
                (pageView.findViewById<RecyclerView>(R.id.rv_dynamic_topic_page).layoutParams as ViewGroup.MarginLayoutParams).topMargin = dpToPx(ctx, 6)
                pageViewList.add(pageView)

                pageAdapter.clickListener = { topic ->
                    if (topic.tab_id > 0) {
                        if (topic.tab_id == 1) {
                            view?.findViewById<SmartRefreshLayout>(R.id.srl_topic_list)?.autoRefresh()
                        } else {
                            view?.findViewById<ViewPager>(R.id.vp_dynamic_topic)?.currentItem =
                                    if (recommendTopics.indexOf(topic) > 0) recommendTopics.indexOf(topic) else 0
                        }
                    } else {
                        // Hosts DynamicTopicDetailFragment in TranslucentSubPageActivity, with the
                        // topic under "key_topic" inside the "bundle" extra.
                        Intent(context, TranslucentSubPageActivity::class.java).also {
                            it.putExtra("CLASSFRAMENT", DynamicTopicDetailFragment::class.java)
                            val bundle = Bundle()
                            bundle.putParcelable("key_topic", topic)
                            it.putExtra("bundle", bundle)
                            context?.startActivity(it)
                        }
                    }
                }
            }
        }
        view?.findViewById<ViewPager>(R.id.vp_dynamic_topic)?.adapter = ViewListPagerAdapter2(pageViewList)
        // The index indicator shows only for two or more pages, with max set to the page count;
        // with 10 topics, max is 3.
        if (pageViewList.isEmpty() || pageViewList.size <= 1) {
            view?.findViewById<DynamicTopicIndexView>(R.id.view_index)?.setVisibleOrGoneSafe(false)
        } else {
            view?.findViewById<DynamicTopicIndexView>(R.id.view_index)?.setVisibleOrGoneSafe(true)
            view?.findViewById<DynamicTopicIndexView>(R.id.view_index)?.max = pageViewList.size
        }
        view?.findViewById<ViewPager>(R.id.vp_dynamic_topic)?.setOnPageChangeListener(TopicPageListener(this))
    }

    override fun onDestroyView() {
        // Cancels requests tagged with this class before the view goes away, which covers both
        // list and recommendation loads.
        TopicRequests.cancelCalls(DynamicTopicListFragment::class.java)
        super.onDestroyView()
    }

    /**
     * Refresh resets to page 0 and load-more moves to the next page. For example, from page 2,
     * load-more requests page 3, and the failure branch steps back to 2 so a retry asks for page 3
     * again.
     */
    fun requestTopics(isRefresh: Boolean) {
        if (isRefresh) {
            currentPage = 0
        } else {
            currentPage++
        }
        TopicRequests.loadTopicTabInfo(DynamicTopicListFragment::class.java, currentPage, topicTab?.tab_id, {
            if (isRefresh) {
                view?.findViewById<SmartRefreshLayout>(R.id.srl_topic_list)?.finishRefresh()
                // The list is cleared only once new data has arrived, so old rows stay visible
                // while a refresh is running.
                topicList.clear()
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.srl_topic_list)?.finishLoadMore()
            }
            topicList.addAll(it!!.data!!)
            topicListAdapter.notifyDataSetChanged()
            view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()
            // Any successful load hides the recommendation block, including one shown after an
            // earlier failure.
            view?.findViewById<ConstraintLayout>(R.id.cl_recommend_topic)?.setVisibleOrGoneSafe(false)
        }, { code, error ->
            if (isRefresh) {
                view?.findViewById<SmartRefreshLayout>(R.id.srl_topic_list)?.finishRefresh()

                // If recommendations are still empty, only the flag is set and loadRecommendTopics
                // renders them on arrival. Otherwise they render immediately. In both cases the
                // follow-specific empty message is shown.
                if (topicTab?.tab_id == 1) {
                    // 推荐话题尚未返回时，等加载完成后再展示
                    if (recommendTopics.isEmpty()) {
                        recommendLoaded = true
                    } else {
                        renderRecommendPages()
                    }
                    view?.findViewById<StateView>(R.id.sv_state_view)?.showEmpty("       没有关注的话题啦      \n 快去看看其他喜欢的话题吧")
                } else {
                    view?.findViewById<ConstraintLayout>(R.id.cl_recommend_topic)?.setVisibleOrGoneSafe(false)
                    view?.findViewById<StateView>(R.id.sv_state_view)?.showEmpty("暂无话题")
                }
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.srl_topic_list)?.finishLoadMore()
                // Undoes the increment so the page counter matches the last page that actually
                // loaded.
                currentPage--
            }

            // A toast appears only when the error text is non-null and non-empty, and this happens
            // for both refresh and load-more failures.
            if (!TextUtils.isEmpty(error))
                error?.let {
                    ToastUtils2.showToast(it)
                }
        })
    }

    companion object {
        const val KEY_TOPIC_TAB = "key_topic_tab"
        /**
         * Puts the tab into the arguments so that initView can read it back from them.
         */
        fun newInstance(topicTab: TopicTab): DynamicTopicListFragment {
            val bundle = Bundle()
            bundle.putParcelable(KEY_TOPIC_TAB, topicTab)
            val fragment = DynamicTopicListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Uses the same flag rules as onResume, for pagers that report visibility through this
        // hint instead of resuming the fragment.
        if (isVisibleToUser && needsRefresh && topicTab?.tab_id == 1) {
            needsRefresh = false
            requestTopics(true)
        }
    }
}
