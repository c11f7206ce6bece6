/*
 * Pairs a pending-course row with a row type so that the imported multi-item adapter library can
 * choose a layout for each item.
 */
package com.obbelix.student_lib.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 分段数据
 */

public class CourseTodoMultipleItem implements MultiItemEntity {
    /**
     * Values for itemType. The constructor does not check that a passed type is one of them.
     */
    public static final int TYPE_START = 1;
    public static final int TYPE_OTHER = 2;
    private CourseTodoListBean.CourseListDataBean.CourseBean mCourseBean;
    /**
     * Fixed at construction because there is no setter; only the wrapped course can be replaced.
     */
    private int itemType;

    public CourseTodoMultipleItem(int itemType, CourseTodoListBean.CourseListDataBean.CourseBean courseBean) {
        mCourseBean = courseBean;
        this.itemType = itemType;
    }

    public CourseTodoListBean.CourseListDataBean.CourseBean getCourseBean() {
        return mCourseBean;
    }

    /**
     * Read by the adapter library to decide which registered layout renders this item.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setCourseBean(CourseTodoListBean.CourseListDataBean.CourseBean courseBean) {
        mCourseBean = courseBean;
    }
}
