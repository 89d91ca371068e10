/*
 * Builds the chat settings screen. Three rows get listeners that hold this fragment, and
 * `onSettingItemClick` forwards an id to `openSetting`. Ids 1 and 2 log a statistics event, and
 * every id except 3 opens `PrivateSetFragment` in `SubPageActivity`.
 */
package com.ixvavel.sixninexiu.fragment.message

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.fragment.BaseFragment
import kotlinx.android.synthetic.main.tim_setting_layout.*

class SettingFragment : BaseFragment() {

    override fun setLayoutId(): Int {
        return R.layout.tim_setting_layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title?.text = "设置"
        tim_setting_tv_clearrecord?.setOnClickListener(ClearChatClickListener(this))
        tim_setting_rv_friendset?.setOnClickListener(ChatSettingsClickListener(this))
        tim_setting_rv_greetset?.setOnClickListener(GreetSettingClickListener(this))
    }

    private fun openSetting(type: Int) {
        when (type) {
            1 -> StatisticsUtil.recordEventWithLog("999039")//好友申请设置
            2 -> StatisticsUtil.recordEventWithLog("999043")//打招呼设置
        }
        // Id 3 opens nothing. Any other id, including ones with no event, is passed on as "type",
        // which `PrivateSetFragment` uses to choose its title and rules.
        if (type != 3) {
            val intent = Intent(activity, SubPageActivity::class.java)
            // The fragment class travels under the key "CLASSFRAMENT" spelled exactly as written,
            // so the reading side must use the same spelling.
            intent.putExtra("CLASSFRAMENT", PrivateSetFragment::class.java)
            val bundle = Bundle()
            bundle.putInt("type", type)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    fun onSettingItemClick(id: Int) {
        openSetting(id)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
