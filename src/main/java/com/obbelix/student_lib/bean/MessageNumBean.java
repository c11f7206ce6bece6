/*
 * Models a response whose data holds two integer lists taken from JSON keys named by digits;
 * isSuccess reads this class's own success field rather than anything inherited.
 */
package com.obbelix.student_lib.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 未读消息数
 */

public class MessageNumBean extends BBObject{

    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }


    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {

        /**
         * A Java field cannot be named 0 or 4, so these annotations are the only tie between the
         * keys "0" and "4" and the message and preferential lists.
         */
        @JSONField(name = "0")
        private List<Integer> message;
        @JSONField(name = "4")
        private List<Integer> preferential;

        public List<Integer> getMessage() {
            return message;
        }

        public List<Integer> getPreferential() {
            return preferential;
        }

        public void setMessage(List<Integer> message) {
            this.message = message;
        }

        public void setPreferential(List<Integer> preferential) {
            this.preferential = preferential;
        }
    }
}
