/*
 * Works out the PDF zoom once the viewer has been laid out, then starts loading the document.
 */
package com.obbelix.xbjtutor.activity;

import android.view.ViewTreeObserver;

import com.obbelix.student_lib.util.DisplayUtils;

final class PdfViewerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PdfViewerActivity activity;

    PdfViewerLayoutListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed at once, so the calculation and the load run only on the first
        // layout pass.
        com.obbelix.xbjtutor.activity.PdfViewerActivity.getPdfView(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Scales the measured height by the 800:580 page ratio
        float actualHeight = com.obbelix.xbjtutor.activity.PdfViewerActivity.getPdfView(activity).getMeasuredHeight() * 800
                / 580.0F;
        // For example, a measured height of 580 px becomes 800 px, so a screen 1080 px wide gives
        // a zoom of 1.35.
        int phoneWidth = DisplayUtils.getScreenWidth(activity.getApplicationContext());
        PdfViewerActivity.setZoomRatio(activity, phoneWidth / actualHeight);
        PdfViewerActivity.loadPdf(activity);
    }
}
