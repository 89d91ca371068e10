/*
 * Routes taps on a LiaoLiao item's child views to the fragment. Profile parts open the profile or
 * room, the live label enters the room, the hello icons send a greeting, and the audio view only
 * records a statistics event.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.LiaoLiaoBean
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil

class LiaoLiaoItemChildClickListener(private val fragment: LiaoLiaoFragment) :
    BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from the fragment's adapter rather than the argument and ignores positions past
        // its data, so an out-of-range position does nothing instead of throwing; each item is
        // cast to LiaoLiaoBean.
        fragment.adapter?.takeIf { position < it.data.size }?.also { adapter ->
            val itemData = adapter.data.get(position) as LiaoLiaoBean
            when (view.id) {
                R.id.item_liao_liao_user_head_iv_layout,
                R.id.item_liao_liao_sex_ll,
                R.id.item_liaoliao_label_layout,
                R.id.item_liao_liao_nickname_tv -> {
                    fragment.openProfileOrRoom(itemData)
                }

                R.id.tv_liao_liao_liveing -> {
                    fragment.enterLiveRoom(itemData)
                }

                R.id.item_liao_liao_content_audio -> {
                    //点击音频
                    StatisticsUtil.recordEventWithLog("999192")
                }

                R.id.item_liao_liao_hello_iv,
                R.id.item_liao_liao_hello_iv_anchor -> {//打招呼
                    fragment.onSayHello(itemData)
                }

            }
        }
    }
}
