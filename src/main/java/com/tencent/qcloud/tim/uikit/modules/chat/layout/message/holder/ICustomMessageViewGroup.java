package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

/**
 * The chat list item a custom message draws into.
 */
public interface ICustomMessageViewGroup {

    /** Puts view inside the message bubble, beside the sender's avatar. */
    void addMessageContentView(View view);

    /** Uses view as the whole item, without avatar or bubble. */
    void addMessageItemView(View view);
}
