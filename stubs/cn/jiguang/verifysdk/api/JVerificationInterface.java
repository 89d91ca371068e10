// Stand-in for JIGUANG JVerification one-tap login (cn.jiguang.verifysdk), which no registry serves
// here: no carrier verification service is reachable, so it never initialises and login fails.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class JVerificationInterface {
    /** The code reported when the verification service cannot be reached. */
    public static final int CODE_NOT_AVAILABLE = 2016;
    private static final String NOT_AVAILABLE = "one-tap login is not available";
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private JVerificationInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, final RequestCallback<String> callback) {
        if (callback != null) {
            HANDLER.post(() -> callback.onResult(CODE_NOT_AVAILABLE, NOT_AVAILABLE));
        }
    }

    /**
     * Fixed false in this stub, unlike the library, where it reports whether an earlier init
     * succeeded.
     */
    public static boolean isInitSuccess() {
        return false;
    }

    /**
     * Always false here; the library checks whether the current network allows one-tap
     * verification.
     */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        if (listener != null) {
            HANDLER.post(() -> listener.onResult(CODE_NOT_AVAILABLE, NOT_AVAILABLE));
        }
    }

    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener) {
        if (listener != null) {
            HANDLER.post(() -> listener.onResult(CODE_NOT_AVAILABLE, NOT_AVAILABLE, null));
        }
    }

    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        loginAuth(context, autoFinish, listener);
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        loginAuth(context, settings.isAutoFinish(), listener, settings.getAuthPageEventListener());
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portraitConfig, JVerifyUIConfig landscapeConfig) {
    }

    public static void dismissLoginAuthActivity() {
    }
}
