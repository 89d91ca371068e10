/*
 * Fixed new-user flag plus two var flags callers can flip in place.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserInteractionBean(
    val new_user_flag: Boolean,

    // 是否完成聊天互动任务
    var finishChatTask: Boolean,
    // 是否已经弹出过弹窗
    var hasSendGiftPop: Boolean,
)
