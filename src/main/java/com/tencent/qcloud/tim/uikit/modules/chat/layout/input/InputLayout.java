package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The input bar of a chat: a text field and a send button.
 */
public class InputLayout extends LinearLayout {

    /** Gets the text the user sends. */
    public interface MessageHandler {
        void sendText(String text);
    }

    private final EditText input;
    private MessageHandler messageHandler;
    private int type;
    private int wealthLevel;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        input = new EditText(context);
        input.setHint("说点什么");
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView send = new TextView(context);
        send.setText("发送");
        send.setPadding(pad, pad, pad, pad);
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!TextUtils.isEmpty(text.trim()) && messageHandler != null) {
                messageHandler.sendText(text);
                input.setText("");
            }
        });
        addView(send);
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    /** The page type of the chat (1: the chat shown inside a live room). */
    public void setType(int type) {
        this.type = type;
    }

    /** The sender's wealth level, which decides whether pictures may be sent. */
    public void sendPhoto(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
