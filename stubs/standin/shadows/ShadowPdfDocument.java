// Stands in, under Robolectric, for the platform's PDF writer (Skia's PDF backend) behind
// android.graphics.pdf.PdfDocument: each finished page is written at its size, blank
// (standin.pdf.MiniPdf); what was drawn on the page's canvas is not kept.
package standin.shadows;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import standin.pdf.MiniPdf;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private static final AtomicLong NEXT = new AtomicLong(1);
    /** Finished pages of each open document, by its native pointer. */
    private static final Map<Long, List<MiniPdf.Page>> DOCUMENTS = new ConcurrentHashMap<>();
    /** The page being drawn on, by document. */
    private static final Map<Long, MiniPdf.Page> CURRENT = new ConcurrentHashMap<>();

    @Implementation
    protected long nativeCreateDocument() {
        long document = NEXT.getAndIncrement();
        DOCUMENTS.put(document, new ArrayList<>());
        return document;
    }

    /** Returns the native pointer of a new canvas for the page, which finishing the page releases. */
    @Implementation
    protected static long nativeStartPage(long nativeDocument, int pageWidth, int pageHeight,
            int contentLeft, int contentTop, int contentRight, int contentBottom) {
        // The content rectangle is ignored here, unlike the platform, which clips and offsets the
        // page canvas to it.
        CURRENT.put(nativeDocument, new MiniPdf.Page(pageWidth, pageHeight, null));
        return new Canvas().getNativeCanvasWrapper();
    }

    @Implementation
    protected void nativeFinishPage(long nativeDocument) {
        MiniPdf.Page page = CURRENT.remove(nativeDocument);
        if (page != null) {
            DOCUMENTS.get(nativeDocument).add(page);
        }
    }

    @Implementation
    protected void nativeWriteTo(long nativeDocument, OutputStream out, byte[] chunk) throws IOException {
        out.write(MiniPdf.write(DOCUMENTS.get(nativeDocument)));
    }

    @Implementation
    protected void nativeClose(long nativeDocument) {
        DOCUMENTS.remove(nativeDocument);
        CURRENT.remove(nativeDocument);
    }
}
