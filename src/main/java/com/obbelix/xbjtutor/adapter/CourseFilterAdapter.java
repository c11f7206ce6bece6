/*
 * Section adapter for the course filter list. Header rows show a section title, and item rows show
 * one FilterItem whose selected flag drives the view's selected state. convertHead and convert
 * cast each entry to FilterSection and hand off to convertFilterHeader and convertFilterItem.
 */
package com.obbelix.xbjtutor.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.obbelix.xbjtutor.R;
import com.obbelix.xbjtutor.entity.FilterItem;
import com.obbelix.xbjtutor.entity.FilterSection;

import java.util.List;

/** 课程信息列表过滤适配器
 */
public class CourseFilterAdapter extends BaseSectionQuickAdapter {

    public CourseFilterAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    /**
     * 过滤条目显示
     */
    protected void convertFilterItem(BaseViewHolder helper, FilterSection item) {

        // For a non-header entry, item.t holds the FilterItem being shown.
        FilterItem sectionItem = item.t;

        // Taps on tv_filter go to the item child click listener.
        helper.addOnClickListener(R.id.tv_filter);
        TextView filterTv = (TextView) helper.getView(R.id.tv_filter);
        filterTv.setText(sectionItem.getName());
        // The selected state is set both ways, so a recycled row does not keep an earlier
        // selection.
        if (sectionItem.isSelected()) {
            filterTv.setSelected(true);
        } else {
            filterTv.setSelected(false);
        }

    }

    /**
     * 过滤头部显示
     */
    protected void convertFilterHeader(BaseViewHolder helper, FilterSection item) {

        helper.setText(R.id.tv_filter_title, item.header);
        // The header at position 0 hides both divider lines, so the list starts without a divider;
        // every later header shows them.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.line, false);
            helper.setVisible(R.id.line_bottom, false);
        } else {
            helper.setVisible(R.id.line, true);
            helper.setVisible(R.id.line_bottom, true);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        //过滤条目
        FilterSection filterSection = (FilterSection) item;
        convertFilterItem(helper, filterSection);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        FilterSection filterSection = (FilterSection) item;
        convertFilterHeader(helper, filterSection);
    }
}
