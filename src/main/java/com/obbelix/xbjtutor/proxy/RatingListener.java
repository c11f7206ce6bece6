package com.obbelix.xbjtutor.proxy;

import com.obbelix.student_lib.widget.CommRatingBar;

/**
 * 评价星级评分监听器。
 * <p>
 * 当用户对某个知识点进行评分时触发，更新评分数据并刷新提交按钮状态。
 */
final class RatingListener implements CommRatingBar.OnRatingChangeListener {
    /** 被评价的知识点索引 */
    final int index;
    /** 所属评价代理类 */
    final PassEvalProxy proxy;
    /** 评价弹窗布局视图，用于显示评分指示信息 */
    final PassLayout layout;

    /**
     * 构造评分监听器。
     * @param eval 评价代理类实例
     * @param idx 被评价的知识点索引
     * @param lay 弹窗布局视图
     */
    RatingListener(PassEvalProxy eval, int idx, PassLayout lay) {
        proxy = eval;
        index = idx;
        layout = lay;
    }

    /**
     * 评分变更回调。
     * <p>
     * 将用户选择的分值记录到评分数组中，显示指示信息，
     * 所有星级评分完成后启用提交按钮，并通知外部监听器。
     *
     * @param ratingbar 评分控件
     * @param rating 用户选择的评分值（浮点型，取整）
     */
    @Override
    public void onRatingChange(CommRatingBar ratingbar, float rating) {
        // 记录该知识点的评分
        int score = (int) rating;
        // The truncating cast drops any fraction, so a rating of 3.5 is stored as 3; index must be
        // within the star array's bounds or this throws.
        PassEvalProxy.getPointStars(proxy)[index] = score;
        // 显示评分指示信息
        layout.setIndicatorVisibility(0);
        // Zero is View.VISIBLE, so the indicator is shown before its score is set.
        layout.setIndicator(score);
        // 所有知识点均已评分，启用提交按钮并通知监听器
        if (PassEvalProxy.isAllRated(proxy)) {
            // Only the true case is sent here; nothing in this method ever sends false.
            proxy.notifyListener(true);
        }
        // 通知评价数据更新
        proxy.notifyUpdate();
    }
}
