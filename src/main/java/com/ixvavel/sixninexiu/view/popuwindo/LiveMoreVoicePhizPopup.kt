/*
 * Full-screen popup that loads items for a voice room through VoiceLiveHelper and shows them in a
 * ViewPager with a circle indicator, ten items per page. The constructor runs initViews, which
 * inflates the layout and attaches an adapter that has no pages yet. It then runs loadTreasures,
 * whose callback fills the shared treasures list and has the adapter build one GridView page for
 * each group of ten. Every grid sends taps to a TreasureClickListener, and all of these share the
 * adapter's target user and throttle time. show plays an enter animation before placing the popup,
 * a tap on the root view plays the exit animation, and dismiss cancels requests tagged with this
 * class.
 */
package com.ixvavel.sixninexiu.view.popuwindo

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.GridView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.TreasureGridAdapter
import com.ixvavel.sixninexiu.bean.FindCanGetTreasureInfo
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.httphelp.VoiceLiveHelper
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.lib.indicator.CirclePageIndicator

class LiveMoreVoicePhizPopup(fragment: Fragment, micNum: Int, roomInfo: RoomInfo) : PopupWindow() {
    private var viewPager: ViewPager? = null
    private var tv_title_content: TextView? = null
    private var indicator: CirclePageIndicator? = null
    private var pageNumber = 0
    /**
     * This stays 0, so the adapter created in setupPager has no pages until handleTreasures calls
     * populatePages.
     */
    private var pageCount = 0
    private var context: Context? = null
    private lateinit var treasureChestPagerAdapter: TreasureChestPagerAdapter
    private var treasureInfo: FindCanGetTreasureInfo? = null
    /**
     * Only handleTreasures fills this list, and setupPager hands the adapter this same list
     * instance.
     */
    private val treasures = ArrayList<FindCanGetTreasureInfo.TreasuresBean>()
    private var fragment: Fragment? = null
    private var loadingLayout: View? = null
    private var micSeat = 0
    private var roomInfo: RoomInfo? = null
    private var tv_no_headphones_title: TextView? = null

    /**
     * Order matters: initViews must create the adapter before loadTreasures can deliver results
     * into it.
     */
    init {
        this.context = fragment.context
        this.fragment = fragment
        this.micSeat = micNum + 1
        this.roomInfo = roomInfo
        setOutsideTouchable(true)
        setTouchable(true)
        initViews()
        loadTreasures()
    }

