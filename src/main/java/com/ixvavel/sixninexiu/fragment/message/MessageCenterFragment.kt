/*
 * Runs the message-center screen: it hosts a ConversationFragment in a child container and shows
 * summary rows for system notifications, interaction messages and friend requests. Updates arrive
 * three ways: sticky NoticeEvent posts on EventBus, local broadcasts listed in setBroadcastFilter
 * and dispatched in onReceive, and async IM and HTTP requests whose callbacks are handed this
 * fragment. firstLoad, hasUnread and the cached rootView are shared across these paths, and
 * friend-request and system states are also written to AppConfig and ConfigPrefs. The lifecycle
 * sets the order: onCreate registers for events, onViewCreated wires clicks and starts loads,
 * onActivityCreated adds the child list, and onResume toggles the push card.
 */
package com.ixvavel.sixninexiu.fragment.message

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.ConfigPrefs
import com.ixvavel.sixninexiu.common.SharedState
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ViewUtils
import com.ixvavel.sixninexiu.common.util.manager.RequestApiManager
import com.ixvavel.sixninexiu.fragment.BaseSimpleBroadcastFragment
import com.ixvavel.sixninexiu.fragment.friend.MyFriendListFragment
import com.ixvavel.sixninexiu.push.BadgeRouter
import com.ixvavel.sixninexiu.tencentim.ImUnreadManager
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.NoticeEvent
import com.tencent.qcloud.tim.uikit.TUIKitImpl
import com.tencent.qcloud.tim.uikit.bean.SysAndAnchorBean
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import kotlinx.android.synthetic.main.msg_messsagecenter_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.ixvavel.sixninexiu.common.util.StatusBarHelper
import java.util.Date

/**
 * 消息中心
 */
class MessageCenterFragment : BaseSimpleBroadcastFragment(), View.OnClickListener {
    /**
     * Inflated once and returned again on later onCreateView calls, so the same view tree is
     * reused when the fragment's view is recreated.
     */
    private var rootView: View? = null

    /**
     * 首次加载
     */
    private var firstLoad: Boolean? = true


