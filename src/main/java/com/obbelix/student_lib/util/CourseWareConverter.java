/*
 * Flattens a nested courseware bean into one ordered list of pages, each numbered in the order it
 * is created. convertCourseWare resets the static counter pageIndex to 0, then adds the cover, the
 * pages of every cp item, and the back cover. Each build helper takes the next number from
 * pageIndex as it creates a page, so the numbering depends on the exact call order. Empty URLs
 * make no page and use no number. The counter is a single static field shared by every call.
 */
package com.obbelix.student_lib.util;

import android.text.TextUtils;

import com.obbelix.student_lib.bean.CoursePage;
import com.obbelix.student_lib.bean.CourseWareBean;
import com.obbelix.student_lib.bean.CourseWareLiteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课件实体转换类
 */

public class CourseWareConverter {
    private static final String tag = CourseWareConverter.class.getSimpleName();
    /**
     * Next page number; only convertCourseWare resets it, and each new page increments it after
     * use.
     */
    private static int pageIndex = 0;
    /**
     * 转化接口
     * @param bean 课件实体
     */
    public static CourseWareLiteBean convertCourseWare(CourseWareBean bean){
        CourseWareLiteBean courseWareLiteBean = new CourseWareLiteBean();
        // Reset so that every courseware numbers its pages from 0.
        pageIndex = 0;

        String cover = bean.getCover();
        if(!TextUtils.isEmpty(cover)){
            // Page type 2 marks the courseware cover. Example: a cover, one cp item with a cover
            // and one test, and a back are numbered 0 (cover), 1, 2 and 3 (back).
            CoursePage coursePage = new CoursePage(cover, pageIndex++);
            coursePage.setPageType(2);//课件封面页
            courseWareLiteBean.addPage(coursePage);
        }

        List<CourseWareBean.CpListBean> cpList = bean.getCpList();
        // A null cp list goes straight to the back cover, whose number then comes right after the
        // cover's.
        if(cpList != null){
            List<CoursePage> pageList = buildCpPages(cpList);
            courseWareLiteBean.addPages(pageList);
        }

        String back = bean.getBack();
        if(!TextUtils.isEmpty(back)){
            CoursePage coursePage = new CoursePage(back, pageIndex++);
            coursePage.setPageType(3);//课件封底页
            courseWareLiteBean.addPage(coursePage);
        }
        return courseWareLiteBean;
    }

    /**
     * 创建cp page list
     */
    private static List<CoursePage> buildCpPages(List<CourseWareBean.CpListBean> cpList) {
        List<CoursePage> pageList = new ArrayList<>();

        // For each cp item the order is fixed: cover, single definition URL, definition list,
        // point contents, back, then tests; changing this order changes every later page number.
        for(CourseWareBean.CpListBean cpListBean : cpList){
            String cover = cpListBean.getCover();
            if(!TextUtils.isEmpty(cover)){
                // No page type is set on an item's cover, definition or back pages, so they keep
                // CoursePage's default.
                CoursePage coursePage = new CoursePage(cover, pageIndex++);
                pageList.add(coursePage);
            }

            String definition_url = cpListBean.getDefinition_url();
            if(!TextUtils.isEmpty(definition_url)){
                CoursePage coursePage = new CoursePage(definition_url, pageIndex++);
                pageList.add(coursePage);
            }

            List<CourseWareBean.CpListBean.DefinitionBean> definition = cpListBean.getDefinition();
            if(definition != null){
                List<CoursePage> definitionPages = buildDefinitionPages(definition);
                pageList.addAll(definitionPages);
            }

            List<CourseWareBean.CpListBean.PointsBean> points = cpListBean.getPoints();
            if(points != null){
                List<CoursePage> pointPages = buildPointsPages(points);
                pageList.addAll(pointPages);
            }

            // An item's back page comes before its tests, so the tests are the last pages of each
            // item.
            String back = cpListBean.getBack();
            if(!TextUtils.isEmpty(back)){
                CoursePage coursePage = new CoursePage(back, pageIndex++);
                pageList.add(coursePage);
            }

            List<CourseWareBean.CpListBean.TestsBean> tests = cpListBean.getTests();
            if(tests != null){
                List<CoursePage> testPages = buildTestPages(tests);
                pageList.addAll(testPages);
            }
        }

        return pageList;
    }

    /**
     * 创建定义页面列表
     */
    private static List<CoursePage> buildDefinitionPages(List<CourseWareBean.CpListBean.DefinitionBean> list) {
        List<CoursePage> pageList = new ArrayList<>();

        for(CourseWareBean.CpListBean.DefinitionBean definitionBean : list){
            String definition_url = definitionBean.getDefinition_url();
            if(!TextUtils.isEmpty(definition_url)){
                CoursePage coursePage = new CoursePage(definition_url, pageIndex++);
                pageList.add(coursePage);
            }
        }

        return pageList;
    }

    /**
     * 创建考点page list
     */
    private static List<CoursePage> buildPointsPages(List<CourseWareBean.CpListBean.PointsBean> list) {
        List<CoursePage> pageList = new ArrayList<>();

        // Points add no page of their own; only the URLs inside their content lists become pages.
        for(CourseWareBean.CpListBean.PointsBean pointsBean : list){
            List<CourseWareBean.CpListBean.PointsBean.ContentBean> content = pointsBean.getContent();
            if(content != null){
                List<CoursePage> pages = buildContentPages(content);
                pageList.addAll(pages);
            }
        }

        return pageList;
    }



    /**
     * 创建考点内容page list
     */
    private static List<CoursePage> buildContentPages(List<CourseWareBean.CpListBean.PointsBean.ContentBean> list) {
        List<CoursePage> pageList = new ArrayList<>();

        for(CourseWareBean.CpListBean.PointsBean.ContentBean contentBean : list){
            String url = contentBean.getUrl();
            if(!TextUtils.isEmpty(url)){
                CoursePage coursePage = new CoursePage(url, pageIndex++);
                // Type 4 marks point-content pages.
                coursePage.setPageType(4);
                pageList.add(coursePage);
            }
        }

        return pageList;
    }

    /**
     * 创建测试题page list
     */
    private static List<CoursePage> buildTestPages(List<CourseWareBean.CpListBean.TestsBean> list) {
        List<CoursePage> pageList = new ArrayList<>();

        for(CourseWareBean.CpListBean.TestsBean testsBean : list){
            String url = testsBean.getUrl();
            if(!TextUtils.isEmpty(url)){
                CoursePage coursePage = new CoursePage(url, pageIndex++);
                // Type 1 marks test pages, which also carry the pure_answer value from the bean.
                coursePage.setPageType(1);
                coursePage.setPureAnswer(testsBean.getPure_answer());
                pageList.add(coursePage);
            }
        }

        return pageList;
    }
}
