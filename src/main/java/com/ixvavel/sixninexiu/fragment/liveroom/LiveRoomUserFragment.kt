/*
 * Shows one ranked list of viewers for a live room: online users, game rank, or day or week
 * contribution, picked by the type passed through the newInstance arguments. initView reads those
 * arguments and builds the adapter, setListeners wires refresh, load-more, row clicks and
 * scrolling, and onFirstVisible loads the panel animations and then the first page. loadData
 * dispatches on type to a paged online request, a paged game-rank request or an unpaged
 * contribution request. Contribution responses also fill the viewer's own rank panel through
 * bindMyInfo. The scroll listener and the small listener and runnable classes share the fragment's
 * view and its inAnim and outAnim to slide the own-rank panel and the true-love view in and out.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.contribution.RankUserAdapter
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.bean.UserBean
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LiveRoomView
import com.ixvavel.sixninexiu.common.util.ToastHelper
import com.ixvavel.sixninexiu.common.util.UserCardManager
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.ResizableImageSpan
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.TrueLoveFansBadgeLayout
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 * Attached to outAnim in onFirstVisible. When the slide-out ends it clears the animation and hides
 * the own-contribution panel, so the panel disappears only after it has left the screen.
 */
private class ContributionHideAnimationListener(private val fragment: LiveRoomUserFragment) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) = Unit

    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        val contribution = fragment.requireView().findViewById<ViewGroup>(R.id.cl_my_contribution)
        contribution?.clearAnimation()
        if (contribution != null) {
            contribution.setVisibleOrGoneSafe(false)
        }
    }
}

/**
 * Only sends the show_gift_pop broadcast; the fragment does no other work on this tap.
 */
private class GiftPopClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        BroadcastHelper.getInstance().send("show_gift_pop")
    }
}

/**
 * Runs at the end of the slide-out started when the list scrolls down, and hides the true-love
 * view once it has moved to screen width.
 */
private class TrueLoveAnimatorListener(private val fragment: LiveRoomUserFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator?) = Unit

    override fun onAnimationEnd(animator: Animator?) {
        val trueLove = fragment.requireView().findViewById<TextView>(R.id.tv_true_love)
        if (trueLove != null) {
            trueLove.setVisibleOrGoneSafe(false)
        }
    }

    override fun onAnimationCancel(animator: Animator?) = Unit

    override fun onAnimationRepeat(animator: Animator?) = Unit
}

/**
 * Paired with the slide-back animator. It shows the true-love view as the animation starts, so the
 * view is visible while it moves from its offset back to 0.
 */
private class TrueLoveRestoreListener(private val fragment: LiveRoomUserFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) = Unit

    override fun onAnimationEnd(animation: Animator?) = Unit

    override fun onAnimationCancel(animation: Animator?) = Unit

    override fun onAnimationStart(animation: Animator?) {
        val trueLove = fragment.requireView().findViewById<TextView>(R.id.tv_true_love)
        if (trueLove != null) {
            trueLove.setVisibleOrGoneSafe(true)
        }
    }
}

/**
 * Run through post, so the panel's measured height is known. It sets the list's bottom padding to
 * 63 dp plus that height, so the last rows can scroll above the panel. Example: density 3.0 and a
 * panel 150 px high give 189 + 150 = 339 px. If the fragment has no context it does nothing.
 */
private class ContributionPaddingRunnable(private val fragment: LiveRoomUserFragment) : Runnable {
    override fun run() {
        val height = fragment.requireView().findViewById<ViewGroup>(R.id.cl_my_contribution)?.height ?: 0
        val context = fragment.context ?: return
        fragment.requireView().findViewById<RecyclerView>(R.id.rv_liveroom_user).setPadding(
            0,
            0,
            0,
            (63 * context.resources.displayMetrics.density).toInt() + height
        )
    }
}

