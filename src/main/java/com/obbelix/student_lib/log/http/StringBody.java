/*
 * A text part made of the string's UTF-8 bytes with no file name, so it is sent as a plain form
 * field.
 */
package com.obbelix.student_lib.log.http;

import java.nio.charset.StandardCharsets;

/**
 * multipart 的一个文本段，UTF-8 编码
 */
public class StringBody extends ByteArrayBody {

    public StringBody(String text) {
        super(text.getBytes(StandardCharsets.UTF_8), null, "text/plain; charset=UTF-8");
    }
}
