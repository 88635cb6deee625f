/*
 * Exercises MainActivity's drawer: logging in and out, the VIP row that depends on login state,
 * copying the user ID, and the info items that start screens or external intents. Started intents
 * are read back one at a time, in the order the clicks produced them. Each click's intent must
 * therefore be taken before the next click's.
 */
package com.brabevel.shellscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brabevel.shellscreen.Activity.MainActivity;
import com.brabevel.shellscreen.Activity.WebViewActivity;
import com.brabevel.shellscreen.wxapi.AboutUsActivity;
import com.brabevel.shellscreen.wxapi.LoginActivity;
import com.brabevel.shellscreen.wxapi.PayVIPActivity;
import com.brabevel.shellscreen.wxapi.YYPaySDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class DrawerTest extends AppTest {
    private Intent next(MainActivity activity) {
        // getNextStartedActivity takes the oldest intent not yet read, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String nextClass(MainActivity activity) {
        return next(activity).getComponent().getClassName();
    }

    @Test
    public void loginShowsAccountThenVipAndLogout() {
        // A fixed ANDROID_ID makes the user ID that is shown and copied predictable, as the later
        // assertions check.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c");
        // The controller is kept so the activity can be paused and resumed after login.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // While logged out, the user ID row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.id_user_id_layout).getVisibility());
        // Before login, the VIP row leads to LoginActivity rather than the purchase screen.
        click(activity.findViewById(R.id.id_vip_layout));
        Intent login = next(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // Clicks the login layout's root view, the first child of the content frame, which logs in
        // and finishes the screen.
        click(((ViewGroup) loginActivity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(loginActivity.isFinishing());
        // Pausing and resuming makes MainActivity show the new login state in the drawer.
        controller.pause().resume();
        assertEquals("普通用户", ((TextView) activity.findViewById(R.id.id_offtime)).getText().toString());
        // A fresh login is not VIP, so the VIP row now opens the purchase screen.
        assertFalse(YYPaySDK.getVip(app()));
        click(activity.findViewById(R.id.id_vip_layout));
        assertEquals(PayVIPActivity.class.getName(), nextClass(activity));
        // Copy puts the ID shown in id_user_id on the clipboard as the first item of the primary
        // clip.
        click(activity.findViewById(R.id.id_user_id_copy));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("5f3a9c", ((TextView) activity.findViewById(R.id.id_user_id)).getText().toString());
        assertEquals("5f3a9c",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Logout also needs tv_sure to be confirmed. Afterwards the ID row hides and the name
        // label returns to its logged-out text.
        click(activity.findViewById(R.id.id_login_out));
        click(latestDialog(), R.id.tv_sure);
        assertEquals(View.GONE, activity.findViewById(R.id.id_user_id_layout).getVisibility());
        assertEquals("登录账号", ((TextView) activity.findViewById(R.id.id_user_name)).getText().toString());
    }

    @Test
    public void infoItemsStartTheirScreens() {
        MainActivity activity = startMain();
        click(activity.findViewById(R.id.id_about_us));
        // The started intent is replayed into a real AboutUsActivity so its version label can be
        // read. The test build's version name is 1.0.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next(activity)).setup().get();
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.id_version)).getText().toString());
        click(activity.findViewById(R.id.id_private));
        Intent page = next(activity);
        // The privacy item opens a local asset page passed in the url extra; the intent is kept
        // for the WebView check at the end.
        assertEquals("file:///android_asset/private.html", page.getStringExtra("url"));
        click(activity.findViewById(R.id.id_bt_update));
        // Update sends an intent whose data points at this package's store listing.
        assertEquals("market://details?id=com.brabevel.shellscreen", next(activity).getDataString());
        click(activity.findViewById(R.id.id_bt_quetion));
        // Feedback goes out as a mailto intent built by DataUtil.sendMail.
        assertEquals("mailto:feedback@support.example", next(activity).getDataString());
        click(activity.findViewById(R.id.id_bt_share));
        // Share wraps its text intent in a chooser, so only the chooser action is visible here.
        assertEquals(Intent.ACTION_CHOOSER, next(activity).getAction());
        // Replays the saved privacy intent into WebViewActivity, which must load that same url in
        // its WebView.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("file:///android_asset/private.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