class LiveRoomUserFragment : BaseFragment() {
    private var roomInfo: RoomInfo? = null
    /**
     * Selects which list is shown and holds one of the companion TYPE_ constants, read from the
     * arguments in initView. The default 1 equals TYPE_ONLINE.
     */
    var type = 1
    /**
     * Page counter shared by the two paged lists. Online pages start at 0 and game-rank pages at
     * 1, and each load-more adds 1.
     */
    private var page = 0
    /**
     * Created in initView. setListeners and every load callback use it, so initView must run
     * first.
     */
    internal lateinit var userAdapter: RankUserAdapter
    var myInfoLoaded = false
    /**
     * Loaded in onFirstVisible before the first loadData. ContributionShowRunnable plays inAnim
     * and the scroll listener plays outAnim.
     */
    internal lateinit var inAnim: Animation
    internal lateinit var outAnim: Animation
    private var userCardListener: LiveRoomView? = null
    /**
     * Computed once, on first use by the scroll listener. It is 0 when resources are unavailable,
     * which makes the slide-out target 0.
     */
    val screenWidth by lazy {
        resources?.displayMetrics?.widthPixels ?: 0
    }

    fun setUserCardListener(listener: LiveRoomView?) {
        userCardListener = listener
    }

    override fun setLayoutId(): Int = R.layout.fragment_liveroom_user

    /**
     * initView must come before setListeners, because setListeners dereferences userAdapter and
     * initView creates it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        setListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Requests in this fragment are issued with LiveRoomUserFragment::class.java as their tag,
        // and that same tag is passed here.
        RoomApiHelper.getInstance().cancelCalls(LiveRoomUserFragment::class.java)
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // The animations are loaded before loadData(true) because a contribution response posts
        // ContributionShowRunnable, which reads inAnim.
        inAnim = AnimationUtils.loadAnimation(context, R.anim.anim_view_bottom_in)
        outAnim = AnimationUtils.loadAnimation(context, R.anim.anim_view_bottom_out)
        outAnim.setAnimationListener(ContributionHideAnimationListener(this))
        loadData(true)
    }

    /**
     * Fetches the day or week contribution list and passes type - 2 to the API: day (2) sends 0
     * and week (4) sends 2. There is no paging, so every call replaces the list.
     */
    private fun loadContributionData() {
        // Throws if the fragment was created without a room.
        val currentRoom = roomInfo!!
        RoomApiHelper.getInstance().loadRoomFans(
            LiveRoomUserFragment::class.java,
            currentRoom.rid,
            "1",
            type - 2,
            ZalvoTiaApplication.currentUser?.uid,
            { response, _ ->
                userAdapter.userList.clear()
                // The list is cleared before any check, so a failed or empty response leaves it
                // empty.
                view?.findViewById<SmartRefreshLayout>(R.id.srl_liveroom_user)?.finishRefresh()

                // Rows are added only when the type matches and that period's list is non-empty.
                // The viewer's own row is bound when the response carries one.
                if (response != null && response.code == 200 && type == TYPE_DAY_CONTRIBUTION && !response.data.day.isNullOrEmpty()) {
                    view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()
                    userAdapter.userList.addAll(response.data.day)
                    userAdapter.notifyDataSetChanged()
                    response.data.user?.let(::bindMyInfo)
                    return@loadRoomFans
                }

                if (response != null && response.code == 200 && type == TYPE_WEEK_CONTRIBUTION && !response.data.week.isNullOrEmpty()) {
                    view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()
                    userAdapter.userList.addAll(response.data.week)
                    userAdapter.notifyDataSetChanged()
                    response.data.user?.let(::bindMyInfo)
                    return@loadRoomFans
                }

                // Reached with code 200 but no rows, and shows the per-type empty message. A null
                // response or any other code leaves the state view unchanged.
                if (response?.code == 200 && type == TYPE_DAY_CONTRIBUTION) {
                    view?.findViewById<StateView>(R.id.sv_state_view)?.showEmpty("暂无本场贡献值数据")
                    return@loadRoomFans
                }

                if (response?.code == 200 && type == TYPE_WEEK_CONTRIBUTION) {
                    view?.findViewById<StateView>(R.id.sv_state_view)?.showEmpty("暂无周贡献值数据")
                }
            },
            { _, message -> ToastHelper.showToast(message) }
        )
    }

    /**
     * Routes by type: 1 goes to the online list and 0 to game rank. Any other value, including 2
     * and 4, goes to contributions, which ignore isRefresh.
     */
    fun loadData(isRefresh: Boolean) {
        when (type) {
            TYPE_ONLINE -> loadOnlineUsers(isRefresh)
            TYPE_GAME_RANK -> loadGameRankUsers(isRefresh)
            else -> loadContributionData()
        }
    }

