/*
 * Two status-bar helpers meant to be used together: immersive lets the layout extend under the
 * bar, and setPadding moves a view's content back down by the bar's height.
 */
package com.brabevel.shellscreen.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

public class StateBarUtil {
    /**
     * Draws the content under a transparent status bar.
     */
    public static void immersive(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lays the content under the bar, and LAYOUT_STABLE keeps the insets
        // steady when system bars show or hide.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Moves the view's content below the status bar.
     */
    public static void setPadding(Context context, View view) {
        int height = 0;
        // Looks up the platform's status_bar_height dimension. If it isn't found, height stays 0
        // and the padding is unchanged.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            height = context.getResources().getDimensionPixelSize(id);
        }
        // Adds to the existing top padding, so calling this twice on one view doubles the offset.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
