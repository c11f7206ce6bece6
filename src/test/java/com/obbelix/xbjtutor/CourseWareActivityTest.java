package com.obbelix.xbjtutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.obbelix.testing.Wait;
import com.obbelix.xbjtutor.activity.CourseWareActivity;
import com.obbelix.xbjtutor.activity.PdfViewerActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A history row's courseware button: CourseWareActivity.start downloads the PDF, the viewer shows it. */
@RunWith(RobolectricTestRunner.class)
public class CourseWareActivityTest {

    @Before
    public void setUp() {
        CoursewareScreens.startLoggedIn();
    }

    /** Starts the download screen from a screen, as a history row does; returns the intent it opened next, or null. */
    private static Intent download(String courseId, String url) {
        CourseWareActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), courseId, url);
        // nextStarted() picks up the intent whichever context started it.
        Intent start = CoursewareScreens.nextStarted();
        CourseWareActivity activity = Robolectric.buildActivity(CourseWareActivity.class, start).setup().get();
        // The download screen finishes itself when the download ends, whether it worked or not.
        // Only then is the viewer's intent there, or none at all.
        Wait.until(activity::isFinishing);
        return CoursewareScreens.nextStarted();
    }

    private static String shownPage(Intent viewer) {
        PdfViewerActivity activity = Robolectric.buildActivity(PdfViewerActivity.class, viewer).setup().get();
        TextView index = (TextView) activity.findViewById(R.id.tv_pageIndex);
        // The page index stays empty until the PDF is shown.
        Wait.until(() -> index.getText().length() > 0);
        return index.getText().toString();
    }

    @Test
    public void downloadedPdfOpensInTheViewerAtPage1OfN() {
        // C0998 has one point: cover, the point and a back page.
        Intent viewer = download("C0998", CoursewareScreens.url("/files/courseware/C0998.pdf"));

        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the path of the local file, not the URL.
        assertTrue(new File(viewer.getStringExtra("path")).isFile());
        assertEquals("1/3", shownPage(viewer));
    }

    @Test
    public void aChangedCoursewareUrlOpensTheNewFileNotTheCachedOne() {
        Intent first = download("C0998", CoursewareScreens.url("/files/courseware/C0998.pdf"));
        assertEquals("1/3", shownPage(first));

        // The course's courseware now lives at another address (here: a two-page PDF).
        Intent second = download("C0998", CoursewareScreens.url("/files/courseware/C0997.pdf"));
        // Two URLs for the same course must give two different cached files.
        assertNotEquals(first.getStringExtra("path"), second.getStringExtra("path"));
        assertEquals("1/2", shownPage(second));

        // The first address again: the cached file opens without a download.
        assertEquals(first.getStringExtra("path"), download("C0998", CoursewareScreens.url("/files/courseware/C0998.pdf")).getStringExtra("path"));
    }

    @Test
    public void aFailedDownloadClosesWithAToastOpensNothingAndKeepsNoFile() {
        assertNull(download("C0998", CoursewareScreens.url("/files/courseware/missing.pdf")));

        assertEquals("download error", CoursewareScreens.toast());
        // No file named after the course may stay behind. list() returns null when the directory
        // does not exist, which also passes.
        File dir = com.obbelix.student_lib.util.CacheManager.getCoursewareDir(RuntimeEnvironment.getApplication());
        String[] left = dir.list();
        assertFalse(left != null && java.util.Arrays.stream(left).anyMatch(n -> n.startsWith("C0998")));
    }
}
