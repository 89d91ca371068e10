/*
 * Loads the list of users who looked at the current user and shows it in a RecyclerView, or shows
 * an empty-state layout when there is nothing to display. The fragment's data list is the same
 * instance the adapter holds, so getData updates the screen by clearing and refilling that list
 * and then notifying the adapter. Loading starts when the view is created, and the hosting
 * activity can call refreshData to reload. Tapping a row records a statistics event and opens
 * PersonalInforActivity for that item.
 */
package com.ixvavel.sixninexiu.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.AccountSeeMeAdapter
import com.ixvavel.sixninexiu.bean.AccountSeeMeResponse
import com.ixvavel.sixninexiu.bean.SeeMeData
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

class AccountSeeMeFragment : BaseFragment() {

    /**
     * Shared by reference with the adapter below, so changes must be made in place and followed by
     * a notify call.
     */
    private val data: MutableList<SeeMeData> = mutableListOf()
    private val adapter: AccountSeeMeAdapter = AccountSeeMeAdapter(data)

    private fun getData() {
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/userPerson/getLookedMeList", null, object : OkHttpJsonResponseHandler<AccountSeeMeResponse>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                ToastUtils.showToastMessage(errorMsg ?: "")
            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: AccountSeeMeResponse?) {
                LogUtil2.log("AccountSeeMe ", "msg : ${message ?: "null"}")
                // A 200 response with a null or empty list goes to the empty-state branch;
                // onFailure only toasts and leaves the views as they were.
                if (statusCode == 200 && response != null && response.data != null && response.data.isNotEmpty()) {
                    val newData = response.data
                    // Clearing first makes a reload replace rather than append, e.g. 3 old rows
                    // and 5 new ones leave 5.
                    data.clear()
                    data.addAll(newData)
                    adapter.notifyDataSetChanged()
                    // The view may already be gone when the response arrives
                    view?.findViewById<RecyclerView>(R.id.recySee)?.apply {
                        this.setVisibleOrGoneSafe(true)
                    }
                    view?.findViewById<TextView>(R.id.tvInfo)?.apply {
                        this.setVisibleOrGoneSafe(true)
                    }
                    view?.findViewById<ConstraintLayout>(R.id.constraintEmpty)?.apply {
                        this.setVisibleOrGoneSafe(false)
                    }
                } else {
                    view?.findViewById<RecyclerView>(R.id.recySee)?.apply {
                        this.setVisibleOrGoneSafe(false)
                    }
                    view?.findViewById<TextView>(R.id.tvInfo)?.apply {
                        this.setVisibleOrGoneSafe(false)
                    }
                    view?.findViewById<ConstraintLayout>(R.id.constraintEmpty)?.apply {
                        this.setVisibleOrGoneSafe(true)
                    }
                }
            }

        })
    }

    private fun initData() {
        getData()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_account_see_me
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatisticsUtil.recordEventWithLog("999100")
        val layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        // requireView is valid here because onViewCreated runs with the fragment's view already
        // set.
        requireView().findViewById<RecyclerView>(R.id.recySee).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recySee).adapter = adapter
        // it is the clicked item handed over by the adapter; context is null-checked because the
        // fragment may be detached when the click arrives.
        adapter.clickCallback = {
            StatisticsUtil.recordEventWithLog("999101")
            context?.let { it1 -> PersonalInforActivity.start(it1,true,it) }
        }
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called by the hosting activity after user info changes; it reuses getData, so it has the
     * same effect as the first load.
     */
    fun refreshData() {
        getData()
    }

    companion object {
        /**
         * The bundle becomes the arguments only when it is non-null; with the default null the
         * fragment has no arguments.
         */
        fun getInstance(bundle: Bundle? = null): AccountSeeMeFragment {
            return AccountSeeMeFragment().apply {
                bundle?.apply {
                    arguments = this
                }
            }
        }
    }
}
