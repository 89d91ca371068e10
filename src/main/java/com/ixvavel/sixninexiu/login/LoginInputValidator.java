package com.ixvavel.sixninexiu.login;

import android.annotation.SuppressLint;
import android.text.TextUtils;

/**
 * Validator utility for login input.
 * <p>
 * Provides methods to validate account passwords in login/register.
 * </p>
 */
@SuppressLint("InlinedApi")
public class LoginInputValidator {

    /**
     * Validate account and password format.
     *
     * @param account Account/Username
     * @param password Password
     * @return Error code, or 200 if valid
     */
    public static int validateAccountPassword(String account, String password) {
        // Checks run in order and return the first failure: empty input, then account length 4–16,
        // then password length 4–20.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password))
            return LoginErrorCode.ERROR_EMPTY_INPUT;
        if (account.length() < 4 || account.length() > 16)
            return LoginErrorCode.ERROR_USERNAME_LENGTH;
        if (password.length() < 4 || password.length() > 20)
            return LoginErrorCode.ERROR_PASSWORD_LENGTH;
        return 200;
    }

    /**
     * Validate account length and a password of at least 6 characters.
     *
     * @param account Account/Username
     * @param password Password
     * @return Error code, or 200 if valid
     */
    public static int validatePasswordLength(String account, String password) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password))
            return LoginErrorCode.ERROR_EMPTY_INPUT;
        if (account.length() < 4 || account.length() > 16)
            return LoginErrorCode.ERROR_USERNAME_LENGTH;
        // This differs from validateAccountPassword only in the minimum of 6. For example, a
        // 5-character password passes there but fails here.
        if (password.length() < 6 || password.length() > 20)
            return LoginErrorCode.ERROR_PASSWORD_LENGTH;
        return 200;
    }

    /**
     * Validate account doesn't start with number.
     *
     * @param account Account/Username
     * @param password Password
     * @return Error code, or 200 if valid
     */
    public static int validateAccountNoLeadingDigit(String account, String password) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password))
            return LoginErrorCode.ERROR_EMPTY_INPUT;
        if (account.length() < 4 || account.length() > 16)
            return LoginErrorCode.ERROR_USERNAME_LENGTH;
        if (password.length() < 4 || password.length() > 20)
            return LoginErrorCode.ERROR_PASSWORD_LENGTH;
        // Only the first character is parsed. "9abc" parses and is rejected, while "a9bc" throws
        // and passes. A leading digit is reported with ERROR_USERNAME_LENGTH, the same code as a
        // bad length.
        try {
            String firstChar = account.substring(0, 1);
            Integer.parseInt(firstChar);
            return LoginErrorCode.ERROR_USERNAME_LENGTH;
        } catch (Exception e) {
            return 200;
        }
    }
}
