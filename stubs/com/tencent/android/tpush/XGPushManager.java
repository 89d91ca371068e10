// Stand-in for Tencent TPNS push (com.tencent.android.tpush), which no registry serves here: reads
// the custom content a push notification put into the Intent that opened the app.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

public final class XGPushManager {
    private XGPushManager() {
    }

    public static String getCustomContentFromIntent(Context context, Intent intent) {
        return intent == null ? null : intent.getStringExtra("customContent");
    }
}
