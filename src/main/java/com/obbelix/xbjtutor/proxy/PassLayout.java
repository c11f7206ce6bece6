/*
 * Compound row view for one pass. It inflates pass_layout into itself and exposes setters for the
 * name text, the rating listener, and a star indicator whose text and visibility are set
 * separately.
 */
package com.obbelix.xbjtutor.proxy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbelix.student_lib.widget.CommRatingBar;

import org.ebookdroid.R;

public class PassLayout extends LinearLayout {

    private TextView nameText;

    private CommRatingBar ratingBar;

    private View indicatorView;

    private TextView indicatorText;

    public PassLayout(Context context) {
        super(context);
        init();
    }

    public PassLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as parent attaches the inflated content, so root is this layout itself and
        // the lookups search its children.
        View root = inflater.inflate(R.layout.pass_layout, this);
        nameText = (TextView) root.findViewById(R.id.tv_pass_name);
        ratingBar = (CommRatingBar) root.findViewById(R.id.rb_pass_score);
        indicatorView = root.findViewById(R.id.ll_pass_star_indicator);
        indicatorText = (TextView) root.findViewById(R.id.tv_pass_star_indicator);
    }

    /**
     * Writes the star count followed by a fixed suffix character; whether it shows is left to
     * setIndicatorVisibility.
     */
    public void setIndicator(int star) {
        indicatorText.setText(String.format("%d\u661f", star));
    }

    public void setIndicatorVisibility(int visibility) {
        indicatorView.setVisibility(visibility);
    }

    public void setName(String name) {
        nameText.setText(name);
    }

    public void setOnRatingChangeListener(CommRatingBar.OnRatingChangeListener listener) {
        ratingBar.setOnRatingChangeListener(listener);
    }

}
