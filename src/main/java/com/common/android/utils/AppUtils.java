package com.common.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtils {
    /**
     * False until syncIsDebug runs, so TLog stays silent before then.
     */
    private static boolean sIsDebug;

    /**
     * Records whether the running app is debuggable; TLog reads it.
     */
    public static void syncIsDebug(Context context) {
        sIsDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return sIsDebug;
    }
}
