// Stand-in for the NoHttp library (not served), written for this project: only the members this app calls.
package com.yanzhenjie.nohttp;

/** Marker only: the stand-in always sends requests with java.net.HttpURLConnection. */
public class OkHttpNetworkExecutor {
}
