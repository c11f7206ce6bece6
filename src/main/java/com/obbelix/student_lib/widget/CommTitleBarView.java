/*
 * Builds a title bar with a back button, a title and a menu action from an inflated layout, and
 * forwards clicks on the back and menu views to one TitleBarListener. XML attributes set the
 * initial visibility and texts. The bar gets a white shadowed background drawn on a software
 * layer. setCustomView replaces all of the inflated content with another view.
 */
package com.obbelix.student_lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obbelix.student_lib.ColorRes;
import com.obbelix.student_lib.Layout;
import com.obbelix.student_lib.Styleable;
import com.obbelix.student_lib.ViewIds;
import com.obbelix.student_lib.util.CommonUtils;

// 公共的标题栏
public class CommTitleBarView extends LinearLayout implements View.OnClickListener {
    public interface TitleBarListener {
        // 返回时
        void onBack();

        // 自定义
        void onMenu();
    }

    private TextView mBackView, mTitleView, mActionView;
    private View mRootView;
    private TitleBarListener mTitleBarListener;

    public CommTitleBarView(Context context) {
        super(context);
        init(context, null);
    }

    public CommTitleBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With a non-null root, inflate attaches the layout and returns that root, so mRootView is
        // this view itself and the background set below applies to the bar.
        mRootView = LayoutInflater.from(context)
                .inflate(Layout.view_titlebar, this);
        mBackView = (TextView) mRootView.findViewById(ViewIds.tv_back);
        mTitleView = (TextView) mRootView.findViewById(ViewIds.tv_title);
        mActionView = (TextView) mRootView.findViewById(ViewIds.tv_menu);
        // Without attributes, as in the one-argument constructor, the back and menu views start
        // hidden. When attributes are given but a flag is absent, that view defaults to shown.
        boolean isShowBack = false;
        boolean isShowMenu = false;
        String title = "";
        String menu = "";
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    Styleable.CommTitleBarView);
            isShowBack = a.getBoolean(Styleable.CommTitleBarView_showBack, true);
            isShowMenu = a.getBoolean(Styleable.CommTitleBarView_showMenu, true);
            title = a.getString(Styleable.CommTitleBarView_title);
            menu = a.getString(Styleable.CommTitleBarView_barMenu);
            a.recycle();
        }

        mBackView.setVisibility(isShowBack?VISIBLE:GONE);
        mActionView.setVisibility(isShowMenu?VISIBLE:GONE);
        mTitleView.setText(title);
        mActionView.setText(menu);
        mBackView.setOnClickListener(this);
        mActionView.setOnClickListener(this);

        ShadowProperty shadowProperty = new ShadowProperty()
                .setShadowColor(ContextCompat.getColor(getContext(), ColorRes.transparent_0_dot_08))
                .setShadowDy(CommonUtils.dpToPx(context, 1f))
                .setShadowRadius(CommonUtils.dpToPx(context, 2.5f))
                .setShadowSide(4096);

        ShadowViewDrawable mShadowViewDrawable = new ShadowViewDrawable(shadowProperty, Color.WHITE, 0f, 0f);
        // setBackground exists only from API 16, so older versions use the older setter.
        if (Build.VERSION.SDK_INT < 16) {
            mRootView.setBackgroundDrawable(mShadowViewDrawable);
        } else {
            mRootView.setBackground(mShadowViewDrawable);
        }

        // 使用软件绘制图层
        ViewCompat.setLayerType(mRootView,View.LAYER_TYPE_SOFTWARE,null );
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.tv_back) {
            // With no listener set, clicks on either view do nothing.
            if(mTitleBarListener != null) {
                mTitleBarListener.onBack();
            }
        } else if (id == ViewIds.tv_menu) {
            if (mTitleBarListener != null) {
                mTitleBarListener.onMenu();
            }
        }
    }

    public void setBackNoText(){
        mBackView.setText("");
    }

    public void setBackVisibility(int visibility) {
        mBackView.setVisibility(visibility);
    }

    // 修改view
    public void setCustomView(View customView) {
        // Removes the inflated back, title and menu views as well. The fields still refer to them,
        // so later setters change views that are no longer shown.
        while(getChildCount() > 0) {
            removeViewAt(0);
        }
        addView(customView);
    }

    public void setMenuText(String text) {
        mActionView.setText(text);
    }

    public void setMenuVisibility(int visibility) {
        mActionView.setVisibility(visibility);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setTitleBarListener(TitleBarListener titleBarListener) {
        this.mTitleBarListener = titleBarListener;
    }

}
