/*
 * Every public method passes its parts to write and differs only in logcat priority: a, trace and
 * verboseTag log at VERBOSE; c, i, info and logInfo at INFO; warn and logWarn at WARN; e, error,
 * logError and printError at ERROR; all the rest, b included, at DEBUG.
 */
package com.ixvavel.sixninexiu.common.util;

import android.util.Log;

/**
 * Logcat helpers. Every method takes a message, or a tag followed by message parts; the parts are
 * joined with spaces. LogUtil, LogUtil3 and Logger are the same helpers under other names.
 */
public class LogUtil2 {

    /**
     * Used only when there is a single part, because then no part serves as the tag.
     */
    private static final String TAG = "sixninexiu";

    private static void write(int priority, Object... parts) {
        // A null or empty varargs array logs nothing at all.
        if (parts == null || parts.length == 0) {
            return;
        }
        // With two or more parts the first becomes the tag, so d("Net", "code", 200) logs "code
        // 200" under tag "Net", while d("hello") logs "hello" under sixninexiu. A null first part
        // becomes the tag "null" through String.valueOf.
        String tag = parts.length > 1 ? String.valueOf(parts[0]) : TAG;
        StringBuilder msg = new StringBuilder();
        // Starts at index 1 when parts[0] was taken as the tag, so the tag never appears in the
        // message.
        for (int i = parts.length > 1 ? 1 : 0; i < parts.length; i++) {
            // A space goes only between parts, never before the first. A null part appends "null"
            // through StringBuilder.append(Object).
            if (msg.length() > 0) {
                msg.append(' ');
            }
            msg.append(parts[i]);
        }
        // A Throwable passed as a part is appended through its toString, so only its class and
        // message are logged, not its stack trace.
        Log.println(priority, tag, msg.toString());
    }

    public static void log(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void d(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void debug(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void debugTag(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void debugWithTag(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void logDebug(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void logData(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void logMessage(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void logWithTag(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void logFormat(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void print(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void printTag(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void printWithTag(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void a(Object... parts) {
        write(Log.VERBOSE, parts);
    }

    public static void trace(Object... parts) {
        write(Log.VERBOSE, parts);
    }

    public static void b(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void c(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void i(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void info(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void e(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void error(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void logError(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void printError(Object... parts) {
        write(Log.ERROR, parts);
    }
    public static void logInfo(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void logTagged(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void logTag(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void printMessage(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void printLog(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void printLine(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void verboseTag(Object... parts) {
        write(Log.VERBOSE, parts);
    }

    public static void warn(Object... parts) {
        write(Log.WARN, parts);
    }

    public static void logWarn(Object... parts) {
        write(Log.WARN, parts);
    }
}
