/*
 * The help centre's layout root is a DataContainerView that holds the FAQ RecyclerView in its data
 * view. The adapter is built over the activity's own qaList. Static accessors expose the state
 * view, the list and the adapter to SettingQAResponseHandler, the handler of the faq request. The
 * state view's retry action is this activity, so a retry runs onClick and then loadQA again.
 */
package com.obbelix.xbjtutor.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.base.TitleBarActivity;
import com.obbelix.student_lib.bean.SettingQABean;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.student_lib.widget.DataContainerView;
import com.obbelix.xbjtutor.R;
import com.obbelix.xbjtutor.adapter.SettingQAAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Help centre: the list of frequently asked questions; a failed load offers a retry.
 */
public class SettingQAActivity extends TitleBarActivity implements View.OnClickListener {
    private DataContainerView stateView;
    /**
     * The list is created once and never replaced, and the adapter receives this same list when it
     * is built.
     */
    private List<SettingQABean.DataEntity.FaqEntity> qaList = new ArrayList<>();
    private SettingQAAdapter qaAdapter;

    static DataContainerView getStateView(SettingQAActivity a) {
        return a.stateView;
    }

    static List<SettingQABean.DataEntity.FaqEntity> getQaList(SettingQAActivity a) {
        return a.qaList;
    }

    static SettingQAAdapter getQaAdapter(SettingQAActivity a) {
        return a.qaAdapter;
    }

    @Override
    public void setTitleBarView() {
        setTitle(getString(R.string.setting_qa));
    }

    @Override
    public View getContentView() {
        this.stateView = (DataContainerView) View.inflate(this, R.layout.activity_setting_qa, null);
        RecyclerView qaListView = (RecyclerView) this.stateView.getDataView().findViewById(R.id.rv_qa_list);
        qaListView.setLayoutManager(new LinearLayoutManager(this));
        this.qaAdapter = new SettingQAAdapter(this.qaList);
        qaListView.setAdapter(this.qaAdapter);
        this.stateView.setRetryAction(this);
        // Loading starts while the view is still being built, so the list stays empty until a
        // reply fills it.
        loadQA();
        return this.stateView;
    }

    /**
     * The retry button reloads the list.
     */
    @Override
    public void onClick(View v) {
        loadQA();
    }

    private void loadQA() {
        // The faq request sends no parameters; each call adds a new request and registers it with
        // addHttpCancel.
        ApiRequest request = new ApiRequest(ApiHelper.buildRequestUrl("faq"), new HashMap<String, String>(),
                new SettingQAResponseHandler(this));
        addHttpCancel(NoHttpManager.addRequest(request));
    }
}
