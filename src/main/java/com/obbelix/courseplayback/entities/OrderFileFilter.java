/*
 * Accepts zip entry names ending in ".order" in any letter case, so "Lesson.ORDER" also matches;
 * `CourseData` uses it to find the event list.
 */
package com.obbelix.courseplayback.entities;

import com.obbelix.courseplayback.zip.ZipEntryFilter;

class OrderFileFilter implements ZipEntryFilter {

    @Override
    public boolean accept(String file) {
        file = file.toLowerCase();
        if (!file.endsWith(".order")) {
            return false;
        }
        return true;
    }
}
