package com.brabevel.shellscreen.Util;

import android.content.Context;
import android.os.Vibrator;

public class ClickUtils {
    /**
     * A short vibration as click feedback, where the device has a vibrator.
     */
    public static void onlyVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(30);
        }
    }
}
