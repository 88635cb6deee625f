/*
 * Runs each image tool end to end from the main screen's tool grid. A tap on the tool's cell opens
 * the picker, the first listed image is chosen, and the result must be a new, different image
 * saved to a file and recorded under that tool's type. Other tests check the free-use limit, the
 * paid bypass stored under "vip" in the "yypay" preferences, and inputs that must leave no record.
 * mActivity keeps one activity across the useTool calls of a test, so later taps act on the same
 * screen.
 */
package com.brabevel.shellscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.GridView;

import com.brabevel.shellscreen.Activity.MainActivity;
import com.brabevel.shellscreen.BgSDK.BgEnum;
import com.brabevel.shellscreen.SQL.HistoryBean;
import com.brabevel.shellscreen.SQL.HistoryBeanSqlUtil;
import com.brabevel.shellscreen.Util.ImgUtil;
import com.brabevel.shellscreen.wxapi.PayVIPActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class ToolsTest extends AppTest {
    /**
     * Stays null until the first useTool, so a test can put records or preferences in place before
     * the screen starts.
     */
    private MainActivity mActivity;

    /**
     * Taps the tool's cell and picks the first image the picker lists.
     */
    private void useTool(BgEnum tool) {
        if (mActivity == null) {
            mActivity = startMain();
        }
        GridView tools = mActivity.findViewById(R.id.id_gridview);
        // Cells are tapped by the tool's ordinal, so BgEnum's order must match the grid's cell
        // order.
        click(tools.getAdapter().getView(tool.ordinal(), null, tools));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // A missing or closed picker means the tap stopped before picking, for example because of
        // the limit or a refused permission, so nothing is clicked.
        if (picker != null && picker.isShowing()) {
            shadowOf(picker).clickOnItem(0);
            idle();
        }
    }

    private Bitmap runTool(BgEnum tool) throws Exception {
        grantStorage();
        // The input is decoded before the tool runs so the output can be required to differ from
        // it.
        Bitmap input = decode(pictureOnPhone().getPath());
        useTool(tool);
        List<HistoryBean> records = HistoryBeanSqlUtil.getInstance().searchAllByType(tool);
        // Exactly one record of this type and one grid cell show that a single run saves once and
        // refreshes the grid.
        assertEquals(1, records.size());
        assertTrue(new File(records.get(0).getImgpath()).exists());
        GridView grid = mActivity.findViewById(R.id.id_gridview_img);
        assertEquals(1, grid.getAdapter().getCount());
        Bitmap output = decode(records.get(0).getImgpath());
        assertFalse(output.sameAs(input));
        return output;
    }

    @Test
    public void backgroundFramesTheImage() throws Exception {
        Bitmap output = runTool(BgEnum.BG);
        // The result exceeds the 60-pixel width and the 40-pixel height that the watermark and
        // size tests expect results to keep, so a frame was added around the picture.
        assertTrue(output.getWidth() > 60 && output.getHeight() > 40);
    }

    @Test
    public void mosaicPixelatesTheImage() throws Exception {
        Bitmap output = runTool(BgEnum.Ma);
        // Pixels (0,0) and (2,2) match only if the first mosaic block starts at the corner and is
        // at least 3 pixels square; a 2-pixel block would put (2,2) in the next block.
        assertEquals(output.getPixel(0, 0), output.getPixel(2, 2));
    }

    @Test
    public void watermarkWritesOnTheImage() throws Exception {
        assertEquals(60, runTool(BgEnum.Water).getWidth());
    }

    @Test
    public void sizeMarkDrawsOnTheImage() throws Exception {
        assertEquals(40, runTool(BgEnum.Size).getHeight());
    }

    @Test
    public void freeRecordsEndAtThreeThenVipOfferUnpaid() throws Exception {
        grantStorage();
        // Called only so that a picture is in place for the picker; the returned File is not used.
        pictureOnPhone();
        for (int i = 0; i < 3; i++) {
            HistoryBeanSqlUtil.getInstance().addImg(BgEnum.Size, "/size" + i + ".png");
        }
        useTool(BgEnum.Ma);
        // The mosaic run after three Size records is still recorded, so the limit is not a total
        // of three across all history.
        assertEquals(1, HistoryBeanSqlUtil.getInstance().searchAllByType(BgEnum.Ma).size());
        // After the reset, a null latest alert dialog proves the blocked Size tap opened no
        // picker; the offer is then reached through latestDialog().
        ShadowAlertDialog.reset();
        useTool(BgEnum.Size);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(3, HistoryBeanSqlUtil.getInstance().searchAllByType(BgEnum.Size).size());
        click(latestDialog(), R.id.tv_sure);
        assertEquals(PayVIPActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidUserHasNoLimit() throws Exception {
        // Sets the same "vip" key in "yypay" that YYPaySDK.getVip reads, marking the user as paid
        // before the screen starts.
        app().getSharedPreferences("yypay", Context.MODE_PRIVATE).edit().putBoolean("vip", true).commit();
        for (int i = 0; i < 3; i++) {
            HistoryBeanSqlUtil.getInstance().addImg(BgEnum.Size, "/size" + i + ".png");
        }
        grantStorage();
        pictureOnPhone();
        useTool(BgEnum.Size);
        assertEquals(4, HistoryBeanSqlUtil.getInstance().searchAllByType(BgEnum.Size).size());
    }

    @Test
    public void emptyPhoneBrokenPictureOrRefusedStorageRecordsNothing() throws Exception {
        grantStorage();
        // No picture has been put on the phone yet, so the picker has nothing to offer and no
        // record may appear.
        useTool(BgEnum.BG);
        assertEquals(0, history().size());
        // Three bytes do not decode as an image, so the tool gets no bitmap; this failure must not
        // show a toast either.
        Files.write(pictureOnPhone().toPath(), new byte[]{1, 2, 3});
        useTool(BgEnum.BG);
        assertEquals(0, history().size());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Puts a readable picture back so that the refused permission is the only reason nothing
        // is saved.
        pictureOnPhone();
        shadowOf(app()).denyPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        useTool(BgEnum.Water);
        assertEquals(0, history().size());
        // A refused permission sends the user to the permission library's request activity instead
        // of running the tool.
        assertEquals("com.brabevel.yypermissionlibrary.SDK.YYPerUtils$RequestActivity",
                shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedSaveIsNotRecorded() {
        // A null bitmap gives a null path, and addImg with a null path adds no record, so a failed
        // save never reaches history.
        assertNull(ImgUtil.saveBitmpToAPPFilePng(null, "x"));
        HistoryBeanSqlUtil.getInstance().addImg(BgEnum.Ma, null);
        assertEquals(0, history().size());
    }
}
