/*
 * Collects CoursePage objects in insertion order, in a list that starts empty and that getAllPages
 * returns live rather than as a copy.
 */
package com.obbelix.student_lib.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课件分页视图封装
 */
public class CourseWareLiteBean {
    private List<CoursePage> mPages = new ArrayList<>();

    public void addPage(CoursePage page) {
        mPages.add(page);
    }

    public void addPages(List<CoursePage> pages) {
        mPages.addAll(pages);
    }

    public List<CoursePage> getAllPages() {
        return mPages;
    }
}
