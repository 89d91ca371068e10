/*
 * Base for discovery-page fragments. It inflates a layout once, binds the loading view, empty
 * view, RecyclerView and pull-to-refresh frame from it, then hands setup to subclasses.
 * onCreateView inflates only while rootView is null, so bindViews, initView, initData and
 * disableChangeAnimations run once per instance, and later calls return the cached view.
 * Subclasses choose the layout through getLayoutId, and that layout must contain all four ids
 * bindViews reads. The lambda fields let subclasses end a refresh cycle with load-more left on or
 * turned off.
 */
package com.ixvavel.sixninexiu.fragment.discovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.fragment.BaseSimpleBroadcastFragment
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout

/**
 * 发现页面中的基类弹性刷新碎片
 */
abstract class BasePullRefreshFragment : BaseSimpleBroadcastFragment() {

    /**
     * Kept across view recreation, so a second onCreateView returns this view instead of inflating
     * again.
     */
    protected var rootView: View? = null

    lateinit var loadingLayout: View

    lateinit var emptyView: View

    protected lateinit var recyclerView: RecyclerView

    protected lateinit var ptrClassicFrameLayout: PtrClassicFrameLayout


    val refreshCompleteAction: () -> (Unit) = {
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete()
            ptrClassicFrameLayout.loadMoreComplete(true)
        }
    }


    /**
     * Works like refreshCompleteAction, but passes false to loadMoreComplete to signal that
     * nothing more can load.
     */
    val noMoreDataAction: () -> (Unit) = {
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.loadMoreComplete(false)
            ptrClassicFrameLayout.refreshComplete()
        }
    }

    val enableLoadMoreAction: () -> (Unit) = {
        ptrClassicFrameLayout.loadMoreComplete(true)
    }


    /**
     * With change animations off, notifyDataSetChanged redraws rows without the animator's change
     * effect.
     */
    private fun disableChangeAnimations() {
        val animator = recyclerView.itemAnimator
        if (animator != null) {
            (animator as SimpleItemAnimator).supportsChangeAnimations = false
            (animator as DefaultItemAnimator).supportsChangeAnimations = false
        }
        val animation = recyclerView.animation
        if (animation != null) {
            (animation as DefaultItemAnimator).supportsChangeAnimations = false
        }
    }


    private fun bindViews() {
        loadingLayout = rootView!!.findViewById(com.ixvavel.xjj.R.id.loading_layout)
        emptyView = rootView!!.findViewById(R.id.ns_emptyview)
        recyclerView = rootView!!.findViewById(R.id.rl_child)
        ptrClassicFrameLayout = rootView!!.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null)
            bindViews()

            // initView runs before initData, so adapters and listeners exist before the first load
            // is requested.
            initView()
            initData()

            disableChangeAnimations()
        }
        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract fun initView()

    abstract fun initData()


    /**
     * 获取自定义的布局
     */
    open fun getLayoutId(): Int {
        return R.layout.fragment_emerging_layout
    }

}
