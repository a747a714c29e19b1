/*
 * Checks the picture and video album lists on the main screen's tabs. Covered are the default
 * album each root gets, creating, refusing and deleting albums, how a row opens the album screen,
 * behavior without storage permission, and how EventBus events change a single row. Its static
 * helpers read rows of a tab's rv_folder list and answer name dialogs, and AlbumFileTest reuses
 * them.
 */
package com.telrino.encryptsteward;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrino.encryptsteward.event.PictureCountEvent;
import com.telrino.encryptsteward.event.PictureCoverPathEvent;
import com.telrino.encryptsteward.event.PictureReNameEvent;
import com.telrino.encryptsteward.event.VideoCountEvent;
import com.telrino.encryptsteward.event.VideoReNameEvent;
import com.telrino.encryptsteward.ui.activity.AlbumFileDetailsActivity;
import com.telrino.encryptsteward.ui.activity.MainActivity;
import com.telrino.encryptsteward.utils.SDCardUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;

/** Picture albums and video albums, each through its tab on the main screen. */
public class AlbumListTest extends AppTestCase {

    static void grantStorage() {
        // Grants external-storage writing to the test application. Tests that skip this see the
        // app make no folders.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static View item(View tab, int position) {
        // Rows come from the tab's rv_folder list, laid out by AppTestCase.item so every row
        // exists.
        return item((RecyclerView) tab.findViewById(R.id.rv_folder), position);
    }

    static String itemText(View tab, int position, int id) {
        return ((TextView) item(tab, position).findViewById(id)).getText().toString();
    }

    static int itemCount(View tab) {
        return ((RecyclerView) tab.findViewById(R.id.rv_folder)).getAdapter().getItemCount();
    }

    static boolean showsDefaultCover(View tab, int position) {
        Drawable cover = ((ImageView) item(tab, position).findViewById(R.id.iv_cover)).getDrawable();
        // True only when the cover shows the ic_cover_picture drawable; a missing drawable counts
        // as not default.
        return cover != null && shadowOf(cover).getCreatedFromResId() == R.drawable.ic_cover_picture;
    }

