/*
 * Robolectric tests of the cache screen. setUp writes a 4096-byte file under the courseware cache
 * folder and a 2048-byte file under the image cache folder, both folders taken from CacheManager.
 * It does this before building the activity, so the size rows count those files. The tests then
 * tap a row and answer the confirm dialog. Finally they check which folder was emptied and what
 * sizes are shown.
 */
package com.obbelix.xbjtutor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.obbelix.student_lib.ViewIds;
import com.obbelix.student_lib.util.CacheManager;
import com.obbelix.testing.Wait;
import com.obbelix.xbjtutor.R;
import com.obbelix.xbjtutor.SettingScreens;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingCacheActivityTest {

    private File courseware;
    private File image;
    private SettingCacheActivity activity;

    @Before
    public void setUp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The file sits in a c1 subfolder, so clearing must also remove nested folders for the
        // list below to be empty.
        courseware = write(new File(CacheManager.getCoursewareDir(app), "c1/page.pdf"), 4096);
        image = write(new File(CacheManager.getImageCacheDir(app), "img.png"), 2048);
        activity = Robolectric.buildActivity(SettingCacheActivity.class).setup().get();
    }

    private static File write(File file, int size) throws IOException {
        // mkdirs creates the c1 subfolder and any missing cache folder. Its result is not checked,
        // so a failure surfaces as a FileNotFoundException from the stream.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A zero-filled array of the given length is written, so the file is exactly size
            // bytes.
            out.write(new byte[size]);
        }
        return file;
    }

    private String size(int row) {
        // Each cache row is a shared library row, and its hint text view holds the size.
        return ((TextView) activity.findViewById(row).findViewById(ViewIds.comm_fuction_hint_messsage)).getText().toString();
    }

    @Test
    public void clearingCoursewareEmptiesItsFolderOnly() {
        // 4096 / 1024 gives 4.00K and 2048 / 1024 gives 2.00K, both with two decimals.
        assertEquals("4.00K", size(R.id.ll_cache_courseware));
        assertEquals("2.00K", size(R.id.ll_cache_other));

        activity.findViewById(R.id.ll_cache_courseware).performClick();
        // Index 1 confirms the clear; the other test uses index 0 to cancel.
        SettingScreens.tap(SettingScreens.dialog(), 1);
        // The test polls for the cleared toast rather than waiting a fixed time before checking
        // the disk.
        Wait.until(() -> activity.getString(R.string.setting_cache_cleared).equals(SettingScreens.toast()));

        // list() returns null for a missing folder, so this line also requires the courseware
        // folder itself to be kept, with only its contents removed.
        assertEquals(0, CacheManager.getCoursewareDir(activity).list().length);
        assertTrue(image.exists());
        // An empty folder shows 0K, without the decimals the non-zero sizes carry.
        assertEquals("0K", size(R.id.ll_cache_courseware));
        assertEquals("2.00K", size(R.id.ll_cache_other));
    }

    @Test
    public void cancelledClearKeepsTheCache() {
        activity.findViewById(R.id.ll_cache_other).performClick();
        SettingScreens.tap(SettingScreens.dialog(), 0);

        assertTrue(image.exists());
        assertTrue(courseware.exists());
        // Cancel leaves both files and the shown size in place.
        assertNotEquals("0K", size(R.id.ll_cache_other));
    }
}
