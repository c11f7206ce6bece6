/*
 * Writes a PDF of blank 800x580 pages into the app's cache directory and opens the viewer on it
 * through the "path" extra. The test checks that the page index reads "1/n" after loading. It also
 * checks that the index moves to page 2 once the scroll passes the height of the first page.
 */
package com.obbelix.xbjtutor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.pdf.PdfDocument;
import android.os.Looper;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obbelix.testing.Wait;
import com.obbelix.xbjtutor.activity.PdfViewerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The viewer on a PDF the test writes with the platform's PdfDocument. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerActivityTest {

    private static File writePdf(int pages) throws IOException {
        // Each call overwrites the same test.pdf in the cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "test.pdf");
        PdfDocument document = new PdfDocument();
        for (int i = 0; i < pages; i++) {
            // Page numbers run from 1 to pages; each page is finished at once, so it stays blank.
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(800, 580, i + 1).create());
            document.finishPage(page);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The pages are written to the file before the document is closed.
            document.writeTo(out);
        }
        document.close();
        return file;
    }

    @Test
    public void opensAtPage1OfNAndFollowsTheScroll() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewerActivity.class)
                .putExtra("path", writePdf(4).getPath());
        PdfViewerActivity activity = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
        TextView index = (TextView) activity.findViewById(R.id.tv_pageIndex);
        // The index text is filled in after the PDF opens, so the test waits until it is not
        // empty.
        Wait.until(() -> index.getText().length() > 0);
        assertEquals("1/4", index.getText().toString());

        // Zoomed to the screen width: an 800x580 page is as wide as the screen.
        ScrollView pdfView = (ScrollView) activity.findViewById(R.id.pdfView);
        // The first child of the scroll content is the first page, and its layout height is the
        // page height after zooming to the screen width.
        int pageHeight = ((android.view.ViewGroup) pdfView.getChildAt(0)).getChildAt(0).getLayoutParams().height;
        // One pixel past the first page's height puts page 2 at the top; running the main looper
        // delivers the scroll before the index is read.
        pdfView.scrollTo(0, pageHeight + 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/4", index.getText().toString());
    }
}
