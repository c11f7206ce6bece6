/*
 * Collects a phone number for class enrollment in a dialog as wide as the DimenRes.dp320 dimension
 * and as tall as its content. Its own onClick dismisses on the left button and clears the number
 * field on the cancel icon. Callers may replace the left button handler and supply the right
 * button handler. Views are bound in onCreate, so the setters and getPhoneNo need the dialog to
 * have been created first, for example by show().
 */
package com.obbelix.student_lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbelix.student_lib.DimenRes;
import com.obbelix.student_lib.Layout;
import com.obbelix.student_lib.ViewIds;

/**
 * 报班弹出框类
 * 
 */
public class EnrollDialog extends Dialog implements View.OnClickListener {
	private TextView course_center_dialog_left_btn;
	private TextView course_center_dialog_right_btn;
	private ImageView iv_course_center_enroll_cancel;
	private Context mCtx;
	private View mRootView;
	private EditText et_course_center_phone_num;

	public EnrollDialog(@NonNull Context context) {
		super(context);
		mCtx = context;
	}

	/**
	 * findViewById
	 */
	private void findView() {
		et_course_center_phone_num = (EditText) mRootView
				.findViewById(ViewIds.et_course_center_phone_num);
		iv_course_center_enroll_cancel = (ImageView) mRootView
				.findViewById(ViewIds.iv_course_center_enroll_cancel);
		course_center_dialog_left_btn = (TextView) mRootView
				.findViewById(ViewIds.course_center_dialog_left_btn);
		course_center_dialog_right_btn = (TextView) mRootView
				.findViewById(ViewIds.course_center_dialog_right_btn);
	}

	/**
	 * 初始化window
	 * 
	 * @param height
	 * @param width
	 */
	private void initWindow(int height, int width) {
		android.view.WindowManager.LayoutParams layoutParams = getWindow()
				.getAttributes();
		layoutParams.height = height;
		layoutParams.width = width;
		layoutParams.alpha = 1.0f;
		layoutParams.dimAmount = 0.5f;
		getWindow().setAttributes(layoutParams);
	}

	/**
	 * 设值监听
	 */
	private void setListener() {
		// The right button gets no handler here; it responds only after setSubmitListener.
		iv_course_center_enroll_cancel.setOnClickListener(this);
		course_center_dialog_left_btn.setOnClickListener(this);
	}

	/**
	 * Returns the raw field text, which may be empty; it is neither trimmed nor checked.
	 */
	public String getPhoneNo() {
		String phoneNo = et_course_center_phone_num.getText().toString();
		return phoneNo;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Ids are compared with ViewIds constants, so the layout's view ids must match them.
		if (id == ViewIds.course_center_dialog_left_btn) {
			this.dismiss();

		} else if (id == ViewIds.iv_course_center_enroll_cancel) {
			et_course_center_phone_num.setText("");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mRootView = LayoutInflater.from(mCtx).inflate(Layout.enroll_dialog,
				null);
		setContentView(mRootView);

		int width = (int) getContext()
				.getResources()
				.getDimension(
						DimenRes.dp320);

		initWindow(WindowManager.LayoutParams.WRAP_CONTENT, width);
		findView();
		setListener();
	}

	public void setCancelListener(View.OnClickListener onCancelListener) {
		// A null listener is ignored and the dismiss handler stays. A non-null one replaces it, so
		// the left button no longer dismisses unless the new listener does.
		if (onCancelListener != null) {
			course_center_dialog_left_btn
					.setOnClickListener(onCancelListener);
		}
	}

	/**
	 * Needs onCreate to have run first; before that the field is null.
	 */
	public void setInitialPhoneNo(String phoneNo) {
		et_course_center_phone_num.setText(phoneNo);
	}

	public void setSubmitListener(View.OnClickListener onSubmitListener) {
		if (onSubmitListener != null) {
			course_center_dialog_right_btn
					.setOnClickListener(onSubmitListener);
		}
	}
}
