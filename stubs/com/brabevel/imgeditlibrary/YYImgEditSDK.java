/*
 * Stand-in for the maker's image editor. The editing screen itself is not rebuilt: the image is
 * read and handed back as it is, or a failure when it cannot be read.
 */
package com.brabevel.imgeditlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class YYImgEditSDK {
    public static void Edit(Context context, String path, OnEditCallback callback) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        callback.result(bitmap != null, bitmap);
    }

    public interface OnEditCallback {
        void result(boolean isResult, Bitmap bitmap);
    }
}
