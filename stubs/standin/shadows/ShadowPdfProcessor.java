// Stands in, under Robolectric, for the load step of android.graphics.pdf.PdfProcessor (API 35+):
// the platform hands the file descriptor to the native PDF library, a step Robolectric's file
// descriptors do not support; this reads the file's page sizes (standin.pdf.MiniPdf) instead.
package standin.shadows;

import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import standin.pdf.MiniPdf;

@Implements(value = PdfProcessor.class, minSdk = 35, isInAndroidSdk = false)
public class ShadowPdfProcessor {
    @RealObject
    private PdfProcessor realProcessor;

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        // The LoadParams, including any password, are ignored here; the platform passes the
        // password to the native loader.
        realProcessor.ensurePdfDestroyed();
        // The descriptor stays the caller's: the stream is not closed.
        FileInputStream in = new FileInputStream(input.getFileDescriptor());
        in.getChannel().position(0);
        List<int[]> sizes = MiniPdf.pageSizes(in.readAllBytes());
        if (sizes == null) {
            throw new IOException("Unable to create document: not a PDF this stand-in reads");
        }
        try {
            Field document = PdfProcessor.class.getDeclaredField("mPdfDocument");
            document.setAccessible(true);
            document.set(realProcessor, ShadowPdfDocumentProxy.open(sizes));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
