/*
 * Shows a cancelable alert dialog with a title, an optional message and one or two buttons, and
 * animates it with two Rebound springs on each show. The layout is inflated in onCreate, which
 * also runs initAnimation and then applyLayoutParams; show() calls super.show() before starting
 * the springs, so the views and springs exist by then. Both springs run over 0..1 and have
 * listeners that are handed this dialog. The package-private progress setters turn such a value
 * into the root view's vertical offset and alpha. The flag bShow, set by popAnimation, picks the
 * direction both setters use.
 */
package com.obbelix.student_lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.obbelix.student_lib.DimenRes;
import com.obbelix.student_lib.Layout;
import com.obbelix.student_lib.ViewIds;
import com.obbelix.student_lib.util.DisplayUtils;

public class CommObbelixDialog extends Dialog implements View.OnClickListener {
    /**
     * Direction flag read by both progress setters: true means entering, false means leaving,
     * which also lets setAlphaProgress dismiss the dialog.
     */
    private boolean bShow = true; // 默认为显示

    private LinearLayout mButtonLayout;

    /**
     * Application context, used for inflating the layout and reading dimensions.
     */
    private Context mCtx;

    private String title, message;

    private boolean single;

    private DialogInterface.OnClickListener leftListener, rightListener;

    private TextView titleView, messageView, rightBtn, leftBtn;

    private SpringSystem springSystem;

    private Spring translationSpring, alphaSpring;

    private View mRootView;

    /**
     * Pixel offsets computed in initAnimation: showDistance is how far above its resting place the
     * dialog starts on entry, and dismissDistance is how far down it moves when leaving.
     */
    private int dismissDistance, showDistance;

    public CommObbelixDialog(Context context, String title, String message,
                           boolean single) {
        // Cancelable, with no cancel listener.
        super(context, true, (DialogInterface.OnCancelListener) null);

        mCtx = context.getApplicationContext();
        this.title = title;
        this.message = message;
        this.single = single;
    }

    // 设置窗口的宽高与位置
    private void applyLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copy the current window attributes first so that only width, height and gravity change.
        params.copyFrom(getWindow().getAttributes());

        if (getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // -1 is MATCH_PARENT; in landscape the width is set to the measured screen width in
            // pixels instead.
            params.width = -1;

        } else {
            params.width = DisplayUtils.getScreenWidth(getContext());
        }

