/*
 * Lays out TextView tags left to right with horizontalSpacing between tags and verticalSpacing
 * between lines. A tag wraps to a new line whenever it would pass the right padding. onMeasure and
 * onLayout walk the visible children with the same wrapping rule, so the measured height matches
 * the positions assigned. setTags and appendTag add tags, each inflated from view_tag_item and
 * given the shared internal click listener, and getTags reads their texts back. Saved state
 * carries those texts in a TagGroupSavedState, and restoring rebuilds the views from them.
 */
package com.obbelix.student_lib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbelix.student_lib.DimenRes;
import com.obbelix.student_lib.Layout;
import com.obbelix.student_lib.Styleable;

import java.util.ArrayList;
import java.util.List;

public class TagGroupView extends ViewGroup {

	OnTagClickListener mOnTagClickListener;
	private OnTagChangeListener mOnTagChangeListener;

	/**
	 * One listener instance, built with this group, is shared by every tag view.
	 */
	private TagClickListener mInternalTagClickListener = new TagClickListener(
			this);
	private int horizontalSpacing;// SUPPRESS CHECKSTYLE
	private int verticalSpacing;// SUPPRESS CHECKSTYLE

	public TagGroupView(final Context context) {
		this(context, null);
	}

	public TagGroupView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TagGroupView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		// Both spacings default to DimenRes.dp10 when the TagCloudView attributes are absent. The
		// finally block recycles the TypedArray even if reading fails.
		int defaultSpaceing = (int) context.getResources().getDimension(
				DimenRes.dp10);
		int defaultOutLineSpaceing = (int) context.getResources().getDimension(
				DimenRes.dp10);
		TypedArray a = context.obtainStyledAttributes(attrs,
				Styleable.TagCloudView, defStyle, defStyle);
		try {
			horizontalSpacing = (int) a.getDimension(
					Styleable.TagCloudView_horizontalSpacing, defaultSpaceing);
			verticalSpacing = (int) a.getDimension(
					Styleable.TagCloudView_verticalSpacing,
					defaultOutLineSpaceing);
		} finally {
			a.recycle();
		}
	}

	protected void appendTag(final CharSequence tag) {
		TextView tv = getTagView(getContext(), tag);
		tv.setOnClickListener(mInternalTagClickListener);
		this.addView(tv);
	}

	/**
	 * The view is removed before the change listener hears of it, and the text passed along is
	 * read from the removed view.
	 */
	protected void deleteTag(final TextView tv) {
		removeView(tv);
		if (mOnTagChangeListener != null) {
			mOnTagChangeListener.onDelete(this, tv.getText().toString());
		}
	}

	/**
	 * Convert a value in dp to pixels
	 * 
	 * @param value
	 * @return value in pixels
	 */
	public float dp2px(float value) {
		Resources r = getResources();
		// applyDimension multiplies by the display density; for example, 10dp at density 2.0 gives
		// 20px.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				value, r.getDisplayMetrics());
		return px;
	}

	@Override
	public android.view.ViewGroup.LayoutParams generateLayoutParams(
			AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	protected TextView getTagAt(int index) {
		// This assumes every child is a TextView; any other child makes the cast throw
		// ClassCastException.
		return (TextView) super.getChildAt(index);
	}

	public TextView getTagView(Context context, CharSequence tag) {
		// Inflating with a null root drops the item layout's own layout_ attributes, which is why
		// explicit wrap-content params are set next.
		TextView tv = (TextView) LayoutInflater.from(context).inflate(
				Layout.view_tag_item, null);
		tv.setText(tag);
		tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return tv;
	}

	public String[] getTags() {
		int tagCount = this.getChildCount();

		List<String> tagsText = new ArrayList<String>();

		// Gone children are included as well, in child order.
		for (int i = 0; i < tagCount; i++) {
			TextView tagView = getTagAt(i);
			tagsText.add(tagView.getText().toString());
		}
		return tagsText.toArray(new String[tagsText.size()]);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int width = r - l;
		int xpos = getPaddingLeft();
		int ypos = getPaddingTop();
		// line_height tracks the tallest child on the current line, so the next line starts below
		// it plus verticalSpacing.
		int line_height = 0;
		final int parentLeft = getPaddingLeft();
		final int parentWidth = width - getPaddingRight();
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int childw = child.getMeasuredWidth();
			int childh = child.getMeasuredHeight();
			if (child.getVisibility() != GONE) {
				// For example, with an inner width of 200, paddingLeft 0, tags 80 wide and
				// horizontalSpacing 10, the tags start at x 0 and 90. The third tag would end at
				// 260, so it wraps to x 0 on the next line.
				if (xpos + childw > parentWidth) {
					xpos = parentLeft;
					ypos += line_height + verticalSpacing;
					line_height = childh;
				} else {
					line_height = Math.max(line_height, childh);
				}
				child.layout(xpos, ypos, xpos + childw, ypos + childh);
				// Spacing is added after every tag, including the last on a line, and is only
				// tested together with the next tag's width.
				xpos += childw + horizontalSpacing;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		int width = 0;
		int lineHeight = 0;
		int lineWidth = 0;

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Measure Children
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		// Get available space
		final int availableWidth = widthSize - getPaddingLeft()
				- getPaddingRight();
		boolean newLine = false;
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int childw = child.getMeasuredWidth();
			int childh = child.getMeasuredHeight();
			if (child.getVisibility() == GONE) {
				continue;
			}
			// This wraps against the width inside the padding, as onLayout does.
			if (lineWidth + childw > availableWidth) {
				// Continuing that example with heights of 40 and verticalSpacing 10: wrapping at
				// the third tag adds 40 + 10, and the last line adds 40, so the height is 90 plus
				// vertical padding.
				height = height + lineHeight + verticalSpacing;
				lineHeight = childh;
				lineWidth = childw + horizontalSpacing;
				newLine = true;
			} else {
				lineHeight = Math.max(lineHeight, childh);
				lineWidth += childw + horizontalSpacing;
			}
		}

		height = height + lineHeight + getPaddingTop() + getPaddingBottom();
		// If any line wrapped, the width is the full width; otherwise it is the single
		// line's width, which includes a trailing spacing, plus padding.
		width = newLine ? widthSize : lineWidth + getPaddingLeft()
				+ getPaddingRight();
		// An EXACTLY spec overrides the computed size in each dimension; other modes keep the
		// computed size as it is.
		width = widthMode == MeasureSpec.EXACTLY ? widthSize : width;
		height = heightMode == MeasureSpec.EXACTLY ? heightSize : height;
		setMeasuredDimension(width, height);
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {

		// Any other state type goes straight to the superclass and no tags are restored.
		if (state instanceof TagGroupSavedState) {

			TagGroupSavedState ss = (TagGroupSavedState) state;
			super.onRestoreInstanceState(ss.getSuperState());

			// setTags removes the existing children first, so restoring does not duplicate tags,
			// and the rebuilt tags get the internal click listener again.
			setTags(ss.tags);

		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();

		TagGroupSavedState ss = new TagGroupSavedState(superState);
		ss.tags = getTags();
		return ss;
	}

	public void setOnTagChangeListener(
			OnTagChangeListener onTagChangeListener) {
		this.mOnTagChangeListener = onTagChangeListener;
	}

	public void setOnTagClickListener(
			OnTagClickListener onTagClickListener) {
		this.mOnTagClickListener = onTagClickListener;
	}

	public void setTags(final List<String> tags) {
		setTags(tags.toArray(new String[tags.size()]));
	}

	public void setTags(final String... tags) {
		// This removes every child, not just tags; an empty array leaves the group empty.
		this.removeAllViews();
		for (String tag : tags) {
			appendTag(tag);
		}
	}

	/**
	 * Convert a value in sp to pixels
	 * 
	 * @param value
	 * @return value in pixels
	 */
	public float sp2px(float value) {
		Resources r = getResources();
		// SP units use the scaled density, so the result follows the user's font size setting as
		// well as the screen density.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
				r.getDisplayMetrics());
		return px;
	}

	public static interface OnTagChangeListener {
		public void onDelete(TagGroupView tagGroup, String text);
	}

	public static interface OnTagClickListener {
		public void onTagClick(String text);
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(final Context context, final AttributeSet attrs) {
			super(context, attrs);
		}
	}

}
