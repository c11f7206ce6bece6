// Stand-in for the NoHttp library (not served), written for this project: only the members this app calls.
package com.yanzhenjie.nohttp;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ByteArrayBinary extends Binary {

    private final byte[] data;

    public ByteArrayBinary(byte[] data, String fileName) {
        super(fileName, null);
        this.data = data != null ? data : new byte[0];
    }

    @Override
    public long getLength() {
        return data.length;
    }

    @Override
    protected InputStream openStream() {
        return new ByteArrayInputStream(data);
    }
}
