/*
 * Draws a topic custom message as a text bubble. JsonParse pulls the talk text from the JSON,
 * which is shown in white for the user's own messages and in the zodiac_history_black color
 * otherwise.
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
import com.tencent.qcloud.tim.uikit.utils.JsonParse;

public class TextMessageDrawer {
    private static TextMessageDrawer instance;

    public static TextMessageDrawer getInstance() {
        if (instance == null) {
            synchronized (TextMessageDrawer.class) {
                if (instance == null) {
                    instance = new TextMessageDrawer();
                }
            }
        }
        return instance;
    }
    public void drawText(ICustomMessageViewGroup parent, String data, Context context, MessageInfo info) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_adapter_content_text, null, false);
        TextView topicTv =view.findViewById(R.id.msg_body_tv);
        if(info.isSelf()) {
            topicTv.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            topicTv.setTextColor(context.getResources().getColor(R.color.zodiac_history_black));
        }
        try {
            // A null or empty result shows an empty string. An exception is printed, and the view
            // is still added with the layout's default text.
            String text= JsonParse.getTalkMessage(data);
            topicTv.setText(TextUtils.isEmpty(text)?"":text);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Added as message content rather than as an item view, unlike ChatMessageDrawer.
        parent.addMessageContentView(view);
    }
}