    private fun loadOnlineUsers(isRefresh: Boolean) {
        // A refresh restarts at page 0; load-more advances the shared counter.
        page = if (isRefresh) 0 else page + 1
        val currentRoom = roomInfo!!

        RoomApiHelper.getInstance().loadOnlineUserList(
            LiveRoomUserFragment::class.java,
            currentRoom.rid,
            "1",
            page,
            { response, _ ->
                if (isRefresh) {
                    // Only a refresh clears the list; load-more appends to what is already shown.
                    userAdapter.userList.clear()
                    view?.findViewById<SmartRefreshLayout>(R.id.srl_liveroom_user)?.finishRefresh()
                } else {
                    view?.findViewById<SmartRefreshLayout>(R.id.srl_liveroom_user)?.finishLoadMore()
                }

                if (response != null && response.code == 200 && !response.data.user.isNullOrEmpty()) {
                    view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()
                    userAdapter.userList.addAll(response.data.user)
                    userAdapter.notifyDataSetChanged()
                    return@loadOnlineUserList
                }

                // An empty load-more page changes nothing and keeps the current rows. Only an
                // empty refresh shows the empty state.
                if (isRefresh) {
                    view?.findViewById<StateView>(R.id.sv_state_view)?.showEmpty("没有在线用户")
                }
            },
            { _, message -> ToastHelper.showToast(message) }
        )
    }

    private fun loadGameRankUsers(isRefresh: Boolean) {
        // Game-rank pages start at 1, unlike the online list's 0, and ask for 15 rows each.
        page = if (isRefresh) 1 else page + 1
        val params = NSRequestParams().apply {
            // A null room puts a null rid into the params instead of failing the way the other two
            // loaders do.
            put("rid", roomInfo?.rid)
            put("os", "1")
            put("page", page)
            put("count", 15)
        }
        // The response is handed to OnlineUserCallback together with this fragment and isRefresh.
        SixNineClient.getInstance().getAsync(
            "https://api.liveroom.example/live/audiogame/getGameUserRankList",
            params,
            OnlineUserCallback(this, isRefresh)
        )
    }

