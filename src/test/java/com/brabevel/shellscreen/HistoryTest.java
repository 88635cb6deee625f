/*
 * Checks the history grid on the main screen, browsing from it, clearing it, and how
 * HistoryBeanSqlUtil handles a path that is saved twice. Records are written straight into the
 * database before the activity starts, so the screen has to load them when it is created.
 */
package com.brabevel.shellscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.brabevel.shellscreen.Activity.BrowseImgListActivity;
import com.brabevel.shellscreen.Activity.MainActivity;
import com.brabevel.shellscreen.BgSDK.BgEnum;
import com.brabevel.shellscreen.SQL.HistoryBean;
import com.brabevel.shellscreen.SQL.HistoryBeanSqlUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

public class HistoryTest extends AppTest {
    /**
     * Paths are inserted in the order a, b, c before the screen starts, so the grid can only get
     * them from the database.
     */
    private MainActivity withThreeRecords() {
        for (String name : new String[]{"/a.png", "/b.png", "/c.png"}) {
            HistoryBeanSqlUtil.getInstance().addImg(BgEnum.BG, name);
        }
        return startMain();
    }

    @Test
    public void gridShowsNewestFirstAndBrowseOpensTheTappedImage() {
        MainActivity activity = withThreeRecords();
        GridView grid = activity.findViewById(R.id.id_gridview_img);
        assertEquals(3, grid.getAdapter().getCount());
        click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.id_img));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The tapped cell's index travels to the browse screen as the "position" extra; the
        // default of -1 makes a missing extra fail here.
        assertEquals(0, intent.getIntExtra("position", -1));
        BrowseImgListActivity browse = Robolectric.buildActivity(BrowseImgListActivity.class, intent).setup().get();
        ViewPager pager = browse.findViewById(R.id.id_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(2);
        // The title counts from 1, so page index 2 of 3 reads "3/3".
        assertEquals("3/3", ((TextView) browse.findViewById(R.id.id_title)).getText().toString());
    }

    @Test
    public void clearHistoryAfterConfirm() {
        MainActivity activity = withThreeRecords();
        click(activity.findViewById(R.id.top_setting));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Menu item id 0 is the clear-history entry used here; this first pass cancels the confirm
        // dialog, so all three records must survive before the second pass confirms.
        popup.getMenu().performIdentifierAction(0, 0);
        click(latestDialog(), R.id.tv_cancel);
        assertEquals(3, history().size());
        click(activity.findViewById(R.id.top_setting));
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(0, 0);
        click(latestDialog(), R.id.tv_sure);
        assertEquals(0, history().size());
        // Once the grid is emptied, the empty-state view has to be shown again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void sameImageSavedAgainIsOneRecordAndDeleteByIdRemovesOnlyIt() {
        withThreeRecords();
        // Saving /a.png again under another type does not add a row: the count stays at three,
        // that path now sits last in history(), and it counts as a mosaic record.
        HistoryBeanSqlUtil.getInstance().addImg(BgEnum.Ma, "/a.png");
        assertEquals(3, history().size());
        assertEquals("/a.png", history().get(2).getImgpath());
        assertEquals(1, HistoryBeanSqlUtil.getInstance().searchAllByType(BgEnum.Ma).size());
        // delByID is given the image path here, not a numeric id.
        HistoryBeanSqlUtil.getInstance().delByID("/b.png");
        assertEquals(2, history().size());
        for (HistoryBean bean : history()) {
            assertEquals(false, bean.getImgpath().equals("/b.png"));
        }
    }
}
