package com.obbelix.courseplayback.entities;

/**
 * The display region of a page at a moment of the recording (order message 806): the rectangle
 * x1..x2 by y1..y2 on page curIndex. A left edge of -1 clears the region.
 */
public class NoteRegion {
    /**
     * The fields are final, so a changed region is a new object.
     */
    private final int pageIndex;
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;
    private final long timestamp;

    /**
     * The arguments come in the order x1, x2, y1, y2 (left, right, top, bottom); the page id is not
     * kept.
     */
    public NoteRegion(int pageId, int curIndex, int x1, int x2, int y1, int y2, long timestamp) {
        // pageIndex takes curIndex and pageId is dropped, so only the index identifies the page.
        this.pageIndex = curIndex;
        // No order is checked. The edges are stored as passed, and a left edge of -1 is kept for
        // callers to test.
        this.left = x1;
        this.right = x2;
        this.top = y1;
        this.bottom = y2;
        this.timestamp = timestamp;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
