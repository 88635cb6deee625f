/*
 * Stand-in for the maker's permission library: checks and asks for permissions through the
 * platform (storage, drawing over other apps, the app's settings page).
 */
package com.brabevel.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

public class YYPerUtils {
    private static OnPerListener sPending;

    static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String storagePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    /**
     * Storage permission: answers at once when held, else asks for it and answers after.
     */
    public static void sd(Context context, String msg, OnPerListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(storagePermission()) == PackageManager.PERMISSION_GRANTED) {
            listener.result(true, "");
            return;
        }
        sPending = listener;
        Intent intent = new Intent(context, RequestActivity.class).putExtra("msg", msg);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void sdMI(Context context, String msg, OnPerListener listener) {
        sd(context, msg, listener);
    }

    public static boolean hasOp() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(app());
    }

    public static void openOp() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + app().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app().startActivity(intent);
    }

    /**
     * Pop-ups from the background need a separate grant only on Xiaomi's system; other systems
     * allow them to apps that may draw over others.
     */
    public static boolean hasBgOp() {
        if (!isXiaoMi()) {
            return true;
        }
        try {
            Object ops = app().getSystemService(Context.APP_OPS_SERVICE);
            Object mode = ops.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class)
                    .invoke(ops, 10021, android.os.Process.myUid(), app().getPackageName());
            return (Integer) mode == 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static void gotoSettingByPackName(Context context, String packName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Asks for the storage permission and passes the answer to the waiting listener.
     */
    public static class RequestActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(new String[]{storagePermission()}, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean has = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            OnPerListener listener = sPending;
            sPending = null;
            finish();
            if (listener != null) {
                listener.result(has, has ? "" : getIntent().getStringExtra("msg"));
            }
        }
    }
}
