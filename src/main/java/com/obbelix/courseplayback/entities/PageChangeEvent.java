package com.obbelix.courseplayback.entities;

/**
 * A page change of the recording (order messages 2, 13 and 102): the page shown from this moment
 * on, its picture and its rotation.
 */
public class PageChangeEvent {
    private final int curIndex;
    /**
     * The url is stored as passed, with no null check.
     */
    private final String url;
    private final int direction;

    /** Only the page index, its picture and its rotation are kept. */
    public PageChangeEvent(long timestamp, int sequence, int msgType, int curIndex, int sinkId,
                           int pageId, int pageType, String url, int direction) {
        this.curIndex = curIndex;
        this.url = url;
        this.direction = direction;
    }

    /** The index of the page shown (the state an order event records). */
    public int getState() {
        // Returns the same value as getIndex.
        return curIndex;
    }

    /** The index of the page shown. */
    public int getIndex() {
        return curIndex;
    }

    public String getUrl() {
        return url;
    }

    /** Quarter turns of the page (0..3). */
    public int getRotation() {
        // The angle in degrees is this value times 90, e.g. 3 gives 270.
        return direction;
    }
}
