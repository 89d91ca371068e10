/*
 * Shows a room's privileges in a four-column grid. newInstance stores the rid in the arguments.
 * onViewCreated builds the grid with an adapter over the privileges list and requests the list for
 * that rid, and RealLovePrivilegeCallback later fills that same list in place. selectPosition lets
 * the host highlight one item.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.PrivilegeAdapter
import com.ixvavel.sixninexiu.bean.RealLovePrivilegeInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient

class RealLovePrivilegeFragment : BaseFragment() {
    /**
     * This list is shared with the adapter and refilled in place by the callback, so the instance
     * must not be replaced after onViewCreated.
     */
    internal var privileges: ArrayList<RealLovePrivilegeInfo.DataBean.ListBean> = arrayListOf()
    internal var adapter: PrivilegeAdapter? = null
    override fun createContentView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_reallove_privilege, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val privilegeList: RecyclerView = requireView().findViewById(R.id.rv_reallove_privilege)
        privilegeList.layoutManager = GridLayoutManager(context, 4)
        // context!! assumes the fragment is attached when its view is created.
        adapter = PrivilegeAdapter(context!!, privileges)
        privilegeList.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_reallove_privilege).addItemDecoration(
            PrivilegeItemDecoration()
        )
        val args = arguments
        // Without arguments no request is made, and a missing rid is sent as an empty string.
        args?.let {
            val rid = it.getString("rid", "")
            requestPrivileges(rid)
        }
    }

    private fun requestPrivileges(rid: String) {
        val params = NSRequestParams()
        params.put("rid", rid)
        SixNineClient.getInstance().getAsync(
            "https://api.liveshow.example/api/truelove/privileges",
            params,
            RealLovePrivilegeCallback(this)
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(rid: String): RealLovePrivilegeFragment {
            val args = Bundle()
            args.putString("rid", rid)
            val fragment = RealLovePrivilegeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    fun selectPosition(position: Int) {
        adapter?.setSelectedPosition(position)
        adapter?.notifyDataSetChanged()
    }
}