    private fun loadTreasures() {
        // The loading view is hidden again only when handleTreasures gets code 200, so a null,
        // empty or throwing result leaves it visible.
        loadingLayout?.visibility = View.VISIBLE
        // The request is tagged with this class so that dismiss can cancel it by the same tag.
        VoiceLiveHelper.getInstance().loadTalkImages(LiveMoreVoicePhizPopup::class.java) { result ->
            try {
                if (result != null) {
                    if (result.data != null) {
                        val length = result.data.size
                        // Only a non-empty data list reaches handleTreasures, and any exception
                        // thrown inside it is swallowed by the catch below.
                        if (length > 0) {
                            handleTreasures(result)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

    }

    private fun initViews() {
        setContentView(View.inflate(context, R.layout.pw_live_lian_mai_phiz, null))
        // A non-null background lets the outside-touchable flag set in the constructor take effect
        // on older platform versions.
        setBackgroundDrawable(BitmapDrawable())
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // If inflation left no content view, no views are looked up and setupPager is never
        // reached.
        if (contentView == null) {
            ToastUtil2.showToast("表情面板初始化异常！")
            return
        }

        tv_title_content = contentView?.findViewById(R.id.tv_title_content)
        viewPager = contentView?.findViewById(R.id.view_pager)
        indicator = contentView?.findViewById(R.id.mblive_room_gift_viewpager_indicator)
        loadingLayout = contentView?.findViewById(com.ixvavel.xjj.R.id.loading_layout)
        loadingLayout?.visibility = View.GONE
        tv_no_headphones_title = contentView?.findViewById(R.id.tv_no_headphones_title)
        // The notice row is visible only while no wired headset is reported.
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (!audioManager.isWiredHeadsetOn) {
            tv_no_headphones_title?.visibility = View.VISIBLE
        } else {
            tv_no_headphones_title?.visibility = View.GONE
        }
        // A tap on the root view starts the exit animation instead of dismissing at once, and only
        // while the popup is showing.
        val clickListener = View.OnClickListener {
            if (isShowing)
                startExitAnimation()
        }
        contentView?.setOnClickListener(clickListener)
        setupPager()
    }

    /**
     * The pages are views that populatePages builds ahead of time into pageViews. instantiateItem
     * and destroyItem only attach and detach the view at index i, so getCount must not exceed the
     * number of built views.
     */
    class TreasureChestPagerAdapter : PagerAdapter {
        constructor() {}
        constructor(pageCount: Int, items: ArrayList<FindCanGetTreasureInfo.TreasuresBean>, liveMoreVoicePhizPopup: LiveMoreVoicePhizPopup) {
            this.pageCount = pageCount
            this.items = items
            this.liveMoreVoicePhizPopup = liveMoreVoicePhizPopup
        }

        private var pageViews = ArrayList<View>()
        private var pageCount = 1
        private lateinit var liveMoreVoicePhizPopup: LiveMoreVoicePhizPopup
        private var items: ArrayList<FindCanGetTreasureInfo.TreasuresBean>? = null
        /**
         * TreasureClickListener sends an emotion bean only while the target's nickname equals this
         * default one.
         */
        internal var user = UserBase(0, "所有人")
        internal var lastClickTime: Long = 0

        override fun destroyItem(container: ViewGroup, i: Int, obj: Any) {
            container.removeView(pageViews[i])
        }

        override fun getCount(): Int {
            return pageCount
        }

        override fun instantiateItem(container: ViewGroup, i: Int): Any {
            container.addView(pageViews[i])
            return pageViews[i]
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page view itself, so an identity check is enough.
            return view == obj
        }

        override fun setPrimaryItem(container: ViewGroup, i: Int, obj: Any) {
            super.setPrimaryItem(container, i, obj)
        }


        /**
         * Builds one GridView page for each index from 1 to count, showing the slice for that
         * index minus one. Pages are appended, so views built by an earlier call stay in
         * pageViews.
         */
        fun populatePages(count: Int, items: ArrayList<FindCanGetTreasureInfo.TreasuresBean>) {
            this.pageCount = count
            var i = 1
            while (i <= pageCount) {
                val appContext = AppGlobals.appContext
                val view = View.inflate(appContext, R.layout.pw_live_lian_mai_phiz_view, null)
                val gallery = view.findViewById<GridView>(R.id.live_voice_grid_view)
                val tmpList: List<FindCanGetTreasureInfo.TreasuresBean>
                tmpList = sliceTreasures(items, i - 1)
                val gridAdapter = TreasureGridAdapter(tmpList, liveMoreVoicePhizPopup.context)
                gallery.adapter = gridAdapter
                pageViews.add(view)
                // Each page gets its own listener, but all of them share this adapter, so they
                // share one throttle time and one target user.
                val onItemClickListener = TreasureClickListener(this)
                gallery.onItemClickListener = onItemClickListener
                i++
            }

        }

        // Ten treasures per page
        private fun sliceTreasures(treasures: ArrayList<FindCanGetTreasureInfo.TreasuresBean>, currentPage: Int): List<FindCanGetTreasureInfo.TreasuresBean> {
            // Page 0 takes the first ten items or fewer. A later page takes a full ten while
            // currentPage is below size/10, and otherwise runs to the end. With 23 items, page 0
            // is 0..10, page 1 is 10..20 because 1 < 2, and page 2 is 20..23.
            val tmpList: List<FindCanGetTreasureInfo.TreasuresBean>
            if (currentPage == 0) {
                if (treasures.size >= 10) {
                    tmpList = treasures.subList(currentPage, 10)
                } else {
                    tmpList = treasures.subList(currentPage, treasures.size)
                }
            } else {
                if (currentPage < treasures.size / 10) {
                    tmpList = treasures.subList(10 * currentPage, 10 * (currentPage + 1))
                } else {
                    tmpList = treasures.subList(10 * currentPage, treasures.size)
                }
            }
            return tmpList
        }
    }

    private fun setupPager() {
        treasureChestPagerAdapter = TreasureChestPagerAdapter(this.pageCount, this.treasures, this)
        viewPager?.adapter = treasureChestPagerAdapter
        // Keeps up to two pages on each side of the current one attached.
        viewPager?.offscreenPageLimit = 2
        indicator?.setViewPager(viewPager)
    }

    fun startExitAnimation() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.activity_games_bottom_out)
        // The listener receives this popup as a reference.
        animation.setAnimationListener(VoicePhizDismissAnimationListener(this))
        contentView?.startAnimation(animation)
    }

    override fun dismiss() {
        super.dismiss()
        // Cancels pending loadTalkImages requests tagged with this class after the window closes.
        VoiceLiveHelper.getInstance().cancelCalls(LiveMoreVoicePhizPopup::class.java)
    }

    private fun handleTreasures(result: FindCanGetTreasureInfo) {
        // Any other code leaves the list and the loading view untouched, but notifyDataSetChanged
        // still runs.
        if (result.getCode() == 200) {
            for (treasure in result.data) {
                // Every item is given itemType 0 before the grids show it.
                treasure.itemType = 0
            }
            loadingLayout?.visibility = View.GONE
            treasureInfo = result
            treasures.addAll(result.data)
            if (treasures.size > 0) {
                // The page count rounds up: 20 items give 2 pages, and 23 give 23/10 + 1 = 3.
                if (treasures.size % 10 == 0) {
                    treasureChestPagerAdapter.populatePages(treasures.size / 10, treasures)
                } else {
                    treasureChestPagerAdapter.populatePages(treasures.size / 10 + 1, treasures)
                }
            }
        }
        treasureChestPagerAdapter.notifyDataSetChanged()
    }


    fun showWithAnimation() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.activity_games_bottom_in)
        animation.setAnimationListener(EmptyAnimationListener())
        contentView?.startAnimation(animation)
    }

    fun show(view: View) {
        // Activity为空不显示
        if (contentView != null
                && context != null
                && context is Activity
                && !(context as Activity).isFinishing) {
            DialogUtils.setLayoutInScreen(true, this)
            // 使用动画显示弹窗
            showWithAnimation()
            showAtLocation(view, Gravity.CENTER, 0, 0)
        } else {
            ToastUtil2.showToastMessage("状态异常，请退出直播间重试！")
        }
    }

    /**
     * Same as dismiss, so it also cancels pending requests.
     */
    fun dismissPopup() {
        dismiss()
    }
}
