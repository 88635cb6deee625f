/*
 * Writes bitmaps as PNG files and returns the absolute path, or null when nothing usable was
 * written.
 */
package com.brabevel.shellscreen.Util;

import android.graphics.Bitmap;

import com.brabevel.shellscreen.MyApp;

import java.io.File;
import java.io.FileOutputStream;

public class ImgUtil {
    /**
     * Writes the bitmap as name.png into the app's files folder; null when nothing could be
     * written.
     */
    public static String saveBitmpToAPPFilePng(Bitmap bitmap, String name) {
        return savePng(bitmap, new File(MyApp.getContext().getFilesDir(), name + ".png"));
    }

    static String savePng(Bitmap bitmap, File file) {
        // A null bitmap writes nothing and creates no file.
        if (bitmap == null) {
            return null;
        }
        // The result is ignored; if the folder still can't be used, opening the stream fails and
        // is caught below.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removes any partial file left by a failed compress or write.
        file.delete();
        return null;
    }
}
