/*
 * Inflates a row with a question number and a right-or-wrong icon for one exercise result, and
 * setData fills both.
 */
package com.obbelix.courseplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbelix.R;

/**
 * 视频答案结果列表 item
 */

public class ResultItem extends RelativeLayout {

    private TextView numberText;
    private ImageView answerIcon;

    public ResultItem(Context context) {
        super(context);
        initViews(context);
    }

    public ResultItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating into this makes the returned view this layout, so the lookups search its new
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.result_item, this);
        numberText = (TextView) view.findViewById(R.id.view_exercise_num);
        answerIcon = (ImageView) view.findViewById(R.id.view_v_or_x);
    }

    /**
     * 设置列表结果信息
     *
     * @param index   第几个
     * @param correct 是否做对
     */
    public void setData(int index, boolean correct) {
        // The index is printed exactly as passed, with no offset added.
        numberText.setText(String.format("第%d题", index));
        if (!correct) {
            answerIcon.setImageResource(R.mipmap.icon_answer_wrong);
        } else {
            answerIcon.setImageResource(R.mipmap.icon_answer_right);
        }
    }

}
