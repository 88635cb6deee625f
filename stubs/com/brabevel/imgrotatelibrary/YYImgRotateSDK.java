/*
 * Stand-in for the maker's rotate library: turns the image a quarter turn clockwise.
 */
package com.brabevel.imgrotatelibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class YYImgRotateSDK {
    private static final YYImgRotateSDK INSTANCE = new YYImgRotateSDK();

    public static YYImgRotateSDK getInstance() {
        return INSTANCE;
    }

    public void start(Context context, String path, OnBitmapResult listener) {
        Bitmap src = path == null ? null : BitmapFactory.decodeFile(path);
        if (src == null) {
            listener.error("图片读取失败");
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        listener.result(Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true));
    }

    public interface OnBitmapResult {
        void result(Bitmap bitmap);

        void error(String msg);
    }
}
