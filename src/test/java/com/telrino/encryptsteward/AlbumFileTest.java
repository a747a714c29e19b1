/*
 * Runs every album-screen test twice through Robolectric's parameterized runner, once for a
 * picture album and once for a video album. Each test starts the main screen with two albums and
 * opens the first album's screen from its list row, then drives it with clicks. Results that the
 * album screen sets are handed back to the main screen by hand. Pictures are imported through the
 * real image selector, and videos through a stub media-store provider. Checks read the disk, the
 * preferences file and the rows on the tab. openAlbum replaces the tab, intent and album fields,
 * so helpers act on the album screen opened last.
 */
package com.telrino.encryptsteward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.telrino.encryptsteward.ui.activity.AlbumFileDetailsActivity;
import com.telrino.encryptsteward.ui.activity.FileShowActivity;
import com.telrino.encryptsteward.ui.activity.MainActivity;
import com.telrino.encryptsteward.utils.SDCardUtils;
import com.telrino.encryptsteward.utils.SharedPreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Import, view, export, delete, move, rename and cover on the album screen, for a picture album
 * and for a video album.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AlbumFileTest extends AppTestCase {
    /**
     * True for the picture run. It picks the picture root, tab 0 and the image-selector path of
     * importFiles.
     */
    private final boolean pictures;
    /**
     * Hidden copies get "jpx" appended to this name, so "a.jpg" is kept in the album as
     * "a.jpgjpx".
     */
    private final String ext;
    private MainActivity main;
    /**
     * Root view of the current kind's tab on main. Its rows and counts are read after each action
     * on the album screen.
     */
    private View tab;
    /**
     * The intent main used to open the album screen. It is kept so that a result the album screen
     * sets can be replayed into main with the same intent.
     */
    private Intent albumIntent;
    private AlbumFileDetailsActivity album;

    /**
     * The {0} pattern names each run "pictures" or "videos" in the report.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> kinds() {
        return List.of(new Object[]{"pictures"}, new Object[]{"videos"});
    }

    public AlbumFileTest(String kind) {
        // Any kind other than "pictures" is treated as the video run.
        pictures = kind.equals("pictures");
        ext = pictures ? ".jpg" : ".mp4";
    }

    /**
     * The device's media store as the releases the app targets had it (Robolectric's own refuses
     * "_data"): serves the "_data" column of the video the system picker picked, and records inserts.
     */
    public static class LegacyMediaStore extends ContentProvider {
        /**
         * Static because Robolectric builds the provider instance itself. importFiles sets it
         * before each video pick, and null models a picked entry that has no path.
         */
        static String pickedPath;
        /**
         * Each entry is the insert URI and the file path joined by a space. The list is static and
         * outlives a test, so openAlbum clears it.
         */
        static final List<String> inserts = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Answers every query with one row holding pickedPath, whatever URI, selection or
            // order is given.
            cursor.addRow(new Object[]{pickedPath});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserts.add(uri + " " + values.getAsString(MediaStore.MediaColumns.DATA));
            // Returns the collection URI with the insert count as its id, so the first insert gets
            // id 1.
            return ContentUris.withAppendedId(uri, inserts.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates are accepted but change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private String albumPath(String name) {
        // Makes the album folder of the run's kind if it is missing and returns its path. The path
        // has no trailing separator.
        return pictures ? SDCardUtils.getAlbumRootDirectoryPath(name) : SDCardUtils.getVideoRootDirectoryPath(name);
    }

    /** Two albums, 甲 and 乙, and the screen of 甲 opened from its tab. */
    @Before
    public void openAlbum() {
        // inserts is static, so it is cleared here to keep exports from an earlier test out of the
        // checks.
        LegacyMediaStore.inserts.clear();
        // Registers the stub under "media", the MediaStore authority, so the app's queries and
        // inserts on media URIs reach it.
        Robolectric.setupContentProvider(LegacyMediaStore.class, "media");
        // Storage must be granted before the main screen starts; AlbumListTest shows that without
        // it no album folder is made.
        AlbumListTest.grantStorage();
        // Both folders exist before the main screen starts, so the tab lists them when it loads.
        albumPath("甲");
        albumPath("乙");
        main = start(MainActivity.class);
        // Tab 0 lists picture albums and tab 1 lists video albums.
        tab = openTab(main, pictures ? 0 : 1);
        openAlbum("甲");
    }

    private int position(String name) {
        // Assumes exactly two rows, because the test does not fix their order: row 0 if it shows
        // this name, otherwise row 1.
        return name.equals(AlbumListTest.itemText(tab, 0, R.id.tv_cover_name)) ? 0 : 1;
    }

    private void openAlbum(String name) {
        click(AlbumListTest.item(tab, position(name)));
        // The album screen is started for a result. Its intent is used here to build the screen
        // and is kept for replaying that screen's results into main.
        albumIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        album = start(AlbumFileDetailsActivity.class, albumIntent);
    }

    private String count(String name) {
        // The count on the album's row in the tab, which changes as files are imported, deleted,
        // exported or moved.
        return AlbumListTest.itemText(tab, position(name), R.id.tv_count);
    }

    private RecyclerView files() {
        return album.findViewById(R.id.rv_file);
    }

    private void choose(RecyclerView list, int... positions) {
        for (int position : positions) {
            // Taps the choose mark of each given row once, in order. item() lays the list out
            // first so every row exists.
            click(item(list, position).findViewById(R.id.iv_choose));
        }
    }

    private static boolean marked(View row) {
        Drawable mark = ((ImageView) row.findViewById(R.id.iv_choose)).getDrawable();
        // A row counts as chosen only when its mark was made from ic_choose; any other drawable
        // means not chosen.
        return shadowOf(mark).getCreatedFromResId() == R.drawable.ic_choose;
    }

    private void confirmDialog() {
        // Presses yes on the dialog shown last. Export, delete, move and cover all ask through
        // such a dialog before acting.
        click(latestDialog(), R.id.btn_yes);
    }

    private int emptyView() {
        // Visibility of the placeholder the album shows while it has no files.
        return album.findViewById(R.id.ll_empty_show).getVisibility();
    }

    /** Makes files of these names in a public folder and imports them through the album's picker. */
    private File[] importFiles(String... names) throws IOException {
        File[] originals = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            // The first picture goes in DCIM and the rest in Pictures, so picture import is
            // checked from two public folders. Every video goes in Movies.
            String folder = pictures ? (i == 0 ? Environment.DIRECTORY_DCIM : Environment.DIRECTORY_PICTURES)
                    : Environment.DIRECTORY_MOVIES;
            originals[i] = new File(Environment.getExternalStoragePublicDirectory(folder), names[i]);
            originals[i].getParentFile().mkdirs();
            // Each file's content is its own name, so no file is empty.
            Files.write(originals[i].toPath(), names[i].getBytes());
        }
        // iv_add opens the album's menu, where tv_add starts the pick.
        click(album, R.id.iv_add);
        if (pictures) {
            click(album, R.id.tv_add);
            ShadowActivity.IntentForResult pick = shadowOf(album).getNextStartedActivityForResult();
            // The image selector is started with request code 200. Its result is replayed with the
            // same pick intent so the album matches it to that request.
            assertEquals(200, pick.requestCode);
            // The real selector screen is started from the album's request intent.
            Activity picker = start(ImageSelectorActivity.class, pick.intent);
            // The first ListView in the selector's window is taken as its list of entries.
            ListView list = (ListView) find(picker.getWindow().getDecorView(), v -> v instanceof ListView);
            for (int i = 0; i < list.getCount(); i++) {
                // Clicks every row, passing the position as both position and id, to select all
                // listed entries.
                list.performItemClick(null, i, i);
            }
            // Confirms with the button showing the platform's OK text. The selector's result code
            // and intent are then handed back to the album.
            click(withText(picker.getWindow().getDecorView(), picker.getString(android.R.string.ok)));
            shadowOf(album).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        } else {
            // Videos are picked one at a time, each through its own ACTION_PICK round trip.
            for (File original : originals) {
                click(album, R.id.tv_add);
                Intent pick = shadowOf(album).getNextStartedActivity();
                assertEquals(Intent.ACTION_PICK, pick.getAction());
                // The result URI carries id 7 for every file. The path the app resolves comes from
                // pickedPath, which is set just before each pick.
                LegacyMediaStore.pickedPath = original.getPath();
                shadowOf(album).receiveResult(pick, Activity.RESULT_OK,
                        new Intent().setData(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 7)));
            }
        }
        // Runs queued main-thread work so the import's effects are in place before the caller
        // checks them.
        idle();
        return originals;
    }

    @Test
    public void importHidesFilesInTheAlbum() throws IOException {
        // A new album starts empty with its placeholder shown.
        assertEquals(View.VISIBLE, emptyView());
        if (!pictures) {
            click(album, R.id.tv_add);
            // A picked video whose path column is null must leave the album empty.
            LegacyMediaStore.pickedPath = null;
            shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 7)));
            assertEquals(View.VISIBLE, emptyView());
        }
        File[] originals = importFiles("a" + ext, "b" + ext);

        for (File original : originals) {
            assertFalse(original.exists());
            // Each original moves into the album as its name plus "jpx", for example a.mp4 becomes
            // 甲/a.mp4jpx. The preferences map the bare file name to the original path, which
            // export later uses.
            assertTrue(new File(albumPath("甲"), original.getName() + "jpx").exists());
            assertEquals(original.getPath(), SharedPreUtils.getInstance().getString(original.getName()));
        }
        assertEquals(View.GONE, emptyView());
        assertEquals(2, files().getAdapter().getItemCount());
        assertEquals("2", count("甲"));
    }

    @Test
    public void tappedFileIsShownAndItsDeleteReloadsTheAlbum() throws IOException {
        importFiles("a" + ext);
        // The album path has no trailing separator, hence the slash: for pictures this is
        // .../picture/甲/a.jpgjpx.
        String hidden = albumPath("甲") + "/a" + ext + "jpx";
        // flg is 1 for pictures and 2 for videos. It travels to the viewer, which returns it as
        // its result code after a delete.
        int flg = pictures ? 1 : 2;

        click(item(files(), 0));
        Intent show = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(hidden, show.getStringExtra("path"));
        assertEquals(flg, show.getIntExtra("flg", 0));
        FileShowActivity viewer = start(FileShowActivity.class, show);
        if (pictures) {
            assertEquals(View.VISIBLE, viewer.findViewById(R.id.iv_picture).getVisibility());
        } else {
            assertEquals(hidden, shadowOf((VideoView) viewer.findViewById(R.id.vv_video)).getVideoPath());
        }
        click(viewer, R.id.btn_back);
        assertTrue(viewer.isFinishing());
        // Leaving the viewer with back keeps the hidden file.
        assertTrue(new File(hidden).exists());

        viewer = start(FileShowActivity.class, show);
        // 删除 is the text of the viewer's delete button.
        click(withText(viewer.getWindow().getDecorView(), "删除"));
        assertFalse(new File(hidden).exists());
        assertTrue(viewer.isFinishing());
        assertEquals(flg, shadowOf(viewer).getResultCode());

        // Replaying the viewer's result with the same intent and code makes the album reload, so
        // the deleted file drops out of the list and the count.
        shadowOf(album).receiveResult(show, flg, null);
        assertEquals(0, files().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, emptyView());
        assertEquals("0", count("甲"));
    }

    @Test
    public void exportPutsChosenFilesBack() throws IOException {
        File[] originals = importFiles("a" + ext, "b" + ext);
        click(album, R.id.tv_edit);
        assertEquals(View.VISIBLE, album.findViewById(R.id.ll_tools).getVisibility());
        click(album, R.id.iv_export);
        confirmDialog();
        // With nothing chosen, export asks for a choice first and moves nothing; the toast text
        // differs by kind.
        assertEquals(pictures ? "请先选择要导出的图片" : "请先选择要导出视频", toast());

        choose(files(), 0);
        click(album, R.id.iv_export);
        confirmDialog();
        assertEquals("导出成功", toast());
        assertTrue(originals[0].exists());
        // Export moves row 0's hidden copy back to a's original path.
        assertFalse(new File(albumPath("甲"), originals[0].getName() + "jpx").exists());
        Uri collection = pictures ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // It also inserts that path once into the media collection of the matching kind: images
        // for pictures, video for videos.
        assertEquals(List.of(collection + " " + originals[0].getPath()), LegacyMediaStore.inserts);
        assertEquals("1", count("甲"));

        click(album, R.id.tv_edit);
        // The one remaining file is now row 0.
        choose(files(), 0);
        click(album, R.id.iv_export);
        confirmDialog();
        assertTrue(originals[1].exists());
        // Exporting the last file brings back the placeholder and sets the row count to 0.
        assertEquals(View.VISIBLE, emptyView());
        assertEquals("0", count("甲"));
    }

    @Test
    public void deleteRemovesChosenFiles() throws IOException {
        importFiles("a" + ext, "b" + ext);
        click(album, R.id.tv_edit);
        click(album, R.id.iv_delete);
        confirmDialog();
        // With nothing chosen, delete asks for a choice first and removes nothing.
        assertEquals(pictures ? "请先选择要删除的图片" : "请先选择要删除视频", toast());

        choose(files(), 1);
        click(album, R.id.iv_delete);
        confirmDialog();
        assertEquals("删除成功", toast());
        // Row 1 held b's hidden copy, so only a's is left in the folder.
        assertEquals(List.of("a" + ext + "jpx"), List.of(new File(albumPath("甲")).list()));
        assertEquals("1", count("甲"));

        click(album, R.id.tv_edit);
        choose(files(), 0);
        click(album, R.id.iv_delete);
        confirmDialog();
        assertEquals(0, new File(albumPath("甲")).list().length);
        assertEquals(View.VISIBLE, emptyView());
        assertEquals("0", count("甲"));
    }

    @Test
    public void moveSendsChosenFilesToOneOtherAlbum() throws IOException {
        importFiles("a" + ext);
        click(album, R.id.tv_edit);
        click(album, R.id.iv_move);
        // Unlike export and delete, move with nothing chosen toasts at once and shows no dialog.
        assertEquals(pictures ? "请先选择要移动的图片" : "请先选择要移动的视频", toast());
        choose(files(), 0);
        click(album, R.id.iv_move);
        // Move finishes the album screen with a result that the main screen turns into a move bar
        // over the album list.
        assertTrue(album.isFinishing());
        int resultCode = shadowOf(album).getResultCode();
        Intent result = shadowOf(album).getResultIntent();
        RecyclerView albums = tab.findViewById(R.id.rv_folder);
        View moveBar = tab.findViewById(R.id.ll_move);

        shadowOf(main).receiveResult(albumIntent, resultCode, result);
        assertEquals(View.VISIBLE, moveBar.getVisibility());
        click(tab.findViewById(R.id.btn_confirm));
        confirmDialog();
        assertEquals("请先选择要移动的相册", toast());
        // Choosing both albums breaks the one-album rule.
        choose(albums, 0, 1);
        click(tab.findViewById(R.id.btn_confirm));
        confirmDialog();
        assertEquals("只能选择一个相册哦！", toast());
        // Tapping 乙 again leaves only 甲 chosen, the album the file came from, so the move is
        // refused.
        choose(albums, position("乙"));
        click(tab.findViewById(R.id.btn_confirm));
        confirmDialog();
        assertEquals("不能移动到原目录！", toast());
        // A refused move still closes the move bar, and the file stays where it was.
        assertEquals(View.GONE, moveBar.getVisibility());
        assertEquals("1", count("甲"));

        // The refused move ended the first attempt, so the whole flow is repeated from a freshly
        // opened album.
        openAlbum("甲");
        click(album, R.id.tv_edit);
        choose(files(), 0);
        click(album, R.id.iv_move);
        shadowOf(main).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        choose(albums, position("乙"));
        click(tab.findViewById(R.id.btn_confirm));
        confirmDialog();
        assertEquals("移动成功", toast());
        assertTrue(new File(albumPath("乙"), "a" + ext + "jpx").exists());
        assertEquals("0", count("甲"));
        assertEquals("1", count("乙"));
    }

    @Test
    public void renameRenamesFolderTitleAndEntry() throws IOException {
        File[] before = importFiles("a" + ext);
        int position = position("甲");
        click(album, R.id.tv_rename);
        // A name already used by another album is refused with a toast, and the folder is kept.
        AlbumListTest.answer(latestDialog(), "乙");
        assertTrue(toast().startsWith("相册名称已存在，请重新输入"));
        assertTrue(new File(albumPath("甲")).exists());

        File folder = new File(albumPath("甲"));
        click(album, R.id.tv_rename);
        AlbumListTest.answer(latestDialog(), "丙");
        // A successful rename moves the folder: the old path is gone, and both the title and the
        // list row show the new name.
        assertFalse(folder.exists());
        assertEquals("丙", ((TextView) album.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("丙", AlbumListTest.itemText(tab, position, R.id.tv_cover_name));

        importFiles("b" + ext);
        // Imports after the rename land in the renamed folder.
        assertTrue(new File(albumPath("丙"), "b" + ext + "jpx").exists());
        click(album, R.id.tv_edit);
        choose(files(), 0);
        click(album, R.id.iv_export);
        confirmDialog();
        // Exporting row 0 restores a's original, so the saved original path still works after the
        // rename.
        assertTrue(before[0].exists());
    }

    @Test
    public void coverIsSetFromExactlyOneChosenFile() throws IOException {
        click(album, R.id.tv_cover);
        // On an empty album, cover only toasts and shows no selection.
        assertEquals("请先导入图片或视频", toast());
        importFiles("a" + ext, "b" + ext);
        click(album, R.id.tv_cover);
        assertEquals(View.VISIBLE, album.findViewById(R.id.ll_confirm).getVisibility());
        click(album, R.id.btn_confirm);
        confirmDialog();
        assertEquals("请选择一张图片", toast());
        choose(files(), 0, 1);
        click(album, R.id.btn_confirm);
        confirmDialog();
        assertEquals("只能选一张图片哦", toast());
        // The cover is stored in preferences under the album folder's path. The empty string is
        // what getString gives for a missing key, so no cover was saved after the two refused
        // tries.
        assertEquals("", SharedPreUtils.getInstance().getString(albumPath("甲")));

        // The album is reopened before the valid try.
        openAlbum("甲");
        click(album, R.id.tv_cover);
        choose(files(), 0);
        click(album, R.id.btn_confirm);
        confirmDialog();
        assertEquals("设置成功", toast());
        String cover = SharedPreUtils.getInstance().getString(albumPath("甲"));
        // The saved cover is a file inside the album folder. Only 甲's row stops showing the
        // default cover drawable.
        assertTrue(cover.startsWith(albumPath("甲") + "/"));
        assertFalse(AlbumListTest.showsDefaultCover(tab, position("甲")));
        assertTrue(AlbumListTest.showsDefaultCover(tab, position("乙")));
    }

    @Test
    public void newSelectionShowsNothingChosen() throws IOException {
        importFiles("a" + ext, "b" + ext);
        click(album, R.id.tv_cover);
        choose(files(), 0, 1);
        click(album, R.id.btn_confirm);
        confirmDialog();
        click(album, R.id.tv_cover);
        // A new cover selection starts with no row marked, even though the previous try marked
        // two.
        assertFalse(marked(item(files(), 0)) || marked(item(files(), 1)));
        choose(files(), 0);
        click(album, R.id.btn_confirm);
        confirmDialog();
        assertEquals("设置成功", toast());

        // The same rule on the tab: after a cancelled delete selection, the next one starts
        // unmarked.
        click(tab.findViewById(R.id.tv_delete));
        choose(tab.findViewById(R.id.rv_folder), 0);
        click(tab.findViewById(R.id.btn_cancel));
        click(tab.findViewById(R.id.tv_delete));
        assertFalse(marked(AlbumListTest.item(tab, 0)));
    }

    @Test
    public void renamedAlbumKeepsItsCoverOnTheNextStart() throws IOException {
        importFiles("a" + ext);
        click(album, R.id.tv_cover);
        choose(files(), 0);
        click(album, R.id.btn_confirm);
        confirmDialog();
        click(album, R.id.tv_rename);
        AlbumListTest.answer(latestDialog(), "丙");

        // A second main screen reads the covers again. The cover key has moved to the new folder
        // path and still points at an existing file.
        main = start(MainActivity.class);
        tab = openTab(main, pictures ? 0 : 1);
        assertFalse(AlbumListTest.showsDefaultCover(tab, position("丙")));
        assertTrue(new File(SharedPreUtils.getInstance().getString(albumPath("丙"))).exists());
    }

    @Test
    public void oneTapShowsTheMenuAfterAMenuEntry() {
        // After a tap on a menu entry, one more tap on add must show the menu.
        click(album, R.id.iv_add);
        click(album, R.id.tv_rename);
        click(album, R.id.iv_add);
        assertEquals(View.VISIBLE, album.findViewById(R.id.ll_menu).getVisibility());

        // The same check on the album-list tab, using its create entry.
        click(tab.findViewById(R.id.iv_add));
        click(tab.findViewById(R.id.tv_create));
        click(tab.findViewById(R.id.iv_add));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_menu).getVisibility());
    }
}
