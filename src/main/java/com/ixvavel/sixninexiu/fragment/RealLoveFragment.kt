/*
 * Shows a live room's fan-club panel. onViewCreated reads the room id and anchor flag from the
 * arguments, builds a three-page pager (privilege, daily task, fan rank) and sends an asynchronous
 * info request whose response goes to a RealLoveCallback built with this fragment. refreshViews
 * turns the stored realLoveInfo into the header and then picks one of three layouts: an anchor
 * layout with name editing, a member card with level progress and expiry, or a join block. The
 * rank page reports scrolling back through onScrollIdleChanged, which slides the member card in or
 * out. The dialog, payment and rename helpers are public so that the small listener objects built
 * with this fragment can call back into it.
 */
package com.ixvavel.sixninexiu.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.adapter.TitledFragmentPagerAdapter
import com.ixvavel.sixninexiu.bean.RealLoveInfo
import com.ixvavel.sixninexiu.common.callback.FansRankScrollCallback
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LiveFloatContentManager
import com.ixvavel.sixninexiu.common.util.LiveRoomView
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip
import com.ixvavel.sixninexiu.view.TrueLoveFansBadgeLayout
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog
import com.ixvavel.sixninexiu.view.dialog.PayDialog
import com.ixvavel.sixninexiu.view.dialog.RemindDialog
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundRelativeLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 * Acts as the click listener for its own header views and as the scroll callback for the rank
 * page. The lateinit child-fragment fields are assigned only in onViewCreated, so any method that
 * touches them must run after that.
 */
class RealLoveFragment : BaseSimpleBroadcastFragment(), View.OnClickListener, FansRankScrollCallback {

    /**
     * 房间号
     */
    private lateinit var rid: String
    /**
     * 当前是否为主播本人
     */
    private var isAnchor: Boolean = false

    /**
     * 特权
     */
    private lateinit var privilegeFragment: RealLovePrivilegeFragment
    /**
     * 任务
     */
    private lateinit var dailyTaskFragment: RealLoveDailyTaskFragment
    /**
     * 排名
     */
    private lateinit var fansRankFragment: RankFansFragment

    /**
     * 真爱团信息
     */
    var realLoveInfo: RealLoveInfo.DataBean? = null

    /**
     * 上移动画
     */
    private lateinit var inAnim: Animation
    /**
     * 下移动画
     */
    private lateinit var outAnim: Animation

    /**
     * Set only through bindManagers. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var liveBaseInterface: LiveRoomView

    /**
     * Also set only through bindManagers, which the host must call first.
     */
    lateinit var manager: LiveFloatContentManager

    /**
     * Receives the what-1 messages posted by scheduleRefresh. onDestroy clears pending ones, and
     * its callback is built with this fragment.
     */
    var handler = Handler(WeekRankHandlerCallback(this))

    /**
     * 显示状态
     */
    private var showing = true

    /**
     * 请求信息
     */
    private fun requestRealLoveInfo() {
        // rid is a lateinit field set in onViewCreated, so calling this earlier throws.
        val params = NSRequestParams()
        params.put("rid", rid)
        // Returns at once. The result reaches the fragment only through RealLoveCallback, so views
        // are not updated here.
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/api/truelove/getTrueLoveInfo", params, RealLoveCallback(this))
    }

    /**
     * 10秒后发送定时消息
     */
    fun scheduleRefresh() {
        // Pending what-1 messages are not cleared first, so every call adds one more message, 10 s
        // after that call.
        handler.sendEmptyMessageDelayed(1, 10000)
    }

