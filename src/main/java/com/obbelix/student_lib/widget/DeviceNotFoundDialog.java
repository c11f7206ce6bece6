/*
 * Shows a fixed-size dialog telling the user a device was not found, with a title bar whose menu
 * reads close and a re-detect text. onCreate inflates the layout, sizes the window from two
 * dimension resources, then finds views, sets the title and attaches listeners. These steps run in
 * that order because each later step uses views found earlier. Clicks go to
 * DeviceNotFoundTitleBarListener and ReDetectClickListener, both given this dialog; callers supply
 * a ReDetectListener through setReDetectListener.
 */
package com.obbelix.student_lib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.student_lib.DimenRes;
import com.obbelix.student_lib.Layout;
import com.obbelix.student_lib.StringIds;
import com.obbelix.student_lib.ViewIds;
import com.obbelix.student_lib.util.CommonUtils;

public class DeviceNotFoundDialog extends Dialog {
	static final String TAG = DeviceNotFoundDialog.class.getSimpleName();
	private CommTitleBarView mTitleBarView;
	private Context mCtx;
	/**
	 * Package-visible and null until setReDetectListener is called.
	 */
	ReDetectListener mReDetectListener;
	View mRootView;
	private TextView mTvReDetect;

	public DeviceNotFoundDialog(@NonNull Context context) {
		super(context);
		mCtx = context;
	}

	private void findView() {
		mTitleBarView = (CommTitleBarView) mRootView
				.findViewById(ViewIds.ctb_titlebar);
		mTvReDetect = (TextView) mRootView.findViewById(ViewIds.tv_re_detect);
		ImageView imageView = (ImageView) mRootView
				.findViewById(ViewIds.iv_ble_not_found);

		// measure(0, 0) passes an unspecified spec, so the image reports its own preferred size;
		// the width and height are only logged.
		imageView.measure(0, 0);
		int width = imageView.getMeasuredWidth();
		int height = imageView.getMeasuredHeight();

		Logger2.info("CCC", "width = " + width);
		Logger2.info("CCC", "height = " + height);

	}

	private void initTitle() {
		mTitleBarView.setTitle(CommonUtils
				.getResString(StringIds.device_not_found));
		mTitleBarView.setMenuText(CommonUtils.getResString(StringIds.close));
		mTitleBarView.setBackVisibility(View.GONE);
	}

	/**
	 * Sizes the window as fractions of the display. For example, a display 1080 high and 1920 wide
	 * with heightRatio 0.5 and widthRatio 0.4 gives 540 by 768. The context must be an Activity,
	 * or the cast throws ClassCastException.
	 */
	private void initWindow(float heightRatio, float widthRatio, float alpha,
			float dimAmount) {
		Display display = ((Activity) mCtx).getWindowManager()
				.getDefaultDisplay();

		android.view.WindowManager.LayoutParams layoutParams = getWindow()
				.getAttributes();
		layoutParams.height = (int) (display.getHeight() * heightRatio);
		layoutParams.width = (int) (display.getWidth() * widthRatio);
		layoutParams.alpha = alpha;
		layoutParams.dimAmount = dimAmount;
		getWindow().setAttributes(layoutParams);
	}

	/**
	 * Fixed pixel size at full opacity, with whatever lies behind the dialog dimmed by half.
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

	private void setListener() {
		mTitleBarView
				.setTitleBarListener(new DeviceNotFoundTitleBarListener(this));
		mTvReDetect.setOnClickListener(new ReDetectClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since a window rejects feature requests once its content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mRootView = LayoutInflater.from(mCtx).inflate(
				Layout.dialog_device_not_found, null);
		setContentView(mRootView);
		// An empty bitmap drawable replaces the default dialog background, so only the inflated
		// layout's own background shows.
		getWindow().setBackgroundDrawable(new BitmapDrawable());

		// getDimension converts the resources to pixels, and the cast truncates the result to int.
		int height = (int) getContext()
				.getResources()
				.getDimension(
						DimenRes.dp425);
		int width = (int) getContext()
				.getResources()
				.getDimension(
						DimenRes.dp280);
		initWindow(height, width);
		findView();
		initTitle();
		setListener();
	}

	public void setReDetectListener(ReDetectListener reDetectListener) {
		this.mReDetectListener = reDetectListener;
	}

	public interface ReDetectListener {
		/**
		 * 关闭回调
		 */
		void onMenuClose();

		/**
		 * 重新检测回调
		 */
		void onReDetect();
	}

}
