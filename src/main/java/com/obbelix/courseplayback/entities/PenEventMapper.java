/*
 * Groups pen events into per-page lists keyed by page index. `add` ignores null events and creates
 * a page's list on its first event. `clear` empties every list and then drops the map itself, so
 * any later `add` or lookup throws `NullPointerException`.
 */
package com.obbelix.courseplayback.entities;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class PenEventMapper {
    private SparseArray<List<PenEvent>> eventsByPage = new SparseArray<>();
    private static final String tag = PenEventMapper.class.getSimpleName();

    public void add(int pageIndex, PenEvent event) {
        if (event != null) {
            List<PenEvent> events = eventsByPage.get(pageIndex);
            if (events == null) {
                events = new ArrayList<>();
                eventsByPage.put(pageIndex, events);
            }
            events.add(event);
        }
    }

    public void clear() {
        for (int i = 0; i < eventsByPage.size(); i++) {
            List<PenEvent> events = eventsByPage.valueAt(i);
            events.clear();
            eventsByPage.setValueAt(i, null);
        }

        eventsByPage.clear();
        eventsByPage = null;
    }

    /**
     * Returns null rather than an empty list for a page with no events.
     */
    public List<PenEvent> getPenEventByPageIndex(int pageIndex) {
        return eventsByPage.get(pageIndex);
    }
}
