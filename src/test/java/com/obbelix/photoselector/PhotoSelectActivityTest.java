/*
 * Tests the photo picker against rows inserted into the MediaStore provider. It covers the album
 * list, opening an album into a photo grid, single selection from the grid or from the preview,
 * surviving recreation, and empty or null query results. Helpers either idle the main looper or
 * poll with Wait.until until the views exist. The chosen path is read from the RESULT_OK result's
 * EXTRA_IMAGE_PATH extra. It is compared with the DATA column looked up by the grid cell's tag id.
 */
package com.obbelix.photoselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.photoselector.actvity.PhotoSelectActivity;
import com.obbelix.testing.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The photos live in Robolectric's MediaStore provider; the rows are inserted through the ContentResolver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PhotoSelectActivityTest {

    /**
     * The test application's resolver; all inserts and lookups in this class go through it.
     */
    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** Three photos in the album "DCIM" (the provider names the album after the folder). */
    private static void addThreePhotos() {
        // No DATA column is written here; pathOf reads back whatever the provider stores for each
        // row.
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
            resolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /** The file path of the photo a grid cell shows (the cell's tag is the MediaStore id). */
    private static String pathOf(View cell) {
        // The cell's tag must be an Integer id; any other tag fails the cast.
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (Integer) cell.getTag());
        try (Cursor cursor = resolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // The result of moveToFirst is not checked, so a missing row fails in getString
            // instead.
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    private static ListView albumList(Activity activity) {
        // Idling lets the album loading posted to the main looper finish before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) activity.findViewById(ViewIds.lv_album_list);
    }

    /** Opens the first album and waits until its photo grid has laid out its cells. */
    private static GridView openFirstAlbum(Activity activity) {
        ListView list = albumList(activity);
        // Passing the first row's view, position 0 and its adapter id makes the list call its item
        // click listener as a tap would.
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        Wait.until(() -> {
            GridView grid = (GridView) activity.findViewById(ViewIds.gv_photo_list);
            // The grid is ready only when every adapter item has a laid-out cell. The check "> 0"
            // keeps a grid whose adapter is still empty (0 == 0) from passing.
            return grid != null && grid.getChildCount() > 0 && grid.getChildCount() == grid.getAdapter().getCount();
        });
        // Looked up again because the grid found inside the lambda is not visible here.
        return (GridView) activity.findViewById(ViewIds.gv_photo_list);
    }

    private static CheckBox checkBoxOf(GridView grid, int position) {
        // getChildAt takes a child index, which equals the adapter position only while all cells
        // are laid out; openFirstAlbum waits for that.
        return (CheckBox) grid.getChildAt(position).findViewById(ViewIds.photoselector_photo_checkbox);
    }

    private static String resultPath(Activity activity) {
        // Checking RESULT_OK first makes a cancelled or unset result fail here rather than yield a
        // null path.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringExtra(PhotoSelectActivity.EXTRA_IMAGE_PATH);
    }

    @Test
    public void albumListShowsTheAlbumWithItsCount() {
        addThreePhotos();
        Activity activity = Robolectric.setupActivity(PhotoSelectActivity.class);

        ListView list = albumList(activity);
        // All three photos share one folder, so exactly one album row is laid out.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("DCIM", ((TextView) row.findViewById(ViewIds.photoselector_album_name)).getText().toString());
        // The count in parentheses equals the three rows inserted.
        assertEquals("(3)", ((TextView) row.findViewById(ViewIds.photoselector_album_counts)).getText().toString());
    }

    /** The grid keeps one photo selected: checking a second one drops the first. */
    @Test
    public void checkingTwoPhotosAndUploadingReturnsTheSecond() {
        addThreePhotos();
        Activity activity = Robolectric.setupActivity(PhotoSelectActivity.class);
        GridView grid = openFirstAlbum(activity);
        assertEquals(3, grid.getChildCount());

        checkBoxOf(grid, 0).performClick();
        checkBoxOf(grid, 1).performClick();
        // Checking cell 1 has cleared cell 0.
        assertFalse(checkBoxOf(grid, 0).isChecked());
        activity.findViewById(ViewIds.tv_upload).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(pathOf(grid.getChildAt(1)), resultPath(activity));
    }

    @Test
    public void previewCheckBoxSelectsThePhotoAndUploadReturnsIt() {
        addThreePhotos();
        Activity activity = Robolectric.setupActivity(PhotoSelectActivity.class);
        GridView grid = openFirstAlbum(activity);
        String expected = pathOf(grid.getChildAt(2));

        // A tap on the thumbnail, not the checkbox, opens the preview for cell 2.
        grid.getChildAt(2).findViewById(ViewIds.photoselector_photo_thumbnail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View upload = activity.findViewById(ViewIds.tv_upload);
        // Nothing is checked yet, so upload starts disabled in the preview.
        assertFalse(upload.isEnabled());
        // The preview's own checkbox selects the photo shown, which enables upload.
        activity.findViewById(ViewIds.cb_check).performClick();
        assertTrue(upload.isEnabled());
        upload.performClick();

        assertEquals(expected, resultPath(activity));
    }

    /** Turning the device while the preview shows brings back the photo grid, which still uploads. */
    @Test
    public void recreatedWhilePreviewingTheGridStillUploadsTheCheckedPhoto() {
        addThreePhotos();
        // The controller is kept so the activity can be recreated later.
        ActivityController<PhotoSelectActivity> controller = Robolectric.buildActivity(PhotoSelectActivity.class).setup();
        GridView grid = openFirstAlbum(controller.get());
        grid.getChildAt(2).findViewById(ViewIds.photoselector_photo_thumbnail).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds the activity as a rotation would; controller.get then
        // returns the new instance.
        controller.recreate();
        Activity activity = controller.get();
        // Waits on the new instance's grid, because the grid from before recreation belongs to the
        // destroyed activity.
        Wait.until(() -> {
            GridView shown = (GridView) activity.findViewById(ViewIds.gv_photo_list);
            return shown != null && shown.getChildCount() == 3;
        });
        GridView restored = (GridView) activity.findViewById(ViewIds.gv_photo_list);
        checkBoxOf(restored, 1).performClick();
        activity.findViewById(ViewIds.tv_upload).performClick();

        assertEquals(pathOf(restored.getChildAt(1)), resultPath(activity));
    }

    @Test
    public void emptyMediaStoreShowsNoAlbumsAndClosesCleanly() {
        // Nothing is inserted, so the MediaStore query finds no rows.
        assertEmptyAndClosesCleanly();
    }

    /** A MediaStore query may also return null. */
    @Test
    public void nullMediaStoreCursorShowsNoAlbumsAndClosesCleanly() {
        // Registering the provider under MediaStore.AUTHORITY sends the activity's MediaStore
        // queries to NullCursorProvider.
        Robolectric.setupContentProvider(NullCursorProvider.class, MediaStore.AUTHORITY);
        assertEmptyAndClosesCleanly();
    }

    private static void assertEmptyAndClosesCleanly() {
        ActivityController<PhotoSelectActivity> controller = Robolectric.buildActivity(PhotoSelectActivity.class).setup();
        PhotoSelectActivity activity = controller.get();
        // getCount reads the adapter, so this counts albums rather than laid-out rows.
        assertEquals(0, albumList(activity).getCount());

        // Called directly because there is no album row to click; the folder has no photos in the
        // store.
        activity.onFolderSelected("DCIM");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((GridView) activity.findViewById(ViewIds.gv_photo_list)).getCount());
        // Running the remaining lifecycle steps makes the test fail if teardown throws with no
        // data loaded.
        controller.pause().stop().destroy();
    }

    /**
     * A provider whose query always returns null and whose writes change nothing.
     */
    public static class NullCursorProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
