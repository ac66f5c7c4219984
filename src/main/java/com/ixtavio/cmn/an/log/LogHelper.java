/*
 * Static wrappers that pass a tag, a message and an optional throwable straight to
 * android.util.Log at debug, warn or error level; no instances can be made.
 */
package com.ixtavio.cmn.an.log;

import android.util.Log;

public final class LogHelper {

    private LogHelper() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public static void debugException(String tag, String msg, Throwable throwable) {
        Log.d(tag, msg, throwable);
    }
}
