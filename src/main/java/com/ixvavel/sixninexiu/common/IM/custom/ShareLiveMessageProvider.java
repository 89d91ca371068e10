/*
 * Renders a shared-live-room card from a custom message's JSON, filling the cover image, anchor
 * nickname and anchor avatar, then adds the card as message content. Values come from imageUrl,
 * nickName and headImageUrl, read with optString, so a missing key reads as an empty string.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

public class ShareLiveMessageProvider {
    private static ShareLiveMessageProvider getInstance;

    /**
     * Lazily creates the one shared provider. It keeps no instance fields, so the same instance
     * can render every message.
     */
    public static ShareLiveMessageProvider getInstance() {
        if (getInstance == null) {
            synchronized (ShareLiveMessageProvider.class) {
                if (getInstance == null) {
                    getInstance = new ShareLiveMessageProvider();
                }
            }
        }
        return getInstance;
    }

    public void showShareLiveMessage(ICustomMessageViewGroup groupView, String data, Context context, MessageInfo messageInfo) {
        // 使用布局填充器加载分享直播消息布局
        View faceView = LayoutInflater.from(context).inflate(R.layout.layout_custom_share_live_msg, null, false);
        ImageView ivShareLiveCover = faceView.findViewById(R.id.iv_cover);
        // This id comes from com.ixvavel.xjj.R, not from the package's own R class.
        TextView tvAnchorNickName = faceView.findViewById(com.ixvavel.xjj.R.id.tv_nickname);
        ImageView ivAnchorHead = faceView.findViewById(R.id.iv_anchor);

        // If the data is not valid JSON, the exception is only printed, and the card is still
        // added below with its views as inflated.
        try {
            // 解析消息数据
            JSONObject json = new JSONObject(data);
            String cover = json.optString("imageUrl");
            String nickName = json.optString("nickName");
            String anchorUrl = json.optString("headImageUrl");

            // The avatar is loaded only when headImageUrl is present; otherwise the head view
            // keeps what the layout gave it. The cover is loaded even when imageUrl is empty.
            if(!TextUtils.isEmpty(anchorUrl)){
                // 加载主播头像
                ImageLoader.loadHeadImage(context, anchorUrl, ivAnchorHead);
            }
            // 加载封面
            GlideEngine.loadCornerImage(ivShareLiveCover, cover, null);

            // A missing nickName leaves the nickname label empty.
            tvAnchorNickName.setText(TextUtils.isEmpty(nickName) ? "" : nickName);

        } catch (Exception e) {
            // 捕获并打印解析数据时可能出现的异常
            e.printStackTrace();
        }
        // 将分享直播消息视图添加到消息视图容器中
        groupView.addMessageContentView(faceView);
    }


}
