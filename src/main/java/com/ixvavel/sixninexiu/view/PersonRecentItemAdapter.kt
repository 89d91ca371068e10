/*
 * Lists recently viewed anchors as a single item type bound to item_person_recent. convert fills
 * each row with an avatar, a shortened nickname and a live indicator, and attaches a
 * PersonRecentItemClickListener that holds the adapter, the item and the holder. toAnchorInfos
 * converts the entries into AnchorInfo objects.
 */
package com.ixvavel.sixninexiu.view

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.ReadAnchorInfo
import com.ixvavel.sixninexiu.common.util.ImageLoader

class PersonRecentItemAdapter(list: List<ReadAnchorInfo>) : BaseMultiItemQuickAdapter<ReadAnchorInfo, BaseViewHolder>(list) {

    /**
     * Holds the same list reference passed to the constructor, not a copy.
     */
    var readList: List<ReadAnchorInfo> = list

    init {
        addItemType(0, R.layout.item_person_recent)
    }

    /**
     * Copies fields one by one, turning rid into a String and room type into an Int. If any entry
     * throws, the exception is swallowed and only the entries converted before it are returned, so
     * the result can be shorter than the input.
     */
    internal fun toAnchorInfos(list: List<ReadAnchorInfo>): ArrayList<AnchorInfo> {
        val userList = ArrayList<AnchorInfo>()
        try {
            val size = list.size
            for (i in 0 until size) {
                val anchorInfo = AnchorInfo()
                anchorInfo.rid = "" + list[i].rid
                anchorInfo.headimage = list[i].headimage
                anchorInfo.nickname = list[i].nickname
                anchorInfo.opentime = list[i].opentime
                anchorInfo.publicnotice = list[i].publicnotice
                anchorInfo.setRoomType(list[i].getRoomType().toInt())
                anchorInfo.seeDate = list[i].seeDate
                anchorInfo.seeTime = list[i].seeTime
                anchorInfo.usercount = list[i].usercount
                anchorInfo.anchor_level_show = list[i].anchor_level_show
                anchorInfo.artistuid = list[i].getArtistuid()
                anchorInfo.creditLevel = list[i].creditlevel
                userList.add(anchorInfo)
            }
        } catch (e: Exception) {
        }
        return userList
    }

    override fun convert(helper: BaseViewHolder?, item: ReadAnchorInfo?) {
        if (helper == null || item == null) return
        ImageLoader.loadUrlWithPlaceholderAndError(helper.itemView.context, item.headimage, helper.getView<View>(com.ixvavel.xjj.R.id.ivAnchor) as ImageView, R.drawable.icon_head_default)
        (helper.getView<View>(com.ixvavel.xjj.R.id.tvName) as TextView).text = shortenNickname(item.nickname)
        val llWave = helper.getView<RelativeLayout>(R.id.llWave)
        val audioVoiceWave = helper.getView<ImageView>(com.ixvavel.xjj.R.id.audioVoiceWave)
        // Only an empty opentime hides the live wave; TextUtils.equals returns false for null, so
        // a null opentime still shows it.
        if(TextUtils.equals(item.opentime, "")){
            llWave.setVisibleOrGoneSafe(false)
        }else{
            llWave.setVisibleOrGoneSafe(true)
            ImageLoader.loadResourceWithPlaceholder(helper.itemView.context, R.drawable.ic_personal_living, 0, audioVoiceWave)
        }
        // A new listener is attached on every bind, so it always refers to the item currently
        // shown.
        helper.itemView.setOnClickListener(PersonRecentItemClickListener(this, item, helper))
    }

    /**
     * Null or blank input gives an empty string. More than five characters are cut, so "abcdefg"
     * becomes "abcde...", while exactly five are kept.
     */
    private fun shortenNickname(nickname: String?): String {
        if (nickname == null || nickname.isBlank()){
            return ""
        }else if (nickname.length > 5) {
            return nickname.substring(0, 5) + "..."
        }
        return nickname.toString()
    }
}
