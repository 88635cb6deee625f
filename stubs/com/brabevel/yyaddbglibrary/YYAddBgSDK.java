/*
 * Stand-in for the maker's background library: draws the image centred on a plain background
 * frame and saves the result as a PNG in the app's files folder.
 */
package com.brabevel.yyaddbglibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;

public class YYAddBgSDK {
    private static final YYAddBgSDK INSTANCE = new YYAddBgSDK();

    public static YYAddBgSDK getInstance() {
        return INSTANCE;
    }

    public void addBg(Context context, String imgPath, OnImgResultListener listener) {
        addBg(context, imgPath, false, listener);
    }

    /**
     * The flag is accepted as callers pass it; this stand-in always uses the same frame.
     */
    public void addBg(Context context, String imgPath, boolean isVip, OnImgResultListener listener) {
        Bitmap src = imgPath == null ? null : BitmapFactory.decodeFile(imgPath);
        if (src == null) {
            listener.result(false, null);
            return;
        }
        int pad = Math.max(8, Math.max(src.getWidth(), src.getHeight()) / 10);
        Bitmap out = Bitmap.createBitmap(src.getWidth() + 2 * pad, src.getHeight() + 2 * pad, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.rgb(250, 214, 92));
        canvas.drawBitmap(src, pad, pad, null);
        File file = new File(context.getFilesDir(), "bg_" + System.nanoTime() + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            listener.result(false, null);
            return;
        }
        listener.result(true, file.getAbsolutePath());
    }

    public interface OnImgResultListener {
        void result(boolean isSuc, String imgPath);
    }
}
