/*
 * Shows a two-button confirmation dialog for a device upload. Cancel dismisses the dialog, and the
 * confirm button runs a listener supplied by the caller. In onCreate the window is sized from the
 * display height, and then views are found and listeners attached.
 */
package com.obbelix.student_lib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.student_lib.Layout;
import com.obbelix.student_lib.ViewIds;

public class DeviceUploadAlterDialog extends Dialog {
	private Context mCtx;
	private TextView mTvCancel;
	private TextView mTvSure;
	private View mRootView;
	private View.OnClickListener mSureClickListener;

	public DeviceUploadAlterDialog(@NonNull Context context) {
		super(context);
		mCtx = context;
	}

	private void findView() {
		mTvCancel = (TextView) mRootView.findViewById(ViewIds.tv_cancel);
		mTvSure = (TextView) mRootView.findViewById(ViewIds.tv_sure);
	}

	/**
	 * Height is a fraction of the display height, and width follows from that height. For example,
	 * a display height of 1080 with 0.36 gives (int) 388.8 = 388 high and (int) (388 / 0.9) = 431
	 * wide. The context must be an Activity for the cast.
	 */
	private void initWindow(float heightRatio, float widthRatio, float alpha,
			float dimAmount) {
		Display display = ((Activity) mCtx).getWindowManager()
				.getDefaultDisplay();

		android.view.WindowManager.LayoutParams layoutParams = getWindow()
				.getAttributes();
		Logger2.info("CC", "ALERT_height = " + display.getHeight());
		layoutParams.height = (int) (display.getHeight() * heightRatio);
		layoutParams.width = (int) (layoutParams.height / 0.9);
		layoutParams.alpha = alpha;
		layoutParams.dimAmount = dimAmount;
		getWindow().setAttributes(layoutParams);
	}

	private void initWindow(int height, int width) {
		((Activity) mCtx).getWindowManager();

		android.view.WindowManager.LayoutParams layoutParams = getWindow()
				.getAttributes();
		layoutParams.height = height;
		layoutParams.width = width;
		layoutParams.alpha = 1.0f;
		layoutParams.dimAmount = 0.5f;
		getWindow().setAttributes(layoutParams);
	}

	private void setListener() {
		// DismissClickListener is given this dialog so it can close it.
		mTvCancel.setOnClickListener(new DismissClickListener(this));
		// setListener runs only in onCreate, so setSureListener must be called before the dialog
		// is first shown. A listener set later never reaches the button, and with none set the
		// confirm button has no handler.
		if (mSureClickListener != null) {
			mTvSure.setOnClickListener(mSureClickListener);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mRootView = LayoutInflater.from(mCtx).inflate(
				Layout.dialog_device_upload_alert, null);
		setContentView(mRootView);
		// Full opacity, with the background dimmed by half.
		initWindow(0.36f, 0.3f, 1.0f, 0.5f);

		findView();
		setListener();
	}

	public void setSureListener(View.OnClickListener onClickListener) {
		this.mSureClickListener = onClickListener;
	}
}
