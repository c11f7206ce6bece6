/*
 * Shows a loading dialog made of a frame-animated image and a tip text. Both constructors inflate
 * the layout and start the animation at once; onCreate then places the window without dimming and
 * stops outside touches from closing it. Without layout params the window is centred. With params
 * it is either centred or offset by half their size less half of a dp150 box.
 */
package com.obbelix.student_lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import com.obbelix.student_lib.DimenRes;
import com.obbelix.student_lib.Layout;
import com.obbelix.student_lib.ViewIds;

public class CustomProgressDialog extends Dialog {

    private View mView;

    private TextView mTipView;

    private Context mContext;

    private ViewGroup.LayoutParams mParams;

    private boolean mIsFullScreen;

    public CustomProgressDialog(Context context) {
        super(context);
        // Application context, used for inflating the layout and reading dimensions.
        mContext = context.getApplicationContext();
        // No-title must be requested before init calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    // 全屏或者非全屏
    public CustomProgressDialog(Context context, ViewGroup.LayoutParams params, boolean isFullScreen) {
        super(context);
        mContext = context.getApplicationContext();
        mParams = params;
        mIsFullScreen = isFullScreen;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    private void applyLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (mParams == null) {
            // Without params, only gravity changes on a copy of the current attributes.
            params.copyFrom(getWindow().getAttributes());
            params.gravity = Gravity.CENTER;
        } else {
            mView.measure(0, 0);

            float size = mContext.getResources().getDimension(DimenRes.dp150);
            if (!mIsFullScreen) {
                // With 1080 by 1920 params and a 450 px box, x is 540 - 225 = 315 and y is 960 -
                // 225 = 735.
                params.x = mParams.width / 2 - (int) (size / 2);
                params.y = mParams.height / 2 - (int) (size / 2);
            } else {
                params.gravity = Gravity.CENTER;
            }
            // Only alpha, width and height are copied from the current attributes; every other
            // field keeps the default of a new LayoutParams.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            params.alpha = lp.alpha;
            params.width = lp.width;
            params.height = lp.height;
        }
        getWindow().setAttributes(params);
        getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        getWindow().setDimAmount(0);
    }

    private void init() {
        mView = LayoutInflater.from(mContext).inflate(
                Layout.layout_loading, null);
        mTipView = (TextView) mView.findViewById(ViewIds.tv_tip);
        setContentView(mView);

        ImageView mPbView = (ImageView) mView.findViewById(ViewIds.iv_pb);
        // The cast requires the image's drawable to be an AnimationDrawable; the animation starts
        // when the dialog is constructed, before it is shown.
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) mPbView.getDrawable();
        mAnimationDrawable.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyLayoutParams();
        // Outside taps never close the dialog; cancelling through back is not changed here.
        setCanceledOnTouchOutside(false);
    }

    public void show(String tips) {
        // Sets the tip before showing; the plain show() keeps whatever tip text is current.
        mTipView.setText(tips);
        show();
    }

}
