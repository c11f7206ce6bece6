/*
 * Edit field that shows a right-side icon only while it is focused and non-empty, and swaps its
 * background among default, focused and locked drawables. When a view and an ItemProvider are
 * linked through addTextChangedLogic, each text change enables or disables that view from this
 * field's text and the provider's texts. A tap on the right icon either clears the text or, after
 * setClearEnable(false, ...), switches between hidden and plain password display. Each tap on the
 * icon is reported to the ToggleCallback.
 */
package com.obbelix.student_lib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obbelix.student_lib.DrawableIds;
import com.obbelix.student_lib.DrawableRes;
import com.obbelix.student_lib.callback.ItemProvider;
import com.obbelix.student_lib.callback.ToggleCallback;

/**
 * Class Name: CommClearEditText
 * Description: 公共输入框
 * 能够带出清除按钮的EditText
 */
public class CommClearEditText extends AppCompatEditText {
    /**
     * Indexes into the four-element array returned by getCompoundDrawables, in left, top, right,
     * bottom order.
     */
    private static final int DRAWABLE_LEFT = 0;
    private static final int DRAWABLE_TOP = 1;
    private static final int DRAWABLE_RIGHT = 2;
    private static final int DRAWABLE_BOTTOM = 3;

    private Drawable mClearDrawable;

    private ItemProvider mPicker;
    private View mEffectView;
    private boolean mLocked;

    // 是否明文显示
    private boolean isSelected = false;
    /**
     * True means a tap on the right icon clears the text; false means it switches password
     * visibility instead.
     */
    private boolean isClear = true;
    private ToggleCallback listener;

    public CommClearEditText(Context context) {
        super(context);
        init();
    }

    public CommClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Held but not shown until focus and text are both present; setDrawable can replace it
        // later.
        mClearDrawable = getResources().getDrawable(DrawableIds.icon_clear);
        setDefalutBg();
    }

    private void setClearIconVisible(boolean showClear) {
        Drawable right = showClear ? mClearDrawable : null;
        // Keeps the existing left, top and bottom drawables and replaces only the right slot, so
        // other compound drawables survive each toggle.
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[DRAWABLE_LEFT],
                getCompoundDrawables()[DRAWABLE_TOP],
                right, getCompoundDrawables()[DRAWABLE_BOTTOM]);
    }

    private void setEffectViewEnable(boolean enable) {
        if (mEffectView != null) {
            mEffectView.setEnabled(enable);
        }
    }

    public void addTextChangedLogic(View targetView, ItemProvider picker) {
        mPicker = picker;
        mEffectView = targetView;
    }

    public boolean getLocked() {
        return mLocked;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            setDefalutBg();
        } else {
            setFoucesedBg();
        }

        // The locked background overrides whichever focus background was just applied.
        if (mLocked) {
            setLockedBg();
        }
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Empty text always disables the linked view. Otherwise the first empty picker text
        // disables it and ends the check, so it is enabled only when every entry has text.
        if (TextUtils.isEmpty(text.toString())) {
            setEffectViewEnable(false);
        } else if (mPicker != null) {
            String[] strs = mPicker.getTexts();
            for (String value : strs) {
                if (TextUtils.isEmpty(value)) {
                    setEffectViewEnable(false);
                    break;
                } else {
                    setEffectViewEnable(true);
                }
            }
        }
        // Text can change while the field is unfocused, so focus is checked as well before the
        // icon is shown.
        setClearIconVisible(hasFocus() && text.length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The hit area is a horizontal band as wide as the right drawable, ending at the
                // right padding edge. For example, width 300, right padding 20 and icon width 40
                // accept x from 240 to 280; the vertical position is not checked.
                Drawable drawable = getCompoundDrawables()[DRAWABLE_RIGHT];
                //如果右边没有图片，不再处理
                if (drawable != null && event.getX() <= (getWidth() - getPaddingRight())
                        && event.getX() >= (getWidth() - getPaddingRight() - drawable.getBounds().width())) {
                    // The flag flips on every icon tap, including in clear mode, and is reported
                    // before the mode is checked.
                    isSelected = !isSelected;
                    if (listener != null) {
                        listener.onToggle(isSelected);
                    }
                    if (!isClear) {
                        if (!isSelected) {
                            setTransformationMethod(PasswordTransformationMethod.getInstance());
                            // Places the cursor at the end of the text after the display mode
                            // changes.
                            setSelection(getText().toString().length());
                        } else {
                            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            setSelection(getText().toString().length());
                        }
                        // Consumes the tap in password-toggle mode; in clear mode the text is
                        // emptied and the event still reaches the superclass.
                        return true;
                    }
                    setText("");
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * @param isClear  是否支持清空
     * @param listener 切换明文显示时的回调
     */
    public void setClearEnable(boolean isClear, ToggleCallback listener) {
        this.listener = listener;
        this.isClear = isClear;
        // Long-press and text selection are turned off on every call, whatever isClear is.
        setLongClickable(false);
        setTextIsSelectable(false);
    }

    public void setDefalutBg() {
        setBackgroundResource(DrawableRes.bg_edittext_default);
    }

    public void setDrawable(Drawable drawable) {
        mClearDrawable = drawable;
        setClearIconVisible(hasFocus() && length() > 0);
    }

    public void setFoucesedBg() {
        setBackgroundResource(DrawableRes.bg_edittext_focused);
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
        if (!locked) {
            setDefalutBg();
        } else {
            setLockedBg();
        }
        // A locked field is also disabled. Unlocking restores the default background, not the
        // focused one, even if the field has focus.
        setEnabled(!locked);
    }

    public void setLockedBg() {
        setBackgroundResource(DrawableRes.bg_edittext_locked);
    }

}
