/*
 * Applies a voice user-settings response to `VoiceSettingFragment`. On code 200 it refills the
 * fragment's allow and no-allow lists and sets `enabled` true. When `type` is 1 it also builds a
 * new `VoicePrivateSetAdapter`, attaches it and its listeners, and calls `switchVoice`. Any other
 * code, or a failure, sets `enabled` false, which makes the allow-list listener ignore taps.
 */
package com.ixvavel.sixninexiu.fragment.message

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.VoicePrivateSetAdapter
import com.ixvavel.sixninexiu.bean.VoiceUserSetBean
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler
import org.json.JSONObject

class VoiceUserSetCallback(internal val fragment: VoiceSettingFragment, internal val type: Int, internal val position: Int) : JsonResponseHandler<VoiceUserSetBean>(){
    override fun onSuccess(statusCode: Int, response: String?, parsedResponse: VoiceUserSetBean?) {
        var json = JSONObject(response)
        // Success is decided from the raw response's "code", not from `parsedResponse`.
        if (json.optInt("code") == 200) {
            // The lists are cleared in place before refilling. This keeps repeated responses from
            // duplicating entries, and any adapter holding these lists sees the new contents.
            fragment.allowList?.clear()
            fragment.otherAllowList?.clear()
            fragment.enabled = true
            parsedResponse?.data?.allowList?.let { fragment.allowList?.addAll(it) }
            parsedResponse?.data?.noAllowList?.let { fragment.otherAllowList?.addAll(it) }
            fragment.adapter?.notifyDataSetChanged()
            if (type == 1) {
                fragment.adapter = fragment.activity?.run {
                    // The adapter stays null without an activity. `voiceList` and both lists must
                    // be non-null here.
                    VoicePrivateSetAdapter(
                        this, fragment.voiceList!!, fragment.allowList!!, fragment.otherAllowList!!)
                }
                fragment.view?.findViewById<RecyclerView>(R.id.tim_voiceset_recycle)?.layoutManager = LinearLayoutManager(fragment.activity)
                fragment.view?.findViewById<RecyclerView>(R.id.tim_voiceset_recycle)?.adapter = fragment.adapter
                // The listeners receive this callback and reach the fragment through its
                // `fragment` property.
                fragment.adapter?.setItemClickListener(AllowListClickListenerHb(this))
                fragment.adapter?.setCheckClickListener(ItemSwitchListenerHb(this))
                // Runs after the listeners are attached, passing `position` as the id and 2 as the
                // index.
                fragment.switchVoice(position,2)
            }
        } else {
            fragment.enabled = false
        }
    }
    override fun onFailure(statusCode: Int, content: String?) {
        fragment.enabled = false
    }
}