    private fun initData() {
        if (activity != null) {
            // Runs only with an attached activity; it is also rerun from onReceive on
            // action_task_refresh_gamelist to reapply the status-bar styling.
            StatusBarHelper.setTranslucent(activity, messagecenter_v_top)
            StatusBarHelper.setLightMode(activity)
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (firstLoad!!) {
            // replace, not add, so a rerun after logout swaps the container's contents instead of
            // stacking a second ConversationFragment.
            childFragmentManager?.beginTransaction()?.replace(
                R.id.messagecenter_rv_container, ConversationFragment(),
                "ConversationFragment"
            )
                ?.commit()
            initData()
            firstLoad = false
        }

        // Runs on every onActivityCreated, not only the first; the callback receives this
        // fragment.
        RequestApiManager.getInstance()
            .getChannelAd("107", AdvertiseBannerCallback(this));
    }

    override fun onClick(v: View?) {

        // Every click first passes this debounce; most branches check it again before acting.
        if (CommonUtil.isQuickClick())//防止连续点击
            return

        when (v?.id) {
            R.id.messagecenter_tv_close_push -> {
                // Marks the push card as dismissed; onResume reads this flag and keeps the card
                // hidden from then on.
                SharedState.getInstance().first = 1
                ViewUtils.setGone(pushCardView)
            }
            R.id.messagecenter_tv_openpush -> activity?.let {
                BadgeRouter.openBadge(it)
            }
            R.id.messagecenter_fv_setting -> {
                if (CommonUtil.isQuickClick())
                    return

                if (AppGlobals.currentUser == null && activity != null) {
                    AppUtils.initLoginHelper(activity, "请先登录")
                    return
                }

                // Logged-out users get the login prompt and return above, so the event is recorded
                // only for signed-in users.
                StatisticsUtil.recordEventWithLog("999006")
                val mIntent = Intent(activity, SubPageActivity::class.java)
                // SubPageActivity gets the fragment class to host through the CLASSFRAMENT extra;
                // every navigation branch here uses that same key.
                mIntent.putExtra("CLASSFRAMENT", SettingFragment::class.java)
                startActivity(mIntent)
            }

            R.id.messagecenter_fv_friends -> {
                if (CommonUtil.isQuickClick())
                    return

                if (AppGlobals.currentUser == null && activity != null) {
                    AppUtils.initLoginHelper(activity, resources.getString(R.string.live_login_audience))
                    return
                }

                StatisticsUtil.recordEventWithLog("999007")
                val i = Intent(activity, SubPageActivity::class.java)
                i.putExtra("CLASSFRAMENT", MyFriendListFragment::class.java)
                val bundle =  Bundle();
                // hasUnread is nullable, so the extra is only added when it holds a value; the
                // friend list reads it as isShowRedPoint.
                hasUnread?.let { bundle.putBoolean("isShowRedPoint", it) }
                i.putExtra("bundle",bundle)
                startActivity(i)
            }

            R.id.messagecenter_clv_systemnotification -> {
                if (CommonUtil.isQuickClick())
                    return

                activity?.let {
                    StatisticsUtil.recordEventWithLog("999009")
                    val i = Intent(it, SubPageActivity::class.java)
                    i.putExtra("CLASSFRAMENT", SystemMessageFragment::class.java)
                    it.startActivity(i)
                }
            }

            R.id.messagecenter_clv_interactivenews -> {
                if (CommonUtil.isQuickClick())
                    return

                if (AppGlobals.currentUser == null && activity != null) {
                    AppUtils.initLoginHelper(activity, "请先登录")
                    return
                }

                // The interaction unread count is cleared before the notices screen opens, so
                // returning users no longer see it as unread.
                ImUnreadManager.getInstanceLazy().clearInteractionUnread()
                StatisticsUtil.recordEventWithLog("999010")
                activity?.let {
                    val i = Intent(it, SubPageActivity::class.java)
                    i.putExtra("CLASSFRAMENT", DynamicNoticeFragment::class.java)
                    it.startActivity(i)
                }
            }

            R.id.messagecenter_iv_reportread -> {
                if (AppGlobals.currentUser == null && activity != null) {
                    AppUtils.initLoginHelper(activity, "请先登录")
                    return
                }else{
                    StatisticsUtil.recordEventWithLog("999008")
                    // The confirm dialog gets a listener holding this fragment, so the ignore-all
                    // action runs back through it.
                    CurrencyDialog.create(activity)
                        .setTitleText("确定忽略所有提示内容吗").setCurrencyText("确认忽略")
                        .setOnClickCallback(
                            PrivateSetDialogListener(
                                this
                            )
                        )
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here means a sticky NoticeEvent already posted is delivered at once, before
        // any view exists; the ?. view calls in onEvent skip updates in that case.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            // A null parent means the layout's root layout_* attributes are not applied from a
            // container.
            rootView = inflater.inflate(R.layout.msg_messsagecenter_fragment, null)
        }
        return rootView
    }


    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onCreate, so the fragment stops receiving events across
        // its whole life, not just while its view exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(messageEvent: NoticeEvent) {
        // Types handled: 1 system notice, 2 friend request, 5 chat message; other types are
        // ignored.
        when (messageEvent.getNoticeType()) {
            1 -> {
                messagecenter_iv_unreadsystemnotification?.visibility = View.VISIBLE

                messagecenter_tv_systemnotification_content?.text = messageEvent.getNoticeName()
                messagecenter_tv_systemnotification_pushtime?.text = messageEvent.getNoticeTime()
                messagecenter_tv_systemnotification_pushtime?.visibility = View.VISIBLE
                // The whole event is saved as JSON so the latest system notice survives in
                // AppConfig.
                AppConfig.getInstance().tencentSystemLast = Gson().toJson(messageEvent)
            }
            2 -> {//好友请求
                if (!messageEvent.isRead) {
                    // An unread request clears the stored friends-add flag, broadcasts the unread
                    // state and sets hasUnread so the friends button passes the red point on.
                    AppConfig.getInstance().setFriendsAddMessage(false)
                    BroadcastHelper.getInstance()
                        .sendBroadcast("action_unread_systemmsg", 1048581, null)
                    hasUnread = true
                }else {
                    hasUnread = false
                }
                // Saved whether read or not; onViewCreated parses this JSON to restore hasUnread
                // on the next view creation.
                ConfigPrefs.getInstance().setTencentFriendApply(Gson().toJson(messageEvent))
            }
            5 -> {
                if (!messageEvent.isRead) {
                    BroadcastHelper.getInstance().sendBroadcast("action_chat_message_unread", 1048581, null)
                }
                // The conversation is reloaded for every type-5 event, read or unread.
                loadConversation()

            }
        }
    }

    /**
     * Two fixed pages: position 0 is the conversation list and any other position is the friend
     * list.
     */
    class MessagePagerAdapter(fm: FragmentManager) : androidx.fragment.app.FragmentStatePagerAdapter(fm) {
        private val titles = arrayOf("最近聊天", "在线好友")

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        override fun getItem(i: Int): Fragment {
            return if (i == 0) {
                ConversationFragment()
            } else {
                FriendListFragment()
            }
        }

        override fun getCount(): Int {
            return titles.size
        }

        /**
         * Returning null means no page state is saved, so the pages are rebuilt fresh instead of
         * restored.
         */
        override fun saveState(): Parcelable? {
            return null
        }
    }


    override fun registerReceiver(): Boolean = true


    private var hasUnread: Boolean? = false;

    override fun onReceive(action: String, type: Int, bundle: Bundle) {
        super.onReceive(action, type, bundle)
        if (TextUtils.equals(action, "action_refersh_badge")) {
            if (TUIKitImpl.isInitTimSDK)
                activity
        } else if (TextUtils.equals(action, "com.zalvotia.logout")) {
            // Logout resets every summary row to its default text and hides the times and unread
            // badges, and makes the next onActivityCreated re-add the conversation list.
            firstLoad = true
            messagecenter_tv_systemnotification_content?.text = "暂无新消息通知"
            messagecenter_tv_interactivenews_content?.text = "别错过，茫茫人海想与你产生交集的那个人"

            ViewUtils.setGone(messagecenter_tv_systemnotification_pushtime)
            ViewUtils.setGone(messagecenter_tv_interactivenews_pushtime)

            ViewUtils.setGone(messagecenter_iv_unreadinteractivenews)
            ViewUtils.setGone(messagecenter_iv_unreadsystemnotification)
            hasUnread = false
        } else if (TextUtils.equals(action, "action_upload_systemread")) {//系统消息已读上报
            ViewUtils.setGone(messagecenter_iv_unreadsystemnotification)
        } else if (TextUtils.equals(action, "action_upload_friendread")) {//好友消息已读上报
            loadFriendRequests()
            hasUnread = false
        } else if (TextUtils.equals(action, "action_upload_interactiveread")) {//互动消息已读上报
            ViewUtils.setGone(messagecenter_iv_unreadinteractivenews)
        } else if (TextUtils.equals(action, "action_task_refresh_gamelist")) {
            initData()
        }else if( TextUtils.equals(action, "action_systemmessage_refresh")){
            // The serialized last system message may be absent; null resets the system row to its
            // empty state and clears the saved last notice.
            var sysMessageBean = bundle.getSerializable("last_system_msg")
            if(sysMessageBean!=null) {
                updateSystemNotification(sysMessageBean as SysAndAnchorBean?)
            }else {
                updateSystemNotification(null)
            }
        }else if(TextUtils.equals(action, "com.zalvotia.login") || TextUtils.equals(action, "action_refersh_message_center")){
            // Login and explicit refresh requests both re-fetch push message info instead of
            // touching the views directly.
            ImUnreadManager.getInstanceLazy().fetchPushMessageInfo()
        }
    }


    override fun onResume() {
        super.onResume()

        // Null when no activity is attached, and the !! below then throws instead of deciding.
        val isNotificationsEnabled =
            activity?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() }

        // The card shows only when notifications are off and the user has not dismissed it with
        // the close button.
        if (!isNotificationsEnabled!! && SharedState.getInstance().first != 1) {
            ViewUtils.setVisible(pushCardView)
        } else {
            ViewUtils.setGone(pushCardView)
        }
    }

    var handler = Handler()

    private fun loadConversation() {
        // Asks the IM SDK for the conversation with this fixed ID; the result goes to the
        // callback, which holds this fragment.
        V2TIMManager.getConversationManager().getConversation("c2c_500000",ConversationHistoryCallback(this) )
    }

    fun loadFriendRequests() {
        // Async GET with empty params; the response is handled in the callback given this
        // fragment. Public, so code outside this class can trigger a refresh.
        SixNineClient.getInstance().getAsync("https://api.sample.example/tcmsg/tim/getFriendRequestList",NSRequestParams(),FriendRequestCallback(this) )
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        messagecenter_tv_close_push?.setOnClickListener(this)

        messagecenter_tv_openpush?.setOnClickListener(this)
        messagecenter_clv_interactivenews?.setOnClickListener(this)
        messagecenter_fv_setting?.setOnClickListener(this)
        messagecenter_fv_friends?.setOnClickListener(this)
        messagecenter_clv_systemnotification?.setOnClickListener(this)
        messagecenter_iv_reportread?.setOnClickListener(this)

        // Runs each time the view is created, after the click listeners are attached so a fast
        // result cannot hit an unwired view.
        loadConversation()
        // Restores friend-request state saved by onEvent, only for a signed-in user with a
        // non-empty stored value.
        if (!TextUtils.isEmpty(ConfigPrefs.getInstance().tencentFriendApply)&&AppGlobals.currentUser!=null) {

            val temp = Gson().fromJson(
                ConfigPrefs.getInstance().tencentFriendApply,
                NoticeEvent::class.java
            )
            // A value that parses to null counts as unread: only an explicitly read stored event
            // clears hasUnread, anything else sets it and rebroadcasts the unread state.
            if (temp != null && temp.isRead) {
                hasUnread = false
            } else {
                hasUnread = true
                BroadcastHelper.getInstance().sendBroadcast("action_unread_systemmsg", 1048581, null)
            }

        }

        loadFriendRequests()
        // Seeds the system row from the unread manager's cached value; null there shows the empty
        // state.
        updateSystemNotification(ImUnreadManager.getInstanceLazy().sysAndAnchor)
    }

    override fun setBroadcastFilter(filter: IntentFilter) {
        super.setBroadcastFilter(filter)
        // Actions with no branch in onReceive, such as receiver_to_say_hello_settings, reach only
        // super.onReceive.
        filter.addAction("com.zalvotia.logout")
        filter.addAction("action_refersh_badge")
        filter.addAction("action_task_refresh_gamelist")
        filter.addAction("action_upload_systemread")//系统消息已读上报
        filter.addAction("action_upload_friendread")//好友消息已读上报
        filter.addAction("action_upload_interactiveread")//互动消息已读上报
        filter.addAction("action_upload_interactiveread")
        filter.addAction("action_systemmessage_refresh")
        filter.addAction("com.zalvotia.login")
        filter.addAction("action_refersh_message_center")
        filter.addAction("receiver_to_say_hello_settings")
    }

    private fun updateSystemNotification(sysAndAnchor: SysAndAnchorBean?) {
        if(sysAndAnchor!=null){
            // A bean with an empty title changes nothing: the badge, text and time keep their
            // previous values.
            if(!(TextUtils.isEmpty(sysAndAnchor.title))){//内容不为空才显示
                if(sysAndAnchor.unReadCount>0) {
                    ViewUtils.setVisible(messagecenter_iv_unreadsystemnotification)
                    // Counts above 99 are capped: 5 shows "5", 99 shows "99", 150 shows "99+".
                    messagecenter_iv_unreadsystemnotification?.text  = if (sysAndAnchor.unReadCount <= 99) sysAndAnchor.unReadCount.toString() else "99+"
                }
                else{
                    ViewUtils.setGone(messagecenter_iv_unreadsystemnotification)
                }
                messagecenter_tv_systemnotification_content?.text = sysAndAnchor.title
                // The value is scaled from seconds to milliseconds as a Long, e.g. 3,000,000
                // becomes 3,000,000,000 ms, beyond Int range.
                messagecenter_tv_systemnotification_pushtime?.text = DateTimeUtil.getTimeFormatText(Date(sysAndAnchor.lastMessageTime.toLong()*1000))
                ViewUtils.setVisible(messagecenter_tv_systemnotification_pushtime)
            }
        }else{
            messagecenter_tv_systemnotification_content?.text = "暂无新消息通知"
            ViewUtils.setGone(messagecenter_tv_systemnotification_pushtime)
            ViewUtils.setGone(messagecenter_iv_unreadsystemnotification)
            // Clearing the saved last notice keeps a stale system message from coming back after
            // an empty refresh.
            AppConfig.getInstance().tencentSystemLast = ""
        }
    }

    /**
     * Not called within this class; it is public so other callers can set the interaction row from
     * a single IM message.
     */
    fun updateInteractiveContent(message: V2TIMMessage?){
        try{
            // Only custom-element messages carry the JSON payload; null or other element types
            // leave the row unchanged.
            if(message!=null&&message.elemType==V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){
                val customElem = message.customElem
                // Kotlin's String(ByteArray) decodes as UTF-8.
                val jsonString = String(customElem.data)
                val jsonObject = JSONObject(jsonString)
                val titleStr = jsonObject.optString("title")
                // optString gives an empty string for a missing key, so a payload without either
                // key shows just a single space.
                val contentStr = jsonObject.optString("content")
                messagecenter_tv_interactivenews_content.text = titleStr+" "+contentStr
            }
        }catch (e:Exception){
            // 消息解析失败时不更新
        }
    }

    /**
     * Counts distinct senders among custom messages by their extra.fromuid, so messages from a, b
     * and a give 2 people.
     */
    fun updateInteractiveSummary(messages: List<V2TIMMessage>?, unreadMsgCount: Int) {
        val userIdList = mutableListOf<String>()
        try{
            if (messages != null) {
                messages.forEachIndexed outer@{index, v2TIMMessage ->
                    if(v2TIMMessage.elemType==V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){
                        val customElem = v2TIMMessage.customElem
                        val jsonString = String(customElem.data)
                        // A missing extra object makes optJSONObject return null, and the call on
                        // it throws; the catch below then shows the one-person text. A missing
                        // fromuid gives an empty string, which counts as one sender.
                        val userId = JSONObject(jsonString).optJSONObject("extra").optString("fromuid")
                        if(!userIdList.contains(userId)){
                            userIdList.add(userId)
                        }
                    }
                }
                messagecenter_tv_interactivenews_content.text = "有"+userIdList.size+"人在和你互动，快去看看吧~"
            } else {
                // With no message list the row falls back to one person; the catch below uses the
                // same fallback text.
                messagecenter_tv_interactivenews_content.text = "有1人在和你互动，快去看看吧~"
            }
        }catch (e:Exception){
            messagecenter_tv_interactivenews_content.text = "有1人在和你互动，快去看看吧~"
        }
    }
}
