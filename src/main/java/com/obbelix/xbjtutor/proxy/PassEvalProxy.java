/*
 * Evaluation form with one star rating per named pass plus a remark field. The constructor
 * inflates the pass stub. setLabels appends pass names and builds one PassLayout row per name,
 * each with a RatingListener given the proxy, its index and the row. buildEvaluateJson copies
 * pointStars in name order, together with the remark, into a PassEvaluateBean and converts it to
 * JSON.
 */
package com.obbelix.xbjtutor.proxy;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.comm_lib.json.JsonUtil;
import com.obbelix.xbjtutor.bean.PassEvaluateBean;

import java.util.ArrayList;
import java.util.List;

import org.ebookdroid.R;
import org.json.JSONObject;

public class PassEvalProxy extends EvalProxy {

    private LinearLayout container;

    private EditText remarkInput;

    /**
     * One star count per pass, indexed like passNames; null until setLabels supplies at least one
     * name, and 0 counts as unrated.
     */
    private int[] pointStars;
    private List<String> passNames = new ArrayList<>();

    private String courseId;
    private int courseNo;

    public PassEvalProxy(Activity activity, String courseId, int courseNo) {
        this.courseId = courseId;
        this.courseNo = courseNo;
        ViewStub courseStub = (ViewStub) activity.findViewById(R.id.vs_pass_evaluate);
        courseStub.inflate();
        container = (LinearLayout) activity.findViewById(R.id.ll_pass_container);
        remarkInput = (EditText) activity.findViewById(R.id.et_pass_remark_input);
    }

    private void buildPassViews() {

        // With no names, pointStars stays unallocated and no rows are added.
        if (passNames.isEmpty()) return;

        pointStars = new int[passNames.size()];

        for (int index = 0; index < passNames.size(); index++) {

            PassLayout layout = new PassLayout(BaseApplication.getInstance());
            layout.setName(String.format("关卡%d：%s", index + 1, passNames.get(index)));
            layout.setOnRatingChangeListener(new RatingListener(this, index, layout));

            // The first row keeps the layout params from its XML. Each later row gets a height of
            // the header dimension plus 5 px and a top margin of dp15 to space it from the row
            // above.
            if (index > 0) {
                int height = (int) BaseApplication.getInstance().getResources().getDimension(R.dimen.eval_block_header_height) + 5;
                int marginTop = (int) BaseApplication.getInstance().getResources().getDimension(R.dimen.dp15);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                params.setMargins(0, marginTop, 0, 0);
                layout.setLayoutParams(params);
            }

            container.addView(layout);
        }
    }


    /**
     * Returns false at the first pass still at zero stars, so stars {4, 0, 5} give false; with no
     * names it returns true without reading pointStars.
     */
    private boolean allPassesRated() {

        for (int index = 0; index < passNames.size(); index++) {

            if (pointStars[index] == 0)
                return false;
        }

        return true;
    }

    static int[] getPointStars(PassEvalProxy proxy) {
        return proxy.pointStars;
    }

    static boolean isAllRated(PassEvalProxy proxy) {
        return proxy.allPassesRated();
    }


    @Override
    public void setLabels(List<String> labels) {

        passNames.addAll(labels);
        buildPassViews();

    }


    @Override
    public JSONObject buildEvaluateJson() {

        List<Integer> starList = new ArrayList<>();
        for (int index = 0; index < passNames.size(); index++)
            starList.add(pointStars[index]);


        PassEvaluateBean bean = new PassEvaluateBean();
        bean.setCourseId(courseId);
        bean.setCourseNo(courseNo);
        bean.setEvalContent(new PassEvaluateBean.EvalContentBean());
        bean.getEvalContent().setPointStar(starList);
        bean.getEvalContent().setEvalRemark(remarkInput.getText().toString());

        try {
            return new JSONObject(JsonUtil.toJsonString(bean));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
