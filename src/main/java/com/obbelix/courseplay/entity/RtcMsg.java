/*
 * A single flat message bean serves every real-time message kind. MsgType holds one of the int
 * codes declared at the top, and the other fields carry the payload of arrows, slides, whiteboard
 * pages, photos, tests and answers. A field that is not set keeps its default of 0, false or null.
 * The fastjson annotation on ResultBean shows that fastjson maps this class to and from JSON.
 */
package com.obbelix.courseplay.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RtcMsg {
    /**
     * Base codes run from 100 to 112, with no constant for 111. The names mix V2 and v2, but all
     * of them are plain ints in one code space.
     */
    public static final int MSG_STUDENT_UPLOAD_IMAGE = 100;

    public static final int MSG_V2_ARROW = 101;
    public static final int MSG_V2_SHOW_PPT = 102;
    public static final int MSG_V2_NEW_BLANK = 103;
    public static final int MSG_V2_COPY_CUR_PAGE = 104;
    public static final int MSG_V2_TEST_STATE = 105;
    public static final int MSG_V2_TEST_QUESTION = 106;
    public static final int MSG_V2_SELECT_ANSWER = 107;
    public static final int MSG_V2_CLASS_END = 108;
    public static final int MSG_V2_TIME_TICK = 109;
    public static final int MSG_v2_ADD_QA_PAGE = 110;
    public static final int MSG_v2_PRIVATE_ANSWER_INFO = 112;

    /**
     * Extended codes start at 800, apart from the base range, so their values never collide with
     * the base codes.
     */
    public static final int MSG_V2_NEW_BLANK_EX = 800;
    public static final int MSG_V2_COPY_CUR_PAGE_EX = 801;
    public static final int MSG_v2_ADD_QA_PAGE_EX = 802;
    public static final int MSG_v2_ST_REQUEST_INITDATA = 803;
    public static final int MSG_V2_TC_RESPONSE_INITDATA_END = 804;
    public static final int MSG_V2_NOTIFY_START_SUMMARY = 805;
    public static final int MSG_V2_ERASER = 806;
    public static final int MSG_V2_SEND_PRAISE = 807; // 赞
    public static final int MSG_V2_SEND_TROPHY = 808; //课堂奖杯

    /**
     * 测试消息状态
     */
    private boolean state;
    /**
     * Per-question test results; null until set.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One result row. The JSON key idx maps to idxX, so the row's index stays separate from the
     * outer idx field.
     */
    public static class ResultBean {
        @JSONField(name = "idx")
        private int idxX;
        private int pure_answer;
        private int st_answer;
        private int opt_student;
        private boolean right;

        public int getIdxX() {
            return idxX;
        }

        public void setIdxX(int idx) {
            this.idxX = idx;
        }

        public int getPure_answer() {
            return pure_answer;
        }

        public void setPure_answer(int pure_answer) {
            this.pure_answer = pure_answer;
        }

        public int getSt_answer() {
            return st_answer;
        }

        public void setSt_answer(int st_answer) {
            this.st_answer = st_answer;
        }

        public int getOpt_student() {
            return opt_student;
        }

        public void setOpt_student(int opt_student) {
            this.opt_student = opt_student;
        }

        public boolean isRight() {
            return right;
        }

        public void setRight(boolean right) {
            this.right = right;
        }
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    private int x2;
    private int y2;
    /**
     * sub_type is a plain int, while QA_SUB_TYPE at the end of the class is an enum; nothing here
     * converts between the two.
     */
    private int sub_type;

    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public int getX2() {
        return x2;
    }

    public void setX2(int x2) {
        this.x2 = x2;
    }

    public int getY2() {
        return y2;
    }

    public void setY2(int y2) {
        this.y2 = y2;
    }

    /**
     * 箭头消息
     */
    private int x1;
    private int y1;

    public int getX1() {
        return x1;
    }

    public void setX1(int x1) {
        this.x1 = x1;
    }

    public int getY1() {
        return y1;
    }

    public void setY1(int y1) {
        this.y1 = y1;
    }

    /**
     * ppt消息
     */
    private int pageid;

    public int getPageid() {
        return pageid;
    }

    public void setPageid(int pageid) {
        this.pageid = pageid;
    }

    /**
     * 白板消息
     * 当前页的计数
     */
    private int page_count;

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    /**
     * 拍照消息
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 用来区分消息类型
     */
    private int MsgType;

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int MsgType) {
        this.MsgType = MsgType;
    }

    //选择题的答案
    private int sel_opt;
    private int idx;
    private int opt_pure;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getOpt_pure() {
        return opt_pure;
    }

    public void setOpt_pure(int opt_pure) {
        this.opt_pure = opt_pure;
    }

    public int getSel_opt() {
        return sel_opt;
    }

    public void setSel_opt(int sel_opt) {
        this.sel_opt = sel_opt;
    }

    /**
     * rot and time are stored as given, with no unit or range checked here.
     */
    private int rot;
    private int time;

    public int getOpt_student() {
        return opt_student;
    }

    public void setOpt_student(int opt_student) {
        this.opt_student = opt_student;
    }

    /**
     * Declared after its accessors, which Java allows. ResultBean has its own opt_student,
     * separate from this one.
     */
    private int opt_student;

    public int getRot() {
        return rot;
    }

    public void setRot(int rot) {
        this.rot = rot;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * The ordinals are 0 for NORMAL and 1 for SUMMARY, so reordering the constants would change
     * any value built from ordinal().
     */
    public enum QA_SUB_TYPE {
        QA_SUB_TYPE_NORMAL, QA_SUB_TYPE_SUMMARY
    }
}
