/*
 * Receives AR gift events for MbPlayLiveRoomFragment; clearing a sticker does nothing. For a
 * sticker message it builds the expected zip path from the gift id, logs it and checks whether the
 * file exists.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.common.callback.ArGiftListener;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.sticker.StickerConfig;

import java.io.File;

class StickerCallback implements ArGiftListener {
    final MbPlayLiveRoomFragment fragment;

    StickerCallback(MbPlayLiveRoomFragment mbPlayLiveRoomFragment) {
        this.fragment = mbPlayLiveRoomFragment;
    }

    @Override
    public void onStickerCleared() {
    }

    @Override
    public void onStickerMessage(ChatMessage entity) {
        // Worked example: gid 12 gives stickerDir followed by "/12.zip".
        String filePath = StickerConfig.stickerDir + "/" + entity.getGid() + ".zip";
        LogUtil2.log("stikerPath = " + filePath);
        File file = new File(filePath);
        if (!file.exists()) {
        }
    }
}
