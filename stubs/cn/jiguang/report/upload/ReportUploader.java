// Stands in for the push SDK's ReportUploader (the SDK is not served): only the members the tree calls.
package cn.jiguang.report.upload;

import android.content.Context;

import cn.jiguang.connect.ReportSender;

import org.json.JSONObject;

public class ReportUploader {
    public static boolean upload(Context context, JSONObject json) {
        return ReportSender.send(context, json);
    }
}
