/*
 * Covers the main screen's start state, the loading of saved history when the screen is created,
 * and the check on the debuggable flag. With the flag cleared, the activity finishes and leaves
 * the avatar long press off. With the Robolectric default, where the flag is set, the long press
 * opens yyfbgcutMenuActivity001.
 */
package com.brabevel.shellscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brabevel.shellscreen.Activity.MainActivity;
import com.brabevel.shellscreen.Activity.yyfbgcutMenuActivity001;
import com.brabevel.shellscreen.BgSDK.BgEnum;
import com.brabevel.shellscreen.SQL.HistoryBeanSqlUtil;

import org.junit.Test;

public class MainActivityTest extends AppTest {
    @Test
    public void startShowsToolsAndEmptyHistory() {
        MainActivity activity = startMain();
        GridView tools = activity.findViewById(R.id.id_gridview);
        assertEquals(4, tools.getAdapter().getCount());
        View cell = tools.getAdapter().getView(1, null, tools);
        // Cell 1's label is compared with the displayed text, so both the tool order and the label
        // are pinned.
        assertEquals("马赛克", ((TextView) cell.findViewById(R.id.id_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_gridview_img).getVisibility());
    }

    @Test
    public void savedRecordShowsAfterRestart() throws Exception {
        // The record is added only after a first activity has finished, so the second one must
        // read the database on creation.
        startMain().finish();
        HistoryBeanSqlUtil.getInstance().addImg(BgEnum.Water, pictureOnPhone().getPath());
        MainActivity activity = startMain();
        GridView grid = activity.findViewById(R.id.id_gridview_img);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void releaseBuildWithoutMakersCertificateExits() {
        // Clears the debuggable bit on the application's ApplicationInfo, which startMain then
        // sees as a release build; debugBuildOpensMenuOnAvatarLongPress depends on the bit being
        // set by default.
        app().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        MainActivity activity = startMain();
        assertTrue(activity.isFinishing());
        // The long press listener is not set when the activity exits early.
        assertFalse(activity.findViewById(R.id.img_user_logo).isLongClickable());
    }

    @Test
    public void debugBuildOpensMenuOnAvatarLongPress() {
        MainActivity activity = startMain();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.img_user_logo).performLongClick();
        assertEquals(yyfbgcutMenuActivity001.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
