package com.obbelix.resources;

/**
 * Layout numbers of the courseware page and of the answer-results dialog; values/public.xml pins
 * each layout to its number here.
 */
public final class LayoutRes {
    public static final int view_course_ware_item = 0x7f040091;
    public static final int layout_answer_results = 0x7f040092;

    /**
     * Private so the class cannot be instantiated; it only holds constants.
     */
    private LayoutRes() {
    }
}
