// Stand-in for android-pdf-viewer (not served): its page change listener, under the name the app
// calls (upstream listener.OnPageChangeListener).
package com.github.barteksc.pdfviewer.a;

public interface c {
    /** page is 0-based; pageCount is the number of pages of the document. */
    void a(int page, int pageCount);
}
