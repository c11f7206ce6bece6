package com.obbelix.xbjtutor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.obbelix.student_lib.base.BaseActivity;

import java.io.File;

import org.ebookdroid.R;

/**
 * Shows a downloaded courseware PDF (extra "path") zoomed to the screen width, with a page
 * indicator. The zoom is worked out once the view is measured, then the PDF is loaded.
 */
public class PdfViewerActivity extends BaseActivity {
    private PDFView pdfView;
    private TextView pageIndex;
    private String path;
    /**
     * Stays 1.0 (no zoom) until PdfViewerLayoutListener sets a ratio.
     */
    private float zoomRatio = 1.0f;

    // used by PdfViewerLayoutListener
    static View getPdfView(PdfViewerActivity a) {
        return a.pdfView;
    }

    static void setZoomRatio(PdfViewerActivity a, float ratio) {
        a.zoomRatio = ratio;
    }

    static void loadPdf(PdfViewerActivity a) {
        // The zoom is applied before the file loads, so the first page already shows at the
        // computed width.
        a.pdfView.zoomTo(a.zoomRatio);
        a.pdfView.fromFile(new File(a.path))
                .onPageChange(new PdfViewerPageListener(a))
                .load();
    }

    /**
     * The page is zero-based, so the first of 12 pages shows as "1/12".
     */
    public void updatePage(int page, int pageCount) {
        this.pageIndex.setText(String.format("%d/%d", page + 1, pageCount));
    }

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        this.path = getIntent().getStringExtra("path");
        this.pdfView = (PDFView) findViewById(R.id.pdfView);
        this.pageIndex = (TextView) findViewById(R.id.tv_pageIndex);
        // The view has no width before layout, so the zoom ratio and the load wait for the global
        // layout pass.
        this.pdfView.getViewTreeObserver().addOnGlobalLayoutListener(new PdfViewerLayoutListener(this));
    }
}
