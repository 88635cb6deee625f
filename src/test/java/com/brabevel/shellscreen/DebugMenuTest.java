package com.brabevel.shellscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.brabevel.shellscreen.Activity.WebViewActivity;
import com.brabevel.shellscreen.Activity.yyfbgcutMenuActivity001;
import com.brabevel.shellscreen.SQL.HistoryBean;
import com.brabevel.shellscreen.SQL.HistoryBeanSqlUtil;
import com.brabevel.shellscreen.Util.ImgChang;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

public class DebugMenuTest extends AppTest {
    /**
     * Each test gets a new menu activity run through the full launch lifecycle.
     */
    private yyfbgcutMenuActivity001 openMenu() {
        return Robolectric.buildActivity(yyfbgcutMenuActivity001.class).setup().get();
    }

    @Test
    public void screenPageAsksForOverlayPermission() {
        yyfbgcutMenuActivity001 menu = openMenu();
        // Without overlay permission, the screen page shows the id_screen_linear prompt.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.id_screen_linear).getVisibility());
        click(menu.findViewById(R.id.id_bt_open));
        // Confirms the alert raised by id_bt_open; the idle below lets the resulting update run
        // before the visibility check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.GONE, menu.findViewById(R.id.id_screen_linear).getVisibility());
    }

    @Test
    public void screenshotsEditRotateDelete() throws Exception {
        // Overlay permission is granted up front, so the menu shows the history grid instead of
        // the prompt.
        ShadowSettings.setCanDrawOverlays(true);
        HistoryBean bean = new HistoryBean();
        // The image is recorded directly, giving the grid exactly one item.
        bean.setImgpath(writeImage(new File(app().getFilesDir(), "shot.png")).getPath());
        HistoryBeanSqlUtil.getInstance().add(bean);
        yyfbgcutMenuActivity001 menu = openMenu();
        GridView grid = menu.findViewById(R.id.id_gridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Builds item 0's view from the adapter and long-presses its thumbnail to open the edit
        // dialog.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.id_history_image).performLongClick();
        click(latestDialog(), R.id.id_compile_imgrotate);
        List<HistoryBean> records = history();
        // Rotating saves a new image as a second record instead of changing the first. In rowid
        // order it is index 1.
        assertEquals(2, records.size());
        // A quarter turn swaps the sides, so the 60-wide source becomes 40 wide.
        assertEquals(40, decode(records.get(1).getImgpath()).getWidth());
        click(latestDialog(), R.id.id_compile_imgedit);
        // Editing adds a third record, which sits at index 2 as the newest.
        assertEquals(3, history().size());
        String edited = history().get(2).getImgpath();
        // Delete asks for confirmation first; the count drops back to 2 only after the positive
        // button.
        click(latestDialog(), R.id.id_compile_imgdelete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, history().size());
        // The removed record is the edited one, while the original and the rotated copy remain.
        for (HistoryBean left : history()) {
            assertFalse(left.getImgpath().equals(edited));
        }
    }

    @Test
    public void aboutPageOpensAgreementsAndExits() {
        yyfbgcutMenuActivity001 menu = openMenu();
        click(menu.findViewById(R.id.id_tab_about));
        // After the tab swap, nothing on the bus may still be subscribed to ImgChang events.
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(ImgChang.class));
        click(menu.findViewById(R.id.id_bt_encourage));
        assertEquals("感谢支持", ShadowToast.getTextOfLatestToast());
        click(menu.findViewById(R.id.id_server));
        // The agreement link starts WebViewActivity and passes its title in the title extra.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("《服务协议》", intent.getStringExtra("title"));
        click(menu.findViewById(R.id.id_bt_quetion));
        // The mail intent is read from the application's shadow, not the activity's.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(app()).getNextStartedActivity().getAction());
        click(menu.findViewById(R.id.id_bt_exit));
        // Exit finishes the menu only after tv_sure is clicked in its confirmation dialog.
        click(latestDialog(), R.id.tv_sure);
        assertTrue(menu.isFinishing());
    }
}
