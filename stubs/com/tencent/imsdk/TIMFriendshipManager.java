// Part of the stand-in for the Tencent IM SDK (com.tencent.imsdk, see v2/V2TIMManager), which no JVM can run.
package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.Collections;
import java.util.List;

/** The SDK's older profile API: looks up the profiles the service has. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /** The service's profile of userID, or null when it has none. */
    public TIMUserProfile queryUserProfile(String userID) {
        final TIMUserProfile[] found = new TIMUserProfile[1];
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(userID),
                new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> infos) {
                        if (!infos.isEmpty()) {
                            found[0] = new TIMUserProfile(infos.get(0).getNickName(), infos.get(0).getFaceUrl());
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        return found[0];
    }
}
