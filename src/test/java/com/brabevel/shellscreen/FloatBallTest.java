/*
 * Exercises the floating screenshot ball through Robolectric. The main screen's power switch needs
 * the overlay permission, and it adds or removes an application-overlay window. Tapping that
 * window opens a dialog whose options id_float_all, id_float_area and id_float_mobile start a
 * capture. switchOn() grants the permission and turns the switch on, so most tests begin with the
 * ball showing. Results are checked through the history records and the bitmaps decoded from their
 * saved paths.
 */
package com.brabevel.shellscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brabevel.shellscreen.Activity.MainActivity;
import com.brabevel.shellscreen.SQL.HistoryBean;
import com.brabevel.shellscreen.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.List;

public class FloatBallTest extends AppTest {
    /**
     * Scans every view attached through the app's window manager and returns the first application
     * overlay whose context is the application itself, or null when there is none; the context
     * check leaves out overlay windows owned by any other context.
     */
    private View ball() {
        WindowManager wm = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    && view.getContext() == app()) {
                return view;
            }
        }
        return null;
    }

    private MainActivity switchOn() {
        // Without this grant the switch only sends the user to the permission screen, as
        // switchNeedsOverlayPermission shows, and the later assertions would fail.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = startMain();
        click(activity.findViewById(R.id.id_power));
        assertTrue(DataUtil.getFloatRecord(app()));
        assertNotNull(ball());
        return activity;
    }

    @Test
    public void switchNeedsOverlayPermission() {
        MainActivity activity = startMain();
        click(activity.findViewById(R.id.id_power));
        assertFalse(DataUtil.getFloatRecord(app()));
        // The next started intent carries the overlay-permission action, so the switch asked for
        // the permission instead of adding the ball.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app()).getNextStartedActivity().getAction());
        assertEquals(null, ball());
    }

    @Test
    public void switchShowsAndHidesTheBall() {
        MainActivity activity = switchOn();
        click(activity.findViewById(R.id.id_power));
        assertFalse(DataUtil.getFloatRecord(app()));
        assertEquals(null, ball());
    }

    @Test
    public void fullScreenshotSavedIntoHistory() {
        switchOn();
        // Tapping the ball opens the option dialog, which latestDialog() then returns as the
        // newest dialog.
        click(ball());
        click(latestDialog(), R.id.id_float_all);
        Dialog preview = latestDialog();
        assertNotNull(preview.findViewById(R.id.id_screenshot_image));
        click(preview, R.id.id_screenshot_share);
        List<HistoryBean> records = history();
        assertEquals(1, records.size());
        assertTrue(records.get(0).getImgpath().contains("Pictures"));
        // A full capture keeps the 320-pixel width, in contrast to the area capture below, which
        // is cut to 220.
        assertEquals(320, decode(records.get(0).getImgpath()).getWidth());
        assertFalse(preview.isShowing());
    }

    @Test
    public void areaScreenshotIsCutAndCancelSavesNothing() {
        switchOn();
        click(ball());
        click(latestDialog(), R.id.id_float_area);
        Dialog preview = latestDialog();
        ImageView image = preview.findViewById(R.id.id_screenshot_image);
        // The area capture is already cut to 220 pixels in the preview, before anything is saved.
        assertEquals(220, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        click(preview, R.id.id_screenshot_cancel);
        assertEquals(0, history().size());
        assertFalse(preview.isShowing());
    }

    @Test
    public void screenshotWithBackgroundSavedAtOnce() {
        switchOn();
        click(ball());
        click(latestDialog(), R.id.id_float_mobile);
        List<HistoryBean> records = history();
        assertEquals(1, records.size());
        assertTrue(new File(records.get(0).getImgpath()).exists());
        // The ball is still attached after this option saves, so the overlay stays up.
        assertNotNull(ball());
    }

    @Test
    public void failedCaptureShowsTheBallAgain() {
        ShadowSettings.setCanDrawOverlays(true);
        // Uses a controller rather than startMain so the activity can be destroyed; with it gone,
        // each of the three options is expected to end with the ball back and no record written.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.id_power));
        main.pause().stop().destroy();
        for (int option : new int[]{R.id.id_float_mobile, R.id.id_float_all, R.id.id_float_area}) {
            click(ball());
            click(latestDialog(), option);
            assertNotNull(ball());
        }
        assertEquals(0, history().size());
    }
}