    /**
     * Types the name into the dialog's et_input field and presses its yes button.
     */
    static void answer(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.et_input)).setText(name);
        click(dialog, R.id.btn_yes);
    }

    @Test
    public void pictureTabManagesAlbums() {
        // Pictures use tab 0, flag 1 and default album 默认相册; videos use tab 1, flag 2 and 默认视频.
        // kind fills in the toast texts.
        albumTabJobs(0, SDCardUtils.getAlbumRootDirectoryPath(), "默认相册", 1, "图片");
    }

    @Test
    public void videoTabManagesAlbums() {
        albumTabJobs(1, SDCardUtils.getVideoRootDirectoryPath(), "默认视频", 2, "视频");
    }

    private void albumTabJobs(int tabIndex, String root, String defaultName, int flg, String kind) {
        grantStorage();
        MainActivity main = start(MainActivity.class);
        View tab = openTab(main, tabIndex);
        // On first start with storage granted, the root holds only the default album folder, shown
        // with a count of 0.
        assertArrayEquals(new String[]{defaultName}, new File(root).list());
        assertEquals(defaultName, itemText(tab, 0, R.id.tv_cover_name));
        assertEquals("0", itemText(tab, 0, R.id.tv_count));

        click(tab.findViewById(R.id.iv_add));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_menu).getVisibility());
        click(tab.findViewById(R.id.tv_delete));
        // With only one album, delete is refused and the choose bar stays hidden.
        assertEquals("只有一个相册，创建一个" + kind + "相册吧", toast());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_confirm).getVisibility());

        click(tab.findViewById(R.id.tv_create));
        Dialog dialog = latestDialog();
        // A blank name is refused, and the dialog stays open for another try.
        answer(dialog, "  ");
        assertEquals("相册名称不能为空！", toast());
        assertTrue(dialog.isShowing());
        answer(dialog, "旅行");
        assertFalse(dialog.isShowing());
        // The new album is a folder directly under the root and is listed after the default one.
        assertTrue(new File(root + "旅行").isDirectory());
        assertEquals("旅行", itemText(tab, 1, R.id.tv_cover_name));

        click(tab.findViewById(R.id.tv_create));
        answer(latestDialog(), "旅行");
        // A duplicate name is refused, and the list keeps two rows.
        assertEquals("相册名已存在", toast());
        assertEquals(2, itemCount(tab));

        click(tab.findViewById(R.id.tv_delete));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_confirm).getVisibility());
        click(tab.findViewById(R.id.btn_cancel));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_confirm).getVisibility());
        // Cancel hides the choose bar, and the rows' choose marks become invisible rather than
        // gone.
        assertEquals(View.INVISIBLE, item(tab, 0).findViewById(R.id.iv_choose).getVisibility());

        click(tab.findViewById(R.id.tv_delete));
        click(tab.findViewById(R.id.btn_delete));
        click(latestDialog(), R.id.btn_yes);
        assertEquals("请先选择要删除的" + kind + "相册", toast());
        click(item(tab, 1).findViewById(R.id.iv_choose));
        click(tab.findViewById(R.id.btn_delete));
        click(latestDialog(), R.id.btn_yes);
        assertEquals("删除成功", toast());
        // Deleting the chosen album removes its folder, leaving only the default.
        assertArrayEquals(new String[]{defaultName}, new File(root).list());
        assertEquals(1, itemCount(tab));

        click(item(tab, 0));
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        Intent intent = opened.intent;
        assertEquals(AlbumFileDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The row opens the album screen for a result, with flg for the kind and pos for the row.
        // It also passes the folder path without a trailing separator, the title, and allFolders
        // text that includes this folder's path.
        assertEquals(flg, intent.getIntExtra("flg", 0));
        assertEquals(0, intent.getIntExtra("pos", -1));
        assertEquals(root + defaultName, intent.getStringExtra("path"));
        assertEquals(defaultName, intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("allFolders").contains(root + defaultName));
    }

    @Test
    public void aPlainFileUnderTheRootIsNoAlbum() throws IOException {
        grantStorage();
        String[] roots = {SDCardUtils.getAlbumRootDirectoryPath(), SDCardUtils.getVideoRootDirectoryPath()};
        for (String root : roots) {
            new File(root).mkdirs();
            // A plain file is placed under each root before the main screen starts.
            new File(root, "note.txt").createNewFile();
        }
        MainActivity main = start(MainActivity.class);
        for (int tab = 0; tab < 2; tab++) {
            // The file is not listed as an album: each tab shows one row, the default album, whose
            // folder is made.
            assertEquals(1, itemCount(openTab(main, tab)));
            assertTrue(new File(roots[tab], tab == 0 ? "默认相册" : "默认视频").isDirectory());
        }
    }

    @Test
    public void withoutStoragePermissionNoAlbumIsMadeAndAddLeadsToSettings() {
        MainActivity main = start(MainActivity.class);
        View tab = openTab(main, 0);
        // Without permission, no root folder is made and the list is empty.
        assertFalse(new File(SDCardUtils.getAlbumRootDirectoryPath()).exists());
        assertEquals(0, itemCount(tab));

        click(tab.findViewById(R.id.iv_add));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Add shows a permission dialog instead of the menu.
        assertEquals(View.GONE, tab.findViewById(R.id.ll_menu).getVisibility());
        // Its positive button leads to this app's details page in settings.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.telrino.encryptsteward", settings.getDataString());
    }

    @Test
    public void albumScreenEventsUpdateTheirEntry() {
        grantStorage();
        SDCardUtils.getAlbumRootDirectoryPath("a");
        SDCardUtils.getAlbumRootDirectoryPath("b");
        SDCardUtils.getVideoRootDirectoryPath("c");
        MainActivity main = start(MainActivity.class);
        View pictures = openTab(main, 0);
        // b is the row index of album b, worked out from which name sits at row 0.
        int b = "a".equals(itemText(pictures, 0, R.id.tv_cover_name)) ? 1 : 0;

        // Each event carries a value and a row index, so only row b should change.
        EventBus.getDefault().post(new PictureCountEvent(3, b));
        EventBus.getDefault().post(new PictureReNameEvent(SDCardUtils.getAlbumRootDirectoryPath() + "d", "d", b));
        EventBus.getDefault().post(new PictureCoverPathEvent("/x/cover.jpg", b));
        // Queued main-thread work is run before the checks.
        idle();
        assertEquals("3", itemText(pictures, b, R.id.tv_count));
        assertEquals("d", itemText(pictures, b, R.id.tv_cover_name));
        assertEquals("0", itemText(pictures, 1 - b, R.id.tv_count));
        assertEquals("a", itemText(pictures, 1 - b, R.id.tv_cover_name));
        // The cover event replaces the default drawable on row b only.
        assertFalse(showsDefaultCover(pictures, b));
        assertTrue(showsDefaultCover(pictures, 1 - b));

        // Video events are posted before the video tab is shown, and the tab reflects them once
        // opened. The picture row keeps its count.
        EventBus.getDefault().post(new VideoCountEvent(2, 0));
        EventBus.getDefault().post(new VideoReNameEvent(SDCardUtils.getVideoRootDirectoryPath() + "e", "e", 0));
        View videos = openTab(main, 1);
        assertEquals("2", itemText(videos, 0, R.id.tv_count));
        assertEquals("e", itemText(videos, 0, R.id.tv_cover_name));
        assertEquals("3", itemText(pictures, b, R.id.tv_count));
    }
}
