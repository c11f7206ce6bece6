/*
 * One binary part of a multipart body for MultipartEntity: the raw bytes, an optional file name
 * and a content type.
 */
package com.obbelix.student_lib.log.http;

/**
 * multipart 的一个二进制段；有文件名时作为文件段发送
 */
public class ByteArrayBody {

    final byte[] data;
    final String fileName;
    final String mimeType;

    /**
     * Parts built through this public constructor are always typed application/octet-stream.
     */
    public ByteArrayBody(byte[] data, String fileName) {
        this(data, fileName, "application/octet-stream");
    }

    ByteArrayBody(byte[] data, String fileName, String mimeType) {
        this.data = data;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }
}
