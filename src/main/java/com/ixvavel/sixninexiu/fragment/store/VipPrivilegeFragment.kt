/*
 * Shows VIP privileges as a horizontally paged banner of cards above a four-column grid of
 * privilege icons. Both views are backed by lists that this fragment owns and changes in place.
 * onViewCreated first builds the pager and the grid, then loads the VIP list from StoreHelper. The
 * success callback refills the lists, jumps the pager deep into its position range, and fills the
 * grid and the owned-count label from the first entry. While the vipScrollGuide flag is unset, two
 * delayed runnables play a scroll hint on the banner. A ViewPager2 extension animates a page
 * change over a chosen duration.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.dressup.StoreVipAdapter
import com.ixvavel.sixninexiu.adapter.dressup.VipPrivilegeAdapter
import com.ixvavel.sixninexiu.bean.VipPrivilege
import com.ixvavel.sixninexiu.bean.VipPrivilegeIcon
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.CenterScalePageTransformer
import com.ixvavel.sixninexiu.common.httphelp.StoreHelper
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.view.dpToPx
import kotlinx.android.synthetic.main.fragment_store_vip.*
import kotlin.jvm.internal.Ref

/**
 * description: shopping mall-VIP Privilege Fragment
 */
class VipPrivilegeFragment : BaseFragment() {

    private var bannerAdapter: StoreVipAdapter? = null
    var privilegeIconAdapter: VipPrivilegeAdapter? = null
    var currentPage: Int = 0
    /**
     * The same list instance is given to StoreVipAdapter, so initData clears and refills it
     * instead of assigning a new list.
     */
    var privileges: MutableList<VipPrivilege> = arrayListOf()
    val privilegeIcons = arrayListOf<VipPrivilegeIcon>()

    companion object {
        fun newInstance(): VipPrivilegeFragment {
            val args = Bundle()
            val fragment = VipPrivilegeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun scheduleBannerIntro() {
        val options = AppConfig.getInstance()
        // The flag is set true even when the banner or context is missing, so the hint is
        // attempted at most once while the stored flag stays true.
        if (!options.vipScrollGuide) {
            context?.let {
                val bannerVip = banner_store_vip
                if (bannerVip != null) {
                    // The two runnables run at 200 ms and 1500 ms after posting, so the second
                    // step follows the first on the banner's message queue.
                    bannerVip.postDelayed(ViewPagerCenterScrollRunnable(bannerVip, it, this), 200)
                    bannerVip.postDelayed(ViewPagerScrollRunnable(bannerVip, it, this), 1500)
                }
            }
            val options2 = AppConfig.getInstance()
            options2.vipScrollGuide = true
        }
    }

    private fun bindBuyButton() {
        vip_buy_tv.setOnClickListener(VipBuyClickListener(this))
    }

    /**
     * Pads the RecyclerView inside the ViewPager2 so the neighbouring pages stay visible at the edges.
     */
    private fun adjustPagerPadding() {
        // The first child of ViewPager2 is its internal RecyclerView, and the safe cast skips the
        // padding if that layout ever differs.
        val pagerInternalView = banner_store_vip?.getChildAt(0)
        (pagerInternalView as? RecyclerView)?.let {
            // The 15 dp padding on each side, together with clipToPadding false, lets the
            // neighbouring cards draw inside the padding. The context!! calls throw if the
            // fragment is not attached.
            it.setPadding(dpToPx(context!!, 15), 0, dpToPx(context!!, 15), 0)
            it.clipToPadding = false
        }
    }

    private fun initData() {
        StoreHelper.getVipList(onSuccess = {
            currentPage = 0
            if (!privileges.isNullOrEmpty()) privileges.clear()
            privileges.addAll(it)
            bannerAdapter?.run {
                notifyDataSetChanged()
            }
            banner_store_vip?.setCurrentItem(privileges.size * 1000, false)
            scheduleBannerIntro()

            // 当前页已拥有的特权数 / 特权总数
            if (have_privilege != null && it.isNotEmpty()) {
                have_privilege.text = "拥有特权" + (it[currentPage].show_num ?: 0).toString() + "/" + it[currentPage].icon_list?.size
            }
            it.getOrNull(currentPage)?.icon_list?.let { icons ->
                privilegeIcons.clear()
                privilegeIcons.addAll(icons)
                // show_num sets how many icons the adapter treats as selected, and a missing value
                // falls back to 0.
                privilegeIconAdapter?.selectedPosition = it[currentPage].show_num ?: 0
                privilegeIconAdapter?.notifyDataSetChanged()
            }
        },
                onFailure = { _, msg ->
                    ToastUtil2.showToast(msg)
                })
    }

    private fun initView() {
        context?.let {
            bannerAdapter = StoreVipAdapter(it, privileges)
            adjustPagerPadding()
            val handler = CompositePageTransformer()
            // The composite transformer lets more page effects be added later next to the centre
            // scaling.
            handler.addTransformer(CenterScalePageTransformer(0.743f))
            banner_store_vip?.setPageTransformer(handler)
            banner_store_vip?.adapter = bannerAdapter
            banner_store_vip?.registerOnPageChangeCallback(PrivilegePageChangeListener(this))

            // The grid has four icons per row.
            vip_privilege_rv.layoutManager = GridLayoutManager(it, 4)
            privilegeIconAdapter = VipPrivilegeAdapter(it, privilegeIcons)
            vip_privilege_rv.adapter = privilegeIconAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initData so the adapters exist when the success callback
        // notifies them.
        initView()
        initData()
        bindBuyButton()
    }

    override fun createContentView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_store_vip, null)
    }

    // Scrolls the pager to the given item over the given duration
    fun ViewPager2.setCurrentItem(
            targetPageIndex: Int,
            duration: Long,
            interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
            pageSize: Int = width
    ) {
        val previousValue = Ref.IntRef()
        // The animation runs across the pixel distance to the target page. For example, a 1000 px
        // page moving from item 3 to item 5 animates 0 to 2000, and a move backwards gives a
        // negative end. pageSize defaults to width, which is 0 before layout, so an early call
        // moves nothing.
        val animator = ValueAnimator.ofInt(0, pageSize * (targetPageIndex - currentItem))
        // previousValue is a mutable int shared with the update listener across frames.
        animator.addUpdateListener(FakeDragAnimatorListener(this, previousValue))
        animator.addListener(ViewPagerAnimatorListener(this))
        animator.interpolator = interpolator
        animator.duration = duration
        animator.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
