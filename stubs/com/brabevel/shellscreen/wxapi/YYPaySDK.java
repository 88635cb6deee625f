/*
 * Stand-in for the sign-in and billing service. Sessions are kept on this device only (see
 * LoginActivity); nothing is ever bought here, so getVip answers unpaid.
 */
package com.brabevel.shellscreen.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brabevel.shellscreen.MyApp;
import com.brabevel.shellscreen.Util.LayoutDialogUtil;

public class YYPaySDK {
    private static final YYPaySDK INSTANCE = new YYPaySDK();

    public static YYPaySDK getInstance() {
        return INSTANCE;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("yypay", Context.MODE_PRIVATE);
    }

    public static boolean getVip(Context context) {
        return prefs(context).getBoolean("vip", false);
    }

    public static String getSessionID(Context context) {
        return prefs(context).getString("session", "");
    }

    public static boolean getLoginByWx(Context context) {
        return prefs(context).getBoolean("wx", false);
    }

    public static String getWxNickName(Context context) {
        return prefs(context).getString("nick", "");
    }

    public static String getWxImg(Context context) {
        return prefs(context).getString("img", "");
    }

    public static String getOffTime(Context context) {
        return prefs(context).getString("offtime", "");
    }

    /**
     * Shows the member-only message; confirming opens the VIP page.
     */
    public static void checkVIP(final Activity activity, String msg) {
        LayoutDialogUtil.showSureDialog(activity, true, "温馨提示", msg, false, true, "取消", "开通会员", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isok) {
                if (isok) {
                    activity.startActivity(new Intent(activity, PayVIPActivity.class));
                }
            }
        });
    }

    /**
     * Opens the login screen and returns true when no one is logged in.
     */
    public boolean checkLogin(Activity activity) {
        if (TextUtils.isEmpty(getSessionID(activity))) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return true;
        }
        return false;
    }

    public void loginOut() {
        prefs(MyApp.getContext()).edit().clear().apply();
    }

    public void showSureDialog(Context context, boolean needOutSide, String title, String content, boolean setColor, boolean nessCentered, String cancel, String sure, final OnResultClickListener listener) {
        LayoutDialogUtil.showSureDialog(context, needOutSide, title, content, setColor, nessCentered, cancel, sure, new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isok) {
                listener.result(isok);
            }
        });
    }

    public interface OnResultClickListener {
        void result(boolean isok);
    }
}
