/*
 * Stand-in for the maker's size-mark editor: draws the image's width and height along its top
 * and left edges.
 */
package com.brabevel.yymarkviewlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class YYMarkViewSDK {
    private static final YYMarkViewSDK INSTANCE = new YYMarkViewSDK();

    public static YYMarkViewSDK getInstance() {
        return INSTANCE;
    }

    public void startMarkByBitmap(Context context, Bitmap bitmap, OnMarkListener listener) {
        if (bitmap == null) {
            listener.result(false, null);
            return;
        }
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth(), h = out.getHeight();
        float m = Math.max(6, Math.min(w, h) / 12f);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(Math.max(1, m / 6));
        paint.setTextSize(m);
        canvas.drawLine(0, m / 2, w, m / 2, paint);
        canvas.drawLine(m / 2, 0, m / 2, h, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(w + "px", w / 2f, m * 1.6f, paint);
        canvas.save();
        canvas.rotate(-90, m * 1.6f, h / 2f);
        canvas.drawText(h + "px", m * 1.6f, h / 2f, paint);
        canvas.restore();
        listener.result(true, out);
    }

    public interface OnMarkListener {
        void result(boolean isok, Bitmap bitmap);
    }
}
