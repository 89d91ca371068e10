/*
 * Renders a plain-text custom message. It reads the content field from the message's JSON into its
 * layout's text view. It then attaches the view through addMessageItemView, where the other
 * content providers here use addMessageContentView.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

/**
 * 用于显示文本消息的视图提供者
 */
public class TextMessageProvider {
    // 懒汉式单例模式支持多线程并发访问
    private static TextMessageProvider getInstance;

    /**
     * 获取TextMessageProvider的单例实例。
     * @return TextMessageProvider的单例实例
     */
    public static TextMessageProvider getInstance() {
        // Lazy creation of the single shared provider, with the null check repeated inside the
        // lock.
        if (getInstance == null) {
            synchronized (TextMessageProvider.class) {
                if (getInstance == null) {
                    getInstance = new TextMessageProvider();
                }
            }
        }
        return getInstance;
    }

    public void showTextMessage(ICustomMessageViewGroup groupView, String data, Context context, MessageInfo messageInfo) {
        // 使用布局填充器加载文本消息布局
        View faceView = LayoutInflater.from(context).inflate(R.layout.message_info_chat_msg, null, false);

        // 获取文本内容文本框
        TextView tvTextContent = faceView.findViewById(R.id.tv_chat_content);

        try {
            // 解析消息数据
            JSONObject json = new JSONObject(data);
            // Unlike optString, getString throws when content is absent. The catch prints the
            // exception, and the view is still added with its text as inflated; for example, data
            // {} shows no text.
            String content = json.getString("content");
            // 设置内容，内容为空时显示空字符串
            tvTextContent.setText(TextUtils.isEmpty(content) ? "" : content);
        } catch (Exception e) {
            // 捕获并打印解析数据时可能出现的异常
            e.printStackTrace();
        }
        // 将文本消息视图添加到消息视图容器中
        groupView.addMessageItemView(faceView);
    }
}
