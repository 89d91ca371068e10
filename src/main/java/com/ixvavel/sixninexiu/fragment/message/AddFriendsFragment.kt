/*
 * Drives the friend-request screen. createContentView inflates the layout, then onViewCreated runs
 * initData. initData labels the header, wires the clicks, shows or hides the tips banner from a
 * saved flag, and asks the IM SDK for the C2C history of conversation "200000" before marking it
 * read. loadFriendList and agreeFriendRequest send HTTP requests whose handlers are given this
 * fragment. removeDuplicates keeps one request per user.
 */
package com.ixvavel.sixninexiu.fragment.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.adapter.tencentIm.AddFriendsAdapter
import com.ixvavel.sixninexiu.bean.AddFriendsBean
import com.ixvavel.sixninexiu.common.ConfigPrefs
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.tencent.imsdk.v2.V2TIMManager

/**
 * 好友请求界面
 */

class AddFriendsFragment : BaseBroadcastFragment(), View.OnClickListener {
    /**
     * Set by createContentView to the view it inflates.
     */
    private var rootView13: View? = null

    var friendList: ArrayList<AddFriendsBean>? = null
    var adapter: AddFriendsAdapter? = null
    /**
     * GET with no parameters; the response goes to FriendListHandler, which receives this
     * fragment.
     */
    internal fun loadFriendList() {
        val asyncHttpClient = NSAsyncHttpClient.getInstance()
        asyncHttpClient.getWithParams("https://api.app.example/tcmsg/tim/getfriendlist",
            null, FriendListHandler(this))
    }

    /**
     * Every lookup here goes through requireView(), so this must run once the view exists, as it
     * does from onViewCreated.
     */
    internal fun initData() {
        requireView().findViewById<TextView>(R.id.addfriend_title).text="好友请求"
        requireView().findViewById<TextView>(R.id.addfriend_rl_right_tv).visibility= View.VISIBLE
        requireView().findViewById<TextView>(R.id.addfriend_rl_right_tv).text="清空"
        requireView().findViewById<TextView>(R.id.tv_close_tip).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_to_setting).setOnClickListener(this)
        requireView().findViewById<RippleImageButton>(R.id.add_left_btn).setOnClickListener(this)
        // The clear button gets its own listener instead of going through onClick.
        requireView().findViewById<TextView>(R.id.addfriend_rl_right_tv).setOnClickListener(ClearHistoryClickListener(this))

        val configPrefs = ConfigPrefs.getInstance()
        // The banner stays hidden after the close tip is tapped, because onClick stores false in
        // this same flag.
        if (configPrefs.isFriendSettingTips) {
            val rlTips = requireView().findViewById<RelativeLayout>(R.id.rl_tips)
            rlTips.visibility = View.VISIBLE
        } else {
            val rlTips = requireView().findViewById<RelativeLayout>(R.id.rl_tips)
            rlTips.visibility = View.GONE
        }

        // Replaced with a new empty list on every initData call.
        friendList = ArrayList<AddFriendsBean>()

        val rv = requireView().findViewById<RecyclerView>(R.id.friend_message_list)
        // Only the layout manager is set here; no adapter is attached in this method.
        rv?.layoutManager = LinearLayoutManager(activity)

        // 获取会话 200000 的历史消息并标记为已读
        V2TIMManager.getMessageManager()
            .getC2CHistoryMessageList("200000", Int.MAX_VALUE,
                null, MessageListCallback(this))
        // Sent right away, without waiting for the history callback.
        V2TIMManager.getMessageManager().markC2CMessageAsRead("200000", SilentImOpCallback())
    }

    /**
     * Handles three of the views wired in initData. The settings entry passes the
     * FriendRequestSettingsFragment class under "CLASSFRAMENT" for SubPageActivity to use.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.ixvavel.xjj.R.id.tv_close_tip -> {
                val rlTips = requireView().findViewById<RelativeLayout>(R.id.rl_tips)
                rlTips.visibility = View.GONE
                val configPrefs = ConfigPrefs.getInstance()
                // Persisting false keeps the banner GONE on later visits, because of the check in
                // initData.
                configPrefs.setFriendSettingTips(false)
            }

            com.ixvavel.xjj.R.id.tv_to_setting -> {
                val to = Intent(activity, SubPageActivity::class.java)
                to.putExtra("CLASSFRAMENT", FriendInfoFragment.FriendRequestSettingsFragment::class.java)
                startActivity(to)
            }

            // Back closes the whole host activity.
            com.ixvavel.xjj.R.id.add_left_btn ->
                activity?.finish()
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
       initData()
    }

    override fun createContentView(inflater: LayoutInflater): View? {
        // Passing a null parent inflates the layout without attaching it to any container.
        rootView13 = inflater.inflate(R.layout.msg_addfriends_fragment, null)
        return rootView13
    }


    // 同意好友请求
    fun agreeFriendRequest(srcUid: String) {
        // POSTs srcuid; ActionResultHandler gets this fragment and handles the result.
        val client = NSAsyncHttpClient.getInstance()
        val params = NSRequestParams()
        params.put("srcuid", srcUid)
        client.postParams("https://api.app.example/tcmsg/tim/assentfriendrequest",
            params, ActionResultHandler(this))
    }


    // 去除同一用户的重复请求
    fun removeDuplicates(messageList: List<AddFriendsBean>): List<AddFriendsBean> {
        // Keeps the first request from each user.id and preserves input order. For example, ids
        // [A, B, A, C] become [A, B, C]. Empty input gives an empty list.
        val result = ArrayList<AddFriendsBean>()
        for (message in messageList) {
            if (result.size > 0){
                var exists = false
                for (msg in result) {
                    // There is no break, so every kept entry is compared. The check runs in
                    // quadratic time.
                    if (message.user.id==msg.user.id){
                        exists = true
                    }
                }
                if (!exists) result.add(message)
            }else{
                result.add(message)
            }
        }
        return result
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
