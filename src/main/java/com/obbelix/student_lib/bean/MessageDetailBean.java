/*
 * Models the response for one message: a DataBean with the message's text, ids, targeting and time
 * strings, plus a success flag and xgName at the top level. fastjson fills the fields from
 * snake_case JSON keys through the @JSONField names, and the getters return them unchanged.
 * isSuccess is overridden to read this class's own success field, so its result depends only on
 * what was parsed or set here.
 */
package com.obbelix.student_lib.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MessageDetailBean extends BBObject{

    private DataBean data;
    /**
     * success is a primitive boolean, so it reads false when the response omits the key or
     * setSuccess is never called.
     */
    private boolean success;
    /**
     * xgName is a top-level key outside data, so it is read from the bean itself and not from
     * getData().
     */
    @JSONField(name = "xg_name")
    private String xgName;

    public DataBean getData() {
        return data;
    }

    public String getXgName() {
        return xgName;
    }


    /**
     * This replaces the BBObject version; a caller holding this object as a BBObject still gets
     * this field's value through dynamic dispatch.
     */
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

    public void setXgName(String xgName) {
        this.xgName = xgName;
    }

    /**
     * DataBean is not Serializable, unlike the courseware beans, so Java serialization of an
     * instance throws NotSerializableException.
     */
    public static class DataBean {
        private String content;
        /**
         * The time values here are raw strings; this class does no parsing or comparison of the
         * start, expire, create or update times.
         */
        @JSONField(name = "create_time")
        private String createTime;
        @JSONField(name = "expire_time")
        private String expireTime;
        private String intro;
        @JSONField(name = "msg_id")
        private int msgId;
        @JSONField(name = "msg_type")
        private int msgType;
        @JSONField(name = "send_uid")
        private int sendUid;
        @JSONField(name = "start_time")
        private String startTime;
        @JSONField(name = "target_group")
        private int targetGroup;
        @JSONField(name = "target_type")
        private int targetType;
        /**
         * targetUrl and urlData are separate strings; nothing here builds one from the other.
         */
        @JSONField(name = "target_url")
        private String targetUrl;
        /**
         * The element type is unknown (List<?>), so readers get elements only as Object and must
         * cast them, and nothing except null can be added through this reference.
         */
        @JSONField(name = "term_subject")
        private List<?> termSubject;
        /**
         * tids are boxed Integers; unboxing a null element throws NullPointerException.
         */
        private List<Integer> tids;
        private String title;
        @JSONField(name = "update_time")
        private String updateTime;
        @JSONField(name = "url_data")
        private String urlData;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getIntro() {
            return intro;
        }

        public int getMsgId() {
            return msgId;
        }

        public int getMsgType() {
            return msgType;
        }

        public int getSendUid() {
            return sendUid;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getTargetGroup() {
            return targetGroup;
        }

        public int getTargetType() {
            return targetType;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public List<?> getTermSubject() {
            return termSubject;
        }

        public List<Integer> getTids() {
            return tids;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUrlData() {
            return urlData;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setMsgId(int msgId) {
            this.msgId = msgId;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setSendUid(int sendUid) {
            this.sendUid = sendUid;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTargetGroup(int targetGroup) {
            this.targetGroup = targetGroup;
        }

        public void setTargetType(int targetType) {
            this.targetType = targetType;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        public void setTermSubject(List<?> termSubject) {
            this.termSubject = termSubject;
        }

        public void setTids(List<Integer> tids) {
            this.tids = tids;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUrlData(String urlData) {
            this.urlData = urlData;
        }
    }
}
