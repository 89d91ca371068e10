/*
 * Shows one tab of an anchor's gift wall as a four-column grid, either lit or unlit gifts, loaded
 * from a paged gift-wall endpoint. newInstance packs the tab and the room details into arguments.
 * onViewCreated reads them back, picks the endpoint and empty-state text by tab, and connects the
 * adapter and the load-more listener. The first request runs from onFirstVisible through
 * requestGiftList, its result goes to GiftWallLightListCallback, and load-more gestures go to
 * LoadMoreListenerImpl. In the lit tab the empty view has a link that calls enterAnchorRoom, which
 * picks the room id and the entry path.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvavel.sixninexiu.common.util.StatusBarHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.GiftWallLightAdapter
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.RoomUtils
import com.ixvavel.sixninexiu.view.GiftWallPathDialog
import com.ixvavel.sixninexiu.view.setVisibleOrGone
import kotlinx.android.synthetic.main.fragment_gift_wall_light.*

class GiftWallLightFragment : BaseFragment(), View.OnClickListener {

    // The same adapter instance serves both tabs; it receives tabType in its constructor in
    // onViewCreated.
    var adapter: GiftWallLightAdapter? = null //未点亮 点亮 都使用同一个adapter
    // Holds 1 or 2 once onViewCreated has read the arguments, because newInstance stores type + 1:
    // a caller's 0 becomes 1 (lit) and 1 becomes 2 (unlit). Any value other than 1 is handled as
    // the unlit tab.
    var tabType = 0 //1：已点亮 2：未点亮
        private set
    // Read from arguments in onViewCreated and sent as anchor_id with every gift list request.
    var anchorId: Long = 0
    var rid: String = ""
    var isSelf = false
    var roomType = ""
    var isMic = 0
    // Room id entered instead of rid when the viewer is on their own page in a mic room; see
    // enterAnchorRoom.
    var goToRid = ""
    // Dismissed and cleared in onDestroyView so it does not outlive the view.
    var dialog: GiftWallPathDialog? = null

    // Page number sent with each request; starts at 1.
    var page = 1
    // Starts as the lit endpoint and is replaced in onViewCreated according to tabType;
    // requestGiftList reads it at call time.
    var url = "https://api.live.example/giftWall/giftWall/giftLightIndex"

    // onViewCreated overwrites tabType from the arguments, so a value set here before the view is
    // created does not last.
    fun setType(type: Int) {
        tabType = type
    }


    companion object {
        private const val KEY_TAB_TYPE = "key_tab_type"
        /**
         * type is the zero-based tab index, stored plus one so that the fragment sees 1 for lit
         * and 2 for unlit.
         */
        fun newInstance(type: Int, anchorId: Long, rid: String, isSelf: Boolean, roomType: String, isMic: Int, goToRid: String): GiftWallLightFragment {
            val bundle = Bundle()
            bundle.putInt(KEY_TAB_TYPE, type + 1)
            bundle.putLong("anchor_id", anchorId)
            bundle.putString("rid", rid)
            bundle.putBoolean("is_self", isSelf)
            bundle.putString("room_type", roomType)
            bundle.putInt("is_mic", isMic)
            bundle.putString("go_to_rid", goToRid)
            val f = GiftWallLightFragment()
            f.arguments = bundle
            return f
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_gift_wall_light
    }

    // Sends anchor_id and the current page to whichever endpoint url holds at that moment; the
    // async result goes to GiftWallLightListCallback, which is given this fragment.
    fun requestGiftList() {
        val params = NSRequestParams()
        params.put("anchor_id", anchorId)
        params.put("page", page)
        SixNineClient.getInstance().getAsync(url, params, GiftWallLightListCallback(this))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        StatusBarHelper.initStatusBar(activity)
        StatusBarHelper.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.color_27253b))
        // With null arguments every field falls back to a default: tabType 0 (handled as unlit
        // below), anchorId -1, empty strings, false and 0.
        tabType = arguments?.getInt(KEY_TAB_TYPE) ?: 0 //1：已点亮 2：未点亮
        anchorId = arguments?.getLong("anchor_id") ?: -1L
        rid = arguments?.getString("rid") ?: ""
        isSelf = arguments?.getBoolean("is_self") ?: false
        roomType = arguments?.getString("room_type") ?: ""
        isMic = arguments?.getInt("is_mic") ?: 0
        goToRid = arguments?.getString("go_to_rid") ?: ""
        adapter = GiftWallLightAdapter(activity, tabType, false, null, true)
        gift_wall_light_rv?.layoutManager =
            GridLayoutManager(activity, 4)
        gift_wall_light_rv?.adapter = adapter
        // The empty-state view is inflated with no parent. Its icon's layout params are cast to
        // LinearLayout.LayoutParams so the icon can be pushed down by dp_77.
        val emptyView =
            layoutInflater.inflate(R.layout.layout_for_state_view, null, false)
        val totalLayout = emptyView.findViewById<LinearLayout>(R.id.ll_total)
        val iconImage = emptyView.findViewById<ImageView>(R.id.iv_show)
        val tvTitle = emptyView.findViewById<TextView>(com.ixvavel.xjj.R.id.tv_content)
        val tvSecond = emptyView.findViewById<TextView>(R.id.tv_content_click)
        totalLayout?.gravity = Gravity.CENTER_HORIZONTAL
        if (iconImage != null) {
            val rl = iconImage.layoutParams as LinearLayout.LayoutParams
            rl.topMargin = activity.resources.getDimensionPixelOffset(R.dimen.dp_77)
            iconImage.layoutParams = rl
        }

        // Lit tab: the empty view invites the user into the anchor's room by showing the second
        // text line and routing its clicks to onClick.
        if (tabType == 1) {//已点亮
            url = "https://api.live.example/giftWall/giftWall/giftLightIndex"
            iconImage?.setImageResource(R.drawable.icon_empty_package_new)
            tvTitle?.text = "主播没有点亮任何礼物，"
            tvSecond?.text = "快去直播间看看TA！"
            tvSecond?.setVisibleOrGone(true)
            tvSecond?.setOnClickListener (this)

        } else {
            // Unlit tab: hides the light-count layout and both side arrows, and the empty view
            // only states that nothing is left to light, with no link.
            url = "https://api.live.example/giftWall/giftWall/giftNotLightIndex"
            gift_wall_click_light_num_layout?.setVisibleOrGone(false)
            gift_wall_light_left_iv?.setVisibleOrGone(false)
            gift_wall_light_right_iv?.setVisibleOrGone(false)
            tvTitle?.text = "主播已完成所有点亮任务，暂无可点亮礼物"
        }
        adapter?.setEmptyView(emptyView)
        adapter?.setOnItemClickListener(itemClickListener)
        // Pull-to-refresh and auto load-more are both off, so further pages load only through
        // LoadMoreListenerImpl.
        smartRefreshLayout
                ?.setEnableRefresh(false)
        smartRefreshLayout
                ?.setEnableAutoLoadMore(false)
        smartRefreshLayout
                ?.setOnLoadMoreListener(LoadMoreListenerImpl(this))
    }

    // Property initializers run during construction, so this listener already exists when
    // onViewCreated hands it to the adapter, even though it is declared further down.
    val itemClickListener: BaseQuickAdapter.OnItemClickListener = GiftWallLightItemClickListener(this)
    // Does nothing without an activity, with an empty rid, or on a quick repeated click.
    private fun enterAnchorRoom() {//进入主播
        if (activity == null) return
        if (rid.isEmpty()) return  //没有rid 不跳转
        if (CommonUtil.isQuickClick()) return
        val entity = AnchorInfo()
        entity.fromSoucre = "用户主页"
        entity.rid = rid
        // Example: isSelf true, roomType "18", isMic 1 and goToRid "500" enter room "500" instead
        // of rid. Any other combination keeps rid.
        if (isSelf && (TextUtils.equals("19", roomType) || TextUtils.equals("18", roomType)) && isMic == 1) {
            entity.rid = goToRid
        }
        // When a refresh is pending, the room is entered through enterRoomSafely and the
        // close-live-room broadcast with status 1 is sent afterward. Otherwise enterRoom receives
        // the whole AnchorInfo.
        if (RoomUtils.refreshPending) {
            entity.roomType = AppUtils.parseIntSafe(roomType)
            AppUtils.enterRoomSafely(activity, 0, entity.roomType, entity.rid, entity.status, "")
            val bundle = Bundle()
            bundle.putInt("status", 1)
            BroadcastHelper.getInstance()
                .sendBroadcast(
                    "action_new_toclose_liveroom",
                    1048581, bundle
                )
        } else {
            entity.roomType = AppUtils.parseIntSafe(roomType)
            AppUtils.enterRoom(activity, entity)
        }

    }

    // The list is requested only when the fragment first becomes visible, not when its view is
    // created.
    override fun onFirstVisible() {
        super.onFirstVisible()
        requestGiftList()
    }

    // Only the empty view's link is handled, and that link is wired only in the lit tab.
    override fun onClick(v: View?) { // 进入主播直播间
        when (v?.id) {
            R.id.tv_content_click -> {
                enterAnchorRoom()
            }
        }
    }

    // The dialog reference is cleared even when it was not showing.
    override fun onDestroyView() {
        super.onDestroyView()
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        dialog = null
    }

}
