/*
 * Shows a full-screen drop-down popup where the user picks one subject, one grade and one time
 * filter. setFilterData supplies the available subjects and grades plus the current picks, and
 * buildSections turns them into a flat list of headers and items for the three-column grid
 * adapter. Tapping an item updates the matching pick and rebuilds the list. Confirm reports the
 * picks to the FilterListener, reset reports -1 for all three, and both dismiss the popup, which
 * also notifies the listener through onFilterDismiss.
 */
package com.obbelix.xbjtutor.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbelix.student_lib.bean.CourseFilterListBean;
import com.obbelix.student_lib.config.CourseDisplayUtils;
import com.obbelix.student_lib.config.GradeEnum;
import com.obbelix.student_lib.widget.CommLinearLayout;
import com.obbelix.xbjtutor.adapter.CourseFilterAdapter;
import com.obbelix.xbjtutor.entity.FilterItem;
import com.obbelix.xbjtutor.entity.FilterSection;
import com.obbelix.xbjtutor.listener.FilterListener;

import java.util.ArrayList;
import java.util.List;

import org.ebookdroid.R;

public class CourseFilterPopup extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private View contentView;

    private CommLinearLayout filterLayout;

    private LinearLayout resetView;

    private RecyclerView recyclerView;

    private TextView confirmView;

    private Context context;

    /**
     * Current picks per group; -1 means the 全部 entry is chosen, meaning no filter for that group.
     */
    private int selectedSubject = -1;

    private int selectedGrade = -1;

    private int selectedTime = -1;

    private FilterListener listener;

    /**
     * Source of the subject and grade lists; while it is null, buildSections returns null.
     */
    private CourseFilterListBean.DataBean courseFilter;

    /**
     * The row list handed to the adapter; click positions index into it, so it must always be the
     * list last passed to the adapter.
     */
    private List<FilterSection> sections;

    private CourseFilterAdapter adapter;

    public CourseFilterPopup(Activity context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(2130968734, null);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.popwin_anim_style);
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(this);
        setTouchInterceptor(new NoOpTouchListener(this));

        // At this point courseFilter is still null, so the adapter starts with a null list until
        // setFilterData supplies data.
        initViews();
    }

    /**
     * For each group, in the order subject, grade, time, adds one header, one 全部 item with value
     * -1, and one item per option. An item is marked selected when its value equals the current
     * pick. Example: subjects [1, 2] and grades [3] give 3 headers, 3 全部 items, then 2 subject, 1
     * grade and 5 time items, for 14 rows.
     */
    private List<FilterSection> buildSections() {
        if (courseFilter != null) {
            // Both lists are iterated without a null check, so they must be non-null once
            // courseFilter is set.
            List<Integer> subjects = courseFilter.getSubject();
            List<Integer> grades = courseFilter.getGrade_type();
            List<Integer> times = getTimeOptions();

            List<FilterSection> data = new ArrayList<>();
            data.add(new FilterSection(true, context.getString(R.string.course_complete_filter_subject)));
            data.add(new FilterSection(new FilterItem(selectedSubject == -1, -1, "全部", 0)));
            for (int i = 0; i < subjects.size(); i++) {
                int value = subjects.get(i);
                String name = getSubjectName(value);
                boolean isSelected = value == selectedSubject;
                data.add(new FilterSection(new FilterItem(isSelected, value, name, 0)));
            }
            data.add(new FilterSection(true, context.getString(R.string.course_complete_filter_grade)));
            data.add(new FilterSection(new FilterItem(selectedGrade == -1, -1, "全部", 1)));
            for (int i = 0; i < grades.size(); i++) {
                int value = grades.get(i);
                String name = getGradeName(value);
                boolean isSelected = selectedGrade == value;
                data.add(new FilterSection(new FilterItem(isSelected, value, name, 1)));
            }
            data.add(new FilterSection(true, context.getString(R.string.course_complete_filter_time)));
            data.add(new FilterSection(new FilterItem(selectedTime == -1, -1, "全部", 2)));
            for (int i = 0; i < times.size(); i++) {
                int value = times.get(i);
                String name = getTimeName(value);
                boolean isSelected = selectedTime == value;
                data.add(new FilterSection(new FilterItem(isSelected, value, name, 2)));
            }

            return data;
        }

        return null;
    }

    private String getGradeName(int value) {
        return GradeEnum.getNameByGradeType(value);
    }

    private String getSubjectName(int value) {
        return CourseDisplayUtils.getSubjectName(value);
    }

    /**
     * Time options are always the fixed values 1 to 5, with labels from
     * CourseDisplayUtils.getTimeDesc.
     */
    private List<Integer> getTimeOptions() {
        List<Integer> options = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            options.add(i);
        }

        return options;
    }

    private String getTimeName(int value) {
        return CourseDisplayUtils.getTimeDesc(value);
    }

    /**
     * Wires reset and confirm clicks to this popup and sets up a vertical three-span staggered
     * grid; it returns early if inflation produced no view.
     */
    private void initViews() {
        if (contentView == null) {
            return;
        }

        resetView = (LinearLayout) contentView.findViewById(R.id.ll_filter_reset);
        filterLayout = (CommLinearLayout) contentView.findViewById(R.id.course_filter_view);
        confirmView = (TextView) contentView.findViewById(R.id.tv_filter_confirm);

        resetView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_filter_content);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        sections = buildSections();
        adapter = new CourseFilterAdapter(2130968736, 2130968735, sections);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * On API 24 and above, the window height is first set to the space below the anchor's visible
     * bottom edge. Example: a 1920-pixel-tall display with the anchor's visible bottom at 300
     * gives a height of 1620. Older versions keep the height already set.
     */
    public static void showAsDropDownCompat(PopupWindow window, View anchor, int offsetX, int offsetY) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            window.setHeight(height);

            window.showAsDropDown(anchor, offsetX, offsetY);
        } else {
            window.showAsDropDown(anchor, offsetX, offsetY);
        }
    }

    /**
     * Replaces the data and picks, then rebuilds the rows; the adapter is refreshed only if
     * initViews created it.
     */
    public void setFilterData(CourseFilterListBean.DataBean courseFilter, int selectedSubject, int selectedGrade, int selectedTime) {
        this.courseFilter = courseFilter;
        this.selectedSubject = selectedSubject;
        this.selectedGrade = selectedGrade;
        this.selectedTime = selectedTime;

        sections = buildSections();
        if (adapter != null) {
            adapter.setNewData(sections);
        }
    }

    public void setFilterListener(FilterListener listener) {
        this.listener = listener;
    }

    public void showAt(View v) {
        showAsDropDownCompat(this, v, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_filter_reset:
                // Reset clears every filter and closes the popup.
                if (listener != null) {
                    listener.onFilterSelected(-1, -1, -1);
                }
                dismiss();

                break;
            case R.id.tv_filter_confirm:
                if (listener != null) {
                    listener.onFilterSelected(selectedSubject, selectedGrade, selectedTime);
                }
                // Dismissing after the listener call means onFilterSelected always arrives before
                // onFilterDismiss.
                dismiss();

                break;
        }
    }

    /**
     * Runs on every dismissal, whether from reset, confirm or any other close.
     */
    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onFilterDismiss();
        }
    }

    /**
     * Ignores headers, missing items and taps on the already selected item. Otherwise it stores
     * the item's value as the pick for its group and rebuilds every row, which clears the previous
     * choice's flag. Example: with subject 2 picked, tapping subject 5 sets selectedSubject to 5,
     * and the rebuild marks 5 selected and 2 not.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FilterSection section = sections.get(position);
        if (section.isHeader) {
            return;
        }

        FilterItem item = section.t;
        if (item == null || item.isSelected()) {
            return;
        }

        int value = item.getValue();
        int type = item.getType();
        item.setSelected(true);
        // type: 0 subject, 1 grade, 2 time
        switch (type) {
            case 0:
                selectedSubject = value;
                break;
            case 1:
                selectedGrade = value;
                break;
            case 2:
                selectedTime = value;
                break;
        }

        sections = buildSections();
        adapter.setNewData(sections);
    }
}
