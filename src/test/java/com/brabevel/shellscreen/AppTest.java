/*
 * Base for the Robolectric tests. Each test runs against the app's MyApp instance, and the helpers
 * start MainActivity, write sample PNGs, read the history table and click views. Each click helper
 * idles the main looper afterwards, so posted work and main-thread event deliveries finish before
 * the assertions run. closeApp tears down the state that would otherwise carry over between tests.
 */
package com.brabevel.shellscreen;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.brabevel.shellscreen.Activity.MainActivity;
import com.brabevel.shellscreen.SQL.HistoryBean;
import com.brabevel.shellscreen.SQL.HistoryBeanSqlUtil;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Shared steps of the app's tests: the app as the launcher starts it, images on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MyApp app() {
        return MyApp.getInstance();
    }

    protected MainActivity startMain() {
        // setup drives the activity through create, start, resume and becoming visible, as a real
        // launch would.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected void grantStorage() {
        // Grants READ_MEDIA_IMAGES on the shadow application, so permission checks pass without a
        // prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /**
     * A 60 x 40 colour gradient written as a PNG.
     */
    protected File writeImage(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 60; x++) {
                // Colour changes with both x and y, so a rotated copy differs from the source.
                // Channels stay in range: x=59 gives red 236 and blue 19, and y=39 gives green
                // 234.
                bitmap.setPixel(x, y, Color.rgb(x * 4, y * 6, 255 - x * 4));
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Puts in.png in the public pictures folder, where a user's own photo would be.
     */
    protected File pictureOnPhone() throws Exception {
        return writeImage(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "in.png"));
    }

    protected List<HistoryBean> history() {
        return HistoryBeanSqlUtil.getInstance().searchAll();
    }

    protected Bitmap decode(String path) {
        return BitmapFactory.decodeFile(path);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    protected Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    @After
    public void closeApp() {
        YYFloatViewSDK.getInstance().hide("locationMove");
        // Clearing the static default instance makes EventBus.getDefault() build a new bus.
        // Subscribers registered during one test then receive nothing from the next.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }
}
