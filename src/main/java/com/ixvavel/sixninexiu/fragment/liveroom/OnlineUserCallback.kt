/*
 * Handles the online-user list response for a single request, either a refresh that replaces the
 * adapter's list or a load-more that appends to it. The same refresh flag decides which of the
 * refresh layout's loading indicators gets finished, on both success and failure.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.OnlineUserListBean
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler
import com.ixvavel.sixninexiu.common.util.ToastHelper
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.StateView

class OnlineUserCallback(private val fragment: LiveRoomUserFragment, private val refresh: Boolean) : GsonResponseHandler<OnlineUserListBean>() {
    override fun onSuccess(statusCode: Int, content: String?, bean: OnlineUserListBean?) {
        val onlineUserList =
            if (bean?.code == 200) bean.data.list else null
        if (onlineUserList.isNullOrEmpty()) {
            // An empty load-more page leaves the current list and state view untouched; only an
            // empty refresh shows the empty state.
            if (refresh) {
                fragment.view?.findViewById<StateView>(R.id.sv_state_view)?.showEmpty(
                    fragment.context?.getString(R.string.no_current_fans_data)
                )
            }
        } else {
            fragment.view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()
            if (refresh) {
                fragment.userAdapter.userList.clear()
            }
            fragment.userAdapter.userList.addAll(onlineUserList)
            fragment.userAdapter.notifyDataSetChanged()
        }
        // Runs after both branches so the spinner stops even when no rows arrived.
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_liveroom_user)?.let {
            if (refresh) {
                it.finishRefresh()
            } else {
                it.finishLoadMore()
            }
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String) {
        ToastHelper.showToast(errorMsg)
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.srl_liveroom_user)?.let {
            if (refresh) {
                it.finishRefresh()
            } else {
                it.finishLoadMore()
            }
        }
    }
}
