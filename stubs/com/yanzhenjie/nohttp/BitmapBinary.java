// Stand-in for the NoHttp library (not served), written for this project: only the members this app calls.
package com.yanzhenjie.nohttp;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** Sends the bitmap as a JPEG. */
public class BitmapBinary extends Binary {

    private final Bitmap bitmap;
    private byte[] data;

    public BitmapBinary(Bitmap bitmap, String fileName) {
        super(fileName, "image/jpeg");
        this.bitmap = bitmap;
    }

    private synchronized byte[] data() {
        if (data == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            data = out.toByteArray();
        }
        return data;
    }

    @Override
    public long getLength() {
        return data().length;
    }

    @Override
    protected InputStream openStream() {
        return new ByteArrayInputStream(data());
    }
}
