// Stand-in for the NoHttp library (not served), written for this project: only the members this app calls.
package com.yanzhenjie.nohttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileBinary extends Binary {

    private final File file;

    public FileBinary(File file) {
        super(file.getName(), null);
        this.file = file;
    }

    @Override
    public long getLength() {
        return file.length();
    }

    @Override
    protected InputStream openStream() throws IOException {
        return new FileInputStream(file);
    }
}
