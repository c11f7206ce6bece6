/*
 * Evaluation proxy with no form: it ignores its context and labels, never notifies a listener, and
 * buildEvaluateJson returns null.
 */
package com.obbelix.xbjtutor.proxy;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public class EmptyEvalProxy extends EvalProxy {
    public EmptyEvalProxy(Context context) {

    }

    @Override
    public void setLabels(List<String> labels) {

    }

    @Override
    public JSONObject buildEvaluateJson() {
        return null;
    }

}
