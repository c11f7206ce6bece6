/*
 * Builds a multipart/form-data request body in memory. Each addPart call appends one part to a
 * single buffer: its head, its bytes and a line break. The closing boundary is added only when the
 * body is read. getContentType returns the header carrying the same boundary, so the header and
 * the body must come from one instance. getContentLength and writeTo each rebuild the whole byte
 * array.
 */
package com.obbelix.student_lib.log.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * multipart/form-data 请求体：按 addPart 的顺序写出各段
 */
public class MultipartEntity {

    /**
     * The boundary stays fixed for the instance's life, so parts added after getContentType still
     * match that header.
     */
    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
    private final ByteArrayOutputStream content = new ByteArrayOutputStream();

    public void addPart(String name, ByteArrayBody body) {
        StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                .append("Content-Disposition: form-data; name=\"").append(name).append('"');
        // A null file name, as every StringBody has, makes a plain form field rather than a file
        // part.
        if (body.fileName != null) {
            head.append("; filename=\"").append(body.fileName).append('"');
        }
        head.append("\r\nContent-Type: ").append(body.mimeType).append("\r\n\r\n");
        write(head.toString().getBytes(StandardCharsets.UTF_8));
        write(body.data);
        write("\r\n".getBytes(StandardCharsets.UTF_8));
    }

    private void write(byte[] bytes) {
        content.write(bytes, 0, bytes.length);
    }

    private byte[] toBytes() {
        // The end marker goes into a copy, not into content, so reading the body twice never
        // writes the marker twice.
        byte[] end = ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        byte[] parts = content.toByteArray();
        byte[] all = new byte[parts.length + end.length];
        System.arraycopy(parts, 0, all, 0, parts.length);
        System.arraycopy(end, 0, all, parts.length, end.length);
        return all;
    }

    public HttpHeader getContentType() {
        return new HttpHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    /**
     * 请求体不压缩，没有 Content-Encoding
     */
    public HttpHeader getContentEncoding() {
        return null;
    }

    public long getContentLength() {
        return toBytes().length;
    }

    public void writeTo(OutputStream out) throws IOException {
        out.write(toBytes());
        out.flush();
    }
}
