/*
 * Stand-in for the maker's watermark editor: writes the app's name as a watermark in the lower
 * right corner.
 */
package com.brabevel.yywaterimgviewlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class YYWaterViewSDK {
    private static final YYWaterViewSDK INSTANCE = new YYWaterViewSDK();

    public static YYWaterViewSDK getInstance() {
        return INSTANCE;
    }

    public void startMarkByBitmap(Context context, Bitmap bitmap, OnMarkListener listener) {
        if (bitmap == null) {
            listener.result(false, null);
            return;
        }
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(200, 255, 255, 255));
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        paint.setTextSize(Math.max(12, out.getWidth() / 10f));
        paint.setTextAlign(Paint.Align.RIGHT);
        String text = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        canvas.drawText(text, out.getWidth() - paint.getTextSize() / 2, out.getHeight() - paint.getTextSize() / 2, paint);
        listener.result(true, out);
    }

    public interface OnMarkListener {
        void result(boolean isok, Bitmap bitmap);
    }
}
