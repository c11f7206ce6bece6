/*
 * Models one page of a message list: DataBean carries paging values and a list of
 * SingleMessageBean entries, and the top level carries a success flag that isSuccess reads from
 * this class's own field. fastjson maps snake_case keys to the camelCase fields through
 * @JSONField, and fields without the annotation use their own names. No paging math happens here;
 * the values are stored as received.
 */
package com.obbelix.student_lib.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MessagesBean extends BBObject {

    private DataBean data;
    /**
     * success is a primitive boolean, so it is false when the key is missing or setSuccess is
     * never called.
     */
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

    /**
     * DataBean is static nested and not Serializable, and it holds no link to the MessagesBean
     * that contains it.
     */
    public static class DataBean {
        /**
         * curPage, pageNum and pageSize are Strings while totalSize is an int, so any arithmetic
         * needs parsing first: Integer.parseInt("10") gives 10, while null or "" throws
         * NumberFormatException.
         */
        private String curPage;
        private String pageNum;
        private String pageSize;
        private int totalSize;
        /**
         * list is null until set, so a missing list reads as null while an empty page reads as an
         * empty list.
         */
        private List<SingleMessageBean> list;

        public String getCurPage() {
            return curPage;
        }

        public List<SingleMessageBean> getList() {
            return list;
        }

        public String getPageNum() {
            return pageNum;
        }

        public String getPageSize() {
            return pageSize;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setCurPage(String curPage) {
            this.curPage = curPage;
        }

        public void setList(List<SingleMessageBean> list) {
            this.list = list;
        }

        public void setPageNum(String pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * SingleMessageBean shares most keys with MessageDetailBean.DataBean but is a separate
         * type: it adds img_url, is_expire and status, and lacks content, target_url, term_subject
         * and tids, so one cannot stand in for the other.
         */
        public static class SingleMessageBean {
            @JSONField(name = "create_time")
            private String createTime;
            @JSONField(name = "expire_time")
            private String expireTime;
            @JSONField(name = "img_url")
            private String imgUrl;
            private String intro;
            /**
             * The is_expire flag is stored as received; this class does not compare expireTime
             * with the clock, so the two can disagree. The accessors are isExpire and setExpire,
             * without the "is" prefix of the field name.
             */
            @JSONField(name = "is_expire")
            private boolean isExpire;
            @JSONField(name = "msg_id")
            private int msgId;
            @JSONField(name = "msg_type")
            private int msgType;
            /**
             * sendUid is an int, narrower than LoginBean.UserBean.uid, which is a long.
             */
            @JSONField(name = "send_uid")
            private int sendUid;
            @JSONField(name = "start_time")
            private String startTime;
            private int status;
            @JSONField(name = "target_group")
            private int targetGroup;
            @JSONField(name = "target_type")
            private int targetType;
            private String title;
            @JSONField(name = "update_time")
            private String updateTime;
            /**
             * urlData is kept as a String; any structure inside it is not parsed here.
             */
            @JSONField(name = "url_data")
            private String urlData;

            public String getCreateTime() {
                return createTime;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public String getImgUrl() {
                return imgUrl;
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

            public int getStatus() {
                return status;
            }

            public int getTargetGroup() {
                return targetGroup;
            }

            public int getTargetType() {
                return targetType;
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

            public boolean isExpire() {
                return isExpire;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setExpire(boolean expire) {
                isExpire = expire;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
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

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTargetGroup(int targetGroup) {
                this.targetGroup = targetGroup;
            }

            public void setTargetType(int targetType) {
                this.targetType = targetType;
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
}
