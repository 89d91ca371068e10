/*
 * Topic detail screen: a collapsing header shows a topic's cover, title, post count, introduction
 * and follow state above a paged list of posts. onViewCreated reads the arguments, then calls
 * initView, initData and bindListeners in turn. initView sizes the header against the status bar,
 * initData builds the adapter and fetches the first page, and bindListeners wires clicks, refresh,
 * load-more, header offset and list scroll. Every page reply passes its topic data to bindTopic
 * and its posts to updateDynamicList, so the header is redrawn on each page. Follow state is kept
 * in followed and mirrored on two buttons. Broadcasts patch counters on the adapter's current item
 * or switch the back handling.
 */
package com.ixvavel.sixninexiu.fragment.topic

import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.DynamicAdapter
import com.ixvavel.sixninexiu.bean.BeanUtils
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.bean.TopicDynamicListBean
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.callback.FragmentCallback
import com.ixvavel.sixninexiu.common.httphelp.TopicRequests
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.AndroidUtils
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.DensityUtil2
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.common.util.UserCardManager
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.AvatarAnimator
import com.ixvavel.sixninexiu.view.MediumBoldTextView
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.dialog.CommonRemindDialog
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class DynamicTopicDetailFragment:BaseBroadcastFragment(),View.OnClickListener,FragmentCallback {

    private var topInset = 0     //状态栏高度
    private var titleBarHeight = 0    //titleBar高度
    /**
     * Extra collapse offset kept below the title bar so the header's bottom stays partly visible
     * when collapsed.
     */
    private var toolbarOffset = 0    // 偏移量（消失在header中）
    /**
     * How far the header can collapse: 210dp minus the status bar, title bar and offset. For
     * example, at 3x density with a 72px status bar this is 630 - 72 - 120 - 60 = 378px.
     */
    var scrollRange = 0    //可滑动距离
    /**
     * Zero-based page index: a refresh resets it to 0, load-more increments it, and a failed
     * load-more rolls it back.
     */
    private var page = 0                //分页
    /**
     * -1 means no id was passed; bindTopic replaces it with the server topic's id.
     */
    var topicId :Int? = -1      //话题id
    internal var followed = false  //是否关注
    /**
     * Cleared or set by the action_intercept_press_back broadcast; while false, back presses are
     * consumed.
     */
    private var canBack = true    //是否允许返回
    /**
     * Set on resume and on pause; onPause measures the stay from it.
     */
    private var lastResumeTime: Long = 0   //需要统计

    /**
     * Once set, later bindTopic calls copy new fields into this same object instead of replacing
     * it, so holders of the reference (such as the adapter) see updates.
     */
    private var topic: Topic? = null
    lateinit var dynamicAdapter: DynamicAdapter  //动态列表adapter
    private val dynamicList = ArrayList<Dynamic>()  //动态列表

    /**
     * A single lazy instance, so the listener removed in onDestroyView is the same object that was
     * added.
     */
    private val offsetListener by lazy {
        TopicOffsetListener(this)
    }

    /**
     * 设置监听事件
     */
    private fun bindListeners() {
        // Both follow buttons and the join button go to onClick, which tells them apart by id.
        requireView().findViewById<RoundTextView>(R.id.rl_right_tv)?.setOnClickListener(this)
        requireView().findViewById<RoundTextView>(R.id.attention_tv)?.setOnClickListener(this)
        requireView().findViewById<RoundLinearLayout >(R.id.ll_join_topic)?.setOnClickListener(this)
        //刷新与加载更多监听
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_topic_dynamic).setOnLoadMoreListener(LoadMoreListener (this@DynamicTopicDetailFragment))
        // Refresh and load-more listeners receive the fragment; the paging itself is in
        // fetchDynamicList.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_topic_dynamic).setOnRefreshListener(RefreshListener (this@DynamicTopicDetailFragment))
        //cover监听
        requireView().findViewById<AppBarLayout >(R.id.app_cover)?.addOnOffsetChangedListener(offsetListener)
        //列表添加滚动监听
        requireView().findViewById<RecyclerView>(R.id.topic_details_rv)?.addOnScrollListener(JoinTopicScrollListener(this))
    }

    /**
     * 适配statusBar
     */
    fun applyTopInsets() {
        // Runs its sizing only once per view; onDestroyView resets topInset so a recreated view
        // sizes again.
        if (topInset != 0 && titleBarHeight != 0) {
            return
        }
        // Without an activity no sizes can be measured, so nothing changes.
        val activity = activity ?: return
        //titleBarLayout背景设为透明
        requireView().findViewById<View>(R.id.layout_title).setBackgroundColor(
            ContextCompat.getColor(
                activity,
                com.ixvavel.sixninexiu.R.color.transparent
            )
        )
        //获取状态栏高度
        topInset = AndroidUtils.getStatusBarHeight(activity)

        //titleBar高度40dp
        titleBarHeight = DensityUtil2.dip2px(activity, 40f)
        //toolbar偏移20dp
        toolbarOffset = DensityUtil2.dip2px(activity, 20f)
        //ToolbarLayout高度210dp
        val layoutHeight = DensityUtil2.dip2px(activity, 210f)
        //ToolbarLayout设置最小高度（偏移量+statusBarHeight+titleBarHeight）
        requireView().findViewById<CollapsingToolbarLayout>(R.id.ct_layout).minimumHeight =
            titleBarHeight + toolbarOffset + topInset
        //可滑动距离
        scrollRange = layoutHeight - topInset - titleBarHeight - toolbarOffset
        //设置titleBarLayout以statusBarHeight为marginTop实现沉浸式布局
        val title = requireView().findViewById<LinearLayout>(R.id.title_layout)
        // The title layout's top margin is replaced by the inset, while the two layouts below add
        // the inset to their existing margins; a second run would add it twice, which the guard
        // above prevents.
        var layoutParams = requireView().findViewById<LinearLayout>(R.id.title_layout)
            .layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = topInset
        title.layoutParams = layoutParams
        //topLayout的marginTop加上statusBarHeight
        val topicTopLayout = requireView().findViewById<ConstraintLayout>(R.id.dynamic_topic_top_layout)
        layoutParams = requireView().findViewById<ConstraintLayout>(R.id.dynamic_topic_top_layout)
            .layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = layoutParams.topMargin + topInset
        topicTopLayout.layoutParams = layoutParams
        //简介layout的marginTop加上statusBarHeight
        val topicDesc = requireView().findViewById<TextView>(R.id.dynamic_topic_content_tv)
        layoutParams = requireView().findViewById<TextView>(R.id.dynamic_topic_content_tv)
            .layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = layoutParams.topMargin + topInset
        topicDesc.layoutParams = layoutParams
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Reads the same arguments onViewCreated already read, so initData can also run on its
        // own.
        val arg = arguments
        if (arg != null) {
            topicId = arg.getInt(TOPIC_ID_ARG, -1)
            topic = arg.getParcelable(
                KEY_TOPIC_ARG
            )
        }
        if (this.topicId != null) {
            // Without an id the header is drawn at once from the passed Topic; with an id it waits
            // for the first fetch.
            if (topicId == -1) {  //topicID不存在
                bindTopic(topic);
            }
        }
        val context = context
        if (context != null) {
            // The adapter shares dynamicList and the current topic reference; it is lateinit, so
            // onReceive and onConfigurationChanged need this branch to have run.
            dynamicAdapter = DynamicAdapter(
                context,
                this.dynamicList,
                false,
                topic,
                false
            )
            requireView().findViewById<RecyclerView>(R.id.topic_details_rv)?.setLayoutManager(
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            )
            requireView().findViewById<RecyclerView>(R.id.topic_details_rv)?.setAdapter(dynamicAdapter)
            dynamicAdapter.setItemListener(DynamicActionHandler(this))
        }
        // The first page is fetched even when topicId is still -1.
        fetchDynamicList(true, topicId)
    }

    /**
     * 更新话题数据
     * @param topic
     */
    private fun bindTopic(topic: Topic?) {
        val context: Context = context ?: return
        // A null topic leaves the header as it is. The first non-null topic becomes this.topic
        // itself; later ones are copied into it field by field, and copy errors are swallowed by
        // runCatching.
        if (topic == null) {
            return
        }
        //把topic的数据全部copy到当前的topic中
        if (this.topic == null) this.topic = topic else runCatching { BeanUtils.beanCopy(topic, this.topic) }
        //加载封面
        ImageLoader.loadRoundedUrlWithDefault(context,topic.url,view?.findViewById<RoundedImageView>(R.id.dynamic_topic_user_iv), R.drawable.anthor_moren, dpToPx(context,8));
        // The same cover URL is loaded twice: rounded into the header image and circle-cropped
        // into back_btn.
        ImageLoader.loadUrlCircleCrop(context,topic.url,view?.findViewById<ImageView>(R.id.back_btn))
        //显示标题
        view?.findViewById<MediumBoldTextView>(R.id.dynamic_topic_title_tv)?.text = topic.title
        view?.findViewById<TextView>(R.id.title)?.text = topic.title
        //显示动态个数
        view?.findViewById<TextView>(R.id.topic_dynamic_num_tv)?.text = "${topic.total} 动态"
        //显示简介
        view?.findViewById<TextView>(R.id.dynamic_topic_content_tv)?.text = if (topic.introduce.isNullOrEmpty()) "快来参与话题讨论吧~" else topic.introduce
        //设置按钮
        followed = topic.isfollow == 1
        // Both follow buttons, in the header and in the collapsed title bar, get the same style.
        updateFollowButton(view?.findViewById<RoundTextView>(R.id.attention_tv));
        updateFollowButton(view?.findViewById<RoundTextView>(R.id.rl_right_tv));
        // From here on, the id from the server is used for paging and follow requests.
        this.topicId = topic.topicid
        //活动样式
        if (topic.is_activity() == 1) {
            // For activity topics with a title, the plain introduction set above is replaced by a
            // text with a clickable activity link.
            bindActivityText(topic)
        }
        //活动图标
        if (topic.is_activity() == 1) {
            // setCompoundDrawables draws nothing without bounds, so the icon is sized to its own
            // minimum size.
            val drawable: Drawable? =  ContextCompat.getDrawable(
                context,
                R.drawable.icon_dynamic_topic_action
            )
            drawable?.setBounds(
                0,
                0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            view?.findViewById<TextView>(R.id.topic_dynamic_num_tv)?.setCompoundDrawables(
                drawable,
                null,
                null,
                null
            )
        } else {
            // The icon is cleared for non-activity topics, since the same view is rebound on every
            // page.
            view?.findViewById<TextView>(R.id.topic_dynamic_num_tv)?.setCompoundDrawables(
                null,
                null,
                null,
                null
            )
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // Margins and the minimum height are set before the data and listeners are bound.
        applyTopInsets();
        requireView().findViewById<RippleImageButton>(R.id.left_btn).setImageResource(R.drawable.tab_back_second_white);
        requireView().findViewById<AppBarLayout >(R.id.app_cover).addOnOffsetChangedListener(offsetListener);
        activity?.let {
            requireView().findViewById<TextView>(R.id.title).setTextColor(
                ContextCompat.getColor(it,R.color.white)
            )
        }
        // The bar title stays invisible until updateTitleAlpha reveals it on collapse.
        requireView().findViewById<TextView>(R.id.title).setVisibility(View.INVISIBLE)
    }

    //导航栏渐出、渐入
    fun updateTitleAlpha(offset: Int) {
        // The offset is used directly as a colour alpha, so the fades are meaningful only for
        // offsets 0 to 255; for example, 100 draws the header texts at alpha 155 and the bar title
        // at 100.
        if (activity == null) {
            return
        }
        // Show and hide use different thresholds. At 150 to 155 the bar title and button are shown
        // but the header block is not hidden; at 145 to 149 the header block is shown but the
        // title is not hidden; this keeps the views from flickering around 150.
        if (offset >= 150) {
            if (offset > 155) {
                AvatarAnimator.hide(requireView().findViewById<ConstraintLayout>(R.id.dynamic_topic_top_layout))
            }
            AvatarAnimator.show(requireView().findViewById<TextView>(R.id.title))
            AvatarAnimator.show(requireView().findViewById<RoundTextView>(R.id.rl_right_tv))
        } else {
            AvatarAnimator.show(requireView().findViewById<RoundedImageView>(R.id.dynamic_topic_user_iv))
            AvatarAnimator.show(requireView().findViewById<ConstraintLayout>(R.id.dynamic_topic_top_layout))
            if (offset < 145) {
                AvatarAnimator.hide(requireView().findViewById<TextView>(R.id.title))
                AvatarAnimator.hide(requireView().findViewById<RoundTextView>(R.id.rl_right_tv))
            }
        }
        requireView().findViewById<RoundedImageView>(R.id.dynamic_topic_user_iv).setAlpha((255 - offset) / 255f)
        requireView().findViewById<RoundTextView>(R.id.attention_tv)
            .setTextColor(Color.argb(255 - offset, 255, 255, 255))
        requireView().findViewById<TextView>(R.id.topic_dynamic_num_tv)
            .setTextColor(Color.argb(255 - offset, 204, 204, 204))
        requireView().findViewById<MediumBoldTextView>(R.id.dynamic_topic_title_tv)
            .setTextColor(Color.argb(255 - offset, 255, 255, 255))
        requireView().findViewById<TextView>(R.id.topic_dynamic_num_tv)
            .setTextColor(Color.argb(255 - offset, 204, 204, 204))
        requireView().findViewById<TextView>(R.id.dynamic_topic_content_tv)
            .setTextColor(Color.argb(255 - offset, 204, 204, 204))
        requireView().findViewById<TextView>(R.id.title)
            .setTextColor(Color.argb(offset, 255, 255, 255))
    }

    /**
     * 绑定活动
     */
    private fun bindActivityText(topic: Topic) {
        // Without an activity title, the plain introduction set by bindTopic stays.
        if (topic.ac_title.isNullOrEmpty()) return
        // LinkMovementMethod is needed for the TextView to pass clicks to the span.
        view?.findViewById<TextView>(R.id.dynamic_topic_content_tv)?.movementMethod = LinkMovementMethod.getInstance()
        val introduce = if (topic.introduce.isNullOrEmpty()) "快来参与话题讨论吧~" else topic.introduce
        // The span starts after the introduction and covers the activity title plus ">". For
        // example, introduce "abc" and ac_title "Go" give "abcGo>" with the span over 3..6.
        val sb = SpannableStringBuilder("$introduce${topic.ac_title}>")
        val clickableSpan = TopicClickableSpan(this, topic)
        sb.setSpan(
            clickableSpan,
            introduce?.length ?: 0, sb.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        view?.findViewById<TextView>(R.id.dynamic_topic_content_tv)?.text = sb
    }

    /**
     * 取消关注确认弹框
     */
    private fun showUnfollowDialog(topicId: Int) {
        // Only unfollowing asks for confirmation; FollowDialogClickListener receives the id to
        // unfollow.
        val handler =  FollowDialogClickListener(this, topicId)
        CommonRemindDialog.create(context)
            .setText("确定", "取消")
            .setTitleText("确定取消关注吗？")
            .setOnClickCallback(handler)
    }

    override fun onBackPressed(): Boolean {
        // While canBack is false, back is consumed and a broadcast asks to close the photo view;
        // returning false lets the host handle back normally.
        if (!canBack) {
            BroadcastHelper.getInstance().sendBroadcast("action_hide_photo_view")
            return true
        }
        return false
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.rl_right_tv, R.id.attention_tv -> {
                // Rapid repeat clicks are dropped so that only one follow request or dialog
                // starts.
                if (CommonUtil.isQuickClick()) {
                    return
                }
                topic?.let {
                    if (followed) {
                        showUnfollowDialog(it.topicid)
                    } else {
                        // The request is tagged with this class so onDestroyView can cancel it.
                        TopicRequests.followTopic(DynamicTopicDetailFragment::class.java, it.topicid, { s: String? ->
                                    StatisticsUtil.recordEventWithLog("999133");
                                    // On success, both buttons restyle and other screens are told
                                    // that the follow state changed.
                                    followed = true;
                                    updateFollowButton(view?.findViewById<RoundTextView>(R.id.attention_tv));
                                    updateFollowButton(view?.findViewById<RoundTextView>(R.id.rl_right_tv));
                                    ToastUtils2.showToast(s);
                                    BroadcastHelper.getInstance().sendBroadcast("ACTION_TOPIC_FOLLOW_CHANGE")
                                    }
                                , { _: Int?, s: String? -> ToastUtils2.showToast(s) })
                    }
                }
            }
            R.id.ll_join_topic -> {
                //参与话题
                StatisticsUtil.recordEventWithLog("999135")
                // Guests are sent to login instead of the post dialog.
                if (AppGlobals.currentUser == null) {
                    AppUtils.initLoginHelper(
                        activity,
                        getString(R.string.live_login_audience)
                    )
                } else {
                    UserCardManager.getInstance().showDynamicDialog(activity, topic)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Assumes the adapter was created in initData.
        dynamicAdapter.refreshList()
    }

    override fun onDestroyView() {
        // Pending topic requests are cancelled, and topInset is reset so applyTopInsets sizes the
        // next view again.
        requireView().findViewById<AppBarLayout >(R.id.app_cover).removeOnOffsetChangedListener(offsetListener)
        TopicRequests.cancelCalls(DynamicTopicDetailFragment::class.java)
        topInset = 0
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // No event is recorded before the first resume. Seconds are floored separately: a resume
        // at 10000500 ms and a pause at 10012400 ms record 10012 - 10000 = 12.
        if (lastResumeTime > 0) {
            val map = HashMap<String, Any>()
            val staySeconds =
                System.currentTimeMillis() / 1000 - lastResumeTime / 1000
            map["话题详情停留时长"] = staySeconds
            StatisticsUtil.recordEventObject("999139", map)
        }
        lastResumeTime = System.currentTimeMillis()
    }

    override fun onReceive(action: String, type: Int, bundle: Bundle) {
        // Broadcast counters apply only to the adapter's current item (getData), and only when its
        // author's uid matches the uid in the bundle.
        val uid = bundle.getString("uid")
        val dynamic = dynamicAdapter.getData()
        val user = dynamic?.info
        if (dynamic != null && user != null && TextUtils.equals(
                uid,
                user.uid
            )
        ) {
            when (action) {
                "com.zalvotia.dynamic.comment" -> {
                    dynamic.replynum =
                        if (bundle.getBoolean("isComment")) dynamic.replynum + 1 else dynamic.replynum - 1
                    dynamicAdapter.notifyDataSetChanged()
                }
                "com.zalvotia.dynamic.praise" -> {
                    LogUtil2.log("onReceive", "点赞刷新数据")
                    dynamic.upnum += 1
                    dynamic.ispraise = 1
                    dynamicAdapter.notifyDataSetChanged()
                }
                "android.dynamic.square.refersh" ->{
                    // The item is removed from the shared list the adapter draws.
                    dynamicList.remove(dynamic)
                    dynamicAdapter.notifyDataSetChanged()
                }
            }
        }
        // These two actions are handled whether or not the uid matched.
        if ("action_intercept_press_back" == action) {
            canBack = bundle.getBoolean("canBack", true)
        } else if ("action_hide_photo_view" == action) {
            dynamicAdapter.releasePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        lastResumeTime = System.currentTimeMillis()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arg = arguments
        if (arg != null) {
            topicId = arg.getInt(TOPIC_ID_ARG, -1)
            topic = arg.getParcelable(
                KEY_TOPIC_ARG
            )
        }
        // Arguments are read first, then insets, data and first fetch, then listeners.
        initView()
        initData()
        bindListeners()
    }

    override fun setBroadcastFilter(filter: IntentFilter?) {
        // The filter is assumed non-null; these actions are the ones onReceive handles.
        filter!!.addAction("android.dynamic.square.refersh")
        filter.addAction("com.zalvotia.dynamic.comment")
        filter.addAction("com.zalvotia.dynamic.praise")
        filter.addAction("action_intercept_press_back")
        filter.addAction("action_hide_photo_view")
    }

    override fun createContentView(inflater: LayoutInflater?): View? = inflater?.inflate(R.layout.fragment_dynamic_topic_details,null)

    /**
     * 获取话题及动态列表
     */
    internal fun fetchDynamicList(isFresh: Boolean, topicId: Int?) {
        // A refresh restarts at page 0; load-more asks for the next page.
        if (isFresh) {
            page = 0
        } else {
            page++
        }
        //初始化请求参数
        val requestParams = NSRequestParams()
        requestParams.put("id", topicId)
        requestParams.put("page", page)
        //加载更多时带上最后一条动态
        if (page > 0 && dynamicList.size > 0) {
            val dynamic = dynamicList[dynamicList.size - 1]
            requestParams.put("report_time", dynamic.report_time)
            requestParams.put("dynamicId", dynamic.dynamicid)
        }
        // A reply with data redraws the header, then the list; a reply without data changes
        // nothing.
        TopicRequests.loadDynamicIdsByTopicIds(DynamicTopicDetailFragment::class.java, requestParams,
        { bean: TopicDynamicListBean? ->
            val info = bean?.data
            if (info != null) {
                //更新话题
                this.bindTopic(info.topicData)
                //更新动态列表
                this.updateDynamicList(isFresh, info.dynamicData)
            }
            }, { _: Int?, s: String? ->
            if (!isFresh) page--
            view?.findViewById<SmartRefreshLayout>(R.id.srl_topic_dynamic)?.finishRefresh()
            // On failure a load-more page is rolled back so the retry asks for the same page; both
            // indicators stop and a non-empty message is shown.
            view?.findViewById<SmartRefreshLayout>(R.id.srl_topic_dynamic)?.finishLoadMore()
            if (!TextUtils.isEmpty(s)) ToastUtils2.showToast(s)
        })
    }

    /**
     * 更新动态列表
     */
    private fun updateDynamicList(isFresh: Boolean, data: List<Dynamic>?) {
         view?.findViewById<SmartRefreshLayout>(R.id.srl_topic_dynamic)?.finishRefresh()
         view?.findViewById<SmartRefreshLayout>(R.id.srl_topic_dynamic)?.finishLoadMore()
        // An empty first page shows the empty state; an empty later page only stops loading and
        // keeps the list.
        if (isFresh && (data == null || data.isEmpty())) {
            view?.findViewById<StateView>(R.id.sv_state_view)?.showEmpty("暂无动态")
            return
        }
       if (data == null || data.isEmpty()) {
            return
        }
        view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()
        if (isFresh) {
            // A refresh replaces the list, while load-more appends to it.
            dynamicList.clear()
        }
        dynamicList.addAll(data)
        dynamicAdapter.notifyDataSetChanged()
    }

    /**
     * 更新关注按钮样式
     */
    internal fun updateFollowButton(button: RoundTextView?) {
        val context = context ?: return
        // Followed is drawn as an outlined transparent button and unfollowed as a filled one.
        if (followed) {
            button?.setText("已关注")
            button?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_white_4dffffff
                )
            )
            button?.delegate?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
            button?.delegate?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                ), ContextCompat.getColor(context, R.color.transparent))
            button?.delegate?.setStrokeWidth(1)
            button?.delegate?.setStrokeColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_white_4dffffff
                )
            )
        } else {
            button?.setText("关注")
            button?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            button?.delegate?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_ff567b
                )
            )
            // A zero stroke removes the outline left by the followed style.
            button?.delegate?.setStrokeWidth(0)
        }
    }

    /**
     * 显示删除动态弹框
     */
    internal fun showDeleteDialog(position: Int, dynamic: Dynamic) {
        // The delete dialog's handler holds the post and its adapter position.
        val handler = DeleteDynamicClickListener(this, dynamic, position)
        CurrencyBottomDialog.create(context).setFirstText("删除")
            .setFirstTextColor("#E82929")
            .setSecondHideView()
            .setOnClickCallback(handler)

    }

    override fun getFragmentTag(): String = "话题详情"

    override fun registerReceiver(): Boolean = true

    /**
     * Argument keys read in both onViewCreated and initData.
     */
    companion object{
        const val KEY_TOPIC_ARG = "key_topic"
        const val TOPIC_ID_ARG = "topic_id"
    }
}
