/*
 * Hosts a PenDetectView in a fixed-size dialog and drives its load, error and finish screens from
 * outside. onCreate inflates the layout, sizes the window, finds views, sets the title and
 * attaches this dialog's click listener objects. For a bound device it also opens the load screen.
 * Each switch method skips the change when the view already shows that screen. Dismissing clears
 * the three caller listeners and logs a close event built from the bind flag, the source string
 * and a course id read from ConfigCache.
 */
package com.obbelix.student_lib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.obbelix.student_lib.DimenRes;
import com.obbelix.student_lib.Layout;
import com.obbelix.student_lib.StringIds;
import com.obbelix.student_lib.ViewIds;
import com.obbelix.student_lib.config.ConfigCache;
import com.obbelix.student_lib.log.EventLogger;
import com.obbelix.student_lib.log.UserEvent;
import com.obbelix.student_lib.util.CommonUtils;

public class PenDetectDialog extends Dialog {
	private Context mCtx;
	View mRootView;
	static final String TAG = PenDetectDialog.class.getSimpleName();
	private CommTitleBarView mTitleBarView;
	private PenDetectView mPenDetectView;
	/**
	 * Caller callbacks kept in package-visible fields; the setters below fill them, and dismiss
	 * sets them back to null.
	 */
	View.OnClickListener mStartCheckListener;
	View.OnClickListener mFinishLisener;
	View.OnClickListener mRetryListener;
	/**
	 * Tells where the dialog was opened from; the values "bottom" and "beforeclass" change what
	 * getSource and switchToFinishLayout do.
	 */
	private String mSource;
	boolean mIsFromClass;
	boolean mIsBindDevice;

	public PenDetectDialog(@NonNull Context context, boolean isBind,
						   boolean isFromClass, String source) {
		super(context);
		mCtx = context;
		mIsBindDevice = isBind;
		mIsFromClass = isFromClass;
		mSource = source;
	}

	/**
	 * Builds and logs the close event. isfirst is "yes" only when no device is bound, source comes
	 * from getSource, and course_id from getCourseId, which never returns null.
	 */
	private void back() {
		UserEvent event = new UserEvent(
				"smartpen_connect_close_click");
		// 告知是否 是第一次
		String isFirst = "no";
		if (!mIsBindDevice) {
			isFirst = "yes";
		}
		event.addEventArgs("isfirst", isFirst);
		// 这个source 是用来标记 用户在哪里
		String source = getSource();
		event.addEventArgs("source", source);

		String courseId = getCourseId();
		event.addEventArgs("course_id", courseId);
		EventLogger.addEvent(event);
	}

	private void findView() {
		mPenDetectView = (PenDetectView) mRootView
				.findViewById(ViewIds.guide_view);
		mTitleBarView = (CommTitleBarView) mRootView
				.findViewById(ViewIds.ctb_titlebar);
	}

	final String getCourseId() {
		String courseId = (String) ConfigCache.getInstance().getConfigValue(
				"CoursePlayFragment", "courseid");
		// A missing or empty config value becomes an empty string.
		return TextUtils.isEmpty(courseId) ? "" : courseId;
	}

	/**
	 * Example: source "bottom" with a course id gives "bottom_inclass", and without one gives
	 * "bottom_other". Any other source is returned unchanged, and a null source yields the text
	 * "null", because StringBuilder appends null that way.
	 */
	final String getSource() {
		StringBuilder source = new StringBuilder();
		source.append(mSource);
		if (mSource != null && mSource.equals("bottom")) {
			String courseId = getCourseId();
			if( TextUtils.isEmpty(courseId) ){
				source.append("_other");
			}
			else {
				source.append("_inclass");
			}
		}

		return source.toString();
	}

	private void initTitle() {
		mTitleBarView.setTitle(CommonUtils
				.getResString(StringIds.detect_title));
		mTitleBarView.setMenuText(CommonUtils.getResString(StringIds.close));
		mTitleBarView.setBackVisibility(View.GONE);
	}

