// Stand-in for android-pdf-viewer (not served): only the members this app calls. It renders the
// pages with the platform's android.graphics.pdf.PdfRenderer, one below the other.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.a.c;

import java.io.File;
import java.io.IOException;

/**
 * A vertical list of the document's pages. At zoom 1 a page fits the view's height; zoomTo scales
 * that. The page change listener hears the page at the top of the view: page 0 once loaded, then
 * each change while scrolling.
 */
public class PDFView extends ScrollView {
    private static final String TAG = "PDFView";

    private final LinearLayout pages;
    private float zoom = 1f;
    private c pageChangeListener;
    private int pageCount;
    private int currentPage = -1;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Sets the zoom; pages already shown are drawn again at it. */
    public void zoomTo(float zoom) {
        this.zoom = zoom;
        for (int i = 0; i < pages.getChildCount(); i++) {
            ImageView page = (ImageView) pages.getChildAt(i);
            Bitmap bitmap = (Bitmap) page.getTag();
            page.setLayoutParams(pageParams(bitmap.getWidth(), bitmap.getHeight()));
        }
    }

    private LinearLayout.LayoutParams pageParams(int pageWidth, int pageHeight) {
        int height = Math.max(1, Math.round((getHeight() > 0 ? getHeight() : pageHeight) * zoom));
        int width = Math.max(1, Math.round(height * (float) pageWidth / pageHeight));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        return params;
    }

    private void load(File file) {
        pages.removeAllViews();
        currentPage = -1;
        pageCount = 0;
        // The library decodes and renders in the background, in tiles near what is on screen; this
        // stub renders every page to a full-size bitmap at once, on the calling thread, before
        // load() returns.
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            pageCount = renderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView view = new ImageView(getContext());
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    view.setImageBitmap(bitmap);
                    view.setTag(bitmap);
                    pages.addView(view, pageParams(bitmap.getWidth(), bitmap.getHeight()));
                }
            }
        } catch (IOException | RuntimeException e) {
            // A file that cannot be opened is only logged and leaves the view empty with no page
            // callback, while the library's Configurator also offers an error listener that this
            // stub lacks.
            Log.w(TAG, "cannot open " + file, e);
        }
        scrollTo(0, 0);
        if (pageCount > 0) {
            notifyPage(0);
        }
    }

    private void notifyPage(int page) {
        if (page != currentPage) {
            currentPage = page;
            if (pageChangeListener != null) {
                pageChangeListener.a(page, pageCount);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getBottom() > t) {
                notifyPage(i);
                return;
            }
        }
    }

    /** What fromFile returns: set the listener, then load(). */
    public class Configurator {
        private final File file;
        private c onPageChange;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onPageChange(c listener) {
            this.onPageChange = listener;
            return this;
        }

        public void load() {
            pageChangeListener = onPageChange;
            PDFView.this.load(file);
        }
    }
}
