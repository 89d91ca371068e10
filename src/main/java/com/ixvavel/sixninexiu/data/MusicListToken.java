/*
 * Captures the generic type List<SongInfo> in a TypeToken subclass, so Gson can rebuild the stored
 * music list with its element type.
 */
package com.ixvavel.sixninexiu.data;

import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.common.util.SongInfo;

import java.util.List;

class MusicListToken extends TypeToken<List<SongInfo>> {
    final NotificationSettings settings;

    MusicListToken(NotificationSettings notificationSettings) {
        this.settings = notificationSettings;
    }
}
