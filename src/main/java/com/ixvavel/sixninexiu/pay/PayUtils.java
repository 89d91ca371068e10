/*
 * Static helpers for the payment screens: reading a stream into text, turning a delimited
 * key=value string into a JSON object, showing confirm and progress dialogs, and running chmod on
 * a file.
 */
package com.ixvavel.sixninexiu.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixvavel.sixninexiu.common.util.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class PayUtils {

    /**
     * Reads line by line and joins the lines without breaks, e.g. "a\nb" becomes "ab"; it decodes
     * with the platform default charset, and on a read error it returns what it read so far.
     */
    public static String readStreamToString(InputStream is) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line = null;
        StringBuilder builder = new StringBuilder();
        try {
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed in every case, so callers must not reuse it afterwards.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    /**
     * Takes each key as the text before the first '=' and the value as everything after it, e.g.
     * "a=1&b=x=y" with "&" gives {"a":"1","b":"x=y"}; a later duplicate key replaces an earlier
     * one.
     */
    public static JSONObject parseQueryToJson(final String query, final String delimiter) {

        JSONObject jsonObject = new JSONObject();
        try {
            // String.split treats delimiter as a regular expression, so characters such as '|' or
            // '.' must be escaped.
            String[] split = query.split(delimiter);

            for (int index = 0; index < split.length; index++) {
                String[] tmp = split[index].split("=");

                // A segment with no '=' makes substring throw, and the catch then returns only the
                // pairs added before it; a null query returns an empty object.
                String value = split[index].substring(tmp[0].length() + 1);
                jsonObject.put(tmp[0], value);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * 显示提醒对话框.
     *
     * @param context  the context
     * @param title    the title
     * @param message  the message
     * @param selected unused
     */
    public static void showConfirmDialog(Activity context, String title, String message, int selected) {
        // Skips the dialog when the activity is finishing, so that nothing is attached to a
        // closing screen.
        if (!context.isFinishing()) {
            AppUtils.showCommonDialog(context, title, message, "确定", new EmptyDialogClickHandler());
        }
    }

    public static void showConfirmDialogWithListener(Activity activity, String title, String message, int selected, DialogInterface.OnClickListener onClickListener) {
        if (!activity.isFinishing()) {
            // The adapter calls onClickListener with a null dialog and button 0, whatever was
            // clicked.
            AppUtils.showCommonDialog(activity, title, message, "确定", new DialogClickAdapter(onClickListener));
        }
    }




    /**
     * 更改文件权限.
     *
     * @param command    the chmod mode
     * @param sourcePath the file path
     */
    public static void chmodFile(String command, String sourcePath) {
        String commandChmodStr = null;
        Runtime runTime = Runtime.getRuntime();
        try {
            commandChmodStr = "chmod " + command + " " + sourcePath;
            // Runtime.exec returns once the process has started; its exit status is never read,
            // and a failure to start is only printed.
            runTime.exec(commandChmodStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Show progress dialog.
     *
     * @param context       the context
     * @param title         the title
     * @param message       the message
     * @param indeterminate the indeterminate
     * @param cancelable    unused; the dialog is never cancelable
     * @return the progress dialog
     */
    public static ProgressDialog showProgressDialog(Context context, CharSequence title, CharSequence message,
                                                    boolean indeterminate, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(false);
        // The dialog is already showing when it is returned; the caller owns it and must dismiss
        // it.
        dialog.show();
        return dialog;
    }

    public static void debugLog(String tag, String message) {
    }


}
