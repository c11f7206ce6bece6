/*
 * RecyclerView adapter that shows course pages as images with a page counter. onCreateViewHolder
 * inflates layout_item_coursepage into a PageViewHolder, and onBindViewHolder calls bindPage.
 * bindPage loads the page's URL into the holder's image through ImageLoaderManager and writes the
 * position as "n/total".
 */
package com.obbelix.xbjtutor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbelix.student_lib.bean.CoursePage;
import com.obbelix.student_lib.web.ImageLoaderManager;
import com.obbelix.xbjtutor.R;

import java.util.List;

/**
 * 课程页面列表适配器
 */
public class CoursePageAdapter extends RecyclerView.Adapter<PageViewHolder> {
    private Context context;
    private List<CoursePage> pages;

    public CoursePageAdapter(Context context, List<CoursePage> pages) {
        this.context = context;
        // The list is kept by reference, and getItemCount reads its size, so it must not be null.
        this.pages = pages;
    }

    /**
     * 显示指定位置页面
     */
    public void bindPage(PageViewHolder holder, int position) {
        String url = pages.get(position).getPageUrl();
        ImageLoaderManager.getInstance(context).displayImage(url, PageViewHolder.getImage(holder));
        // The counter is 1-based: position 0 of 5 pages shows "1/5".
        PageViewHolder.getPageNumber(holder)
                .setText(String.format("%d/%d", position + 1, getItemCount()));
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        bindPage(holder, position);
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //页面显示
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.layout_item_coursepage, parent, false);
        // The holder takes this adapter as its owner along with the inflated row view.
        return new PageViewHolder(this, view);
    }

}
