package com.common.android.utils;

import android.util.Log;

/**
 * Logs only for a debuggable app, as recorded by AppUtils.syncIsDebug.
 */
public class TLog {

    public static void d(String tag, String msg) {
        // The flag is read on every call, so a later syncIsDebug takes effect at once.
        if (AppUtils.isDebug()) {
            Log.d(tag, msg);
        }
    }
}
