/*
 * Stand-in for the maker's photo picker: lists the images in the phone's Pictures and DCIM
 * folders in a dialog and hands back the one the user taps.
 */
package com.brabevel.yychosesdk.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.brabevel.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class YYChoseSDK {
    private final Context mContext;

    private YYChoseSDK(Context context) {
        mContext = context;
    }

    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK(context);
    }

    /**
     * Picks one image; onCancel when there is none or the dialog is closed.
     */
    public void chosePic(boolean showCamera, int max, final OnSelectListener listener) {
        final List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files, 2);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files, 2);
        if (files.isEmpty()) {
            listener.onCancel();
            return;
        }
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getName();
        }
        new AlertDialog.Builder(mContext).setTitle("选择图片").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ArrayList<Photo> result = new ArrayList<>();
                result.add(new Photo(files.get(which).getAbsolutePath()));
                listener.onResult(result, false);
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel();
            }
        }).show();
    }

    private static void collect(File dir, List<File> out, int depth) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) {
            return;
        }
        for (File f : list) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory() && depth > 0) {
                collect(f, out, depth - 1);
            } else if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                out.add(f);
            }
        }
    }

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> result, boolean isOriginalImg);

        void onCancel();
    }
}
