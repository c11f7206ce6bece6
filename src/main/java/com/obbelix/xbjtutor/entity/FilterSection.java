/*
 * Adapts a FilterItem as a grid cell, or a header flag and title as a section header, for the
 * filter adapter.
 */
package com.obbelix.xbjtutor.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class FilterSection extends SectionEntity<FilterItem> {
    public FilterSection(FilterItem filterItem) {
        super(filterItem);
    }

    public FilterSection(boolean b, String s) {
        super(b, s);
    }
}
