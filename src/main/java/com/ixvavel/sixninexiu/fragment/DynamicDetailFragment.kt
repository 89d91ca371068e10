/*
 * Shows the detail screen for one dynamic post, with its paged comment list and a comment input
 * that can reply to a chosen comment. On view creation it reads the post id, type, anchor flag and
 * target page from the host activity's intent extras. It then wires the comment RecyclerView, the
 * emoji keyboard and the scroll and keyboard helpers, requests the post detail and the first
 * comment page, and attaches click listeners. The detail response is stored in `dynamic` and bound
 * to the header, counters and badges, and to one of four content containers chosen by post type:
 * system message, audio, video or image grid. Comments accumulate in `comments`, paged by `page`
 * and guarded by `loading`; sending or deleting a comment resets to page 0 and reloads. Video
 * playback starts one second after binding or resume, pauses on pause and is stopped when the view
 * is destroyed.
 */
package com.ixvavel.sixninexiu.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.activity.ReportActivity
import com.ixvavel.sixninexiu.activity.friend.SelectFriendActivity
import com.ixvavel.sixninexiu.adapter.AnchorDynamicLoveAdapter
import com.ixvavel.sixninexiu.audio.AudioItemView
import com.ixvavel.sixninexiu.audio.DynamicSayHelloView
import com.ixvavel.sixninexiu.audio.DynamicRequests
import com.ixvavel.sixninexiu.audio.DynamicHelper
import com.ixvavel.sixninexiu.audio.DynamicViewTracker
import com.ixvavel.sixninexiu.audio.AudioRecordManager
import com.ixvavel.sixninexiu.bean.CommentData
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.DynamicSystemMsg
import com.ixvavel.sixninexiu.block.MonitorTextView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.FaceKeyboard
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.MBInputEditText
import com.ixvavel.sixninexiu.common.util.ScreenUtil2
import com.ixvavel.sixninexiu.common.util.SmileyManager
import com.ixvavel.sixninexiu.common.util.DateTimeUtils
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.common.util.UserCardManager
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.AutoSoftImgView
import com.ixvavel.sixninexiu.view.DynamicNestedScrollView
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.ResizableImageSpan
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog
import com.ixvavel.sixninexiu.view.dialog.SayHelloSettingDialog
import com.ixvavel.sixninexiu.view.popwindow.CommentReportPopup
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setVisibleAll
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ixvavel.xjj.R as XjjR

/**
 * Also handles child clicks and long clicks from the comment rows; initView registers this
 * fragment on the adapter for both.
 */
class DynamicDetailFragment : BaseBroadcastFragment(), BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {
    val smileyParser: SmileyManager = SmileyManager.getInstance()
    private var dynamicType = 0
    private var isAnchor = 0
    /**
     * Backing list shared with commentAdapter: loadCommentsLocal clears it when loading page 0 and
     * appends every later page, then notifies the adapter.
     */
    val comments = mutableListOf<CommentData>()
    /**
     * Index of the next comment page to request. It starts at 0, rises by one after each
     * successful load and is reset to 0 after a comment is sent or deleted.
     */
    var page = 0
    /**
     * Set to true by every successful comment response, even an empty one, and to false by every
     * failed one.
     */
    var hasMore = true
    /**
     * Guards against overlapping comment requests: set before the request and cleared in both
     * callbacks, so a call made while a request is in flight returns at once.
     */
    private var loading = false
    /**
     * Read from the intent extras in initView; stays 0 when the extra is missing.
     */
    private var dynamicId: Long = 0
    /**
     * Null until the detail request succeeds. The like, follow, reply-count and video code all
     * read it through null checks.
     */
    var dynamic: Dynamic? = null
    var toolbarHeight = 0
    var commentAdapter: AnchorDynamicLoveAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Set by a tap on a comment body; the same value is then used as the reply target when the
     * comment belongs to someone else.
     */
    private var clickedComment: CommentData? = null
    /**
     * Null means a top-level comment. Otherwise it is passed to addComment and picks the reply
     * toast texts. Only clearCommentInput or setReplyTargetLocal(null) sets it back to null.
     */
    private var replyTarget: CommentData? = null
    var sayHelloDialog: SayHelloSettingDialog? = null
    private var emojiPopup: CommentReportPopup? = null
    var faceKeyboard: FaceKeyboard? = null
    private var headBox: HeadBoxView? = null
    /**
     * Read by updateTitleVisibilityLocal: 0 selects the title-only top bar, and any other value
     * lets the follow state decide.
     */
    var tabType = 0
    /**
     * Defaults to 1 when the intent carries no ARG_TO_PAGE extra.
     */
    private var toPage = 1
    /**
     * A single instance, attached each time setupVideoPlayerLocal starts playback and detached
     * again in releaseVideoLocal.
     */
    private val completionListener = PlayerCompletionListener(this)