        params.height = -1;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    private void initAnimation() {
        springSystem = SpringSystem.create();

        translationSpring = springSystem.createSpring()
                .setSpringConfig(SpringConfig.fromBouncinessAndSpeed(5f, 5f))
                .addListener(new CommObbelixDialogSpringListener(this));

        alphaSpring = springSystem.createSpring()
                .setSpringConfig(SpringConfig.fromBouncinessAndSpeed(0.0f, 8f))
                .addListener(new DialogAlphaListener(this));

        // The screen height minus the status bar.
        int screenHeight = DisplayUtils.getScreenHeight(getContext()) -
                DisplayUtils.getStatusBarHeight(getContext());
        // UNSPECIFIED specs with size 0 let the root report its natural size, because the window
        // has not laid it out yet.
        int widthSize = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                .UNSPECIFIED);
        int heightSize = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                .UNSPECIFIED);
        mRootView.measure(widthSize, heightSize);
        int dialogHeight = mRootView.getMeasuredHeight();
        // With a 1800 px usable height and a 400 px dialog, dismissDistance is 700, the gap below
        // the centred dialog, and showDistance is 1100. A -1100 offset moves the dialog's top from
        // 700 to -400, fully above the screen.
        dismissDistance = (screenHeight - dialogHeight) / 2;
        showDistance = dismissDistance + dialogHeight;
    }

    private void popAnimation(boolean show) {
        bShow = show;
        // Entering runs the translation spring from 0 to 1 and leaving runs it from 1 to 0; the
        // alpha spring always runs from 1 to 0, and setAlphaProgress reverses it when entering.
        translationSpring.setCurrentValue(bShow ? 0 : 1);
        translationSpring.setEndValue(bShow ? 1 : 0);
        alphaSpring.setCurrentValue(1);
        alphaSpring.setEndValue(0);
    }

    final void setAlphaProgress(float progress) {
        // While entering, the alpha spring falling from 1 to 0 fades the view in from 0 to 1;
        // while leaving it fades out and closes the dialog once the value falls below 0.01.
        ViewCompat.setAlpha(mRootView, bShow ? (1f - progress) : progress);
        if (!bShow && (progress < 0.01)) {
            dismiss();
        }
    }

    final void setPopAnimationProgress(float progress) {
        // Progress 0 maps to startY and progress 1 maps to the resting offset 0. Entering starts
        // above the screen at -showDistance; leaving ends dismissDistance lower, because that
        // spring ends at 0.
        float startY = bShow ? -showDistance : dismissDistance;
        float endY = 0;
        float translationY = transition(progress, startY, endY);
        ViewCompat.setTranslationY(mRootView, translationY);
    }

    private float transition(float value, float from, float to) {
        // Linear mapping: value 0.5 from -1100 to 0 gives -550.
        return (float) SpringUtil.mapValueFromRangeToRange(value, 0, 1, from, to);
    }

    public String getLeftButtonText() {
        // leftBtn and rightBtn are assigned in onCreate, so these getters and the text setters
        // below work only after the dialog has been created.
        return leftBtn.getText().toString();
    }

    public String getRightButtonText() {
        return rightBtn.getText().toString();
    }

    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        // With a listener set, the dialog stays open and the listener decides; without one, the
        // click just dismisses. The right button reports which = 1 and the left button reports
        // which = 0.
        if (id == ViewIds.comm_dialog_right_btn) {
            if (rightListener == null) {
                dismiss();
            } else {
                rightListener.onClick(this, 1);
            }

        } else if (id == ViewIds.comm_dialog_left_btn) {
            if (leftListener == null) {
                dismiss();
            } else {
                leftListener.onClick(this, 0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, which the window rejects feature requests after.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mRootView = LayoutInflater.from(mCtx).inflate(
                Layout.comm_view_dialog_alert, null);
        setContentView(mRootView);

        mButtonLayout = (LinearLayout) findViewById(ViewIds.comm_buttons_layout);
        titleView = (TextView) findViewById(ViewIds.comm_dialog_title);
        messageView = (TextView) findViewById(ViewIds.comm_dialog_message);
        // With an empty title the layout's own title text stays; an empty message hides its view
        // entirely.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }

        rightBtn = (TextView) findViewById(ViewIds.comm_dialog_right_btn);
        rightBtn.setOnClickListener(this);

        leftBtn = (TextView) findViewById(ViewIds.comm_dialog_left_btn);
        leftBtn.setOnClickListener(this);

        // 只有一个按钮的时候，两边的留白要大一些
        if (single) {
            leftBtn.setVisibility(View.GONE);
            findViewById(ViewIds.comm_divider_view).setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    rightBtn.getLayoutParams();
            layoutParams.leftMargin = layoutParams.rightMargin = (int) mCtx
                    .getResources().getDimension(DimenRes.dp65);

            rightBtn.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams) mButtonLayout
                    .getLayoutParams();
            // Adds a dp16 bottom margin below the buttons in single mode.
            layoutParams.bottomMargin = (int) mCtx.getResources().getDimension
                    (DimenRes.dp16);

            mButtonLayout.setLayoutParams(layoutParams);
        }

        // initAnimation measures mRootView, so it must run after inflation and after single mode
        // has changed the margins that affect the measured height.
        initAnimation();
        applyLayoutParams();
    }

    public void setCanCancel(boolean canCancel) {
        setCancelable(canCancel);
    }

    public void setLeftButtonText(String text) {
        leftBtn.setText(text);
    }

    public void setLeftListener(
            DialogInterface.OnClickListener leftListener) {
        this.leftListener = leftListener;
    }

    // 设置消息文字大小（像素）
    public void setMessageViewSize(float size) {
        // Size is in pixels, not sp.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setRightButtonText(String text) {
        rightBtn.setText(text);
    }

    public void setRightListener(
            DialogInterface.OnClickListener rightListener) {
        this.rightListener = rightListener;
    }

    public void setTitleViewSize(float size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void show() {
        // On the first show Dialog dispatches onCreate, which builds the views and springs that
        // popAnimation uses.
        super.show();
        popAnimation(true);
    }

}
