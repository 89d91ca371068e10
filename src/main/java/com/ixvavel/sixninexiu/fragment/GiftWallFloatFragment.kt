/*
 * Shows the gift wall float panel for one anchor. newInstance packs the anchor id, room type and
 * rid into arguments, which onViewCreated reads back. onViewCreated then builds a horizontal
 * ranking list and two four-column grids for lit and unlit gifts. The first time the fragment is
 * visible it fires three independent requests (card info, lit gifts, unlit gifts), and their
 * callbacks write into this fragment's public adapters and views, so the order of replies is not
 * fixed. Clicks either finish the host activity or ask GiftWallRootActivity to switch to another
 * fragment by a numeric code.
 */
package com.ixvavel.sixninexiu.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.GiftWallRootActivity
import com.ixvavel.sixninexiu.adapter.GiftWallLightAdapter
import com.ixvavel.sixninexiu.adapter.GiftWallUserRankAdapter
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.HomeHotHelper
import com.ixvavel.sixninexiu.view.setVisibleOrGone

/**
 * @Description 直播间 飘屏礼物墙
 */

class GiftWallFloatFragment : BaseCacheFragment(), View.OnClickListener {
    companion object {
        fun newInstance(anchorId: Long, roomType: Int, rid: Int): GiftWallFloatFragment {
            val args = Bundle()
            args.putLong("anchor_id", anchorId)
            args.putInt("room_type", roomType)
            args.putInt("rid", rid)
            val fragment = GiftWallFloatFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These three adapters are public so the request callbacks can fill them; they stay null if
     * onViewCreated returns early.
     */
    var userRankAdapter: GiftWallUserRankAdapter? = null//点亮礼物用户排行榜
    var lightAdapter: GiftWallLightAdapter? = null//已点亮礼物
    var noLightAdapter: GiftWallLightAdapter? = null//未点亮礼物
    var anchorId = 0
    var rid = 0
    var roomType = 0 //房间类型

    var lightSelected = true


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        // Only a missing arguments bundle gives -1 and stops setup. A missing key reads as 0 from
        // the Bundle and passes the check, and the Long id is narrowed to Int here.
        anchorId = (arguments?.getLong("anchor_id") ?: -1L).toInt()
        rid = arguments?.getInt("rid") ?: 0
        roomType = arguments?.getInt("room_type") ?: 0
        // Returning here skips all adapter and listener setup, but onFirstVisible can still send
        // requests with this id.
        if (anchorId < 0) {
            return
        }
        val typefaceMedium = HomeHotHelper.getTypeface(activity)
        // The custom typeface applies to the rank number that GiftWallCardInfoCallback later
        // writes into this view.
        view.findViewById<TextView>(R.id.gift_wall_float_pack_count)?.typeface = typefaceMedium
        userRankAdapter = GiftWallUserRankAdapter(activity, null)
        view.findViewById<RecyclerView>(R.id.gift_wall_float_ban_rv)?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        view.findViewById<RecyclerView>(R.id.gift_wall_float_ban_rv)?.adapter = userRankAdapter

        // The two adapters are built alike except for the second argument: 1 for the lit grid, 0
        // for the unlit grid.
        lightAdapter = GiftWallLightAdapter(activity, 1, true, null, false)
        noLightAdapter = GiftWallLightAdapter(activity, 0, true, null, false)
        view.findViewById<RecyclerView>(R.id.gift_wall_float_to_light_rv)
            .layoutManager = GridLayoutManager(activity, 4)

        view.findViewById<RecyclerView>(R.id.gift_wall_float_no_light_rv)
            .layoutManager = GridLayoutManager(activity, 4)

        view.findViewById<RecyclerView>(R.id.gift_wall_float_to_light_rv)
            .adapter = lightAdapter
        view.findViewById<RecyclerView>(R.id.gift_wall_float_no_light_rv)
            .adapter = noLightAdapter

        // This is the empty view for the unlit grid. It is inflated without a parent, its image is
        // hidden, and it says the anchor has finished all lighting tasks.
        val giftWallEmptyView = layoutInflater.inflate(R.layout.layout_for_state_view, null, false)
        val ivShow = giftWallEmptyView.findViewById<ImageView?>(R.id.iv_show)
        val tvContent = giftWallEmptyView.findViewById<TextView?>(R.id.tv_content)
        val tvLayout = giftWallEmptyView.findViewById<ConstraintLayout?>(R.id.tv_layout)
        ivShow.setVisibleOrGone(false)
        tvContent?.text = "主播已完成所有点亮任务，暂无可点亮礼物"
        (tvLayout?.layoutParams as LinearLayout.LayoutParams?)?.let {
            it.gravity = Gravity.CENTER
            tvLayout.layoutParams = it
        }
        noLightAdapter?.setEmptyView(giftWallEmptyView)
        // The empty view is attached but switched off here, so an empty unlit list shows nothing
        // until empty mode is enabled.
        noLightAdapter?.isUseEmpty(false)


        // Taps on lit gifts and on unlit gifts go to different listener classes, each given this
        // fragment.
        lightAdapter?.setOnItemClickListener(GiftWallItemClickListener(this))
        noLightAdapter?.setOnItemClickListener(RootFragmentItemClickListener(this))
    }

    /**
     * requireView means this must run while the view exists; it wires the same onClick to every
     * header control.
     */
    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_back_ib).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_remind_iv).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_ban_top_iv).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_to_light_iv).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.gift_wall_float_no_light_iv).setOnClickListener(this)
        requireView().findViewById<View>(R.id.view_top).setOnClickListener(this)
    }

    /**
     * Every branch except the close one casts the host to GiftWallRootActivity and throws if it is
     * another activity type. The codes passed are 6 for the remind icon, 2 for the rank badge, and
     * 3 with 1 or 0 for the lit or unlit list.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.view_top, R.id.gift_wall_float_back_ib -> {
                activity?.finish()
            }
            R.id.gift_wall_float_remind_iv -> {
                activity?.let {
                    if (!it.isFinishing) {
                        (it as GiftWallRootActivity).changeFragment(6)
                    }
                }
            }
            R.id.gift_wall_float_ban_top_iv -> {//榜单
                activity?.let {
                    if (!it.isFinishing) {
                        (it as GiftWallRootActivity).changeFragment(2)
                    }
                }
            }
            R.id.gift_wall_float_to_light_iv -> {//去点亮礼物列表
                // The lit-list button acts only while lightSelected is true; it starts true.
                if (lightSelected) {
                    activity?.let {
                        if (!it.isFinishing) {
                            (it as GiftWallRootActivity).changeFragment(3, 1)
                        }
                    }
                }
            }
            R.id.gift_wall_float_no_light_iv -> {
                activity?.let {
                    if (!it.isFinishing) {
                        (it as GiftWallRootActivity).changeFragment(3, 0)
                    }
                }
            }
        }
    }

    /**
     * Three requests go out at once, and each callback updates its own part of the screen when its
     * reply arrives.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        loadCardInfo()
        loadGiftList(true)
        loadGiftList(false)
    }

    override fun prepareData(): Boolean {
        return false
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_gift_wall_float
    }

    private fun loadCardInfo() {
        val params = NSRequestParams()
        params.put("anchor_id", anchorId)
        // The card request carries only anchor_id; its reply is handled by
        // GiftWallCardInfoCallback.
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/giftWall/giftWall/cardInfoIndex", params, GiftWallCardInfoCallback(this))
    }

    private fun loadGiftList(light: Boolean) {
        // The flag picks the lit or unlit endpoint, and the same flag is passed to the callback so
        // it knows which list the reply is for.
        val url = if (light) {
            "https://api.liveshow.example/giftWall/giftWall/giftLightIndex"
        } else {
            "https://api.liveshow.example/giftWall/giftWall/giftNotLightIndex"
        }
        val params = NSRequestParams()
        params.put("anchor_id", anchorId)
        // Only page 1 is requested here.
        params.put("page", 1)
        SixNineClient.getInstance().getAsync(url, params, GiftWallLightCallback(this, light))
    }

    /**
     * 获取部分点亮礼物
     */
    fun loadPartLightGifts() {
        val params = NSRequestParams()
        params.put("anchor_id", anchorId)
        params.put("page", 1)
        // The partial-light reply goes to a different callback type from the full lit and unlit
        // lists.
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/giftWall/giftWall/giftPartLightIndex", params, GiftWallNormalCallback(this))
    }

}
