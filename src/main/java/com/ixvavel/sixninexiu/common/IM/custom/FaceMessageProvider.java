/*
 * Renders an emoji-image custom message. It inflates the face layout, reads the image URL from the
 * message's JSON, loads it with rounded corners, then adds the view as message content. The single
 * instance holds no per-message state, so one provider serves every message.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

/**
 * 用于显示表情消息的视图提供者
 */
public class FaceMessageProvider {
    // 懒汉式单例模式支持多线程并发访问
    private static FaceMessageProvider getInstance;

    /**
     * 获取FaceMessageProvider的单例实例。
     * @return FaceMessageProvider的单例实例
     */
    public static FaceMessageProvider getInstance() {
        // The instance is created on first use; the second null check inside the lock stops two
        // threads that both saw null from making two instances.
        if (getInstance == null) {
            synchronized (FaceMessageProvider.class) {
                if (getInstance == null) {
                    getInstance = new FaceMessageProvider();
                }
            }
        }
        return getInstance;
    }

    public void showFaceMessage(ICustomMessageViewGroup groupView, String data, Context context, MessageInfo messageInfo) {
        // 使用布局填充器加载表情消息布局
        View faceView = LayoutInflater.from(context).inflate(R.layout.layout_custom_face_msg, null, false);
        ImageView ivFace = faceView.findViewById(R.id.iv_face);

        try {
            // 解析消息数据
            JSONObject json = new JSONObject(data);
            String faceUrl = json.optString("faceUrl");

            // optString yields an empty string for a missing key, so a message without faceUrl
            // takes the else branch and still calls the loader, with an empty URL.
            if(!TextUtils.isEmpty(faceUrl)){
                GlideEngine.loadCornerImage(ivFace, faceUrl, null);
            }else {
                GlideEngine.loadCornerImage(ivFace, "", null);
            }
        } catch (Exception e) {
            // 捕获并打印解析数据时可能出现的异常
            e.printStackTrace();
        }
        // 将表情消息视图添加到消息视图容器中
        groupView.addMessageContentView(faceView);
    }
}
