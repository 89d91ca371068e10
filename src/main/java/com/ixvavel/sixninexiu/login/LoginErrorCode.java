package com.ixvavel.sixninexiu.login;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;

/**
 * Login error codes and helpers that show their messages.
 */
public class LoginErrorCode {

    private static final long VERSION = 1L;

    /**
     * Codes from 4100 up are app-defined. The HTTP_* values match standard HTTP status codes.
     */
    public static final int ERROR_NETWORK = 4100;
    public static final int ERROR_TIMEOUT = 4101;

    public static final int HTTP_BAD_REQUEST = 400;
    public static final int HTTP_UNAUTHORIZED = 401;
    public static final int HTTP_PAYLOAD_TOO_LARGE = 413;

    public static final int ERROR_EMPTY_INPUT = 4110;
    public static final int ERROR_INVALID_INPUT = 4111;
    public static final int ERROR_LOGIN_FAILED = 4112;
    public static final int ERROR_ACCOUNT_LOCKED = 4113;
    public static final int ERROR_ACCOUNT_MISSING = 4114;
    public static final int ERROR_CAPTCHA = 4115;
    public static final int ERROR_SMS = 4116;

    public static final int ERROR_PHONE_INVALID = 4120;
    public static final int ERROR_THIRD_PARTY = 4121;
    public static final int ERROR_BIND = 4122;
    public static final int ERROR_TOKEN = 4123;
    public static final int ERROR_SESSION = 4124;
    public static final int ERROR_BANNED = 4125;
    /**
     * 4126 is also the server code that third-party login treats as not-login. Both are compared
     * as plain ints.
     */
    public static final int ERROR_USERNAME_LENGTH = 4126;
    public static final int ERROR_PASSWORD_LENGTH = 4127;

    public static final int ERROR_PARSE = 4130;

    public static final int ERROR_REQUEST_START = 4200;
    public static final int ERROR_REQUEST_FAILED = 4201;

    public static final int ERROR_NO_CODE = 4400;

    private int code;

    public LoginErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Get error message from error code.
     * <p>
     * This method looks up the error message from the string resources.
     * The string resources follow the naming pattern "ERROR_CODE_XXXX" where XXXX is the error code.
     * </p>
     *
     * @param errorCode The error code
     * @return Error message for display to the user
     */
    public static String getErrorMessage(int errorCode) {
        // AppGlobals.appContext must be set before any lookup.
        Resources resources = AppGlobals.appContext.getResources();
        // The resource name is built from the code, so 4201 looks up ERROR_CODE_4201.
        int resId = resources.getIdentifier(
            "ERROR_CODE_" + errorCode,
            "string",
            AppGlobals.appContext.getPackageName()
        );
        // getIdentifier returns 0 when no resource matches. If ERRORCODE_error is also missing,
        // resId stays 0 and getString throws.
        if (resId == 0) {
            // Fallback to generic error message
            resId = resources.getIdentifier(
                "ERRORCODE_error",
                "string",
                AppGlobals.appContext.getPackageName()
            );
        }
        return resources.getString(resId);
    }

    /**
     * Show the error message for an error code.
     *
     * @param context Context for resources
     * @param errorCode The error code
     */
    public static void showErrorToast(Context context, int errorCode) {
        // The message is resolved even when context is null and nothing will be shown.
        String errorMessage = getErrorMessage(errorCode);
        // context is cast to Activity, so a non-Activity context throws here.
        if (context != null) {
            ((Activity) context).runOnUiThread(new ToastMessageRunnable(context, errorMessage));
        }
    }

    /**
     * Show error toast with error code and custom message.
     *
     * @param context Context for resources
     * @param errorCode The error code
     * @param customMessage Custom error message to display
     */
    public static void showErrorToastWithMessage(Context context, int errorCode, String customMessage) {
        String errorMessage = getErrorMessage(errorCode);
        // A non-empty customMessage wins. Otherwise the resource message for the code is shown.
        if (TextUtils.isEmpty(customMessage)) {
            customMessage = errorMessage;
        }
        if (context != null) {
            ((Activity) context).runOnUiThread(
                new ErrorCodeToastRunnable(context, errorCode, customMessage)
            );
        }
    }

    /**
     * Show an API error message, falling back to the message for the error code.
     *
     * @param context Context for resources
     * @param apiErrorCode Error code from API response
     * @param apiErrorMessage Error message from API response
     * @param ignoredMessage Not used
     */
    public static void showErrorMessage(Context context, int apiErrorCode,
            String apiErrorMessage, String ignoredMessage) {
        // A non-empty apiErrorMessage replaces the resource message. ignoredMessage is never read.
        String displayMessage = getErrorMessage(apiErrorCode);
        if (!TextUtils.isEmpty(apiErrorMessage)) {
            displayMessage = apiErrorMessage;
        }
        // Display goes through ToastTextRunnable, so no finishing check is made on the activity.
        if (context != null) {
            ((Activity) context).runOnUiThread(new ToastTextRunnable(displayMessage));
        }
    }
}
