package com.ixvavel.sixninexiu.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.AccountLockAdapter
import com.ixvavel.sixninexiu.bean.AccountLockItem
import com.ixvavel.sixninexiu.fragment.BaseFragment

/**
 * The locked side of "who saw me": the profile items to complete before the list opens. The host
 * shows it while the user's isPerfectLooked is not 1.
 */
class AccountLockFragment : BaseFragment() {

    private val items: MutableList<AccountLockItem> = mutableListOf()
    private val adapter = AccountLockAdapter(items)

    override fun setLayoutId(): Int {
        return R.layout.fragment_account_lock
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.recyLock)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
    }

    /** The host calls this after a refresh broadcast; the items are redrawn. */
    fun refreshData() {
        adapter.notifyDataSetChanged()
    }

    companion object {
        fun getInstance(bundle: Bundle? = null): AccountLockFragment {
            return AccountLockFragment().apply {
                bundle?.let { arguments = it }
            }
        }
    }
}
