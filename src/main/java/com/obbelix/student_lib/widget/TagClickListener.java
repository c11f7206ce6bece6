/*
 * Flips a tag TextView's selected state on every click, then reports the tag's text to the
 * TagGroupView's tag click listener if one is set. The clicked view must be a TextView.
 */
package com.obbelix.student_lib.widget;

import android.view.View;
import android.widget.TextView;

class TagClickListener implements View.OnClickListener {
	final TagGroupView tagGroup;
    TagClickListener( TagGroupView tagView ) {
    	this.tagGroup = tagView;
	}

	@Override
    public void onClick(View view) {
    	TextView tagTv = (TextView) view;
        tagTv.setSelected(!tagTv.isSelected());
        if (this.tagGroup.mOnTagClickListener != null) {
        	this.tagGroup.mOnTagClickListener.onTagClick(tagTv.getText().toString());
        }
    }
}
