package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Told when the dynamic a chat card points to turns out to be deleted.
 */
public interface IOnPersonalDynamicClick {
    void onDynamicDelete(MessageInfo info);
}
