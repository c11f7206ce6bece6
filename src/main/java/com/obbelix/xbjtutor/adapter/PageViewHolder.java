/*
 * Holds one course page row's views, the page image and the page number text, looked up once at
 * construction. CoursePageAdapter reads them through the static getters while binding.
 */
package com.obbelix.xbjtutor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbelix.xbjtutor.R;

/**
 * 页面控件管理器，包含页面内容区和索引区
 */
class PageViewHolder extends RecyclerView.ViewHolder {
    final CoursePageAdapter adapter;
    private ImageView image;
    private TextView pageNumber;

    public PageViewHolder(CoursePageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Both ids must exist in the inflated row layout, or findViewById returns null and binding
        // fails.
        image = (ImageView) itemView.findViewById(R.id.iv_page);
        pageNumber = (TextView) itemView.findViewById(R.id.tv_page);
    }

    static TextView getPageNumber(PageViewHolder holder) {
        return holder.pageNumber;
    }

    static ImageView getImage(PageViewHolder holder) {
        return holder.image;
    }
}
