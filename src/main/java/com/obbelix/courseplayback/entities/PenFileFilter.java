/*
 * Accepts zip entry names ending in ".pen" in any letter case; `CourseData` uses it to find the
 * pen data entry.
 */
package com.obbelix.courseplayback.entities;

import com.obbelix.courseplayback.zip.ZipEntryFilter;

class PenFileFilter implements ZipEntryFilter {

    @Override
    public boolean accept(String file) {
        file = file.toLowerCase();
        if (!file.endsWith(".pen")) {
            return false;
        }
        return true;
    }
}
