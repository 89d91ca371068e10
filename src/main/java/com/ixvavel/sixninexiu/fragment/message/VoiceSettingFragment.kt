/*
 * Hosts the voice call settings screen. When the view is created it builds the row lists and the
 * adapter, then requests the user's voice config and voice list; their callbacks fill voiceList
 * and refresh the adapter. An action_voicesetting_refersh broadcast repeats both requests with
 * refresh type 1 and the broadcast's position. switchVoice posts an on/off change, which
 * VoiceSwitchCallback applies to the adapter rows once the server accepts it.
 */
package com.ixvavel.sixninexiu.fragment.message

import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.VoicePrivateSetAdapter
import com.ixvavel.sixninexiu.bean.IsAllowListBean
import com.ixvavel.sixninexiu.bean.ParsePrivateSetBean
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.fragment.BaseFragment

class VoiceSettingFragment : BaseFragment() {
    /**
     * Null until onViewCreated; VoiceConfigCallback clears it and refills it with a title row
     * followed by the option rows.
     */
    var voiceList: ArrayList<ParsePrivateSetBean>? = null
    var allowList: ArrayList<IsAllowListBean>? = null
    var otherAllowList: ArrayList<IsAllowListBean>? = null
    /**
     * Stays null if the fragment has no activity at onViewCreated; the null-safe adapter calls in
     * VoiceConfigCallback then do nothing.
     */
    var adapter: VoicePrivateSetAdapter? = null
    /**
     * Index of the option whose value is 1, written by VoiceConfigCallback after each config load;
     * 0 until then.
     */
    var selectedIndex = 0
    var enabled: Boolean? = false

    private fun loadUserConfig() {
        val params: NSRequestParams? = null
        val restUrl = "https://api.liveapp.example/tcmsg/imVoice/getUserConfig"
        // Sends no parameters; the response rebuilds voiceList through VoiceConfigCallback.
        NSAsyncHttpClient.getInstance().postParams(restUrl, params, VoiceConfigCallback(this))
    }

    override fun onReceive(action: String, i: Int, bundle: Bundle) {
        super.onReceive(action, i, bundle)
        if (action.equals("action_voicesetting_refersh")) {
            // Bundle.getInt yields 0 when the sender put no position.
            val position = bundle!!.getInt("position")
            loadUserConfig()
            loadVoiceList(1, position)
        }
    }


    override fun setLayoutId(): Int {
        return R.layout.tim_voicesetting_layout
    }

    override fun onViewCreated(view: View, isFirstCreate: Bundle?) {
        super.onViewCreated(view, isFirstCreate)

        var titleTv: TextView? = requireView().findViewById<TextView>(R.id.title)
        titleTv?.run {
            text = "语音通话设置"
        }

        voiceList = ArrayList()
        allowList = ArrayList()
        otherAllowList = ArrayList()
        // The lists are created before the adapter, so it is built with the same instances that
        // VoiceConfigCallback later fills.
        adapter = activity?.let { VoicePrivateSetAdapter(it, voiceList!!, allowList!!, otherAllowList!!) }
        var msgSetRv: RecyclerView? = requireView().findViewById<RecyclerView>(R.id.tim_voiceset_recycle)
        msgSetRv?.run {
            layoutManager = LinearLayoutManager(activity)
        }
        msgSetRv = requireView().findViewById(R.id.tim_voiceset_recycle) as RecyclerView?
        msgSetRv?.run {
            adapter = this@VoiceSettingFragment.adapter
        }
        // The initial load uses refresh type 0 and position 0, where a broadcast refresh uses 1
        // and its own position.
        loadUserConfig()
        loadVoiceList(0, 0)
    }

    override fun setBroadcastFilter(filter: IntentFilter) {
        super.setBroadcastFilter(filter)
        filter.addAction("action_voicesetting_refersh")
    }

    override fun registerReceiver(): Boolean {
        return true
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun loadVoiceList(refreshtype: Int, position: Int) {
        val params: NSRequestParams? = null
        val restUrl = "https://api.liveapp.example/tcmsg/imVoice/getUserVoiceList"
        // Both refreshtype and position are handed to VoiceUserSetCallback, which handles the
        // response.
        NSAsyncHttpClient.getInstance().postParams(restUrl, params, VoiceUserSetCallback(this, refreshtype, position))
    }

    private fun postVoiceSwitch(type: Int, currentStatus: Int) {
        val params = NSRequestParams()
        // Toggle: a current status of 1 is sent as 2, anything else as 1
        val newStatus = if(currentStatus == 1) 2 else 1
        params.put("type", type)
        params.put("onoff", newStatus)
        val restUrl = "https://api.liveapp.example/tcmsg/imVoice/setImVoice"
        // The type also serves as VoiceSwitchCallback's position, so on success the adapter row at
        // index type is switched on. For example, currentStatus 1 sends onoff 2, while 0 or 2
        // sends onoff 1.
        SixNineClient.getInstance().postParams(restUrl, params, VoiceSwitchCallback(this,type))
    }

    fun switchVoice(type: Int, currentStatus: Int) {
        postVoiceSwitch(type, currentStatus)
    }
}
