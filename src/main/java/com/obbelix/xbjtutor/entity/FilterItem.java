/*
 * Holds one selectable filter option: its numeric value, display label, selection flag and a type
 * code, which CourseFilterPopup sets to 0 for subject, 1 for grade and 2 for time.
 */
package com.obbelix.xbjtutor.entity;

public class FilterItem {
    private boolean isSelected;

    private int value;

    private String name;

    private int type;

    public FilterItem(boolean isSelected, int value, String name, int type) {
        this.type = type;
        this.isSelected = isSelected;
        this.value = value;
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public int getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getName() {
        return name;
    }
}
