/*
 * Stand-in for the ad service and its server settings. No ad network is contacted: showAD
 * reports the ad as finished at once. HOST points at pages shipped in the app's assets.
 */
package com.brabevel.shellscreen.AD;

import android.content.Context;

public class ADSDK {
    /**
     * Where the agreement pages are served from: the app's own assets on this machine.
     */
    public static String HOST = "file:///android_asset";
    public static boolean mIsGDT = false;
    public static boolean isCheck = false;
    public static String nowCheckVersion = "";
    private static final ADSDK INSTANCE = new ADSDK();

    public static ADSDK getInstance() {
        return INSTANCE;
    }

    public void showAD(Context context, boolean isVideo, OnADFinishListener listener) {
        if (listener != null) {
            listener.result(true);
        }
    }

    public interface OnADFinishListener {
        void result(boolean isDisMiss);
    }
}
