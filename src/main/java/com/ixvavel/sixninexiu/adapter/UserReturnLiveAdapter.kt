/*
 * Binds UserReturnLiveItem entries into item_live_adapter rows through BaseQuickAdapter. Each
 * LiveHolder sizes its top image, container and cover from the screen width once, when it is
 * created. convert then fills nickname, age, city, cover and sex icon and sets the click that
 * opens the live room for the item's uid.
 */
package com.ixvavel.sixninexiu.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.UserReturnLiveItem
import com.ixvavel.sixninexiu.common.util.ImageLoader

class UserReturnLiveAdapter(data: MutableList<UserReturnLiveItem>) :
    BaseQuickAdapter<UserReturnLiveItem, UserReturnLiveAdapter.LiveHolder>(R.layout.item_live_adapter, data) {
    companion object {
        private const val TOP_IMAGE_RATIO = 0.886f
        private const val USER_INFO_RATIO = 0.348f
        private const val CONTAINER_RATIO = 0.8f
        private const val ITEM_HEIGHT_RATIO = 1.208f
        private const val COVER_RATIO = 0.76f
        private const val FULL_RATIO = 1.0f
        const val TYPE_LIVE = 0
        const val TYPE_FOOTER = 1
    }

    var itemClickListener: ((UserReturnLiveItem, Int) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun convert(holder: LiveHolder?, item: UserReturnLiveItem?) {
        // If either argument is null, the row is left unbound.
        if (holder == null || item == null) return
        holder.nameText.text = item.nickname ?: "_ _"    //用户昵称
        // Both a missing age and 0 hide the age label; any other value shows as e.g. "25岁" for 25.
        if (item.age == null) {                          //显示用户年龄
            holder.ageText.visibility = View.GONE
        } else if (item.age == 0) {
            holder.ageText.visibility = View.GONE
        } else {
            holder.ageText.visibility = View.VISIBLE
            holder.ageText.text = "${item.age}岁"
        }
        if (item.city == null) {                          //显示城市
            holder.locationIcon.visibility = View.GONE
        } else {
            holder.locationIcon.visibility = View.VISIBLE
        }
        holder.locationText.text = item.city
        // With no poster the cover is cleared so a recycled holder does not keep showing the
        // previous item's image.
        if (item.phonehallposter == null) Glide.with(holder.coverImage).clear(holder.coverImage)
        item.phonehallposter?.let { poster ->              //用户封面
            ImageLoader.loadUrlDefault(holder.itemView.context, poster, holder.coverImage)
        }
        // Only sex equal to "1" shows the male icon; empty, null or any other value shows the
        // female icon.
        if (!TextUtils.isEmpty(item.sex) && TextUtils.equals(item.sex, "1")) {   //用户性别
            holder.sexIcon.setImageResource(R.drawable.icon_male)
        } else {
            holder.sexIcon.setImageResource(R.drawable.icon_female)
        }
        //用户详情点击
        holder.userInfoContainer.setOnClickListener {
        }
        //item点击跳转直播间
        holder.itemContainer.setOnClickListener {
            // The uid is converted to a string before it is handed to
            // IntentManager.intentLiveActivity with the adapter's context.
            IntentManager.intentLiveActivity(mContext, item.uid.toString())
        }
        holder.topImage.setOnClickListener {

        }

    }


    inner class LiveHolder(view: View) : BaseViewHolder(view) {
        //用户头像与详情的布局
        val topImage: ImageView = view.findViewById(R.id.ivTop)
        val itemContainer: ConstraintLayout = view.findViewById(R.id.itemContainer)
        val coverImage: ImageView = view.findViewById(R.id.ivItemCover)                //用户封面
        val sexIcon: ImageView = view.findViewById(R.id.ivItemSex)                    //用户性别
        val nameText: TextView = view.findViewById(R.id.tvItemName)                   //用户昵称
        val ageText: TextView = view.findViewById(R.id.tvItemAge)                //用户年龄
        val locationText: TextView = view.findViewById(R.id.tvItemLocation)           //用户所在城市
        val userInfoContainer: ConstraintLayout = view.findViewById(R.id.userInfoContainer)
        val locationIcon: ImageView = view.findViewById(R.id.ivItemLocation)


        /**
         * Sizes are fixed fractions of the screen width, truncated to whole pixels: at 1080px wide
         * the top image is 956×332, the container 864×1043 and the cover 820×820.
         */
        init {
            val dm = view.context.resources.displayMetrics
            val screenWidth: Float = dm.widthPixels.toFloat()
            // Each block edits the existing layout params and assigns them back, so the view is
            // given its new size.
            topImage.layoutParams = topImage.layoutParams.apply {
                width = (screenWidth * TOP_IMAGE_RATIO).toInt()
                height = (width * USER_INFO_RATIO).toInt()
            }
            itemContainer.layoutParams = itemContainer.layoutParams.apply {
                width = (screenWidth * CONTAINER_RATIO).toInt()
                height = (width * ITEM_HEIGHT_RATIO).toInt()
            }
            coverImage.layoutParams = coverImage.layoutParams.apply {
                width = (screenWidth * COVER_RATIO).toInt()
                height = (width * FULL_RATIO).toInt()
            }


        }
    }


}
