/*
 * Binds the friend-list HTTP response into AddFriendsFragment. On success with code 200, the
 * friends from the response are passed to FriendManager.saveFriends. For each friend that call
 * returns, entries in fragment.friendList with the same user id are removed. Both success and
 * failure then build a new AddFriendsAdapter over the current list, attach it to the RecyclerView
 * and hide the loading layout. They stop after creating the adapter if the fragment's view no
 * longer exists.
 */
package com.ixvavel.sixninexiu.fragment.message

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.loopj.android.http.BaseJsonHttpResponseHandler
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.tencentIm.AddFriendsAdapter
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.im.FriendListBean
import com.ixvavel.sixninexiu.im.FriendManager
import cz.msebera.android.httpclient.Header

/**
 * 绑定数据
 */
class FriendListHandler(@JvmField val fragment: AddFriendsFragment) : BaseJsonHttpResponseHandler<FriendListBean?>() {
    override fun onSuccess(statusCode: Int, headers: Array<Header>?, rawJsonResponse: String, bean: FriendListBean?) {
        // 获取到好友列表
        if (bean != null && bean.code == 200) {
            bean.data.friendInfoList?.let {
                // 过滤已在好友列表中的数据
                FriendManager.getInstance().saveFriends(it)?.let {
                    if (it.isNotEmpty()) {
                        for (friend in it) {
                            // 移除与好友 uid 相同的消息
                            fragment.friendList?.removeAll { inner ->
                                friend.uid == inner.user.id
                            }
                        }
                    }
                }
            }
        }
        // The adapter is created before the view check, so fragment.adapter is replaced even when
        // there is no view to bind it to.
        fragment.adapter = AddFriendsAdapter(fragment.activity, fragment.friendList)
        // Nothing more is bound once the fragment's view no longer exists.
        if (fragment.view == null) return
        val frienLis = fragment.requireView().findViewById<RecyclerView>(R.id.friend_message_list)
        frienLis.adapter = fragment.adapter

        // 隐藏 loadInt
        fragment.requireView().findViewById<LinearLayout>(R.id.loading_layout).visibility =
            View.GONE
        // 是否没有数据
        if (fragment.friendList != null) {
            if (fragment.friendList!!.size > 0) {
                fragment.requireView().findViewById<LinearLayout>(R.id.no_data).visibility =
                    View.GONE
            } else {
                fragment.requireView().findViewById<LinearLayout>(R.id.no_data).visibility =
                    View.VISIBLE
            }
        } else {
            fragment.requireView().findViewById<LinearLayout>(R.id.no_data).visibility =
                View.VISIBLE
        }

        // 设置列表回调
        fragment.adapter?.setListener(TextCallback(this))
    }

    override fun parseResponse(rawJsonData: String, isFailure: Boolean): FriendListBean? {
        val gson = GsonBuilder().create()
        var info: FriendListBean? = null
        try {
            // For a malformed body the user is told and null is returned. onSuccess then skips the
            // filtering and binds the list the fragment already has.
            info = gson.fromJson(rawJsonData, FriendListBean::class.java)
        } catch (e: JsonSyntaxException) {
            ToastUtil2.showToastInContext(AppGlobals.appContext, "好友列表数据解析出错")
            e.printStackTrace()
        }
        return info
    }

    override fun onFailure(
        statusCode: Int,
        headers: Array<Header>?,
        throwable: Throwable,
        rawJsonData: String?,
        bean: FriendListBean?
    ) {
        ToastUtil2.showToastInContext(AppGlobals.appContext, "网络连接出错!请重试!") // toast

        // 显示已有数据
        fragment.adapter = AddFriendsAdapter(fragment.activity, fragment.friendList)
        if (fragment.view == null) return
        val frienLis = fragment.requireView().findViewById<RecyclerView>(R.id.friend_message_list)
        frienLis.adapter = fragment.adapter

        fragment.adapter?.setListener(ForwardMessageCallback(this))
        // 隐藏 loadInt
        fragment.requireView().findViewById<LinearLayout>(R.id.loading_layout).visibility =
            View.GONE
    }
}
