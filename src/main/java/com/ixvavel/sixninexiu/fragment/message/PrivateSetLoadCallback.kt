package com.ixvavel.sixninexiu.fragment.message

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.ParsePrivateSetBean
import com.ixvavel.sixninexiu.bean.VoiceSetBean
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler
import com.ixvavel.sixninexiu.common.util.ToastUtils
import org.json.JSONObject

/**
 * Fills the private-setting list from the user's config. The row switched on (value 1) becomes
 * the fragment's current type, and row clicks go to AdapterItemListener with the setting type
 * this load was made for.
 */
class PrivateSetLoadCallback(@JvmField val owner: PrivateSetFragment, @JvmField val type: Int) :
    JsonResponseHandler<VoiceSetBean>() {

    override fun onSuccess(i: Int, s: String?, bean: VoiceSetBean?) {
        if (JSONObject(s).optInt("code") != 200) return
        val list = owner.list ?: return
        list.clear()
        bean?.data?.forEach {
            val row = ParsePrivateSetBean()
            row.index = it.index
            row.option = it.option
            row.optioname = it.optioname
            row.value = it.value
            list.add(row)
            if (it.value == 1) owner.type = it.index
        }
        owner.adapter?.setOnItemClickListener(AdapterItemListener(this))
        owner.adapter?.notifyDataSetChanged()
    }

    override fun onFailure(i: Int, s: String?) {
        ToastUtils.showToastInContext(AppGlobals.appContext, s)
    }
}
