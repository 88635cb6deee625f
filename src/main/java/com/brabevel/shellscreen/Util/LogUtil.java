/*
 * Small logging helpers: d forwards to Log.d, and isDebugVersion reports whether the app was built
 * as debuggable.
 */
package com.brabevel.shellscreen.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public final class LogUtil {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    //是否是调试版本
    public static boolean isDebugVersion(Context context) {
        try {
            // Tests the FLAG_DEBUGGABLE bit of the application flags; any exception, such as one
            // caused by a null context, gives false.
            return (0 != (ApplicationInfo.FLAG_DEBUGGABLE & context.getApplicationInfo().flags));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
