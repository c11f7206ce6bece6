/*
 * EditText whose background follows focus and a locked flag, and which can enable a target view
 * from its text. Every constructor runs initView, which sets the default background and installs
 * EditTextFocusListener. That listener reads mLocked, so locking also affects later focus changes.
 */
package com.obbelix.student_lib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.obbelix.student_lib.DrawableRes;
import com.obbelix.student_lib.callback.ItemProvider;

/**
 * 自定义EditText
 *
 */

@SuppressLint("AppCompatCustomView")
public class ObbelixEditText extends EditText {
    /**
     * Package-visible so EditTextFocusListener can read it directly.
     */
    boolean mLocked = false;

    public ObbelixEditText(Context context) {
        super(context);
        initView();
    }

    public ObbelixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ObbelixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setDefalutBg();
        // A later setOnFocusChangeListener call replaces this listener and stops the background
        // switching.
        setOnFocusChangeListener( new EditTextFocusListener( this ) );
    }

    /**
     * Each call adds another watcher; calling it twice installs two that both drive their targets.
     */
    public void addTextChangedLogic(final View target, final ItemProvider checker) {
        addTextChangedListener( new EnableOnTextChangedWatcher( this, checker, target ) );
    }

    public boolean getLocked() {
        return mLocked;
    }

    public void setDefalutBg() {
        setBackgroundResource(DrawableRes.bg_edittext_default);
    }

    public void setFoucesedBg() {
        setBackgroundResource(DrawableRes.bg_edittext_focused);
    }

    /**
     * Locking also disables the view, so a locked field takes no input. Unlocking restores the
     * default background, not the focused one, even if the field has focus.
     */
    public void setLocked(boolean locked) {
        mLocked = locked;
        if (!locked) {
            setDefalutBg();
        } else {
            setLockedBg();
        }
        setEnabled(!locked);
    }

    public void setLockedBg() {
    }
}
