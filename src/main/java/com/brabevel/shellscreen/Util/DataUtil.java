/*
 * Static helpers for the private "shellscreen" preferences, outgoing intents and saving images.
 * The float flag defaults to false and the first-run flag to true. Writes use apply, so they reach
 * disk in the background but are visible to the next read. The mail and share intents add
 * FLAG_ACTIVITY_NEW_TASK so they can be started from a non-activity context such as the
 * application.
 */
package com.brabevel.shellscreen.Util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.brabevel.shellscreen.Bean.ChangeFloatBean;
import com.brabevel.shellscreen.R;
import com.brabevel.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class DataUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("shellscreen", Context.MODE_PRIVATE);
    }

    public static boolean getFloatRecord(Context context) {
        return prefs(context).getBoolean("float", false);
    }

    /**
     * Stores the float-ball flag and posts ChangeFloatBean, so the ball and the switch follow it.
     */
    public static void setFloatRecord(Context context, boolean show) {
        prefs(context).edit().putBoolean("float", show).apply();
        // apply has already updated the in-memory value, so a subscriber that reads getFloatRecord
        // on this event sees the new flag.
        EventBus.getDefault().post(new ChangeFloatBean());
    }

    public static boolean getFisrtData(Context context) {
        return prefs(context).getBoolean("first", true);
    }

    public static void setFisrtData(Context context, boolean first) {
        prefs(context).edit().putBoolean("first", first).apply();
    }

    public static String getAppVersionName(Context context) {
        try {
            // Falls back to an empty string when the package info can't be read, so callers can
            // append the result directly.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void sendMail(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@support.example"));
            // The subject is the bmd string followed by the version; version 1.0 appends "1.0".
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.bmd) + getAppVersionName(context));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Reached when starting the mail intent fails, for example when no app handles it. The
            // user gets a warning toast with the pnsp string instead of a crash.
            YYSDK.toast(YYSDK.YToastEnum.warn, context.getString(R.string.pnsp));
        }
    }

    public static void shareapk(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The shared text is a store page address built from this app's package name.
        intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + context.getPackageName());
        intent.setType("text/plain");
        // The chooser makes the user pick the target app each time.
        Intent chooser = Intent.createChooser(intent, "分享到");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Writes the bitmap into the app's files folder and returns its path (null on failure).
     */
    public static String stringBitmap(Bitmap bitmap) {
        // A fresh name from createActionID keeps each save from overwriting an earlier file.
        return ImgUtil.saveBitmpToAPPFilePng(bitmap, TimeUtils.createActionID());
    }

    /**
     * Writes the bitmap into the phone's pictures folder and returns its path (null on failure).
     */
    public static String saveBitmap(Bitmap bitmap) {
        // savePng's mkdirs creates the ShellScreen folder on first use.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ShellScreen");
        return ImgUtil.savePng(bitmap, new File(dir, TimeUtils.createActionID() + ".png"));
    }
}
