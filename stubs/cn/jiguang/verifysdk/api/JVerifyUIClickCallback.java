// Stand-in for JIGUANG JVerification one-tap login (cn.jiguang.verifysdk), which no registry serves
// here: no carrier verification service is reachable, so it never initialises and login fails.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
