// Part of the stand-in for the Tencent IM SDK (com.tencent.imsdk, see v2/V2TIMManager), which no JVM can run.
package com.tencent.imsdk;

/** A user's profile in the SDK's older API. */
public class TIMUserProfile {
    private final String nickName;
    private final String faceUrl;

    TIMUserProfile(String nickName, String faceUrl) {
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
