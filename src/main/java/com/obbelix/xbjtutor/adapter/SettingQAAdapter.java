/*
 * Fills each layout_item_setting_q_a row of the help center with one FAQ entry: convert casts the
 * item to FaqEntity, and convertFaq writes its question and answer.
 */
package com.obbelix.xbjtutor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbelix.student_lib.bean.SettingQABean;
import com.obbelix.xbjtutor.R;
import com.obbelix.comm_lib.BaseApplication;

import java.util.List;

/**
 * 帮助中心QA问答列表适配器
 */

public class SettingQAAdapter extends BaseQuickAdapter {

    Context context;

    public SettingQAAdapter(@android.support.annotation.Nullable List data) {
        super(R.layout.layout_item_setting_q_a, data);
        context = BaseApplication.getInstance();
    }

    protected void convertFaq(BaseViewHolder helper, SettingQABean.DataEntity.FaqEntity item) {
        // getQ goes to tv_q_text and getA to tv_a_text, so each row shows one question with its
        // answer.
        helper.setText(R.id.tv_q_text, item.getQ())
                .setText(R.id.tv_a_text, item.getA());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        //问答信息
        SettingQABean.DataEntity.FaqEntity faq = (SettingQABean.DataEntity.FaqEntity) item;
        // The cast above throws for any item that is not a FaqEntity.
        convertFaq(helper, faq);

    }
}
