/*
 * Base dialog fragment that makes its window title-less, transparent and full-width, with the
 * gravity and animation style taken from overridable hooks. It also controls whether an outside
 * touch or a cancel dismisses the dialog. The cancelable flag is applied in onActivityCreated and
 * again each time applyCancelable changes it, and each application also installs the back-key
 * listener.
 */
package com.obbelix.xbjtutor.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.ebookdroid.R;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Kept as a field so that a value set by applyCancelable survives the later reapplication in
     * onActivityCreated.
     */
    private boolean cancelable = true;

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected int getWindowStyle() {
        return R.style.PopupStyle;
    }

    /**
     * Calls getDialog directly, so it must run only once the dialog exists.
     */
    public void applyDialogOptions() {
        getDialog().setCanceledOnTouchOutside(cancelable);
        getDialog().setCancelable(cancelable);
        getDialog().setOnKeyListener(new DismissOnBackKeyListener(this));
    }

    public void applyCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        applyDialogOptions();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyDialogOptions();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the content view is set, because window features can only be requested
        // before then.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        getDialog().getWindow().setWindowAnimations(getWindowStyle());
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = getGravity();
        // With full width and content height, the gravity decides only the vertical placement; the
        // default CENTER centers the dialog vertically.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
