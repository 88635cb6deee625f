/*
 * Stand-in for the maker's screen capture library: draws the top activity window of this app
 * into a bitmap (the whole window, or a rectangle of it). Other apps' screens are not captured.
 */
package com.brabevel.yyscreencutlibrary.SDK;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.List;

public class YYScreenCutSDK {
    private static final YYScreenCutSDK INSTANCE = new YYScreenCutSDK();

    public static YYScreenCutSDK getInstance() {
        return INSTANCE;
    }

    public void cutFull(Context context, OnCutListener listener) {
        Bitmap bitmap = capture(context);
        listener.result(bitmap != null, bitmap);
    }

    public void cutRect(Context context, Rect rect, OnCutListener listener) {
        Bitmap full = capture(context);
        Rect area = new Rect(rect);
        if (full == null || !area.intersect(0, 0, full.getWidth(), full.getHeight())) {
            listener.result(false, null);
            return;
        }
        listener.result(true, Bitmap.createBitmap(full, area.left, area.top, area.width(), area.height()));
    }

    private static Bitmap capture(Context context) {
        View root = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : topActivityView();
        if (root == null || root.getWidth() <= 0 || root.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The last added activity window of this process, from the window manager's list.
     */
    @SuppressWarnings("unchecked")
    private static View topActivityView() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            Field params = global.getDeclaredField("mParams");
            views.setAccessible(true);
            params.setAccessible(true);
            List<View> viewList = (List<View>) views.get(instance);
            List<WindowManager.LayoutParams> paramList = (List<WindowManager.LayoutParams>) params.get(instance);
            for (int i = viewList.size() - 1; i >= 0; i--) {
                if (paramList.get(i).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                    return viewList.get(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public interface OnCutListener {
        void result(boolean isSuccess, Bitmap bitmap);
    }
}
