/*
 * Puts each string into its item_select_play row. Any exception thrown while setting the text is
 * caught and ignored, leaving that row as it was.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R

class SelectPlayAdapter(val context: Context, datas: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_play, datas) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        try {
            helper?.setText(R.id.item_select_play_content_tv, item)
        } catch (e: Throwable) {
        }
    }


}
