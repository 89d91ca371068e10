package com.ixvavel.sixninexiu.view.sticker;

import com.zhongrun.zalvotia_base.utils.AppPaths;

/**
 * Where downloaded stickers and background music are kept, under the app's files folder. Read
 * after AppPaths is initialised.
 */
public final class StickerConfig {
    public static final String STICKER_PATH = AppPaths.getInstance().getPath("sticker");
    public static final String stickerDir = STICKER_PATH;
    public static final String MUSIC_PATH = AppPaths.getInstance().getPath("music");

    private StickerConfig() {
    }
}
