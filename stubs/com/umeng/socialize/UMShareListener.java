// Stand-in for Umeng U-Share (com.umeng.socialize), which no registry serves here: no share or
// sign-in service is reachable, so authorisation and sharing report an error to the listener.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
