/*
 * Base for server replies, holding statusCode, msg, and the reply's "success" key stored in
 * webSuccess. isSuccess judges by statusCode alone and subclasses may override it; toString gives
 * the JSON form, or Object's string if serializing throws.
 */
package com.obbelix.student_lib.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.obbelix.comm_lib.json.JsonUtil;

import java.io.Serializable;

public class BBObject implements Serializable {
    private static final long serialVersionUID = -7007529319848861177L;
    protected int statusCode;
    protected String msg = "";
    @JSONField(name = "success")
    protected boolean webSuccess;

    public String getMsg() {
        return this.msg;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * A reply with no statusCode key also counts as success, since the int stays at its default 0.
     */
    public boolean isSuccess() {
        return this.statusCode == 0;
    }

    public boolean isWebSuccess() {
        return this.webSuccess;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setWebSuccess(boolean webSuccess) {
        this.webSuccess = webSuccess;
    }

    @Override
    public String toString() {
        try {
            return JsonUtil.toJsonString(this);
        } catch (Exception e) {
            return super.toString();
        }
    }
}