    fun setListeners() {
        // Tapping close on a row sends the show_true_love broadcast.
        userAdapter.onCloseListener = {
            BroadcastHelper.getInstance().send("show_true_love")
        }
        requireView().findViewById<RoundTextView>(R.id.tv_send_gift).setOnClickListener(GiftPopClickListener())
        // Null rows, and rows whose is_robot is not 0, open no user card.
        userAdapter.onUserClickListener = { user ->
            if (user != null && user.is_robot == 0) {
                openUserCard(user.uid.toString(), user.nickname)
            }
        }
        // Pull-to-refresh and the state view's retry both reload from the first page; load-more
        // asks for the next page.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_liveroom_user).setOnRefreshListener { loadData(true) }
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_liveroom_user).setOnLoadMoreListener { loadData(false) }
        requireView().findViewById<StateView>(R.id.sv_state_view).setOnRefreshListener { loadData(true) }
        // The scroll listener drives the own-contribution panel and the true-love view for the
        // contribution types.
        requireView().findViewById<RecyclerView>(R.id.rv_liveroom_user).addOnScrollListener(ScrollListener(this))
    }

    fun initView() {
        // Without a context nothing is set up, including userAdapter.
        if (context == null) {
            return
        }
        // A missing key_type reads as 0, which is TYPE_GAME_RANK.
        arguments?.let { bundle ->
            type = bundle.getInt("key_type")
            roomInfo = bundle.getSerializable("key_room") as RoomInfo?
        }
        // Paged lists get pull-to-refresh and never show the own-contribution panel; contribution
        // lists disable pull-to-refresh.
        if (type == TYPE_ONLINE || type == TYPE_GAME_RANK) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_liveroom_user).setEnableRefresh(true)
            requireView().findViewById<ConstraintLayout>(R.id.cl_my_contribution).setVisibleOrGoneSafe(false)
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_liveroom_user).setEnableRefresh(false)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_liveroom_user).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // A missing room passes -1 as the artist uid.
        userAdapter = RankUserAdapter(context!!, roomInfo?.artistuid ?: -1L, type, ArrayList())
        // Room types 18 and 19 set payState to 1; every other type, or no room, sets 0.
        userAdapter.payState = (
            when {
                roomInfo?.roomType == 18 -> 1
                roomInfo?.roomType == 19 -> 1
                else -> 0
            }
        )
        requireView().findViewById<RecyclerView>(R.id.rv_liveroom_user).adapter = userAdapter
        // Posted so the padding is computed after the panel has been measured.
        requireView().findViewById<ConstraintLayout>(R.id.cl_my_contribution)?.post(ContributionPaddingRunnable(this))
    }

    /**
     * Fills the own-rank panel from the viewer's row in a contribution response, then shows it
     * with a slide-in delayed by 200 ms. Each badge is two spaces, with the first space covered by
     * an image span, and imageIndex moves by 2 per badge.
     */
    @SuppressLint("SetTextI18n")
    private fun bindMyInfo(user: UserBase) {
        if (context == null) {
            return
        }

        myInfoLoaded = true
        view?.findViewById<TextView>(R.id.tv_my_nickname)?.text = user.nickname

        // An avatar that is a plain ImageView is wrapped in a new HeadBoxView scaled to 1.4, and
        // one that is already a HeadBoxView is used as is. Otherwise headView stays null and no
        // frame is loaded.
        var headView: HeadBoxView? = null
        if (view?.findViewById<View>(R.id.iv_my_avatar) is ImageView) {
            headView = HeadBoxView(context!!).apply {
                setScale(1.4f)
                setHeadImage(requireView().findViewById(R.id.iv_my_avatar))
            }
        } else if (view?.findViewById<View>(R.id.iv_my_avatar) is HeadBoxView) {
            headView = requireView().findViewById(R.id.iv_my_avatar)
        }

        if (!TextUtils.isEmpty(user.headframe) && headView != null) {
            headView.loadBoxImage(user.headframe)
        }

        ImageLoader.loadUrlWithPlaceholderAndError(
            context,
            user.headimage120,
            headView?.iv_head,
            R.drawable.icon_head_default
        )

        // Example: an anchor who is also a manager gets four spaces with spans at [0,1) and [2,3),
        // and the next badge starts at index 4.
        val textBuilder = SpannableStringBuilder("")
        var imageIndex = 0

        if (roomInfo != null && roomInfo?.artistuid == user.uid) {
            textBuilder.append("  ")
            textBuilder.setSpan(ResizableImageSpan(context, BitmapFactory.decodeResource(context!!.resources, R.drawable.ns_live_chat_anchor_tag)), imageIndex, imageIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            imageIndex += 2
        }

        if (user.managerLevel > 0) {
            textBuilder.append("  ")
            textBuilder.setSpan(ResizableImageSpan(context, BitmapFactory.decodeResource(context!!.resources, R.drawable.ns_live_audience_user_manager)), imageIndex, imageIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            imageIndex += 2
        }

        // The guard icon is looked up twice; a result of -1 means no icon and skips the badge.
        if (user.guardLevel > 0 && AppUtils.getGuardLevelIcon(user.guardId.toLong(), user.guardLevel) != -1) {
            textBuilder.append("  ")
            textBuilder.setSpan(
                ResizableImageSpan(
                    context,
                    BitmapFactory.decodeResource(
                        context!!.resources,
                        AppUtils.getGuardLevelIcon(user.guardId.toLong(), user.guardLevel)
                    )
                ),
                imageIndex,
                imageIndex + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            imageIndex += 2
        }

        // VIP levels 1 to 4 each map to their own icon; other levels add no badge.
        if (user.viplevel in 1..4) {
            textBuilder.append("  ")
            textBuilder.setSpan(
                when (user.viplevel) {
                    1 -> ResizableImageSpan(context, BitmapFactory.decodeResource(context!!.resources, R.drawable.ns_live_audience_vip_one))
                    2 -> ResizableImageSpan(context, BitmapFactory.decodeResource(context!!.resources, R.drawable.ns_live_audience_vip_two))
                    3 -> ResizableImageSpan(context, BitmapFactory.decodeResource(context!!.resources, R.drawable.ns_live_audience_vip_three))
                    else -> ResizableImageSpan(context, BitmapFactory.decodeResource(context!!.resources, R.drawable.ns_live_audience_vip_four))
                },
                imageIndex,
                imageIndex + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            imageIndex += 2
        }

        // The level badge is always appended: host level for anchors, wealth level for everyone
        // else.
        textBuilder.append("  ")
        textBuilder.setSpan(
            if (user.is_anchor == 1) {
                ResizableImageSpan(context, BitmapFactory.decodeResource(context!!.resources, AppUtils.getHostLevelIcon(user.creditlevel.toInt())))
            } else {
                AppUtils.getUserLevelBitmap(context, user.wealthlevel.toInt(), user.uid.toString())?.let {
                    ResizableImageSpan(context, it)
                }
            },
            imageIndex,
            imageIndex + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        imageIndex += 2

        // The rank badge needs a non-zero dan, a non-zero grade and an icon other than -1. Being
        // last, it does not advance imageIndex.
        val rankIcon = AppUtils.getSuperRankIcon(user.dan.toInt(), user.grade.toInt(), user.gradeStar.toInt())
        if (user.dan.toInt() != 0 && user.grade.toInt() != 0 && rankIcon != -1) {
            textBuilder.append("  ")
            textBuilder.setSpan(
                ResizableImageSpan(context, BitmapFactory.decodeResource(context!!.resources, rankIcon)),
                imageIndex,
                imageIndex + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        textBuilder.trim()
        view?.findViewById<TextView>(R.id.tv_my_badge_container)?.text = textBuilder

        // The true-love badge is shown only when loveLevel is above 0.
        if (user.loveLevel > 0) {
            view?.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank).setVisibleOrGoneSafe(true)
            view?.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank)?.setBadge(
                user.loveLevel.toInt(),
                user.loveTitle,
                AppUtils.getTrueLoveLevelIcon(user.loveLevel.toInt(), 1, false, user.loveTagStyle)
            )
        } else {
            view?.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank).setVisibleOrGoneSafe(false)
        }

        // Ranked viewers see their number at 18 sp, and unranked ones see a placeholder at 9 sp
        // (unit 2 is sp).
        if (user.rank > 0) {
            view?.findViewById<TextView>(R.id.tv_my_rank_count)?.text = user.rank.toString()
            view?.findViewById<TextView>(R.id.tv_my_rank_count)?.setTextSize(2, 18f)
        } else {
            view?.findViewById<TextView>(R.id.tv_my_rank_count)?.text = "未上榜"
            view?.findViewById<TextView>(R.id.tv_my_rank_count)?.setTextSize(2, 9f)
        }

        // First place shows its total; every other rank, unranked included, shows the gap to the
        // one above. Both go through formatNumber.
        if (user.rank.toInt() == 1) {
            view?.findViewById<TextView>(R.id.tv_my_contribution_last)?.text = "${formatNumber(user.totalprice)}贡献"
        } else {
            view?.findViewById<TextView>(R.id.tv_my_contribution_last)?.text = "距上1名差 ${formatNumber(user.gapPrice)}贡献"
        }

        // Delayed by 200 ms; the runnable returns if the view is gone by then.
        view?.findViewById<ConstraintLayout>(R.id.cl_my_contribution)?.postDelayed(ContributionShowRunnable(this), 200)
    }

    /**
     * Opens a user card whose last two UserBean numbers depend on who is tapped and who is
     * looking. The first is 4 for the room's artist and 5 for anyone else. The second is 1 when
     * the current user is the artist, otherwise 2 for managers and 3 for others.
     */
    private fun openUserCard(uid: String?, nickname: String?) {
        if (uid == null || nickname == null || ZalvoTiaApplication.currentUser == null) {
            return
        }

        // A missing room compares as uid 0.
        if (ZalvoTiaApplication.currentUser!!.uid == (roomInfo?.artistuid ?: 0L)) {
            // Example: the artist (uid 100) tapping row 100 gets (4, 1), and tapping uid 42 gets a
            // card for 42 with (5, 1).
            if (!TextUtils.isEmpty(uid) && uid == (roomInfo?.artistuid ?: 0L).toString() + "") {
                UserCardManager.getInstance().showUserCard(
                    context as Activity,
                    userCardListener,
                    UserBean(null, null, roomInfo, 1, 4, 1)
                )
            } else {
                UserCardManager.getInstance().showUserCard(
                    context as Activity,
                    userCardListener,
                    UserBean(null, UserBase(AppUtils.parseLongSafe(uid), nickname), roomInfo, 1, 5, 1)
                )
            }
            return
        }

        // Example: a non-manager tapping the artist's row gets (4, 3), and a manager tapping uid
        // 42 gets (5, 2).
        if (!TextUtils.isEmpty(uid) && uid == (roomInfo?.artistuid ?: 0L).toString() + "") {
            UserCardManager.getInstance().showUserCard(
                context as Activity,
                userCardListener,
                UserBean(null, null, roomInfo, 1, 4, if (ZalvoTiaApplication.currentUser!!.managerLevel > 0) 2 else 3)
            )
        } else {
            UserCardManager.getInstance().showUserCard(
                context as Activity,
                userCardListener,
                UserBean(null, UserBase(AppUtils.parseLongSafe(uid), nickname), roomInfo, 1, 5, if (ZalvoTiaApplication.currentUser!!.managerLevel > 0) 2 else 3)
            )
        }
    }

    /**
     * Toggles the own-contribution panel while a contribution list scrolls. isVisible lets each
     * change fire only once until the opposite scroll happens.
     */
    private class ScrollListener(private val fragment: LiveRoomUserFragment) : RecyclerView.OnScrollListener() {
        private var isVisible = false
        private var firstVisible = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return
            firstVisible = linearLayoutManager.findFirstVisibleItemPosition()
            val screenWidth = fragment.screenWidth
            // Scrolling down with the first row gone shows the panel at once and slides the
            // true-love view to screen width, where its listener hides it.
            if (dy > 0 && !isVisible && firstVisible != 0 &&
                fragment.type != TYPE_ONLINE && fragment.type != TYPE_GAME_RANK) {
                isVisible = true
                val contribution = fragment.requireView().findViewById<ViewGroup>(R.id.cl_my_contribution)
                if (contribution != null) {
                    contribution.setVisibleOrGoneSafe(true)
                }
                val trueLoveView = fragment.requireView().findViewById<TextView>(R.id.tv_true_love)
                // Starts from the view's current offset, so an interrupted slide continues from
                // where it stands.
                val animator = ObjectAnimator.ofFloat(
                    trueLoveView,
                    "translationX",
                    fragment.requireView().findViewById<TextView>(R.id.tv_true_love)?.translationX ?: 0f,
                    screenWidth.toFloat()
                )
                animator.addListener(TrueLoveAnimatorListener(fragment))
                animator.start()
                return
            }

            // Scrolling up back to the first row slides the panel out with outAnim, whose listener
            // hides it, and returns the true-love view to offset 0.
            if (dy < 0 && isVisible && firstVisible == 0) {
                isVisible = false
                val contribution = fragment.requireView().findViewById<ViewGroup>(R.id.cl_my_contribution)
                contribution?.startAnimation(fragment.outAnim)
                val trueLoveView = fragment.requireView().findViewById<TextView>(R.id.tv_true_love)
                val animator = ObjectAnimator.ofFloat(
                    trueLoveView,
                    "translationX",
                    fragment.requireView().findViewById<TextView>(R.id.tv_true_love)?.translationX ?: 0f,
                    0f
                )
                animator.addListener(TrueLoveRestoreListener(fragment))
                animator.start()
            }
        }
    }

    /**
     * Shows the panel and plays the slide-in. It returns without doing anything if the view was
     * destroyed during the 200 ms delay.
     */
    private class ContributionShowRunnable(private val fragment: LiveRoomUserFragment) : Runnable {
        override fun run() {
            val contribution = fragment.view?.findViewById<ViewGroup>(R.id.cl_my_contribution) ?: return
            contribution.setVisibleOrGoneSafe(true)
            contribution.startAnimation(fragment.inAnim)
        }
    }

    companion object {
        /**
         * loadContributionData sends type - 2, so the day and week values map to 0 and 2 in its
         * request.
         */
        const val TYPE_GAME_RANK = 0
        const val TYPE_ONLINE = 1
        const val TYPE_DAY_CONTRIBUTION = 2
        const val TYPE_WEEK_CONTRIBUTION = 4

        /**
         * Stores type and room in the arguments, which initView reads back under the same keys.
         */
        fun newInstance(type: Int, room: RoomInfo?): LiveRoomUserFragment {
            return LiveRoomUserFragment().apply {
                arguments = Bundle().apply {
                    putInt("key_type", type)
                    putSerializable("key_room", room)
                }
            }
        }

        /**
         * Values below 10000 print as the plain number. Larger values print as ten-thousands with
         * one truncated decimal and a w suffix. Example: 123456 gives 12.3w, 10999 gives 1.0w, and
         * 9999 stays 9999.
         */
        fun formatNumber(value: Long): String {
            return if (value < 10000) {
                value.toString()
            } else {
                "${value / 10000}.${(value % 10000) / 1000}w"
            }
        }
    }
}
