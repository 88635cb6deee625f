package com.brabevel.shellscreen.wxapi;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.brabevel.shellscreen.MyApp;
import com.brabevel.shellscreen.Util.DataUtil;

/**
 * The device's own values for the drawer and the feedback mail.
 */
public class PhoneUtil {
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The user ID shown in the drawer: the device's ANDROID_ID, as IMEI is closed to apps.
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVersion() {
        return DataUtil.getAppVersionName(MyApp.getContext());
    }
}
