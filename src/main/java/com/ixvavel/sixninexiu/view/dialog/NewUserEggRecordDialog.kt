/*
 * A dialog that lists prize records for the signed-in user. initView sets a vertical
 * LinearLayoutManager and builds the adapter over `list`. initDatas requests the prize list with
 * the user's uid, and the response goes to NewUserEggRecordCallback together with this dialog.
 * Without a current user or with a blank uid, no request is sent.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.NewUserEggRecordAdapter
import com.ixvavel.sixninexiu.bean.NewUserEggLuckyDataBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient

class NewUserEggRecordDialog(context: Context) : BaseDialog(context) {
    override fun getContentView(): Int {
        return R.layout.dialog_new_user_egg_record
    }

    @JvmField val list = mutableListOf<NewUserEggLuckyDataBean>()
    var adapter: NewUserEggRecordAdapter? = null

    override fun initDatas() {
        super.initDatas()
        val params = NSRequestParams()
        // With no current user, returns before any request is made; otherwise the uid is turned
        // into a string.
        val uid = (AppGlobals.currentUser?.uid ?: return).toString()
        // A blank uid also skips the request.
        if (uid.isNullOrBlank()) return
        params.put("uid", uid)
        SixNineClient.getInstance()
            .getAsync("https://www.livehost.example/user/getPrizeList", params, NewUserEggRecordCallback(this))
    }

    @SuppressLint("RtlHardcoded")
    override fun initView() {
        super.initView()

        // The close listener receives the dialog it belongs to.
        findViewById<ImageView>(R.id.iv_cancel).setOnClickListener(NewUserEggRecordCloseListener(this))

        findViewById<RecyclerView>(R.id.recyRecord).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = NewUserEggRecordAdapter(context, list)
        findViewById<RecyclerView>(R.id.recyRecord).adapter = adapter
    }
}
