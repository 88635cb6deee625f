/*
 * Stand-in for umeng's DeviceConfig: only the member the app calls.
 */
package com.umeng.commonsdk.statistics.common;

import android.content.Context;

public class DeviceConfig {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
