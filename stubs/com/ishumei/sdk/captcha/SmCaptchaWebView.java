// Stand-in for the Shumei captcha SDK (com.ishumei.sdk.captcha), which no registry serves here: the
// captcha service is not reachable, so setUp reports an error to the listener.
package com.ishumei.sdk.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SmCaptchaWebView extends WebView {
    /** Reported when the captcha cannot be loaded. */
    public static final int SMCAPTCHA_NETWORK_ERROR = 1002;

    public interface ResultListener {
        void onError(int code);

        void onReady();

        void onSuccess(CharSequence rid, boolean pass);
    }

    public static class SmOption {
        private String organization;
        private String appId;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }

    public SmCaptchaWebView(Context context) {
        super(context);
    }

    public SmCaptchaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int setUp(SmOption option, final ResultListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(SMCAPTCHA_NETWORK_ERROR));
        }
        return SMCAPTCHA_NETWORK_ERROR;
    }
}
