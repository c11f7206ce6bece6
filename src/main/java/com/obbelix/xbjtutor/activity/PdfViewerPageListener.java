/*
 * Forwards page changes from the PDF view to the viewer activity, passing the current page and the
 * page count.
 */
package com.obbelix.xbjtutor.activity;

final class PdfViewerPageListener implements com.github.barteksc.pdfviewer.a.c {
    final PdfViewerActivity activity;

    PdfViewerPageListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int currentPage, int pageCount) {
        activity.updatePage(currentPage, pageCount);
    }
}
