/*
 * Shows an enrollment success dialog sized to its content, with a transparent decor background.
 * The close icon and the confirm text both go to the same onClick, which dismisses the dialog
 * whichever was clicked. The root view's size is logged whenever window focus changes.
 */
package com.obbelix.student_lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.student_lib.Layout;
import com.obbelix.student_lib.ViewIds;

public class EnrollSuccessDialog extends Dialog implements
		View.OnClickListener {
	private View mRootView;
	private final Context mCtx;
	private TextView course_center_dialog_success_btn;
	private ImageView iv_course_center_enroll_submit_cancel;
	private static final String TAG = EnrollSuccessDialog.class.getSimpleName();

	public EnrollSuccessDialog(@NonNull Context context) {
		super(context);
		mCtx = context;
	}

	private void findView() {
		iv_course_center_enroll_submit_cancel = (ImageView) mRootView
				.findViewById(ViewIds.iv_course_center_enroll_submit_cancel);
		course_center_dialog_success_btn = (TextView) mRootView
				.findViewById(ViewIds.course_center_dialog_success_btn);
	}

	private void initWindow(int height, int width) {
		android.view.WindowManager.LayoutParams layoutParams = getWindow()
				.getAttributes();
		layoutParams.height = height;
		layoutParams.width = width;
		layoutParams.alpha = 1.0f;
		layoutParams.dimAmount = 0.5f;
		getWindow().setAttributes(layoutParams);
		// A color of zero has zero alpha, so the decor background is fully transparent and only
		// the layout's own drawing shows.
		getWindow().getDecorView().setBackground(new ColorDrawable(0x0000));
	}

	private void setListener() {
		iv_course_center_enroll_submit_cancel.setOnClickListener(this);
		course_center_dialog_success_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// No id check: every view registered in setListener closes the dialog.
		this.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mRootView = LayoutInflater.from(mCtx).inflate(
				Layout.enroll_success_dialog, null);
		setContentView(mRootView);
		// Wrap content in both directions, so the size comes from the inflated layout.
		initWindow(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		findView();
		setListener();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		int width = mRootView.getWidth();
		int height = mRootView.getHeight();
		Logger2.info(TAG, "width = " + width + "; height = " + height);

	}
}
