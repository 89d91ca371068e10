/*
 * Shows a paged ranking list for one anchor inside a floating panel. The anchor id arrives in the
 * bundle built by newInstance and is read in onViewCreated, which also attaches the adapter and
 * its load-more hook. The first load runs when the fragment first becomes visible. The refresh
 * button resets the page to 1 and reloads, while the back button and top area ask the host
 * activity to switch fragments. Each load sends the current anchor id and page, and the result
 * goes to a GiftWallRankCallback holding this fragment.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.GiftWallRootActivity
import com.ixvavel.sixninexiu.adapter.GiftWallRankAdapter
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient

/**礼物墙详情页 - 礼物数量排行榜浮层Fragment*/
class GiftWallRankFloatFragment : BaseCacheFragment(), View.OnClickListener {

    companion object {

        /**
         * Stores the id under "anchor_id", the key that onViewCreated reads back.
         */
        fun newInstance(anchorId: Long): GiftWallRankFloatFragment {
            val args = Bundle()
            args.putLong("anchor_id", anchorId)
            return GiftWallRankFloatFragment().apply {
                this.arguments = args
            }
        }
    }

    /**
     * Held as an Int: the Long argument is narrowed in onViewCreated, and -1 is used when there
     * are no arguments.
     */
    var anchorId = 0
    var adapter: GiftWallRankAdapter? = null
    /**
     * Page sent with the next rank request; within this class only the refresh click writes it,
     * resetting it to 1.
     */
    var page = 1

    override fun setLayoutId(): Int {
        return R.layout.fragment_gift_wall_rank_float
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops setup when the fragment is not attached, leaving the adapter null and the id at 0.
        val activity = activity ?: return

        anchorId = (arguments?.getLong("anchor_id") ?: -1L).toInt()
        adapter = GiftWallRankAdapter(activity, 1, true, null)
        requireView().findViewById<RecyclerView>(R.id.gift_wall_rank_float_rv)?.apply {
            this.layoutManager = LinearLayoutManager(activity)
        }
        requireView().findViewById<RecyclerView>(R.id.gift_wall_rank_float_rv)?.apply {
            this.adapter = this@GiftWallRankFloatFragment.adapter
        }
        adapter?.setEnableLoadMore(true)
        adapter?.setOnLoadMoreListener(
            LoadMoreRequestListener(this),
            requireView().findViewById<RecyclerView>(R.id.gift_wall_rank_float_rv)
        )
    }

    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<AppCompatImageView>(R.id.gift_wall_rank_float_refresh_iv)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.gift_wall_rank_float_back_ib)
            .setOnClickListener(this)
        requireView().findViewById<View>(R.id.gift_wall_rank_view_top)
            .setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {

        when (v?.id) {

            com.ixvavel.xjj.R.id.gift_wall_rank_view_top,
            com.ixvavel.xjj.R.id.gift_wall_rank_float_back_ib -> {
                prepareData()
            }
            com.ixvavel.xjj.R.id.gift_wall_rank_float_refresh_iv -> {
                page = 1
                loadRankData()
            }
        }
    }

    /**
     * Returns true only when the host is still alive and has been asked to show fragment 1; the
     * cast throws if the host is not a GiftWallRootActivity.
     */
    override fun prepareData(): Boolean {
        activity?.let {
            if (it.isFinishing.not()) {
                (it as GiftWallRootActivity).changeFragment(1)
                return true
            }
        }

        return false
    }

    override fun onFirstVisible() {
        super.onFirstVisible()

        loadRankData()
    }

    fun loadRankData() {

        val requestParams = NSRequestParams().apply {
            put("anchor_id", anchorId)
            put("page", page)
        }
        SixNineClient.getInstance()
            .getAsync("https://api.app.example/giftWall/giftWall/getAnchorRankIndex", requestParams, GiftWallRankCallback(this))
    }
}
