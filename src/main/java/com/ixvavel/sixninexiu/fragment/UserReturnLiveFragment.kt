/*
 * Shows a horizontal list of anchor entries that scrolls one item at a time. initData starts the
 * request with a handler holding this fragment, and the adapter is built over the items list when
 * the fragment is constructed. Once the view exists, the header text is sized from the screen
 * width, and the list gets its layout manager, adapter, snap helper and click handling. Header
 * taps go to FirstVisibleAnchorClickListener with the same layout manager.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.adapter.UserReturnLiveAdapter
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.UserReturnLiveItem
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.AppUtils
import androidx.recyclerview.widget.PagerSnapHelper

/**用户回归页 - “会面”模块主播直播入口*/
class UserReturnLiveFragment : BaseFragment() {

    companion object {

        /**
         * Arguments are set only when a bundle is given.
         */
        fun newInstance(args: Bundle? = null): UserReturnLiveFragment {
            return UserReturnLiveFragment().apply {
                args?.let {
                    arguments = it
                }
            }
        }

        private const val TAG = "UserReturnLiveFragment >> "
    }

    /**
     * Lazy, so resources are first read after attachment; reading them before attachment would
     * throw.
     */
    private val screenWidth by lazy{ resources.displayMetrics.widthPixels }
    val items = ArrayList<UserReturnLiveItem>()
    val adapter = UserReturnLiveAdapter(items)

    override fun setLayoutId(): Int {
        return R.layout.fragment_user_return_live
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        SixNineClient.getInstance().getAsync(
            "https://www.app.example/activity/activity_olduserRecallV3/meetAnchor",
            null,
            UserReturnLiveResponseHandler(this)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tvLiveFragment).apply {
            val lp = layoutParams
            // Width is 57.5% of the screen and height is 17.9% of that width, so a 1080 px screen
            // gives 621 by 111.
            val lpWidth = screenWidth * 0.575f
            lp.width = lpWidth.toInt()
            lp.height = (lp.width * 0.179f).toInt()
            layoutParams = lp
        }

        setupRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        requireView().findViewById<RecyclerView>(R.id.recyLiveFragment).apply {
            this.layoutManager = layoutManager
        }
        requireView().findViewById<RecyclerView>(R.id.recyLiveFragment).apply {
            this.adapter = this@UserReturnLiveFragment.adapter
        }
        // The fling stops with one item centred, so the list moves item by item.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyLiveFragment))
        // Only positions 0 and 1 act. Position 0 records an event and opens the item's profile;
        // position 1 records an event and enters the item's room.
        adapter.itemClickListener = { item, position ->
            if (position == 0) {
                StatisticsUtil.recordEventWithLog("999078")
                PersonalInforActivity.start(
                    context,
                    true,
                    item.uid
                )

            } else if (position == 1) {
                StatisticsUtil.recordEventWithLog("999077")
                val anchorInfo = AnchorInfo().apply {
                    rid = item.rid.toString()
                    enterFrom = "邂逅"
                }
                AppUtils.enterRoomWithOptions(context, anchorInfo, true, false)
            }
        }
        requireView().findViewById<TextView>(R.id.tvLiveFragment).setOnClickListener(
            FirstVisibleAnchorClickListener(this, layoutManager)
        )
    }
}
