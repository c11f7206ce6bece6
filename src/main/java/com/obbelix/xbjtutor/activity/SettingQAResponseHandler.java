/*
 * Loads the FAQ list for the Q&A screen. The state view switches to empty, data or retry depending
 * on the reply.
 */
package com.obbelix.xbjtutor.activity;

import com.obbelix.student_lib.bean.BBObject;
import com.obbelix.student_lib.bean.SettingQABean;
import com.obbelix.student_lib.web.core.ResponseCallback;

import java.util.List;

final class SettingQAResponseHandler extends ResponseCallback<SettingQABean> {
    final SettingQAActivity activity;

    SettingQAResponseHandler(SettingQAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onStart() {

    }

    public void handleQABean(SettingQABean response) {
        // The response and its data are used without null checks, so both must be non-null. A
        // reply that is not successful leaves the view as it was.
        if(response.isSuccess()){
            List<SettingQABean.DataEntity.FaqEntity> faqList = response.getData().getFaq();
            // An empty list shows the empty view and leaves any earlier items in the list.
            if (faqList.isEmpty()) {
                SettingQAActivity.getStateView(activity).switchToEmptyView();
                return;
            }
            // Items replace the shown ones, so a repeated load adds no duplicates.
            SettingQAActivity.getQaList(activity).clear();
            SettingQAActivity.getQaList(activity).addAll(faqList);
            SettingQAActivity.getQaAdapter(activity).notifyDataSetChanged();
            SettingQAActivity.getStateView(activity).switchToDataView();
        }
    }

    /**
     * The base handling runs first, then the retry view is shown.
     */
    @Override
    public void onException(String errMsg) {
        super.onException(errMsg);
        SettingQAActivity.getStateView(activity).switchToRetryView();
    }

    @Override
    public void onResponse(SettingQABean response) {
        handleQABean(response);
    }
}
