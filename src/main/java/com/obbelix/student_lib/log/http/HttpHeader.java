/*
 * An immutable name and value pair for one HTTP request header, such as the Content-Type that
 * MultipartEntity returns.
 */
package com.obbelix.student_lib.log.http;

/**
 * 一个HTTP请求头：名称与取值
 */
public class HttpHeader {

    private final String name;
    private final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
