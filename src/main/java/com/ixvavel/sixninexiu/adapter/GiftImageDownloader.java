/*
 * Runnable that downloads the small chat image for one gift into the activity's zip directory. It
 * versions both the URL and the file name with the gift's cached version. Any exception is logged
 * and swallowed.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.GiftCacheManager;

class GiftImageDownloader implements Runnable {
    final ChatAdapter adapter;
    final String giftId;

    GiftImageDownloader(ChatAdapter chatAdapter, String str) {
        this.adapter = chatAdapter;
        this.giftId = str;
    }

    @Override
    public void run() {
        try {
            String version = GiftCacheManager.companion.getInstance().getGiftVersion(this.giftId);
            // For example, giftId "12" with version "3" requests ".../mgift12.png?v=3" and saves
            // it under the name "mgift123" + "_" form, that is "mgift12_3". A new version
            // therefore gives a new file name.
            DialogUtils.downloadFileForce(DialogUtils.getZipDir(this.adapter.activity), DomainConfigManager.companion.getInstance().toResourceUrl("https://img.media.example/resource/mobile/image/chat/mgift") + this.giftId + ".png?v=" + version, "mgift" + this.giftId + "_" + version, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
