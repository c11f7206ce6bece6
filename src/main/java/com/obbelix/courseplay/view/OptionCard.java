/*
 * Builds a horizontal row of lettered answer buttons for a multiple-choice question and restyles
 * them for selection and grading. setOptionCount rebuilds the row. setOption, setResult,
 * setOptionCardClickable and setSelectListener then work on the existing children by index, so
 * they must be called after it. The static helpers convert between a letter and its position in
 * the same twelve-entry table.
 */
package com.obbelix.courseplay.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbelix.R;

/**
 * 选择题选项卡片
 */

public class OptionCard extends LinearLayout {

    private static final String TAG = OptionCard.class.getSimpleName();
    /**
     * Twelve labels cap both the number of buttons and the letters that can be converted.
     */
    private static String[] OPTION_LABELS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L"};
    private Context context;
    private OptionClickListener selectListener;

    public OptionCard(Context context) {
        super(context);
        this.context = context;
        setOrientation(HORIZONTAL);
    }

    public OptionCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
    }

    /**
     * 选项用A、B、C、D、E、F……表示
     *
     * @param answer 答案
     * @return 返回选项的数字下标
     */
    public static int indexOfOption(String answer) {
        // Scans every entry with no early exit; the labels are distinct, so there is at most one
        // match. Example: "C" gives 2, while null, lowercase or "M" give -1.
        int index = -1;
        for (int i = 0; i < OPTION_LABELS.length; i++) {
            if (OPTION_LABELS[i].equals(answer)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * 选项用A、B、C、D、E、F……表示
     *
     * @param optionIndex 选项的数字下标
     * @return 返回A、B、C的选项
     */
    public static String optionLabel(int optionIndex) {
        // Out-of-range indexes give an empty string instead of throwing; e.g. 12 or -1 give "".
        if (optionIndex < 0 || optionIndex >= OPTION_LABELS.length) {
            return "";
        }
        return OPTION_LABELS[optionIndex];
    }

    private void applyButtonLayout(TextView textView) {
        // getDimension already returns pixels; the casts drop any fraction. With weight 1, spare
        // width is shared equally among buttons.
        int w = (int) getContext().getResources().getDimension(R.dimen.dp64);
        int h = (int) getContext().getResources().getDimension(R.dimen.dp32);
        LayoutParams params = new LayoutParams(w, h);
        params.weight = 1;
        params.gravity = Gravity.CENTER_VERTICAL;
        params.rightMargin = (int) getContext().getResources().getDimension(R.dimen.dp12);
        params.topMargin = 0;
        textView.setGravity(Gravity.CENTER);
        // Pixel units, because getDimension has already converted the sp value.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.sp20));
        textView.setLayoutParams(params);
    }

    static OptionClickListener getSelectListener(OptionCard card) {
        return card.selectListener;
    }

    private void setDefaultStyle(TextView textView) {
        applyButtonLayout(textView);
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorBlue));
        textView.setBackgroundResource(R.drawable.shape_option_card_button_default);
    }

    private void setVStyle(TextView textView) {
        applyButtonLayout(textView);
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        textView.setBackgroundResource(R.drawable.shape_option_card_button_v);
    }

    private void setXStyle(TextView textView) {
        applyButtonLayout(textView);
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        textView.setBackgroundResource(R.drawable.shape_option_card_button_x);
    }

    private void setYStyle(TextView textView) {
        applyButtonLayout(textView);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.shape_option_card_button_y);
    }

    private void setZStyle(TextView textView) {
        applyButtonLayout(textView);
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorETBoard));
        textView.setBackgroundResource(R.drawable.shape_option_card_button_z);
    }

    public void setOptionCount(int optionCount) {
        removeAllViews();
        // Capped at the table size: 15 gives 12 buttons, and 0 or a negative count leaves the row
        // empty.
        for (int i = 0; i < optionCount && i < OPTION_LABELS.length; i++) {
            TextView textView = new TextView(context);
            setDefaultStyle(textView);
            textView.setText(OPTION_LABELS[i]);
            textView.setIncludeFontPadding(false);
            addView(textView);
        }
    }

    public void setOption(int optionIndex) {
        // getChildAt returns null for an out-of-range index, so a bad index does nothing.
        TextView textView = (TextView) getChildAt(optionIndex);
        if (textView != null) {
            setYStyle(textView);
        }
    }

    public void setOptionCardClickable(boolean clickable) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setClickable(clickable);
        }
    }

    public void setResult(int correct, int answer) {
        TextView textView;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // When answered correctly, the chosen button gets the V style and the others get Z.
            // Otherwise the chosen one gets X, the correct one V, and the rest Z. Example: correct
            // 1, answer 3, four buttons gives Z, V, Z, X.
            if (answer == correct) {
                textView = (TextView) getChildAt(i);
                if (textView != null) {
                    if (i == answer) {
                        //做对
                        setVStyle(textView);
                    } else {
                        setZStyle(textView);
                    }
                }
            } else {
                if (i == answer) {
                    textView = (TextView) getChildAt(answer);
                    if (textView != null) {
                        //做错
                        setXStyle(textView);
                    }
                } else if (i == correct) {
                    textView = (TextView) getChildAt(correct);
                    if (textView != null) {
                        //做对
                        setVStyle(textView);
                    }
                } else {
                    textView = (TextView) getChildAt(i);
                    if (textView != null) {
                        setZStyle(textView);
                    }
                }
            }

        }
    }

    public void setSelectListener(OptionClickListener listener) {
        this.selectListener = listener;
        int cardCount = getChildCount();
        for (int i = 0; i < cardCount; i++) {
            View view = getChildAt(i);
            // The position is stored as the tag. Only children present now get the handler, so a
            // later setOptionCount creates buttons without it until this is called again.
            view.setTag(i);
            view.setClickable(true);
            view.setOnClickListener(new OptionCardClickListener(this));
        }
    }
}
