/*
 * Shows a full-screen result dialog for a set of exercises: a row of numbered result items split
 * by thin lines, and a three-star rating with a background and notice text picked from the share
 * of correct answers. onCreate inflates the layout, sizes the window, looks up the views and
 * resets the stars. showResults needs those views, so it must run after the dialog has been
 * created (show() creates it the first time). It fills scoreLayout and passes the count of correct
 * entries to updateScore.
 */
package com.obbelix.courseplay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbelix.courseplay.view.ResultItem;
import com.obbelix.resources.ColorRes;
import com.obbelix.resources.DimenRes;
import com.obbelix.resources.DrawableRes;
import com.obbelix.resources.LayoutRes;
import com.obbelix.resources.ResourceIds;
import com.obbelix.resources.StyleResources;
import com.obbelix.resources.ViewIds;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.util.DisplayUtils;

public class ScoreDialog extends Dialog {
    private Context context;
    private View background;
    private ImageView starLeft;
    private ImageView starCenter;
    private ImageView starRight;
    private TextView noticeView;
    private LinearLayout scoreLayout;

    /**
     * Outcome of one exercise; showResults counts V as correct and X as incorrect when it tallies
     * the score.
     */
    public enum ExerciseType {
        V(true),
        X(false);

        private boolean correct;
        ExerciseType(boolean correct) {
            this.correct = correct;
        }

        static boolean isCorrect(ExerciseType type) {
            return type.correct;
        }
    }
    public ScoreDialog(@NonNull Context context) {
        super(context, StyleResources.ScoreDialog);
        this.context = context;
    }

    /**
     * Sets the start state used in onCreate: no yellow stars, the dark card background and the
     * score_level_4 notice. These are the stars and text updateScore uses for a zero score, though
     * that case picks the light background.
     */
    private void resetStars() {
        starLeft.setImageResource(DrawableRes.icon_star_normal);
        starCenter.setImageResource(DrawableRes.icon_star_normal);
        starRight.setImageResource(DrawableRes.icon_star_normal);
        background.setBackgroundResource(DrawableRes.card_bg_dark);
        noticeView.setText(context.getString(ResourceIds.score_level_4));
    }

    /**
     * Copying the current attributes first keeps what the dialog style set. Only size and gravity
     * are then overridden, so the window covers the whole screen.
     */
    private void applyWindowSize() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());

        params.width = DisplayUtils.getScreenWidth(getContext());
        params.height = DisplayUtils.getScreenHeight(getContext());
        params.gravity = Gravity.CENTER;

        getWindow().setAttributes(params);
    }

    /**
     * Maps correct/total to one of four bands: 0 gives no stars, above 0 and below one half gives
     * one, from one half to just under 1 gives two, and 1 gives three. For example, 2 of 3 is
     * 0.667, which gives two yellow stars, the dark background and score_level_2; 1 of 3 is 0.333,
     * which gives one star and score_level_3.
     */
    private void updateScore(int correct, int total) {
        // A total of 0 counts as a zero score instead of dividing by zero.
        float score = total == 0 ? 0.0f : correct / (float)total;
        if(score < 0.0000001) {
            starLeft.setImageResource(DrawableRes.icon_star_normal);
            starCenter.setImageResource(DrawableRes.icon_star_normal);
            starRight.setImageResource(DrawableRes.icon_star_normal);
            background.setBackgroundResource(DrawableRes.card_bg_light);
            noticeView.setText(context.getString(ResourceIds.score_level_4));
        } else if(score > 0.0000001 && score < 0.5) {
            starLeft.setImageResource(DrawableRes.icon_star_yellow);
            starCenter.setImageResource(DrawableRes.icon_star_normal);
            starRight.setImageResource(DrawableRes.icon_star_normal);
            background.setBackgroundResource(DrawableRes.card_bg_light);
            noticeView.setText(context.getString(ResourceIds.score_level_3));
        } else if(score >= 0.5 && score < 1.0) {
            starLeft.setImageResource(DrawableRes.icon_star_yellow);
            starCenter.setImageResource(DrawableRes.icon_star_yellow);
            starRight.setImageResource(DrawableRes.icon_star_normal);
            background.setBackgroundResource(DrawableRes.card_bg_dark);
            noticeView.setText(context.getString(ResourceIds.score_level_2));
        } else {
            starLeft.setImageResource(DrawableRes.icon_star_yellow);
            starCenter.setImageResource(DrawableRes.icon_star_yellow);
            starRight.setImageResource(DrawableRes.icon_star_yellow);
            background.setBackgroundResource(DrawableRes.card_bg_dark);
            noticeView.setText(context.getString(ResourceIds.score_level_1));
        }
    }

    /**
     * Adds one ResultItem per entry, numbered from 1, with a 1 dp separator between neighbours,
     * then rates the share of V entries. An empty array adds nothing and gives the zero-star
     * state.
     */
    public void showResults(ExerciseType[] types) {

        // Item width shrinks as the count grows: one, two or three items get dp195, dp97 or dp65,
        // and any other count keeps dp195.
        int itemWidth = (int)context.getResources()
                .getDimension(DimenRes.dp195);
        switch (types.length) {
            case 1:
                itemWidth = (int)context.getResources()
                        .getDimension(DimenRes.dp195);
                break;
            case 2:
                itemWidth = (int) context.getResources()
                        .getDimension(DimenRes.dp97);
                break;
            case 3:
                itemWidth = (int) context.getResources()
                        .getDimension(DimenRes.dp65);
                break;
        }
        int correct = 0;
        for(int i = 0; i < types.length; ++i) {
            ExerciseType type = types[i];
            correct += ExerciseType.isCorrect(type) ? 1 : 0;
            ResultItem resultView = new ResultItem(context);
            // Weight 100 lets the result items share the row's spare space, while the separators,
            // with weight 0, keep their fixed 1 dp width.
            LinearLayout.LayoutParams resultParams = new LinearLayout.LayoutParams(itemWidth,
                    (int) context.getResources()
                            .getDimension(DimenRes.dp39), 100);
            resultParams.gravity = Gravity.CENTER;
            resultView.setLayoutParams(resultParams);
            resultView.setData(i + 1, ExerciseType.isCorrect(type));
            scoreLayout.addView(resultView, resultParams);
            //add result separated
            if(i != types.length - 1) {
                View itemSeparated = new View(context);
                itemSeparated.setBackgroundResource(ColorRes.result_separated);
                int separatedWidth = CommonUtils.dpToPx(1.0f);
                LinearLayout.LayoutParams separatedParams = new LinearLayout.LayoutParams(separatedWidth,
                        (int) context.getResources()
                                .getDimension(DimenRes.dp39), 0);
                separatedParams.weight = 0.0f;
                itemSeparated.setLayoutParams(separatedParams);
                scoreLayout.addView(itemSeparated);
            }
        }
        updateScore(correct, types.length);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.layout_answer_results);
        applyWindowSize();
        background = findViewById(ViewIds.layout_score_dialog);
        starLeft = (ImageView) findViewById(ViewIds.view_star_left);
        starCenter = (ImageView) findViewById(ViewIds.view_star_center);
        starRight = (ImageView) findViewById(ViewIds.view_star_right);
        noticeView = (TextView) findViewById(ViewIds.view_notice);
        scoreLayout = (LinearLayout) findViewById(ViewIds.layout_score);
        // Touches outside the window do not dismiss the dialog.
        setCanceledOnTouchOutside(false);
        resetStars();
    }
}