    /**
     * 刷新界面
     */
    fun refreshViews() {
        // Does nothing until info has arrived. Views are found through the nullable view, so after
        // the view is gone the text setters are skipped.
        val data = realLoveInfo ?: return
        // 头像
        ImageLoader.loadHeadImage(context, data.anchorHeadimage, view?.findViewById<ImageView>(R.id.iv_reallove_anchor_avatar))
        // 昵称
        view?.findViewById<TextView>(R.id.tv_reallove_anchor_nickname)?.text = data.anchorNickname + "的真爱团"
        // 团勋章名称
        view?.findViewById<TextView>(R.id.tv_reallove_name)?.text = data.badge
        // 魅力值
        view?.findViewById<TextView>(R.id.tv_reallove_charm_count)?.text = "本月魅力值${data.points}"
        // 真爱粉数
        fansRankFragment.setFansCount(data.fans)
        // 设定特权页面
        val userData = data.userData
        // Runs for anchors, members and non-members alike. It needs privilegeFragment to be
        // assigned already.
        privilegeFragment.selectPosition(userData.loveLevel)
        // Anchors only get the rename icon. Its click goes to onClick, which opens
        // showEditNameDialog.
        if (isAnchor) {
            view?.findViewById<ImageView>(R.id.iv_reallove_name_modify)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.iv_reallove_name_modify)?.setOnClickListener(this)
        } else {
            // Non-anchor viewers: a member gets the card filled in, and anyone else gets the join
            // block instead.
            if (data.isIsTrueLove) {
                view?.findViewById<RoundConstraintLayout>(R.id.cl_reallove_user)?.visibility = View.VISIBLE
                view?.findViewById<RoundRelativeLayout>(R.id.rl_reallove_join)?.visibility = View.GONE
                // 头像
                val userData = data.userData
                ImageLoader.loadHeadImage(context, userData.headimage, view?.findViewById<ImageView>(R.id.iv_reallove_user_avatar))
                // icon
                val loveLevel = userData.loveLevel
                val iconRes = AppUtils.getTrueLoveLevelIcon(loveLevel, 1, false, data.loveTagStyle)
                // 徽章
                view?.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank)?.setBadge(userData.loveLevel, data.badge, iconRes)
                // 进度条总数
                view?.findViewById<ProgressBar>(R.id.progress_reallove_level)?.max = userData.nextlevelpoints
                view?.findViewById<ProgressBar>(R.id.progress_reallove_level)?.progress = userData.points
                view?.findViewById<TextView>(R.id.tv_reallove_level_progress)?.text = "${userData.points}/${data.userData.nextlevelpoints}"
                // 周榜
                if (userData.weekrank < 99) {
                    view?.findViewById<CheckBox>(R.id.tv_reallove_weekrank)?.text = "周贡献${data.userData.weekrank}名"
                } else {
                    view?.findViewById<CheckBox>(R.id.tv_reallove_weekrank)?.text = "周贡献99+名"
                }
                // 有效期
                val userData2 = data.userData
                // expire is treated as seconds and multiplied by 1000 to compare with
                // currentTimeMillis. An expiry equal to or before now shows "已过期".
                val time = userData2.expire * 1000
                val current = System.currentTimeMillis()
                if (time > current) {
                    view?.findViewById<TextView>(R.id.tv_reallove_indate)?.text = "有效期至\n${CommonUtil.formatDateChinese(userData2.expire)}"
                } else {
                    view?.findViewById<TextView>(R.id.tv_reallove_indate)?.text = "已过期"
                }
                // 开启定时任务
                scheduleRefresh()
                // Attached on every refresh for members, replacing the earlier listener on the
                // same CheckBox.
                view?.findViewById<CheckBox>(R.id.tv_reallove_weekrank)?.setOnCheckedChangeListener(WeekRankCheckListener(this))
            } else {
                view?.findViewById<RoundConstraintLayout>(R.id.cl_reallove_user)?.visibility = View.GONE
                // Non-members see only the join block, and its button is handled by
                // LoveClickListener.
                view?.findViewById<RoundRelativeLayout>(R.id.rl_reallove_join)?.visibility = View.VISIBLE
                // 加入
                view?.findViewById<RoundTextView>(R.id.tv_reallove_join)?.setOnClickListener(LoveClickListener(this))
            }
        }
    }

    /**
     * 显示确认续费dialog
     */
    fun showRenewConfirm() {
        // Without loaded info no dialog is built.
        if (realLoveInfo == null) return
        CurrencyDialog.create(activity)
            .setTitleText("确认续费真爱团？")
            .setOnClickCallback(DialogClickListener(this))
    }

    /**
     * 显示充值弹窗
     */
    fun showPayDialog() {
        activity?.run {
            // rid must parse as an Int, or toInt throws NumberFormatException. Nothing happens
            // when the fragment is detached and activity is null.
            PayDialog.show3(this, rid.toInt(), 1, 10001, "trueLove", "")
        }
    }

    /**
     * 显示编辑名称dialog
     */
    fun showEditNameDialog() {
        // The transparent style lets the inflated layout give the dialog its look.
        val maxDialog = AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog).create()
        val contentView: View = LayoutInflater.from(activity).inflate(R.layout.mblive_activefans_edit_title, null)

        // show() comes before setContentView, because AlertDialog installs its own layout on first
        // show, which would replace content set earlier.
        maxDialog.show()
        // The window exists once the dialog has been created and shown, so the non-null assertion
        // holds here.
        val window: Window = maxDialog.window!!
        window.setGravity(Gravity.BOTTOM)
        window.decorView.setPadding(0, 0, 0, 0)
        val params: WindowManager.LayoutParams = window.attributes
        // Together with the zero padding, this makes the sheet span the full screen width at the
        // bottom.
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        window.setWindowAnimations(R.style.dialogWindowAnim)
        // Clearing this flag lets the soft keyboard open for the name field inside an AlertDialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        maxDialog.setContentView(contentView)

        val tipsView01 = contentView.findViewById<TextView>(R.id.tv_tip_01)
        val tipsView02 = contentView.findViewById<TextView>(R.id.tv_tip_02)
        val tipsView03 = contentView.findViewById<TextView>(R.id.tv_tip_03)

        // Html.fromHtml renders the font tags, so only the highlighted phrase shows in the accent
        // colour.
        tipsView01.text = Html.fromHtml("1.设置真爱团昵称后,真爱粉可以为您在 <font color=\"#FD265C\">全站代言</font>")
        tipsView02.text = Html.fromHtml("2.团勋章昵称格式最多为<font color=\"#FD265C\">3个汉字</font>或数字、英文,也可以中英结合")
        tipsView03.text = Html.fromHtml("3.每月(30天)仅限<font color=\"#FD265C\">一次</font>修改机会,如果有不符合命名标准的昵称,官方有权修改.")

        // The save button is the only action wired here. Its listener gets both the field and the
        // dialog.
        val nameView = contentView.findViewById<TextView>(R.id.et_love_name)
        // 确认按钮
        contentView.findViewById<TextView>(R.id.tv_save).setOnClickListener(LoveNameConfirmListener(this, nameView, maxDialog))
    }

    /**
     * 显示退出真爱团dialog
     */
    fun showQuitDialog() {
        // This dialog only informs the user; its click callback is a no-op listener.
        RemindDialog.create(context)
            .setTitleText("退出真爱团后，当天无法再次加入，1天后可再次加入此真爱团。")
            .setCurrencyText("确定")
            .setOnClickCallback(NoOpDialogListener.INSTANCE)
    }

    /**
     * 显示过期dialog
     */
    fun showExpiredDialog() {
        // The cancel and renew buttons both go to DialogTypeClickListener, built with this
        // fragment.
        RemindDialog.create(context)
            .setTitleText("过期状态下无法完成真爱任务，快去续费吧~")
            .setText("取消", "去续费")
            .setOnClickCallback(DialogTypeClickListener(this))
    }

    /**
     * 达到最大值
     */
    fun showMaxCountDialog() {
        // A one-button notice whose callback is an empty listener.
        RemindDialog.create(context)
            .setTitleText("最多可以加入10个真爱团，您已达数量上限，无法加入，您可以选择退出部分真爱团后继续加入。")
            .setCurrencyText("确定")
            .setOnClickCallback(EmptyDialogListener.INSTANCE)
    }

    override fun onClick(v: View?) {
        // These ids come from com.ixvavel.xjj.R, while the listeners are registered with ids from
        // this package's R. Clicks on cl_reallove_container and cl_reallove_user fall through to
        // the empty else.
        when (v?.id) {
            com.ixvavel.xjj.R.id.iv_reallove_name_modify -> showEditNameDialog()
            com.ixvavel.xjj.R.id.tv_reallove_renew -> {
                // 续费
                showPayDialog()
            }
            com.ixvavel.xjj.R.id.tv_reallove_anchor_nickname -> {
                // Drops the click when detached or when CommonUtil reports a rapid repeat tap.
                if (activity == null || CommonUtil.isQuickClick()) return
                val intent = Intent(activity, AdvertiseActivity::class.java)
                // The URL carries the room id and the current user's token. AppGlobals.currentUser
                // must be non-null, or the !! throws.
                intent.putExtra("url", "https://www.liveshow.example/mobileapp/mobile_love?rid=$rid&token=${AppGlobals.currentUser!!.token}")
                intent.putExtra("title", "真爱团")
                intent.putExtra("advertiseMentTitle", "真爱团")
                intent.putExtra("noShare", true)
                startActivity(intent)
            }
            com.ixvavel.xjj.R.id.tv_reallove_charm_count -> {
                if (activity == null || CommonUtil.isQuickClick()) return
                val intent = Intent(activity, AdvertiseActivity::class.java)
                // Same guard and extras as the nickname branch, but with the charm page URL and
                // title.
                intent.putExtra("url", "https://www.liveshow.example/mobileapp/mobile_charm?rid=$rid&token=${AppGlobals.currentUser!!.token}")
                intent.putExtra("title", "魅力排行榜")
                intent.putExtra("advertiseMentTitle", "魅力排行榜")
                intent.putExtra("noShare", true)
                startActivity(intent)
            }
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the FragmentManager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_real_love_fans, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued what-1 refresh messages, so the handler callback does not run after the
        // fragment is destroyed.
        handler.removeMessages(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both arguments are written by newInstance. A fragment created any other way has no
        // arguments, and these !! assertions throw.
        rid = arguments?.getString("rid")!!
        isAnchor = arguments?.getBoolean("isAnchor")!!
        // The tab strip is looked up again for each setting. The same view is configured each
        // time.
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_reallove).selectTab(0)
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_reallove).setTabBottomMargin(0, 10, 0)
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_reallove).setTabTextColors(R.color.c_ff638a, R.color.color_1a1a1a)
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_reallove).setTextSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_reallove).setTabTypeface(Typeface.DEFAULT_BOLD, 0)
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_reallove).setTextSelectSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
        // Page changes are reported to RealLoveTabChangeListener, built with this fragment.
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_reallove).setOnPageChangeListener(RealLoveTabChangeListener(this))
        val titles = resources.getStringArray(R.array.reallove_tabs)
        val fragments = ArrayList<Fragment>()
        // 特权
        privilegeFragment = RealLovePrivilegeFragment.newInstance(rid)
        fragments.add(privilegeFragment)
        // 任务
        dailyTaskFragment = RealLoveDailyTaskFragment.newInstance(rid, isAnchor)
        fragments.add(dailyTaskFragment)
        // 排名
        fansRankFragment = RankFansFragment.newInstance(rid)
        fragments.add(fansRankFragment)
        // viewpager
        requireView().findViewById<ViewPager>(R.id.vp_reallove)?.adapter = TitledFragmentPagerAdapter(childFragmentManager, titles, fragments)
        // Setting the limit to the tab count (three here) keeps every page alive instead of
        // recycling it on swipe.
        requireView().findViewById<ViewPager>(R.id.vp_reallove)?.offscreenPageLimit = titles.size
        // The strip is bound only after the adapter is set, so it can read the pages and titles.
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_reallove)
            ?.setViewPager(requireView().findViewById<ViewPager>(R.id.vp_reallove))
        // 请求数据
        requestRealLoveInfo()
        // 主播名称点击
        requireView().findViewById<TextView>(R.id.tv_reallove_anchor_nickname)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_reallove_charm_count)?.setOnClickListener(this)
        // 拦截点击
        requireView().findViewById<ConstraintLayout>(R.id.cl_reallove_container)?.setOnClickListener(this)
        // 续费
        requireView().findViewById<RoundTextView>(R.id.tv_reallove_renew)?.setOnClickListener(this)
        // The member card also consumes taps. onClick has no branch for it.
        requireView().findViewById<RoundConstraintLayout>(R.id.cl_reallove_user)?.setOnClickListener(this)

        // Loaded before the rank fragment is given this scroll listener, since onScrollIdleChanged
        // starts these animations.
        inAnim = AnimationUtils.loadAnimation(context, R.anim.anim_view_bottom_in)
        outAnim = AnimationUtils.loadAnimation(context, R.anim.anim_view_bottom_out)
        // 显示隐藏
        fansRankFragment.setScrollListener(this)
        // Only the slide-out animation has a listener. The slide-in path sets visibility itself.
        outAnim.setAnimationListener(RealLoveHideListener(this))
        // The fragment itself is passed as the task callback, and task clicks go to
        // TaskClickListener.
        dailyTaskFragment.setTaskCallback(this)
        dailyTaskFragment.setOnTaskClickListener(TaskClickListener(this))
    }

    /**
     * Ignored until info is loaded, and for viewers who are not members.
     */
    override fun onScrollIdleChanged(show: Boolean) {
        val data = realLoveInfo ?: return
        if (!data.isIsTrueLove) return
        // Repeated calls with the same value are dropped. For example, false, false, true starts
        // the out animation once and then the in animation once.
        if (showing == show) return
        showing = show
        if (show) {
            // The card is made visible before the in animation, so the animation can be seen. The
            // hide path leaves visibility unchanged and only starts outAnim.
            view?.findViewById<RoundConstraintLayout>(R.id.cl_reallove_user)?.visibility = View.VISIBLE
            view?.findViewById<RoundConstraintLayout>(R.id.cl_reallove_user)?.startAnimation(inAnim)
        } else {
            view?.findViewById<RoundConstraintLayout>(R.id.cl_reallove_user)?.startAnimation(outAnim)
        }
    }

    /**
     * Must be called before anything reads liveBaseInterface or manager.
     */
    fun bindManagers(mLiveBaseInterface: LiveRoomView, manager: LiveFloatContentManager) {
        liveBaseInterface = mLiveBaseInterface
        this.manager = manager
    }

    /**
     * 动画效果
     */
    fun flipAnimation(view: View, isExchange: Boolean) {
        // 这里对图片进行动画处理,实现翻转效果
        val animObj1 = ObjectAnimator.ofFloat(view, "rotationY", 0f, 90f)
        // The second half starts at 270°, so after the first half leaves the view edge-on at 90°
        // it continues to a full turn without showing its mirrored back.
        val animObj2 = ObjectAnimator.ofFloat(view, "rotationY", 270f, 360f)
        animObj1.interpolator = LinearInterpolator()
        animObj2.interpolator = LinearInterpolator()
        animObj1.repeatCount = 0 // 动画重复执行的次数
        animObj2.repeatCount = 0
        // Each half lasts 300 ms, so the whole flip takes 600 ms.
        animObj1.duration = 300
        animObj2.duration = 300
        val animFlipBuy = AnimatorSet() // 组合动画
        // before() runs the halves one after the other rather than together.
        animFlipBuy.play(animObj1).before(animObj2) // 两个动画依次执行
        animFlipBuy.start() //开始动画的播放
        // The listener is on the first half only, whose end is the moment the view is edge-on.
        // isExchange is passed through to it.
        animObj1.addListener(RealLoveWeekRankListener(this, isExchange)) //添加监听
    }

    /**
     * 设置团勋章名称
     */
    fun setGroupName(name: String, dialog: AlertDialog) {
        // An empty name sends no request and leaves the dialog open.
        if (TextUtils.isEmpty(name)) return
        val asyncHttpClient = NSAsyncHttpClient.getInstance()
        val params = NSRequestParams()
        params.put("title", name)
        // Only the title is sent. The response, the name and the dialog go to
        // NameUpdateResponseHandler.
        asyncHttpClient.getWithParams("https://api.liveshow.example/ucenter/lovefans/setGroupFans", params, NameUpdateResponseHandler(this, name, dialog))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * @param rid 房间号
         * @param isAnchor 是否主播本人
         */
        fun newInstance(rid: String, isAnchor: Boolean): RealLoveFragment {
            // The only path shown that supplies the arguments onViewCreated asserts on.
            val fragment = RealLoveFragment()
            val bundle = Bundle()
            bundle.putString("rid", rid)
            bundle.putBoolean("isAnchor", isAnchor)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 广告图
     */
    private val trueLoveAdImages: IntArray = intArrayOf(
        R.drawable.true_love_ad_1,
        R.drawable.true_love_ad_2,
        R.drawable.true_love_ad_3
    )

}
