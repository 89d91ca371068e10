package com.ixvavel.sixninexiu.common.util;

/**
 * Fixed resource urls of the app (placeholder host, turned into the configured ocx host by
 * DomainConfigManager.toOcxUrl).
 */
public class Constants {

    /** Plugin download of the short-video recorder. */
    public static final String SHORT_VIDEO_URL = "https://ocx.img.live.example/resource/mobile/plugin/shortvideo.apk";
}
