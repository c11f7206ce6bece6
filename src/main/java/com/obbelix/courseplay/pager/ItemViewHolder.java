/*
 * Holds the views of one inflated course page, looked up once by id when the page is created: the
 * page image, the divider, the photo upload area with its click target, and the student draft text
 * area.
 */
package com.obbelix.courseplay.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbelix.resources.ViewIds;

class ItemViewHolder {
    final CoursePagerAdapter owner;
    View itemView;
    ImageView pageImage;
    View divider;
    View uploadLayout;
    View uploadClick;
    TextView draftArea;

    ItemViewHolder(CoursePagerAdapter owner, View item) {
        this.owner = owner;
        itemView = item;
        pageImage = (ImageView) item.findViewById(ViewIds.view_course_ware);
        divider = item.findViewById(ViewIds.view_divide);
        uploadLayout = item.findViewById(ViewIds.layout_photo_upload);
        uploadClick = item.findViewById(ViewIds.view_click_upload);
        draftArea = (TextView) item.findViewById(ViewIds.view_student_draft_area);
    }
}
