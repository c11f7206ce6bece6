/*
 * Keeps the pen strokes for one course page in two queues. pushPenEvent adds to the waiting queue,
 * and getPenEventToDraw moves one event at a time from waiting to drawn and returns it, or returns
 * null when nothing waits. reset lets the page be replayed from its first stroke.
 */
package com.obbelix.courseplay.entity;

import com.obbelix.rtc.PenEvent;

import java.io.Serializable;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CoursePageNote implements Serializable{
    private static final String TAG = CoursePageNote.class.getSimpleName();
    private int pageId;
    private String pageUrl;
    private ConcurrentLinkedQueue<PenEvent> drawnQueue = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<PenEvent> mWaitDrawQueue = new ConcurrentLinkedQueue<>();

    public CoursePageNote(int pageId, String pageUrl) {
        this.pageId = pageId;
        this.pageUrl = pageUrl;
    }

    public void clear() {
        drawnQueue.clear();
        mWaitDrawQueue.clear();
    }

    public PenEvent getPenEventToDraw() {
        if (mWaitDrawQueue.isEmpty()) {
            return null;
        }
        PenEvent queueHead = mWaitDrawQueue.poll();
        drawnQueue.add(queueHead);
        return queueHead;
    }

    public void pushPenEvent(PenEvent penEvent) {
        mWaitDrawQueue.add(penEvent);
    }

    public void reset() {

        // Waiting events are appended after the drawn ones, so the rebuilt waiting queue keeps the
        // original stroke order: first what was drawn, then what was still pending.
        drawnQueue.addAll(mWaitDrawQueue);
        mWaitDrawQueue = drawnQueue;
        drawnQueue = new ConcurrentLinkedQueue<>();
    }

    public boolean waitQueueIsEmpty(){
        return mWaitDrawQueue.isEmpty();
    }
}
