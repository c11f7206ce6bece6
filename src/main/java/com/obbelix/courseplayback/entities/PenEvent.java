package com.obbelix.courseplayback.entities;

/**
 * One recorded pen event of a page, as the pen file parser fills it; the fields are handed on as
 * they are.
 */
public class PenEvent {
    /**
     * These are public fields with no checks; the values are whatever the parser wrote.
     */
    public int action;
    public int x;
    public int y;
    public int pressure;
    public int penStyle;
    public int pageIndex;
    public int noteIndex;
    /** Milliseconds from the start of the recording. */
    public int timestamp;
    public int sequence;
}
