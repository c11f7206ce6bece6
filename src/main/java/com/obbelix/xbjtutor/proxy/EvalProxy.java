/*
 * Base for the evaluation forms. It holds one optional ToggleListener for subclasses to notify;
 * both notify helpers do nothing until setListener has supplied a non-null listener.
 */
package com.obbelix.xbjtutor.proxy;

import com.obbelix.xbjtutor.listener.ToggleListener;

import java.util.List;

import org.json.JSONObject;

public abstract class EvalProxy {

    private ToggleListener evalListener;

    public void setListener(ToggleListener evalListener) {
        this.evalListener = evalListener;
    }

    public abstract void setLabels(List<String> labels);

    public abstract JSONObject buildEvaluateJson();

    protected void notifyListener(boolean isVisible) {

        if (evalListener != null)
            evalListener.onVisibilityChanged(isVisible);
    }

    protected void notifyUpdate() {
        if (evalListener != null) evalListener.onReset();
    }
}
