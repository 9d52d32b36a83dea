/*
 * Reports whether the app is debuggable and writes debug lines to Logcat under the fixed tag
 * LogUtil.
 */
package com.valretia.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    /** Whether the app is debuggable. */
    public static boolean getDebug(Context context) {
        // The mask is nonzero only when the app's flags mark it debuggable.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
