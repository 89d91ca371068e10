/*
 * Builds the chat bubble for a shared personal card. JSON is parsed into ChatDynamicData and a
 * fresh layout is inflated. Then the avatar, nickname, age and sex badge and identity label are
 * bound, followed by either a photo strip or a signature line; that choice also picks the card's
 * click listener. A live-room button appears only for identity 2 in page type 1. Nickname fitting
 * is deferred to NicknameEllipsizeTask, which is posted on the view.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.Gson
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatDynamicData
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.gone
import com.ixvavel.sixninexiu.common.util.visible
import com.ixvavel.sixninexiu.view.ResizableImageSpan
import com.ixvavel.sixninexiu.view.dpToPx
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import kotlinx.android.synthetic.main.message_adapter_loc_personalinfo.view.*

class LocPersonalInfoBuilder {

    val type = "CustomLocPersonalInfo"

    @SuppressLint("InflateParams")
    fun bindPersonalInfo(
        context: Context,
        parent: ICustomMessageViewGroup,
        json: String,
        info: MessageInfo,
        pageType: Int,
        liveFlag: Int
    ) {
        // Empty JSON adds no view.
        if (TextUtils.isEmpty(json)) return
        val data = Gson().fromJson(json, ChatDynamicData::class.java)
        //测量
        val paint = TextPaint()
        paint.textSize = SizeUtils.sp2px(14f).toFloat()
        //开始view的获取
        val view = LayoutInflater.from(context)
            .inflate(R.layout.message_adapter_loc_personalinfo, null, false)

        //加载头像
        ImageLoader.loadHeadImage(
            context,
            data.headimage,
            view.iv_chat_avatar
        )

        //获取昵称
        view.tv_chat_nickname.text = data.nickname

        // Age sets the badge's first visibility, but the sex branches below may override it. For
        // example, age 0 with sex "女" still shows the badge, with the icon only and no number.
        if (data.age > 0) {
            view.tv_chat_sex.visibility = View.VISIBLE
            view.tv_chat_sex.text = data.age.toString()
        } else {
            view.tv_chat_sex.visibility = View.GONE
        }

        // Bounds must be set because setCompoundDrawables draws with the drawable's own bounds.
        // Both sides are 8dp in pixels.
        val drawableSize = dpToPx(context, 8)
        //性别
        if (TextUtils.equals(data.sex, "男")) {
            view.tv_chat_sex?.apply { visibility = View.VISIBLE }
            val drawable = getDrawable(context, R.drawable.icon_personal_man)
            drawable?.setBounds(0, 0, drawableSize, drawableSize)
            view.tv_chat_sex?.setCompoundDrawables(drawable, null, null, null)
            view.tv_chat_sex?.background = getDrawable(context, R.drawable.shape_gradient_man)
            view.tv_chat_sex?.setTextColor(getColor(context, R.color.white))
        } else if (TextUtils.equals(data.sex, "女")) {
            view.tv_chat_sex?.apply { visibility = View.VISIBLE }
            val drawable = getDrawable(context, R.drawable.icon_personal_woman)
            drawable?.setBounds(0, 0, drawableSize, drawableSize)
            view.tv_chat_sex?.setCompoundDrawables(drawable, null, null, null)
            view.tv_chat_sex?.background = getDrawable(context, R.drawable.shape_gradient_woman)
            view.tv_chat_sex?.setTextColor(getColor(context, R.color.white))
        } else {
            // Any other sex value clears the icon and uses the neutral background. Visibility
            // stays as the age decided, and the text color is left unchanged.
            view.tv_chat_sex?.setCompoundDrawables(null, null, null, null)
            view.tv_chat_sex?.background = getDrawable(context, R.drawable.shape_gradient_no)
        }

        //是否主播
        val strIsAnchor = StringBuilder()
        // Identity 2 uses the fixed 主播 label and ignores trade; otherwise trade is used when
        // present.
        if (data.identity == 2) {
            strIsAnchor.append("主播")
        } else {
            if (!TextUtils.isEmpty(data.trade)) {
                strIsAnchor.append(data.trade)
            }
        }
        //城市名称
        if (!TextUtils.isEmpty(data.province)) {
            // The dot separator is added whenever province is set. So an identity other than 2
            // with an empty trade yields a label that starts with the dot.
            strIsAnchor.append("·")
            strIsAnchor.append(data.province)
        }
        view.tv_chat_isanchor.text = strIsAnchor


        //有图片时展示图片，否则展示签名
        if (!data.img.isNullOrEmpty()) {
            view.view_chat_line.gone()
            view.tv_chat_sign.gone()

            //渲染图片
            view.asi_chat_pics.visible()
            view.asi_chat_pics.setPhotos(data.img, false)
            view.asi_chat_pics.setAsivClickListener(PicsClickListener(context, info))

            //添加点击事件
            view.setOnClickListener(ProfileClickListener(context, info))
        } else {
            view.view_chat_line.visible()
            view.tv_chat_sign.visible()
            view.asi_chat_pics.gone()

            //签名前添加图标
            val space1 = "  ${data.signature}"
            val span = SpannableStringBuilder(space1)
            val icon = BitmapFactory.decodeResource(
                context.resources,
                R.drawable.icon_chat_personal_sign
            )
            val rsSpan = ResizableImageSpan(context, icon, 2)
            span.setSpan(rsSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            view.tv_chat_sign.text = span

            view.setOnClickListener(UserIdProfileClickListener(context, info))
        }

        //判断主播状态
        if (pageType == 1 && data.identity == 2 && liveFlag == 1) {
            view.toLiveRoom.visibility = View.VISIBLE
            view.toLiveRoom.setOnClickListener(DynamicAnchorClickListener(data, context))
        } else {
            view.toLiveRoom.visibility = View.GONE
        }

        // Posted before the view is attached, so the task runs later on the UI thread rather than
        // during this call.
        view.post(NicknameEllipsizeTask(view, paint, data, context))

        parent.addMessageItemView(view)
    }

    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LocPersonalInfoBuilder()
        }
    }
}
