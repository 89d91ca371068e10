package com.ixvavel.sixninexiu.common.util.svg.down;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;

/**
 * Runnable that downloads one gift video. If the manager has no GiftFileDownManager yet, it gives
 * it one built on the app context. It builds the MP4 URL from the DomainConfigManager resource
 * base, the gift id and a "?v=" version query. It then downloads the file under the name
 * "giftId_version" and reports through a DownloadResultListener that wraps this task.
 */
final class GiftDownTask implements Runnable {
    final String giftId;
    final String version;
    final GiftVideoDownManager manager;

    @Override
    public final void run() {
        if (this.manager.getListener() == null) {
            this.manager.setListener(new GiftFileDownManager(AppGlobals.appContext));
        }
        String str = DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.app.example/resource/mobile/phoneGiftMp4/mgift") + this.giftId + ".mp4?v=" + this.version;
        GiftFileDownManager listener = this.manager.getListener();
        if (listener != null) {
            listener.download(str, this.giftId + '_' + this.version, new DownloadResultListener(this));
        }
    }

    GiftDownTask(GiftVideoDownManager giftVideoDownManager, String giftId, String version) {
        this.manager = giftVideoDownManager;
        this.giftId = giftId;
        this.version = version;
    }
}
