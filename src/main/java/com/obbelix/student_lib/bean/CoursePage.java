/*
 * Describes one courseware page: its URL, position, page type and an answer string. All of these
 * are set through the constructor or setters with no checks.
 */
package com.obbelix.student_lib.bean;

public class CoursePage {
    /**
     * 课件页面类型
     */
    public static final int PAGE_TYPE_NORMOL = 0;
    /**
     * Type values run from 0 to 4. setPageType accepts any int, so nothing keeps mPageType within
     * this set.
     */
    public static final int PAGE_TYPE_TEST = 1;
    public static final int PAGE_TYPE_COVER = 2;
    public static final int PAGE_TYPE_BACK = 3;
    public static final int PAGE_TYPE_EXAMPLE = 4;

    /**
     * This "" initializer never survives construction, because the only constructor overwrites it,
     * possibly with null.
     */
    private String mPageUrl = "";
    private int mPageIndex;
    private int mPageType = PAGE_TYPE_NORMOL;
    /**
     * Keeps its initial value until setPureAnswer is called.
     */
    private String mPureAnswer = "";

    public CoursePage(String pageUrl, int index) {
        mPageUrl = pageUrl;
        mPageIndex = index;

    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public int getPageType() {
        return mPageType;
    }

    public String getPageUrl() {
        return mPageUrl;
    }

    public String getPureAnswer() {
        return mPureAnswer;
    }

    public void setPageIndex(int index) {
        mPageIndex = index;
    }

    public void setPageType(int type) {
        mPageType = type;
    }

    public void setPageUrl(String url) {
        mPageUrl = url;
    }

    public void setPureAnswer(String pureAnswer) {
        mPureAnswer = pureAnswer;
    }
}