	private void initView() {
		// Runs after findView, so mPenDetectView is set; without a bound device the view keeps the
		// screen its layout starts on.
		if (mIsBindDevice) {
			switchToLoadLayout();
		}
	}

	/**
	 * Fractions of the display size; the context must be an Activity for the cast.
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

	private void initWindow(int height, int width) {
		Display display = ((Activity) mCtx).getWindowManager()
				.getDefaultDisplay();

		android.view.WindowManager.LayoutParams layoutParams = getWindow()
				.getAttributes();
		layoutParams.height = height;
		layoutParams.width = width;
		layoutParams.alpha = 1.0f;
		layoutParams.dimAmount = 0.5f;
		getWindow().setAttributes(layoutParams);
	}

	private void setListener() {
		// 设立重新监听
		mPenDetectView.setRetryListener(new RetryClickListener(this));
		// 开始检测监听
		mPenDetectView.setStartCheckListener(new StartCheckClickListener(this));
		// 完成 关闭窗口监听
		mPenDetectView.setFinishListener(new FinishClickListener(this));
		// 设置弹出框展示条
		mTitleBarView.setTitleBarListener(new TitleBarMenuListener(this));
	}

	/**
	 * Clears the caller listeners and logs the close event before Dialog's own dismiss, so back()
	 * runs on every call to dismiss.
	 */
	@Override
	public void dismiss() {
		mRetryListener = null;
		mFinishLisener = null;
		mStartCheckListener = null;
		back();
		super.dismiss();
	}

	/**
	 * Needs onCreate to have run first; mPenDetectView is null until then.
	 */
	public int getDisPlayState() {
		return mPenDetectView.getDisPlayState();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mRootView = LayoutInflater.from(mCtx).inflate(Layout.dialog_detect, null);
		setContentView(mRootView);

		// An empty bitmap drawable replaces the default dialog background.
		getWindow().setBackgroundDrawable(new BitmapDrawable());

		// The window is DimenRes.dp320 high and DimenRes.dp280 wide, both converted to pixels and
		// truncated.
		int height = (int) mCtx.getResources().getDimension(
						DimenRes.dp320);
		int width = (int) mCtx.getResources().getDimension(
						DimenRes.dp280);
		initWindow(height, width);
		findView();
		initTitle();
		setListener();
		initView();
	}

	public void setFinishLisener(View.OnClickListener mFinishLisener) {
		this.mFinishLisener = mFinishLisener;
	}

	public void setRetryListener(View.OnClickListener mRetryListener) {
		this.mRetryListener = mRetryListener;
	}

	public void setStartCheckListener(View.OnClickListener mStartCheckListener) {
		this.mStartCheckListener = mStartCheckListener;
	}

	/**
	 * The state is compared with the view's error layout id, so a repeat call while the error
	 * screen shows neither switches again nor updates the tip. There is no null check, so call it
	 * only after onCreate.
	 */
	public void switchToErrorLayout(String errorTip) {
		if (mPenDetectView.getDisPlayState() != mPenDetectView.mErrorLayoutResourceId) {
			mPenDetectView.switchToErrorLayout(errorTip);
		}
	}

	/**
	 * The beforeclass tip is set even when the finish screen was already showing, so for that
	 * source it is always the finish text.
	 */
	public void switchToFinishLayout() {
		if (mPenDetectView.getDisPlayState() != mPenDetectView.mFinishLayoutResourceId) {
			mPenDetectView.switchToFinishLayout();
		}
		if (mSource != null && mSource.equals("beforeclass")) {
			mPenDetectView.setGuideFinishTips(CommonUtils.getResString(StringIds.device_success_enter_room_tip));
		}
	}

	/**
	 * Before onCreate the view is not yet found, and this returns without any effect.
	 */
	public void switchToLoadLayout() {
		if (mPenDetectView == null) {
			return;
		}
		if (mPenDetectView.getDisPlayState() != mPenDetectView.mLoadLayoutResourceId) {
			mPenDetectView.switchToLoadLayout();
		}
	}
}
