/*
 * One timestamped order-file line: its page index, its raw command text, and a type that is either
 * `TYPE_PAGE_CHANGE` or `TYPE_EVENT`.
 */
package com.obbelix.courseplayback.entities;

public class OrderEvent {

    public final static int TYPE_PAGE_CHANGE = 0;
    public final static int TYPE_EVENT = 1;

    private int type;
    private long timestamp;
    private int pageIndex;
    private String content = "";
    /**
     * -1 means no state was set; `CourseData` sets it only for page-change events.
     */
    private int state = -1;

    public OrderEvent(long timestamp, int pageIndex, int type, String content) {
        this.timestamp = timestamp;
        this.pageIndex = pageIndex;
        this.content = content;
        this.type = type;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }
}
