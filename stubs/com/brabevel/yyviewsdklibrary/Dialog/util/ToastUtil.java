/*
 * Stand-in for the maker's view library: short toasts on the application context.
 */
package com.brabevel.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /**
     * The application, for the library's calls that get no context.
     */
    public static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void show(String msg) {
        Toast.makeText(app(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void success(String msg) {
        show(msg);
    }

    public static void err(String msg) {
        show(msg);
    }

    public static void warning(String msg) {
        show(msg);
    }
}
