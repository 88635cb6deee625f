/*
 * Stand-in for the maker's mosaic editor: pixelates the whole image in square blocks.
 */
package com.brabevel.yymosaicviewlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;

public class YYMosaicViewSDK {
    private static final YYMosaicViewSDK INSTANCE = new YYMosaicViewSDK();

    public static YYMosaicViewSDK getInstance() {
        return INSTANCE;
    }

    public void startMarkByBitmap(Context context, Bitmap bitmap, OnMarkListener listener) {
        if (bitmap == null) {
            listener.result(false, null);
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int block = Math.max(2, Math.max(w, h) / 20);
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int by = 0; by < h; by += block) {
            for (int bx = 0; bx < w; bx += block) {
                int color = px[Math.min(h - 1, by + block / 2) * w + Math.min(w - 1, bx + block / 2)];
                for (int y = by; y < Math.min(h, by + block); y++) {
                    for (int x = bx; x < Math.min(w, bx + block); x++) {
                        px[y * w + x] = color;
                    }
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        listener.result(true, out);
    }

    public interface OnMarkListener {
        void result(boolean isok, Bitmap bitmap);
    }
}
