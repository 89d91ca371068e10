/*
 * Binds a topic header made of two independent parts: topics split into pages of four inside a
 * ViewPager with a page indicator, and ads in a banner. Each part's container is hidden when its
 * list is null or empty. Each page gets its own grid RecyclerView, and ViewListPagerAdapter2
 * receives the page views. The ViewPager's page change listener receives this holder.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.ViewListPagerAdapter2
import com.ixvavel.sixninexiu.adapter.topic.TopicPageAdapter
import com.ixvavel.sixninexiu.bean.DynamicTopBean
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.view.DynamicTopicIndexView
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout
import com.ixvavel.sixninexiu.view.banner.BGABanner
import com.ixvavel.sixninexiu.view.visibleOrGone
import com.ixvavel.sixninexiu.view.visibleOrGoneSafe

class TopicHeaderViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

    var pageIndex = 0

    fun getRootView(): View = rootView

    fun bind(context: Context, dynamic: DynamicTopBean) {
        val allIndexView= arrayListOf<View>()
        val list = dynamic.topics
        val advertiseInfos = dynamic.advertiseInfos
        if (list != null && list.size > 0) {
            getRootView().findViewById<ConstraintLayout>(R.id.topic_constraint_layout).visibleOrGone(true)
            var items: ArrayList<Topic>? = null
            for ((itemIndex, item) in list.withIndex()) {
                // A new page starts at every fourth topic, and its adapter keeps the items list
                // that later iterations keep filling. So 10 topics give pages of 4, 4 and 2.
                if (itemIndex % 4 == 0) {
                    items = ArrayList()
                    // The page is inflated with the ViewPager as parent for layout params but is
                    // not attached; the pager adapter receives it later.
                    val indexRootView = LayoutInflater.from(context).inflate(R.layout.page_dynamic, getRootView().findViewById<ViewPager>(R.id.vp_dynamic_topic), false)
                    // Two columns in a vertical grid, so a full page of four topics forms a 2 by 2
                    // grid.
                    indexRootView.findViewById<RecyclerView>(R.id.rv_dynamic_topic_page).layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
                    indexRootView.findViewById<RecyclerView>(R.id.rv_dynamic_topic_page).adapter = TopicPageAdapter(context, items)
                    allIndexView.add(indexRootView)
                }
                // items is non-null here because index 0 always enters the branch above.
                items?.add(item)
            }
            getRootView().findViewById<ViewPager>(R.id.vp_dynamic_topic).adapter = ViewListPagerAdapter2(allIndexView)
            // With a single page, for example four or fewer topics, the indicator is hidden.
            // Otherwise its max is the page count and the selection resets to the first page.
            if(allIndexView.isNullOrEmpty() || allIndexView.size <=1){
                getRootView().findViewById<DynamicTopicIndexView>(R.id.view_index).visibleOrGoneSafe(false)
            }else{
                getRootView().findViewById<DynamicTopicIndexView>(R.id.view_index).visibleOrGoneSafe(true)
                getRootView().findViewById<DynamicTopicIndexView>(R.id.view_index).max = allIndexView.size
                getRootView().findViewById<DynamicTopicIndexView>(R.id.view_index).setSelectIndex(0)
            }
            getRootView().findViewById<ViewPager>(R.id.vp_dynamic_topic).setOnPageChangeListener(TopicPageChangeListener(this))
        } else {
            getRootView().findViewById<ConstraintLayout>(R.id.topic_constraint_layout).visibleOrGone(false)
        }
        if (advertiseInfos != null && advertiseInfos.size > 0) {
            getRootView().findViewById<RoundAngleFrameLayout>(R.id.ad_constraint_layout).visibleOrGone(true)
            val bannerImageAdapter = AdvertiseBannerFiller(context)
            // The banner auto-plays only when there is more than one ad.
            getRootView().findViewById<BGABanner>(R.id.bg_banner).setAutoPlayAble(advertiseInfos.size > 1)
            getRootView().findViewById<BGABanner>(R.id.bg_banner).setAdapter(bannerImageAdapter)
            getRootView().findViewById<BGABanner>(R.id.bg_banner).setData(R.layout.layout_for_banner, advertiseInfos, null)
            // Clicks are resolved against the same advertiseInfos list that was passed to setData.
            getRootView().findViewById<BGABanner>(R.id.bg_banner).setDelegate(AdvertiseBannerClickListener(advertiseInfos, context)) // 设置点击事件
            getRootView().findViewById<BGABanner>(R.id.bg_banner).setOnPageChangeListener(EmptyPageChangeListener())
        } else {
            getRootView().findViewById<RoundAngleFrameLayout>(R.id.ad_constraint_layout).visibleOrGone(false)
        }

    }

}