    /**
     * Inflated without a parent and with attachToRoot false, which is why the inflate-params lint
     * warning is suppressed.
     */
    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_dynamic_detail_new, null, false)
    }

    /**
     * The order matters: initView creates the adapter and headBox and reads dynamicId, which
     * initData's requests and bindListeners' avatar listener depend on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        bindListeners()
    }

    private fun initView() {
        // The extras come from the host activity's intent, not from fragment arguments. Each
        // missing key falls back to the default given here.
        activity?.intent?.extras?.apply {
            isAnchor = getInt(ARG_IS_ANCHOR, 0)
            dynamicId = getLong(ARG_ID, 0)
            dynamicType = getInt(ARG_TYPE, 0)
            toPage = getInt(ARG_TO_PAGE, 1)
        }
        // 初始化自定义键盘
        faceKeyboard = FaceKeyboard(context, requireView().findViewById(R.id.etCommentInput), requireView().findViewById(R.id.faceStub))

        // A vertical, non-reversed list for the comments.
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyComment).layoutManager = layoutManager
        // The adapter is built only while the fragment is attached to an activity. isAnchor is
        // turned into a boolean, so only the value 1 counts as anchor.
        activity?.let { activity ->
            commentAdapter = AnchorDynamicLoveAdapter(
                activity, comments, smileyParser, 1, isAnchor == 1)

            requireView().findViewById<RecyclerView>(R.id.recyComment).adapter = this.commentAdapter
            commentAdapter?.setOnItemChildClickListener(this@DynamicDetailFragment)
            commentAdapter?.setOnItemChildLongClickListener(this@DynamicDetailFragment)
        }

        // When the input gains focus while the emoji panel is open, the panel is hidden and the
        // emoji button icon is reset, so the panel and the soft keyboard are not shown together.
        requireView().findViewById<MBInputEditText>(R.id.etCommentInput).getFocus = {
            if (faceKeyboard?.isVisible() == true) {
                faceKeyboard?.hideFace()
                requireView().findViewById<ImageView>(R.id.ivCommentEmoji).setImageResource(R.drawable.ic_dynamic_input_emoji)
            }
        }
        // A tap on the scroll area closes both the emoji panel and the soft keyboard.
        requireView().findViewById<DynamicNestedScrollView>(R.id.nestedScrollView).onScrollViewClick = {
            if (faceKeyboard?.isVisible() == true) {
                faceKeyboard?.hideFace()
                requireView().findViewById<ImageView>(R.id.ivCommentEmoji).setImageResource(R.drawable.ic_dynamic_input_emoji)
            }
            KeyboardUtils.hideSoftInput(requireView().findViewById<MBInputEditText>(R.id.etCommentInput))
        }

        // HeadBoxView needs an activity. If the fragment is detached, headBox stays null and every
        // later headBox?. call is skipped.
        activity?.let {
            headBox = HeadBoxView(it)
        }

        // The avatar image view is taken from the base class's rootView, not from requireView().
        headBox?.setHeadImage(rootView?.findViewById<ImageView>(XjjR.id.ivAnchor))
        setupScrollListener()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener(DynamicDetailRefreshListener(this))
        // The keyboard state helper watches the activity window's decor view and reports show and
        // hide events to SoftKeyboardListener.
        SoftKeyBoardUtil.SoftKeyboardStateHelper(activity?.window?.decorView, SoftKeyboardListener(this))
        requireView().findViewById<ZalvoTiaVideoView?>(R.id.ijkPlayerView)?.setMode(1, false)

    }

    /**
     * The post detail and the first comment page are requested independently. Both use dynamicId,
     * so initView must already have read the extras.
     */
    private fun initData() {
        loadDynamicDetailLocal()
        loadCommentsLocal()
    }

    private fun bindListeners() {


        requireView().findViewById<RippleImageButton>(R.id.btDetailLeft).setOnClickListener(BackClickListener(this))
        // The avatar listener is attached only when headBox and its iv_head view both exist.
        headBox?.run { iv_head?.setOnClickListener(DynamicAvatarClickListener(this@DynamicDetailFragment)) }
        requireView().findViewById<ImageView>(R.id.ivMore).setOnClickListener(DynamicShareClickListener(this))
        requireView().findViewById<TextView>(R.id.tvMore).setOnClickListener(ExpandContentClickListener(this))
        requireView().findViewById<TextView>(R.id.tvCommentNumber).setOnClickListener(RetryClickListener(this))
        requireView().findViewById<TextView>(R.id.tvCommentSubmit).setOnClickListener(ForwardingClickListener(this))
        requireView().findViewById<LinearLayout>(R.id.llCommentEmoji).setOnClickListener(EmojiToggleClickListener(this))
        requireView().findViewById<TextView>(R.id.tvLikeNumber).setOnClickListener(DynamicPraiseClickListener(this))
        requireView().findViewById<RoundTextView>(R.id.tvAttention).setOnClickListener(AttentionClickListener(this))
        requireView().findViewById<RoundTextView>(R.id.tvAttentionTop).setOnClickListener(ViewClickDelegate(this))
        requireView().findViewById<RoundTextView>(R.id.tvLiving).setOnClickListener(DynamicClickListener(this))


    }

    /**
     * Returns null when no user is logged in, and the requests then receive a null token.
     */
    private fun getToken(): String? {
        return AppGlobals.currentUser?.token
    }

    // ========== 业务方法 ==========

    fun loadDynamicDetailLocal() {
        // If the detail request fails, the host activity is finished, so a post that cannot be
        // loaded closes the whole screen.
        DynamicRequests.requestDynamicDetail(dynamicId, getToken(),
            { data: Dynamic -> bindDynamicLocal(data) },
            { activity?.finish() })
    }

    /**
     * Without a logged-in user it starts the login flow and returns before any request is made.
     */
    fun followAnchorLocal() {
        if (AppGlobals.currentUser == null) {
            AppUtils.initLoginHelper(context as Activity, AppGlobals.appContext.resources.getString(R.string.live_login_sub))
            return
        }
        if (dynamic != null) {
            // The post id is recorded with DynamicViewTracker before the follow request is made.
            DynamicViewTracker.setDynamicId(dynamic!!.dynamicid.toString())
        }
        // The followed uid is the post author's uid, or null when the post or its info has not
        // loaded yet.
        ZalvoTiaRequestApi.getInstance().followUser(if (dynamic != null
            && dynamic!!.info != null) dynamic!!.info.uid
        else null, 1, DynamicDetailAttentionCallback(this@DynamicDetailFragment))
    }

    /**
     * On success the local state is updated without reloading: ispraise becomes 1 and upnum goes
     * up by one. For example, 7 likes become 8, the like label shows "8" and the button runs its
     * scale animation.
     */
    fun likeDynamicLocal() {
        StatisticsUtil.recordEventWithLog("999103")
        // 请求服务器
        DynamicRequests.addPraise(getToken(), dynamicId, {
            dynamic?.ispraise = 1
            // If dynamic is null this yields 0, but setUpnum and the rebind are then skipped
            // through the safe calls.
            val n = dynamic?.getUpnum() ?: 0
            dynamic?.setUpnum(n + 1)
            dynamic?.let { bindLikeStateLocal(it) }
            animateLikeButtonLocal()
            ToastUtils.showToast("喜欢成功")
        }) { ToastUtils.showToastWithContext(context, "喜欢失败了") }
    }

    /**
     * Appends the next page of comments, or replaces the list when page is 0. Example: a first
     * call with page 0 that gets 10 items leaves 10 comments and page 1; if the next call fails,
     * hasMore becomes false and the 10 comments stay.
     */
    fun loadCommentsLocal() {
        if (loading) return
        loading = true
        LogUtil2.log(LOG_TAG, "comment : 加载数据...")
        DynamicRequests.requestCommentList(dynamicId, getToken(), page, { newComments: List<CommentData> ->
            LogUtil2.log(LOG_TAG, newComments.size.toString())
            LogUtil2.log(LOG_TAG, "comment : has more...")
            hasMore = true
            // Page 0 means a fresh load, so the old list is cleared before appending and the
            // reload replaces the comments instead of duplicating them.
            if (page == 0) {
                comments.clear()
            }
            comments.addAll(newComments)
            commentAdapter?.notifyDataSetChanged()
            setCommentEmptyStateLocal(false)
            // Incremented only on success, so a page that failed is requested again on the next
            // call.
            page++
            loading = false
            // finishRefresh is called on both paths so the pull-to-refresh indicator always ends.
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        }) {
            LogUtil2.log(LOG_TAG, "comment : no more...")
            hasMore = false
            // The empty state is shown only when the very first page fails; a failure on a later
            // page keeps the comments already listed.
            if (page == 0) {
                setCommentEmptyStateLocal(true)
            }
            loading = false
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        }
    }

    @SuppressLint("SetTextI18n")
    fun sendCommentLocal() {
        if (AppGlobals.currentUser == null) {
            ToastUtils.showToastWithContext(context, "请先登录！")
            return
        }
        val content = requireView().findViewById<AppCompatEditText>(R.id.etCommentInput).text
        // Null, empty or whitespace-only input is rejected before any request is made.
        if (content.isNullOrBlank()) {
            ToastUtils.showToastWithContext(context, "您输入的数据为空")
            return
        }
        StatisticsUtil.recordEventWithLog("999107")
        // The text is read again and converted to a String for the request. replyTarget decides
        // between a reply and a top-level comment.
        DynamicRequests.addComment(getToken(), dynamicType, dynamicId, replyTarget, requireView().findViewById<AppCompatEditText>(R.id.etCommentInput).text.toString(), { newComment: CommentData ->
            ToastUtils.showToastMessage(if (replyTarget == null) "评论成功" else "回复成功")
            KeyboardUtils.hideSoftInput(requireView().findViewById<MBInputEditText>(R.id.etCommentInput))
            // 更新评论数量
            val currentNum = dynamic?.getReplynum() ?: 0L
            dynamic?.setReplynum(currentNum + 1)
            onCommentSentLocal()
        }) {
            ToastUtils.showToastMessage(if (replyTarget == null) "评论失败" else "回复失败")
            // The keyboard is hidden on failure as well as on success.
            KeyboardUtils.hideSoftInput(requireView().findViewById<MBInputEditText>(R.id.etCommentInput))
        }
    }

    /**
     * A comment id of 0 skips the server call and goes straight to the deleted path, which reloads
     * from page 0; any other id is deleted through the request API.
     */
    fun deleteCommentLocal(comment: CommentData, position: Int) {
        if (comment.commentid == 0) {
            onCommentDeletedLocal()
            return
        }
        ZalvoTiaRequestApi.getInstance().deleteComment(comment.commentid, 0, ListLoadCallback(this))
    }

    /**
     * Resets to page 0 and reloads, so the list is replaced by a fresh first page. If a load is
     * already running, the loading guard makes this reload return at once.
     */
    private fun onCommentSentLocal() {
        page = 0
        loadCommentsLocal()
        // The top counter falls back to the comment label when dynamic is null; the bottom counter
        // shows the count in brackets, such as "(4)".
        requireView().findViewById<TextView>(R.id.tvCommentNumber).text = dynamic?.getReplynum()?.toString() ?: "评论"
        requireView().findViewById<TextView>(R.id.tvCommentNumberBottom).text = "(" + (dynamic?.getReplynum() ?: 0L) + ")"
        setCommentEmptyStateLocal(false)
    }

    /**
     * Reloads from page 0 after a deletion, so the removed comment drops out of the list.
     */
    fun onCommentDeletedLocal() {
        page = 0
        loadCommentsLocal()
        ToastUtils.showToastWithContext(activity, "删除评论成功")
    }

    // ========== 都是本地方法 ==========

    private fun bindAgeBadge(sex: String) {
        val drawableRes: Int?
        val bgRes: Int?
        when (sex) {
            "1" -> {
                drawableRes = R.drawable.icon_personal_man
                bgRes = R.drawable.shape_gradient_man
                context?.let {
                    requireView().findViewById<TextView>(R.id.tvAge).setTextColor(ContextCompat.getColor(it, R.color.white))
                }


            }

            "2" -> {
                drawableRes = R.drawable.icon_personal_woman
                bgRes = R.drawable.shape_gradient_woman
                context?.let {
                    requireView().findViewById<TextView>(R.id.tvAge).setTextColor(ContextCompat.getColor(it, R.color.white))
                }
            }

            else -> {
                // 性别未知或不合法
                drawableRes = null
                bgRes = null
            }
        }

        if (drawableRes != null && bgRes != null) {
            context?.let {
                val drawable = ContextCompat.getDrawable(it, drawableRes)
                // The bounds are set to the drawable's minimum size because setCompoundDrawables
                // uses the drawable's bounds as they are, unlike the intrinsic-bounds variant.
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                requireView().findViewById<TextView>(R.id.tvAge).setCompoundDrawables(drawable, null, null, null)
                requireView().findViewById<TextView>(R.id.tvAge).background = ContextCompat.getDrawable(it, bgRes)
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvAge).setVisibleOrGoneSafe(false)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindDynamicLocal(data: Dynamic) {
        // Stored first so that later handlers (like, follow, video, reply count) see the loaded
        // post.
        dynamic = data
        data.info?.let { info ->
            headBox?.run { if (iv_head != null) ImageLoader.loadHeadImage(context, info.headimage, iv_head) }
            ImageLoader.loadHeadImage(context, info.headimage, requireView().findViewById<ImageView>(R.id.ivAnchorTop))
            headBox?.setScale(1.4f)
            headBox?.loadBoxImage(info.headframe)
            requireView().findViewById<TextView>(R.id.tvNickName)?.text = info.nickname
            requireView().findViewById<TextView>(R.id.tvNickNameTop)?.text = info.nickname
        }
        requireView().findViewById<TextView>(R.id.tvTime)?.text = DateTimeUtils.getTimeAgo(data.addtime)
        // 是否认证
        requireView().findViewById<ImageView>(R.id.ivVip).setVisibleOrGoneSafe(data.headimgAuth == 1)
        bindLikeStateLocal(data)
        val tvCommentNumber = requireView().findViewById<TextView>(R.id.tvCommentNumber)
        // A positive reply count is shown as a number; zero shows the comment label instead.
        if (data.getReplynum() > 0) {
            tvCommentNumber?.text = data.getReplynum().toString()
        } else {
            tvCommentNumber?.text = "评论"
        }
        requireView().findViewById<TextView>(R.id.tvCommentNumberBottom)?.text = "(" + data.getReplynum() + ")"
        // 是否在直播间
        if (context != null && (data.isplay == 1 || (data.info?.at_room ?: 0L) > 0L)) {
            val options = RequestOptions().priority(Priority.NORMAL).centerCrop()
            context?.let {
                Glide.with(it).load(R.drawable.gif_dynamic_liveing).apply(options).into(requireView().findViewById<ImageView>(R.id.ivLiving))
            }
            requireView().findViewById<RoundTextView>(R.id.tvLiving)?.setVisibleOrGoneSafe(true)
            requireView().findViewById<ImageView>(R.id.ivLiving)?.setVisibleOrGoneSafe(true)
        } else {
            requireView().findViewById<RoundTextView>(R.id.tvLiving)?.setVisibleOrGoneSafe(false)
            requireView().findViewById<ImageView>(R.id.ivLiving)?.setVisibleOrGoneSafe(false)
        }
        // 年龄
        if ((data.age?.toIntOrNull() ?: 0) > 0) {
            requireView().findViewById<TextView>(R.id.tvAge).setVisibleOrGoneSafe(true)
            requireView().findViewById<TextView>(R.id.tvAge)?.text = data.age
            bindAgeBadge(data.sex)
        } else {
            requireView().findViewById<TextView>(R.id.tvAge).setVisibleOrGoneSafe(false)
        }
        // 是否在线
        if (data.info?.online_status ?: 0 >= 1) {
            requireView().findViewById<TextView>(R.id.tvOnLine).setVisibleOrGoneSafe(true)
        } else {
            requireView().findViewById<TextView>(R.id.tvOnLine).setVisibleOrGoneSafe(false)
        }
        // 关注
        if (data.isfollow != 1L && !TextUtils.equals(data.info?.uid, AppGlobals.currentUser?.uid?.toString())) {
            requireView().findViewById<RoundTextView>(R.id.tvAttention)?.setVisibleOrGoneSafe(true)
            requireView().findViewById<RoundTextView>(R.id.tvAttentionTop)?.setVisibleOrGoneSafe(true)
        } else {
            requireView().findViewById<RoundTextView>(R.id.tvAttention)?.setVisibleOrGoneSafe(false)
            requireView().findViewById<RoundTextView>(R.id.tvAttentionTop)?.setVisibleOrGoneSafe(false)
        }
        // 地址
        if (!TextUtils.isEmpty(data.address)) {
            requireView().findViewById<TextView>(R.id.tvAddress)?.setVisibleOrGoneSafe(true)
            requireView().findViewById<TextView>(R.id.tvAddress)?.text = data.address
        } else {
            requireView().findViewById<TextView>(R.id.tvAddress)?.setVisibleOrGoneSafe(false)
        }
        // 浏览量
        var tvSeeVisible = false
        if (data.view_num <= 0) {
            requireView().findViewById<TextView>(R.id.tvSee)?.setVisibleOrGoneSafe(false)
        } else {
            requireView().findViewById<TextView>(R.id.tvSee)?.setVisibleOrGoneSafe(true)
            // Types 5 and 10, which bindContent treats as audio and video, use play wording; every
            // other type uses view wording.
            if (data.type == 5 || data.type == 10) {
                requireView().findViewById<TextView>(R.id.tvSee)?.text = DynamicHelper.formatCount(data.view_num) + "次播放"
            } else {
                requireView().findViewById<TextView>(R.id.tvSee)?.text = DynamicHelper.formatCount(data.view_num) + "次浏览"
            }
            tvSeeVisible = true
        }

        // Example: view_num 1200, fview_num 3 and type 10 give tvSee as the formatted 1200 with
        // play wording and tvFSee as " · 3" with friend-play wording. With view_num 0 the
        // separator is dropped.
        if (data.fview_num <= 0) {
            requireView().findViewById<TextView>(R.id.tvFSee)?.setVisibleOrGoneSafe(false)
        } else {
            requireView().findViewById<TextView>(R.id.tvFSee)?.setVisibleOrGoneSafe(true)
            requireView().findViewById<TextView>(R.id.tvFSee)?.text = data.fview_num.toString() + "次好友播放"
            if (data.type == 5 || data.type == 10) {
                if (tvSeeVisible) {
                    requireView().findViewById<TextView>(R.id.tvFSee)?.text = " · " + DynamicHelper.formatCount(data.fview_num) + "次好友播放"
                } else {
                    requireView().findViewById<TextView>(R.id.tvFSee)?.text = DynamicHelper.formatCount(data.fview_num) + "次好友播放"
                }
            } else {
                if (tvSeeVisible) {
                    requireView().findViewById<TextView>(R.id.tvFSee)?.text = " · " + DynamicHelper.formatCount(data.fview_num) + "次好友浏览"
                } else {
                    requireView().findViewById<TextView>(R.id.tvFSee)?.text = DynamicHelper.formatCount(data.fview_num) + "次好友浏览"
                }
            }
        }
        // System dynamics (type 4) hide tvContent in bindSystemMessage, so the text panel is not
        // posted for them.
        if (data.type != 4) {
            // The panel task is queued on the text view and runs after this binding finishes.
            requireView().findViewById<MonitorTextView>(R.id.tvContent)?.post(ListPanel(this, data))
        }

        // bindSayHello runs before bindContent; bindContent then decides which content container
        // is visible.
        bindSayHello(data)
        bindContent(data)
    }

    /**
     * Shows exactly one of the four content containers: type 4 system message, 5 audio, 10 video,
     * and every other type the image grid.
     */
    private fun bindContent(data: Dynamic) {
        when (data.type) {
            4 -> {
                requireView().findViewById<ConstraintLayout>(R.id.containerSystem).setVisibleOrGoneSafe(true)
                setVisibleAll(false,
                    requireView().findViewById<AudioItemView>(R.id.containerAudio),
                    requireView().findViewById<AutoSoftImgView>(R.id.containerImages),
                    requireView().findViewById<ConstraintLayout>(R.id.containerVideo))
                bindSystemMessage(data)
            }

            5 -> {
                requireView().findViewById<AudioItemView>(R.id.containerAudio).setVisibleOrGoneSafe(true)
                setVisibleAll(false,
                    requireView().findViewById<ConstraintLayout>(R.id.containerSystem),
                    requireView().findViewById<AutoSoftImgView>(R.id.containerImages),
                    requireView().findViewById<ConstraintLayout>(R.id.containerVideo))
                // A blank voice URL hides the audio container as well, so an audio post without a
                // URL shows no content container.
                if (!data.voice_url.isNullOrBlank()) {
                    requireView().findViewById<AudioItemView?>(R.id.containerAudio)?.setAudioData(data.voice_url, data.voice_duration)
                } else {
                    requireView().findViewById<AudioItemView?>(R.id.containerAudio)?.setVisibleOrGoneSafe(false)
                }

            }


            10 -> {
                requireView().findViewById<ConstraintLayout?>(R.id.containerVideo)?.setVisibleOrGoneSafe(true)
                setVisibleAll(false,
                    requireView().findViewById<AudioItemView?>(R.id.containerAudio),
                    requireView().findViewById<AutoSoftImgView?>(R.id.containerImages),
                    requireView().findViewById<ConstraintLayout?>(R.id.containerSystem))
                val video = data.shortvideo
                video?.let {
                    // The duration string is parsed as a double and truncated to a whole number
                    // before formatting.
                    requireView().findViewById<TextView>(R.id.tvVideoTime).text = AppUtils.formatTime(AppUtils.parseDoubleSafe(it.duration).toInt())
                    // The cover is loaded with 6 dp rounded corners and a default placeholder
                    // image.
                    ImageLoader.loadRoundedUrlWithDefault(context, it.videoImage, requireView().findViewById<ImageView>(R.id.ivVideoCover), R.drawable.anthor_moren, SizeUtils.dp2px(6f))

                }

                requireView().findViewById<ConstraintLayout?>(R.id.containerVideo)?.setOnClickListener(DynamicVideoClickListener(this@DynamicDetailFragment, data))
                // Playback starts one second later through playVideoWithDelay, not at once.
                playVideoWithDelay()
            }

            else -> {
                // Inside apply, setVisibleAll hides the other three containers while the grid is
                // shown.
                requireView().findViewById<AutoSoftImgView>(R.id.containerImages)?.apply {
                    setVisibleOrGoneSafe(true)
                    setVisibleAll(false,
                        requireView().findViewById<ConstraintLayout?>(R.id.containerSystem),
                        requireView().findViewById<AudioItemView?>(R.id.containerAudio),
                        requireView().findViewById<ConstraintLayout?>(R.id.containerVideo))
                    // The grid width is the screen width minus SizeUtils.dp2px(32f).
                    layoutParams.width = ScreenUtil2.getScreenWidth(context) - SizeUtils.dp2px(32f)
                    setPhotos(data.photo, true)
                    setAsivClickListener(DynamicPhotoClickListener(this@DynamicDetailFragment, data))
                }

            }
        }
    }

    /**
     * Picks the selected or normal like icon from ispraise. The label shows the like count, or the
     * like text when the count is 0. It uses view?. because it also runs from the like callback
     * and does nothing once the view is gone.
     */
    private fun bindLikeStateLocal(data: Dynamic) {
        if (data.ispraise == 1) {
            context?.let {
                val drawableRight = ContextCompat.getDrawable(it, R.drawable.ic_dynamic_like_selected)
                if (drawableRight != null) {
                    drawableRight.setBounds(0, 0, drawableRight.minimumWidth, drawableRight.minimumHeight)
                }
                view?.findViewById<TextView>(R.id.tvLikeNumber)?.setCompoundDrawables(drawableRight, null, null, null)
            }

        } else {
            context?.let {
                val drawableRight = ContextCompat.getDrawable(it, R.drawable.ic_dynamic_like_normal)
                if (drawableRight != null) {
                    drawableRight.setBounds(0, 0, drawableRight.minimumWidth, drawableRight.minimumHeight)
                }
                view?.findViewById<TextView>(R.id.tvLikeNumber)?.setCompoundDrawables(drawableRight, null, null, null)
            }
        }
        if (data.getUpnum() > 0) {
            view?.findViewById<TextView>(R.id.tvLikeNumber)?.text = data.getUpnum().toString()
        } else {
            view?.findViewById<TextView>(R.id.tvLikeNumber)?.text = "喜欢"
        }
    }

    /**
     * Grows the like button to 1.5 times its size and back on both axes together over 500 ms.
     */
    private fun animateLikeButtonLocal() {
        val scaleX = ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.tvLikeNumber), "scaleX", 1f, 1.5f, 1f)
        val scaleY = ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.tvLikeNumber), "scaleY", 1f, 1.5f, 1f)
        val set = AnimatorSet()
        set.play(scaleX).with(scaleY)
        set.duration = 500
        set.start()
    }

    private fun setupScrollListener() {
        context?.let {
            // 56 dp converted to pixels for the current display density.
            toolbarHeight = it.dpToPx(56)
        }
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
        // listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<DynamicNestedScrollView>(R.id.nestedScrollView).setOnScrollChangeListener(ScrollPagerListener(this))
        }
    }

    /**
     * Sets the top bar to one of three states: tabType 0 shows only the title; otherwise a
     * followed author shows the top nickname, and an unfollowed one shows the llTop bar.
     */
    fun updateTitleVisibilityLocal() {
        if (tabType == 0) {
            // 只显示动态标题，隐藏顶部昵称和关注栏
            requireView().findViewById<TextView>(R.id.tvDynamicTitle).setVisibleOrGoneSafe(true)
            setVisibleAll(false,
                requireView().findViewById<TextView>(R.id.tvNickNameTop),
                requireView().findViewById<LinearLayout>(R.id.llTop))
        } else {
            if (dynamic != null && dynamic!!.isfollow == 1L) {
                requireView().findViewById<TextView?>(R.id.tvNickNameTop)?.setVisibleOrGoneSafe(true)
                setVisibleAll(false,
                    requireView().findViewById<TextView?>(R.id.tvDynamicTitle),
                    requireView().findViewById<LinearLayout?>(R.id.llTop))
            } else {
                requireView().findViewById<LinearLayout?>(R.id.llTop)?.setVisibleOrGoneSafe(true)
                setVisibleAll(false,
                    requireView().findViewById<TextView?>(R.id.tvDynamicTitle),
                    requireView().findViewById<TextView?>(R.id.tvNickNameTop))
            }
        }
    }

    /**
     * true shows the empty placeholder and hides the comment header, count and list; false does
     * the reverse.
     */
    private fun setCommentEmptyStateLocal(empty: Boolean) {
        if (empty) {
            view?.findViewById<LinearLayout>(R.id.llCommentEmpty)?.setVisibleOrGoneSafe(true)
            setVisibleAll(false,
                view?.findViewById<TextView>(R.id.tvAllComment),
                view?.findViewById<TextView>(R.id.tvCommentNumberBottom),
                view?.findViewById<RecyclerView>(R.id.recyComment))
        } else {
            view?.findViewById<LinearLayout>(R.id.llCommentEmpty)?.setVisibleOrGoneSafe(false)
            setVisibleAll(true,
                view?.findViewById<TextView>(R.id.tvAllComment),
                view?.findViewById<TextView>(R.id.tvCommentNumberBottom),
                view?.findViewById<RecyclerView>(R.id.recyComment))
        }
    }

    /**
     * 负责处理动态中的系统消息类型
     */
    private fun bindSystemMessage(dynamic: Dynamic) {
        setVisibleAll(false,
            requireView().findViewById<MonitorTextView>(R.id.tvContent),
            requireView().findViewById<TextView>(R.id.tvMore))
        // A new Gson instance is built on each call.
        val gson = GsonBuilder().create()
        val msg = try {
            gson.fromJson(dynamic.content, DynamicSystemMsg::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
        if (msg != null) {
            when {
                msg.type == 1 -> {
                    val imageView = requireView().findViewById<ImageView>(R.id.ivSystemAnchor)
                    // The view's tag holds the head image URL loaded last. When it matches, the
                    // method returns early and skips reloading the image and rebuilding the text.
                    if (imageView.tag != null && imageView.tag == dynamic.info.headimage) {
                        return
                    }
                    ImageLoader.loadHeadImage(context,
                        dynamic.info.headimage,
                        requireView().findViewById<ImageView>(R.id.ivSystemAnchor))
                    requireView().findViewById<ImageView>(R.id.ivSystemAnchor).tag = dynamic.info.headimage
                    requireView().findViewById<ImageView>(R.id.ivSystemTag).setImageResource(R.drawable.system_msg_leveup)
                    // Example: level 5 with content "Level 5 now" becomes "Level  5 now".
                    // levelIndex is 7, and the icon span covers indices 7 to 12, from the first
                    // occurrence of the level to the end of the text.
                    val levelStr = msg.level.toString() + ""
                    val content = msg.content.replace(levelStr, " $levelStr", false)
                    val levelIndex = content.indexOf(levelStr, 0, false)
                    val spannableString = SpannableStringBuilder(content)
                    // The icon is chosen by the message's level and shown through a resizable
                    // image span.
                    val icon = AppUtils.getHostLevelIcon(msg.level)
                    val imageSpan = ResizableImageSpan(context, icon, 0)
                    spannableString.setSpan(imageSpan, levelIndex, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    requireView().findViewById<TextView>(R.id.tvSystemDesc).text = spannableString
                }

                // Type 2 uses the same URL guard, shows the guard tag icon and puts in the content
                // without any span.
                msg.type == 2 -> {
                    val imageView = requireView().findViewById<ImageView>(R.id.ivSystemAnchor)
                    if (imageView.tag != null && imageView.tag == dynamic.info.headimage) {
                        return
                    }
                    ImageLoader.loadHeadImage(context,
                        dynamic.info.headimage,
                        requireView().findViewById<ImageView>(R.id.ivSystemAnchor))
                    requireView().findViewById<ImageView>(R.id.ivSystemTag).setImageResource(R.drawable.system_msg_guard)
                    requireView().findViewById<TextView>(R.id.tvSystemDesc).text = msg.content
                }

                else -> {
                    // Any other message type only sets the description text, leaving the images as
                    // they are.
                    requireView().findViewById<TextView>(R.id.tvSystemDesc).text = msg.content
                }
            }
        } else {
            requireView().findViewById<ImageView>(R.id.ivSystemTag).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivSystemAnchor).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvSystemDesc).text = ""
        }
    }

    /**
     * The greeting button is hidden on the user's own post, but its click listener is attached
     * either way.
     */
    private fun bindSayHello(data: Dynamic) {
        if (TextUtils.equals(AppGlobals.currentUser?.uid?.toString(), data.info?.uid)) {
            requireView().findViewById<DynamicSayHelloView?>(R.id.ivHello)?.setViewVisible(false)
        } else {
            requireView().findViewById<DynamicSayHelloView?>(R.id.ivHello)?.setViewVisible(true)
        }
        requireView().findViewById<DynamicSayHelloView?>(R.id.ivHello)?.setOnClickListener(DynamicAnchorClickListener(this, data))
    }

    /**
     * 配置播放器，并开始播放视频
     */
    fun setupVideoPlayerLocal() {
        // Runs only when the player view exists and the post has a non-null video URL. It then
        // sets the path, starts playback, shows the player and attaches the completion listener.
        view?.findViewById<ZalvoTiaVideoView>(R.id.ijkPlayerView)?.let {
            if (dynamic != null && null != dynamic?.shortvideo?.videoUrl) {
                it.setVideoPath(dynamic?.shortvideo?.videoUrl)
                it.start()
                it.visibility = View.VISIBLE
                it.setOnCompletionListener(completionListener)
            }
        }

    }

    /**
     * 延迟一秒后播放视频
     */
    private fun playVideoWithDelay() {
        // Queues UpdateTask on the player view with a 1000 ms delay; nothing is queued when the
        // view is gone.
        view?.findViewById<ZalvoTiaVideoView>(R.id.ijkPlayerView)?.postDelayed(UpdateTask(this), 1000)
    }

    /**
     * 隐藏播放器，并停止或暂停视频
     */
    fun releaseVideoLocal(force: Boolean) {
        // Does nothing when the view is gone. Otherwise it hides the player and detaches the
        // completion listener, then stops it when force is true or pauses it when force is false.
        val videoView = view?.findViewById<ZalvoTiaVideoView>(R.id.ijkPlayerView) ?: return
        videoView.visibility = View.INVISIBLE
        videoView.setOnCompletionListener(null)
        if (force) {
            videoView.stop()
        } else {
            videoView.pause()
        }
    }

    /**
     * Dispatches a post action string to delete, report, blacklist or share with a friend; any
     * other action string is ignored.
     */
    fun handleDynamicAction(context: Context?, data: Dynamic, action: String) {
        when (action) {
            "type_dynamic_delete" -> showDeleteDynamicDialog(data)
            "type_dynamic_jubao" -> ReportActivity.start(context, true, data.info.rid, data.info.uid)
            "type_dynamic_black" -> {
                UserCardManager.getInstance().showBlacklistDialog(context as Activity, true, AppUtils.parseLongSafe(data.info.uid))
            }

            "ns_friend" -> {
                // Sharing is refused when the post id is 0 or -1 or its status is not "1", and
                // also for system posts of type 4.
                if (data.dynamicid == 0L || data.dynamicid == -1L || !TextUtils.equals(data.status, "1")) {
                    ToastUtils.showToastMessage("动态审核中,无法操作！")
                    return
                }
                if (data.type == 4) {
                    ToastUtils.showToastMessage("系统动态,无法分享")
                    return
                }
                val bundle = Bundle()
                // The whole post is passed as a Serializable under "data_bean" to the friend
                // picker.
                bundle.putSerializable("data_bean", data)
                SelectFriendActivity.startActivity(context, "from_dynamic", bundle)
            }
        }
    }

    private fun showDeleteDynamicDialog(data: Dynamic) {
        // A bottom sheet with one red delete option, with the second option hidden.
        // DynamicDeleteDialogListener receives the post.
        CurrencyBottomDialog.create(context)
            .setFirstText("删除")
            .setFirstTextColor("#E82929")
            .setSecondHideView().setOnClickCallback(DynamicDeleteDialogListener(this, data))

    }

    private fun showDeleteCommentDialog(comment: CommentData, position: Int) {
        // The confirm dialog is shown only while the fragment is attached to an activity.
        if (activity != null) {
            CurrencyDialog.create(activity)
                .setText("确定", "取消")
                .setTitleText("确定删除吗？")
                .setTextColor(R.color.color_999999, R.color.color_ff567b)
                .setTitleNormalStyle()
                .setOnClickCallback(DeleteClickListener(this, comment, position))
        }
    }

    fun setReplyTargetLocal(target: CommentData?) {
        // Refuses to reply to the user's own comment and returns before the current target or hint
        // is changed.
        if (null != target && TextUtils.equals(AppGlobals.currentUser?.uid?.toString(), target.uid.toString())) {
            ToastUtils.showToastMessage("不能回复自己!")
            return
        }
        requireView().findViewById<MBInputEditText>(R.id.etCommentInput).requestFocus()
        KeyboardUtils.showSoftInput(requireView().findViewById<MBInputEditText>(R.id.etCommentInput))
        // A null target restores the comment hint; otherwise the hint names the comment's author.
        requireView().findViewById<EditText>(R.id.etCommentInput).hint = if (target == null) "发表评论" else "回复:  " + target.nickname
        replyTarget = target
    }

    fun clearCommentInput() {
        // Returns the input to top-level comment mode: no reply target, empty text, the default
        // hint and no focus.
        replyTarget = null
        requireView().findViewById<MBInputEditText>(R.id.etCommentInput).setText("")
        requireView().findViewById<EditText>(R.id.etCommentInput).hint = context?.getString(R.string.dynamic_comment_input_hint)
        requireView().findViewById<MBInputEditText>(R.id.etCommentInput).clearFocus()
    }

    override fun onPause() {
        super.onPause()
        // Pauses rather than stops, so onResume can continue the video.
        releaseVideoLocal(false)
    }

    override fun onResume() {
        super.onResume()
        // Pauses and hides the player first, then queues a fresh start one second later.
        releaseVideoLocal(false)
        playVideoWithDelay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // An open greeting dialog is dismissed and the reference dropped, so it does not outlive
        // the view.
        sayHelloDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            sayHelloDialog = null
        }
        // Stops the video fully, and also stops AudioRecordManager when the post is an audio post
        // (type 5).
        releaseVideoLocal(true)
        if (dynamic != null && dynamic!!.type == 5) {
            AudioRecordManager.stop()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Rapid repeated taps are ignored by the quick-click filter.
        if (CommonUtil.isQuickClick()) return
        if (null == view) return
        when (view.id) {
            // The name in a reply opens the profile of the replied-to user (touid and toisowner).
            // It requires login, and any exception from the lookup or launch is ignored.
            R.id.item_comment_name_tv -> {
                activity?.let {
                    if (!it.isFinishing) {
                        if (AppGlobals.currentUser == null) {
                            AppUtils.initLoginHelper(activity, activity?.getString(R.string.live_login_more))
                            return
                        }
                        commentAdapter?.let {
                            if (it.data != null) {
                                val data = it.data[position] as CommentData
                                try {
                                    PersonalInforActivity.start(activity, data.toisowner == 1, data.touid)
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            }

            // Makes the tapped comment the reply target, which focuses the input and shows the
            // keyboard.
            R.id.item_comment_back_tv -> {
                commentAdapter?.let {
                    setReplyTargetLocal(it.data[position] as CommentData)
                }
            }

            // Deletion is offered only to a logged-in user who is the anchor or the comment's
            // author, and only for a position inside the adapter.
            R.id.item_comment_delete_tv -> {
                commentAdapter?.let {
                    if (it.itemCount <= position) return@let

                    val myUid = AppGlobals.currentUser?.uid?.toString() ?: return@let
                    val position_data = it.data[position] as CommentData

                    // 可删除条件：是主播 或者 是自己发表的评论
                    if (isAnchor == 1 || TextUtils.equals(position_data.uid.toString(), myUid)) {
                        showDeleteCommentDialog(position_data, position)
                    }
                }
            }

            // The avatar, tag or name opens the comment author's profile (uid and isowner). It
            // requires login, and exceptions are ignored.
            R.id.iv_header, R.id.send_anchor_tag_tv, R.id.send_name -> {
                activity?.let {
                    if (!it.isFinishing) {
                        if (AppGlobals.currentUser == null) {
                            AppUtils.initLoginHelper(activity, resources.getString(R.string.live_login_more))
                            return
                        }
                        commentAdapter?.let { adapter ->
                            try {
                                val commentData = adapter.data[position] as CommentData
                                PersonalInforActivity.start(activity, commentData.isowner == 1, commentData.uid)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }

            // A tap on the user's own comment opens the delete confirmation; a tap on anyone
            // else's starts a reply to it.
            R.id.send_content -> {
                commentAdapter?.let {
                    clickedComment = it.data[position] as CommentData
                    val clickedUid = clickedComment?.uid?.toString()
                    val currentUid = AppGlobals.currentUser?.uid?.toString()
                    if (TextUtils.equals(currentUid, clickedUid)) {
                        if (it.itemCount <= position) return@let
                        val myUid = AppGlobals.currentUser?.uid?.toString() ?: return@let
                        val position_data = it.data[position] as CommentData

                        // 可删除条件：是主播 或者 是自己发表的评论
                        if (isAnchor == 1 || TextUtils.equals(position_data.uid.toString(), myUid)) {
                            showDeleteCommentDialog(position_data, position)
                        }
                    }else{
                        setReplyTargetLocal(clickedComment)
                    }

                }
            }
        }
    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        // A long press on either the comment text or the row shows the report popup for that
        // comment's owner.
        when (view?.id) {
            R.id.send_content -> {
                // The popup is created and filled with the long-pressed comment's owner data
                // whenever no popup is currently showing.
                if (emojiPopup?.isShowing != true && activity != null) {
                    // A new popup is created only when none is showing. It is filled with the
                    // owner flag and the uid, or an empty uid when the uid is 0 or below.
                    emojiPopup = CommentReportPopup()
                    if (commentAdapter != null && commentAdapter?.data != null && commentAdapter?.data?.size ?: 0 > position) {
                        val bean = commentAdapter?.data?.get(position)
                        if (bean != null) {
                            if (bean.getUid() > 0) {
                                emojiPopup?.show(activity, bean.getIsowner() == 1, bean.getUid().toString())
                            } else {
                                emojiPopup?.show(activity, bean.getIsowner() == 1, "")
                            }

                        }
                    }

                }

                // The popup is then shown at the pressed view, unless it is already showing.
                if (emojiPopup != null && !emojiPopup!!.isShowing) {
                    emojiPopup!!.showAtAnchor(view)
                }
            }

            R.id.item_anchor_dynamic_comment_layout -> {
                if (emojiPopup?.isShowing != true && activity != null) {
                    emojiPopup = CommentReportPopup()
                    if (commentAdapter != null && commentAdapter?.data != null && commentAdapter?.data?.size ?: 0 > position) {
                        val bean = commentAdapter?.data?.get(position)
                        if (bean != null) {
                            if (bean.getUid() > 0) {
                                emojiPopup?.show(activity, bean.getIsowner() == 1, bean.getUid().toString())
                            } else {
                                emojiPopup?.show(activity, bean.getIsowner() == 1, "")
                            }

                        }
                    }

                }
                if (emojiPopup != null && !emojiPopup!!.isShowing) {
                    // For a long press on the whole row, the popup is shown at the row's
                    // send_content view rather than at the row itself.
                    emojiPopup!!.showAtAnchor(view!!.findViewById(R.id.send_content))
                }
            }

        }
        // Returns true so the long press is consumed and no normal click follows.
        return true
    }

    companion object {

        /**
         * The ARG_* keys name the intent extras that initView reads.
         */
        const val ARG_ID = "id"
        const val ARG_TYPE = "type"
        const val ARG_TO_PAGE = "toPage"
        const val ARG_IS_ANCHOR = "is_anchor"
        // 动态详情+评论界面
        const val LOG_TAG = "DynamicDetailNewFragment > "
        const val MODE_FIRST = 0
        const val MODE_SECOND = 1
    }

}
