/*
 * Turns the getUserConfig response into voice settings rows. On code 200 it clears the fragment's
 * voiceList, adds a title row and then one row per data item, and refreshes the adapter. It then
 * attaches the listeners and stores the switched-on option in selectedIndex. A failure changes
 * nothing.
 */
package com.ixvavel.sixninexiu.fragment.message

import com.ixvavel.sixninexiu.bean.ParsePrivateSetBean
import com.ixvavel.sixninexiu.bean.VoiceSetBean
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler
import org.json.JSONObject

class VoiceConfigCallback(val fragment: VoiceSettingFragment) : JsonResponseHandler<VoiceSetBean>() {

    override fun onSuccess(i: Int, s: String?, bean: VoiceSetBean?) {
        // Success is judged from code in the raw text, not from the bean, so s must parse as JSON.
        val jsonObject = JSONObject(s)
        val code = jsonObject.optInt("code")
        if (code == 200) {
            fragment.voiceList?.clear()
            val dataBeans: List<VoiceSetBean.DataBean>? = bean?.getData()
            val voiceTitleBean = ParsePrivateSetBean()
            voiceTitleBean.setTitle("语音通话设置")
            fragment.voiceList?.add(voiceTitleBean)
            // Throws if the bean or its data list is null; an empty data list leaves only the
            // title row.
            for (i in 0 until dataBeans!!.size) {
                val sitem = ParsePrivateSetBean()
                sitem.setIndex(dataBeans.get(i).getIndex())
                sitem.setOption(dataBeans.get(i).getOption())
                sitem.setOptioname(dataBeans.get(i).getOptioname())
                sitem.setValue(dataBeans.get(i).getValue())
                fragment.voiceList?.add(sitem)
            }
            fragment.adapter?.notifyDataSetChanged()
            fragment.adapter?.setItemClickListener(AllowListClickListenerKb(this))
            // Remember the option that is currently switched on
            fragment.voiceList?.forEach {
                // If several rows hold 1, the last one wins; if none does, selectedIndex keeps its
                // previous value.
                if(it.getValue() == 1){
                    fragment.selectedIndex = it.getIndex()
                }
            }
            fragment.adapter?.setCheckClickListener(ItemSwitchListenerKb(this))
        }
    }

    override fun onFailure(i: Int, s: String?) {

    }
}
