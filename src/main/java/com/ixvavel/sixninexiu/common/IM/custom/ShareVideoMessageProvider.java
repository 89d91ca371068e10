/*
 * Renders a shared-video card from a custom message's JSON, filling the cover, video title, author
 * nickname and author avatar, then adds the card as message content. The keys imageUrl,
 * videoTitle, nickName and authorHeadUrl are each read with optString, so a missing key becomes an
 * empty string rather than an error.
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

public class ShareVideoMessageProvider {

    private static ShareVideoMessageProvider getInstance;

    /**
     * Lazily creates the single shared provider under the class lock. It has no instance fields,
     * so all messages share it.
     */
    public static ShareVideoMessageProvider getInstance() {
        if (getInstance == null) {
            synchronized (ShareVideoMessageProvider.class) {
                if (getInstance == null) {
                    getInstance = new ShareVideoMessageProvider();
                }
            }
        }
        return getInstance;
    }

    public void showShareVideoMessage(ICustomMessageViewGroup groupView, String data, Context context, MessageInfo messageInfo) {
        // 使用布局填充器加载分享视频消息布局
        View faceView = LayoutInflater.from(context).inflate(R.layout.layout_custom_share_video_msg, null, false);
        ImageView ivShareLiveCover = faceView.findViewById(R.id.iv_cover);
        TextView tvVideoTitle = faceView.findViewById(R.id.tv_title);
        ImageView ivAnchorHead = faceView.findViewById(R.id.iv_head);
        // The nickname id comes from com.ixvavel.xjj.R rather than the package's own R class.
        TextView tvAuthorNikeName = faceView.findViewById(com.ixvavel.xjj.R.id.tv_nickname);

        // A parse failure is printed and swallowed, and the card is still added below with nothing
        // filled in.
        try {
            // 解析消息数据
            JSONObject json = new JSONObject(data);
            String cover = json.optString("imageUrl");
            String videoTitle = json.optString("videoTitle");
            String authorHeadUrl = json.optString("authorHeadUrl");
            String authorNikeName = json.optString("nickName");

            // 加载封面
            GlideEngine.loadCornerImage(ivShareLiveCover, cover, null);
            // Unlike the live card, title and nickname are set unconditionally, and the avatar is
            // loaded even when authorHeadUrl is empty.
            tvVideoTitle.setText(TextUtils.isEmpty(videoTitle) ? "" : videoTitle);
            tvAuthorNikeName.setText(TextUtils.isEmpty(authorNikeName) ? "" : authorNikeName);
            // 加载头像
            ImageLoader.loadHeadImage(context, authorHeadUrl, ivAnchorHead);

        } catch (Exception e) {
            // 捕获并打印解析数据时可能出现的异常
            e.printStackTrace();
        }
        // 将分享视频消息视图添加到消息视图容器中
        groupView.addMessageContentView(faceView);
    }


}
