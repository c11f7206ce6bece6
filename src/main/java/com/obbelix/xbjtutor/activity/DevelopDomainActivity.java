/*
 * Lets a developer choose the API domain. An input field holds the domain, and five text buttons
 * offer candidates that replace the input's text when tapped. The input starts with the domain
 * saved in SettingsManager, or with the url_10002 config value when none is saved. The confirm
 * button's DevelopDomainConfirmListener reads the input through the static getUrlInput.
 */
package com.obbelix.xbjtutor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.base.TitleBarActivity;
import com.obbelix.student_lib.config.SettingsManager;
import com.obbelix.xbjtutor.R;

public class DevelopDomainActivity extends TitleBarActivity implements View.OnClickListener {
    private View rootView;
    private EditText urlInput;
    private TextView confirmButton;
    private TextView domainTextOne;
    private TextView domainTextTwo;
    private TextView domainTextThree;
    private TextView domainTextFour;
    private TextView domainTextFive;

    static EditText getUrlInput(DevelopDomainActivity a) {
        return a.urlInput;
    }

    @Override
    public void setTitleBarView() {
        setTitle("域名设置");
    }

    @Override
    public View getContentView() {
        this.rootView = View.inflate(this, R.layout.domain_view_layout, null);
        initUrlInput();
        initDomainButtons();
        return this.rootView;
    }

    @Override
    public void onClick(View v) {
        // Only the five domain views register this listener; the empty default would clear the
        // input for any other view id.
        String domain = "";
        switch (v.getId()) {
            case R.id.domain_one:
                domain = this.domainTextOne.getText().toString();
                break;
            case R.id.domain_two:
                domain = this.domainTextTwo.getText().toString();
                break;
            case R.id.domain_three:
                domain = this.domainTextThree.getText().toString();
                break;
            case R.id.domain_four:
                domain = this.domainTextFour.getText().toString();
                break;
            case R.id.domain_five:
                domain = this.domainTextFive.getText().toString();
                break;
        }
        // Tapping only fills the input; saving is left to the confirm listener.
        this.urlInput.setText(domain);
    }

    private void initUrlInput() {
        this.urlInput = (EditText) this.rootView.findViewById(R.id.url_input);
        this.urlInput.clearFocus();
        String domain = SettingsManager.getInstance().getDomain();
        // An empty saved domain falls back to the second configured value, the same one the second
        // button shows.
        if (StringUtil.isEmpty(domain)) {
            domain = ApiHelper.resolveConfigValue("url_10002");
        }
        this.urlInput.setText(domain);
        this.confirmButton = (TextView) this.rootView.findViewById(R.id.confirm_button);
        this.confirmButton.setOnClickListener(new DevelopDomainConfirmListener(this));
    }

    private void initDomainButtons() {
        this.domainTextOne = (TextView) this.rootView.findViewById(R.id.domain_one);
        this.domainTextTwo = (TextView) this.rootView.findViewById(R.id.domain_two);
        this.domainTextThree = (TextView) this.rootView.findViewById(R.id.domain_three);
        this.domainTextFour = (TextView) this.rootView.findViewById(R.id.domain_four);
        this.domainTextFive = (TextView) this.rootView.findViewById(R.id.domain_five);
        // The first four buttons show config values url_10001 to url_10004. The fifth gets no text
        // here and keeps whatever the layout gives it, yet it is still clickable.
        this.domainTextOne.setText(ApiHelper.resolveConfigValue("url_10001"));
        this.domainTextTwo.setText(ApiHelper.resolveConfigValue("url_10002"));
        this.domainTextThree.setText(ApiHelper.resolveConfigValue("url_10003"));
        this.domainTextFour.setText(ApiHelper.resolveConfigValue("url_10004"));
        this.domainTextOne.setOnClickListener(this);
        this.domainTextTwo.setOnClickListener(this);
        this.domainTextThree.setOnClickListener(this);
        this.domainTextFour.setOnClickListener(this);
        this.domainTextFive.setOnClickListener(this);
    }
}
