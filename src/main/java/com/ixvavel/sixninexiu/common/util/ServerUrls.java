package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.AppGlobals;

/**
 * Request urls shared by several screens, and the emoticon tables of the input panels.
 * The hosts are the placeholder hosts the rest of the app uses; the paths are named after
 * what each request does (the app's own paths are not in the source).
 */
public class ServerUrls {

    public static String sendGiftUrl = "https://api.liveshow.example/gift/sendGift";
    public static final String SEND_GIFT_URL = sendGiftUrl;
    public static String userGiftUrl = "https://api.liveshow.example/gift/getUserGiftList";
    public static String sendFlywordUrl = "https://api.liveshow.example/room/sendFlyword";
    public static String sendLoudspeakerUrl = "https://api.liveshow.example/room/sendLoudspeaker";
    public static final String SEND_LOUDSPEAKER_URL = sendLoudspeakerUrl;
    public static String getGuardV2Url = "https://api.showroom.example/shop/getGuardMeListV2";
    public static final String HEAD_FRAME_INFO_URL = "https://api.liveshow.example/user/getHeadFrameInfo";
    /** Plugin download of face detection (turned into the configured ocx host). */
    public static final String FACE_DETECTION_URL = "https://ocx.img.live.example/resource/mobile/plugin/facedetection.apk";
    /** Set from the room system message config. */
    public static String shortVideoApkUrl;
    public static String faceDetectionApkUrl;

    /** Emoticon images by code: liveFaceIconsA[i] is [#imgface(i+1)#]; 0 where a code has none. */
    public static final Integer[] liveFaceIconsA = faces(1, 151);
    /** The common faces, codes 1 to 87. */
    public static final Integer[] liveFaceIconsB = faces(1, 87);
    /** The VIP faces, codes 88 to 151 (after B in liveFaceIconsA). */
    public static final Integer[] liveFaceIconsC = faces(88, 151);
    public static final Integer[] commonFaceIcons = liveFaceIconsB;
    public static final Integer[] vipFaceIcons = liveFaceIconsC;

    /** Drawables live_face<code> for the codes from..to. */
    private static Integer[] faces(int from, int to) {
        Integer[] ids = new Integer[to - from + 1];
        for (int code = from; code <= to; code++) {
            ids[code - from] = AppGlobals.appContext.getResources().getIdentifier("live_face" + code, "drawable", AppGlobals.appContext.getPackageName());
        }
        return ids;
    }
}
