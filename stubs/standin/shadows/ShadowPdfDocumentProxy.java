// Stands in, under Robolectric, for the platform's PDF library "pdfclient" (pdfium) behind
// android.graphics.pdf.PdfDocumentProxy, which PdfRenderer uses from API 35 on: a document is the
// list of its page sizes (read by ShadowPdfProcessor), and each page renders as a blank white page.
package standin.shadows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocumentProxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(value = PdfDocumentProxy.class, minSdk = 35, isInAndroidSdk = false)
public class ShadowPdfDocumentProxy {
    /** Page sizes [width, height] of each open document, by its native pointer. */
    private static final Map<Long, List<int[]>> DOCUMENTS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    @RealObject
    private PdfDocumentProxy realProxy;

    /** A document of these pages, as the native loader would make it. */
    static PdfDocumentProxy open(List<int[]> pageSizes) {
        long pointer = NEXT.getAndIncrement();
        try {
            Constructor<PdfDocumentProxy> constructor = PdfDocumentProxy.class.getDeclaredConstructor(long.class, int.class);
            constructor.setAccessible(true);
            PdfDocumentProxy proxy = constructor.newInstance(pointer, pageSizes.size());
            DOCUMENTS.put(pointer, pageSizes);
            return proxy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<int[]> pages() {
        return DOCUMENTS.get(realProxy.getPdfDocPtr());
    }

    @Implementation
    protected void destroy() {
        DOCUMENTS.remove(realProxy.getPdfDocPtr());
    }

    @Implementation
    protected int getPageWidth(int pageNum) {
        return pages().get(pageNum)[0];
    }

    @Implementation
    protected int getPageHeight(int pageNum) {
        return pages().get(pageNum)[1];
    }

    /** Paints the clip of the bitmap white: the pages hold no drawing this stand-in shows. */
    @Implementation
    protected boolean render(int pageNum, Bitmap bitmap, int clipLeft, int clipTop, int clipRight, int clipBottom,
            float[] transform, int renderMode, int showAnnotTypes, boolean renderFormFields) {
        // The transform and render mode are ignored, and the clip is filled as given; pdfium maps
        // the page through the transform.
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        new Canvas(bitmap).drawRect(clipLeft, clipTop, clipRight, clipBottom, white);
        return true;
    }

    @Implementation
    protected void retainPage(int pageNum) {
    }

    @Implementation
    protected void releasePage(int pageNum) {
    }

    @Implementation
    protected boolean isPdfLinearized() {
        return false;
    }

    @Implementation
    protected int getFormType() {
        return 0;
    }
}
