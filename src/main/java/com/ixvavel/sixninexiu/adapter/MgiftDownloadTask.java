/*
 * Downloads one chat gift image for a ChatListAdapter into that adapter's zip directory, keyed by
 * the gift's cached version.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.GiftCacheManager;

class MgiftDownloadTask implements Runnable {
    final ChatListAdapter owner;
    final String       giftId;

    MgiftDownloadTask(ChatListAdapter chatAdapter3, String mgiftId) {
        owner = chatAdapter3;
        giftId = mgiftId;
    }

    @Override
    public void run() {
        try {
            String versionId = GiftCacheManager.Companion.getInstance().getGiftVersion(giftId);
            // The version appears both in the URL query and in the local name. Gift "12" at
            // version "5" is saved as "mgift12_5", so a new version lands in a new file. Any
            // exception is printed and dropped.
            AppUtils.downloadFileForce(AppUtils.getZipDir(owner.context), DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.img.liveshow.example/resource/mobile/image/chat/mgift") + giftId + ".png?v=" + versionId, "mgift" + giftId + "_" + versionId, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
