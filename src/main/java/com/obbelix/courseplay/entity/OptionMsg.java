/*
 * Holds one selected option with its index, page id and URL, and writes it as JSON text tagged
 * with a message type.
 */
package com.obbelix.courseplay.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionMsg {
    /**
     * Starts as MSG_V2_SELECT_ANSWER, and only the private setter can change it.
     */
    private int MsgType = RtcMsg.MSG_V2_SELECT_ANSWER;
    private int sel_opt;
    private int idx;
    private int pageid;
    private String url;

    private void setMsgType(int msgType) {
        MsgType = msgType;
    }

    public int getIdx() {
        return idx;
    }

    public int getMsgType() {
        return MsgType;
    }

    public int getPageid() {
        return pageid;
    }

    public int getSel_opt() {
        return sel_opt;
    }

    public String getUrl() {
        return url;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setPageid(int pageid) {
        this.pageid = pageid;
    }

    public void setSel_opt(int sel_opt) {
        this.sel_opt = sel_opt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns an empty string if a JSONException is thrown. A null url is left out because
     * org.json drops a key put with null. For example, sel_opt 2, idx 0, pageid 5 and no url give
     * only sel_opt, idx, pageid and MsgType 107.
     */
    public String toJsonStr() {
        JSONObject jsonObject = new JSONObject();
        String jsonStr = "";
        try {
            jsonObject.put("sel_opt", sel_opt);
            jsonObject.put("idx", idx);
            jsonObject.put("pageid", pageid);
            jsonObject.put("url", url);
            jsonObject.put("MsgType", MsgType);
            jsonStr = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }
}
