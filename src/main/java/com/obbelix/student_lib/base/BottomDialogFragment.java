/*
 * Shows the dialog as a full-width window sized to its content, pinned by default to the screen
 * bottom, with no title and a transparent background. onStart applies getAnimationStyle and
 * getGravity each time the dialog starts, so a subclass changes the look by overriding those two.
 */
package com.obbelix.student_lib.base;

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

import com.obbelix.student_lib.StyleRes;

public class BottomDialogFragment extends DialogFragment {
    /**
     * Starts true, and only when it is false does onActivityCreated turn off cancelling by outside
     * touch or cancel request and install a key listener.
     */
    private boolean cancelable = true;

    protected int getAnimationStyle() {
        return StyleRes.PopupPresentStyle;
    }

    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (!this.cancelable) {
            getDialog().setCanceledOnTouchOutside(this.cancelable);
            getDialog().setCancelable(this.cancelable);
            getDialog().setOnKeyListener(new DialogKeyListener(this));
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // 1 is Window.FEATURE_NO_TITLE; window features must be requested before content is set,
        // so this runs here rather than in onStart.
        getDialog().requestWindowFeature(1);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        getDialog().getWindow().setWindowAnimations(getAnimationStyle());
        // Colour 0 is fully transparent, so only the content's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = getGravity();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, which gives the full screen width and the
        // height of the content.
        attributes.width = -1;
        attributes.height = -2;
        window.setAttributes(attributes);
    }
}
