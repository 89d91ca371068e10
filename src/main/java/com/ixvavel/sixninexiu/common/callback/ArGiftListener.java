package com.ixvavel.sixninexiu.common.callback;

import com.ixvavel.sixninexiu.bean.ChatMessage;

/**
 * AR sticker gifts shown to the anchor: one arrives, or the queue is cleared.
 */
public interface ArGiftListener {
    void onStickerMessage(ChatMessage entity);

    void onStickerCleared();
}
