/*
 * Renders a system-message feed item whose content field holds JSON for DynamicSystemMsg. Type 1
 * shows the head image and a level-up tag, and draws the level number in the text as the host
 * level icon. Type 2 shows the head image, a guard tag and the plain text. Other types set only
 * the text. Unparsable or null content hides both images and clears the text.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.DynamicSystemMsg
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.ResizableImageSpan
import com.ixvavel.sixninexiu.view.TopicTextView

class DynamicSystemViewHolder(view: View, fromType: Int, isMe: Boolean) : DynamicViewHolder(view, fromType, isMe) {

    override fun bindContent(context: Context, dynamicInfo: Dynamic, position: Int) {
        val tvContent = rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content)
        // The topic text view is hidden for every system item; all text goes to tv_dynamic_text
        // instead.
        tvContent.visibility = View.GONE
        var msg: DynamicSystemMsg? = null
        val gson = GsonBuilder().create()
        // Only JsonSyntaxException is caught, leaving msg null so the final branch clears the
        // item; null content also makes Gson return null.
        try {
            msg = gson.fromJson(dynamicInfo.content, DynamicSystemMsg::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }

        if (msg != null && msg.type == 1) {
            // The tag holds the head image URL last loaded, so the icon is reloaded only when the
            // URL differs.
            if (rootView.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon).getTag() == null || rootView.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon).getTag()
                    != dynamicInfo.info.headimage
            ) {
                ImageLoader.loadHeadImage(
                    context,
                    dynamicInfo.info.headimage,
                    rootView.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon)
                )
                rootView.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon).setTag(dynamicInfo.info.headimage)
            }
            // Both image views are made visible, because a recycled holder may have had them
            // hidden by the null branch.
            rootView.findViewById<ImageView>(R.id.iv_system_tag).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon).visibility = View.VISIBLE
                rootView.findViewById<ImageView>(R.id.iv_system_tag).setImageResource(R.drawable.system_msg_leveup)
                // Every occurrence of the level number gets a space in front of it, and indexOf
                // then finds the first one. For example, level 12 turns "reached level12!" into
                // "reached level 12!", with start 14.
                val levelStr = "" + msg!!.level
                var content = msg!!.content
                content = content.replace(levelStr, " $levelStr")
                val start = content.indexOf(levelStr)
                val ss = SpannableStringBuilder(content)
                val levelIconRes = AppUtils.getHostLevelIcon(msg!!.level)
                // The level number and the text after it are drawn as the host level icon
                val imgSpan = ResizableImageSpan(context, levelIconRes, 0)
                // The span runs from start to the end of content, so in the example above "12!"
                // (indices 14 to 17) is drawn as the icon. With SPAN_INCLUSIVE_EXCLUSIVE, text
                // inserted at start joins the span.
                ss.setSpan(imgSpan, start, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                rootView.findViewById<TextView>(R.id.tv_dynamic_text).setText(ss)
        } else if (msg != null && msg.type == 2) {
            // Type 2 repeats the tag-guarded head image load, then shows the guard tag and the
            // message text unchanged.
            if (rootView.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon).getTag() == null || rootView.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon).getTag()
                    != dynamicInfo.info.headimage
            ) {
                ImageLoader.loadHeadImage(
                    context,
                    dynamicInfo.info.headimage,
                    rootView.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon)
                )
                rootView.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon).setTag(dynamicInfo.info.headimage)
            }
            rootView.findViewById<ImageView>(R.id.iv_system_tag).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.iv_system_tag).setImageResource(R.drawable.system_msg_guard)
            rootView.findViewById<TextView>(R.id.tv_dynamic_text).setText(msg!!.content)
        } else if (msg != null) {
            // Any other type sets only the text and does not touch the two image views.
            rootView.findViewById<TextView>(R.id.tv_dynamic_text).setText(msg!!.content)
        } else {
            // This branch runs when parsing failed or the content was null: both images are hidden
            // and the text is cleared.
            rootView.findViewById<ImageView>(R.id.iv_system_tag).visibility = View.GONE
            rootView.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_dynamic_text).setText("")
        }
    }

    override fun initVariableViews() {}

    override val variableLayout get() = R.layout.item_dynamic_system
}
