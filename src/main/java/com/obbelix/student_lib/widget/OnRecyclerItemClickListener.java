/*
 * Callback for a click on a list item, passing the clicked view and its position.
 */
package com.obbelix.student_lib.widget;

import android.view.View;

/**
 * 列表点击事件
 * 
 */
public interface OnRecyclerItemClickListener {
	void onItemClick(View view, int position);
}
