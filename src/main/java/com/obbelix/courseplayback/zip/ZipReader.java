/*
 * Reads zip archives by file path. `listEntries` collects the entries whose names pass a filter,
 * and `readEntry` reads one entry fully into memory. Each call opens its own `ZipFile` and closes
 * it before returning, so an entry from `listEntries` is read by passing it back together with the
 * same path. Both methods print IO errors and return a fallback value instead of throwing.
 */
package com.obbelix.courseplayback.zip;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipReader {

    /**
     * Returns an empty list, never null, when the file can't be opened or no names match. If an
     * error happens mid-scan, the entries gathered so far are returned.
     */
    public static List<ZipEntry> listEntries(String zipFilePath, ZipEntryFilter filter) {
        List<ZipEntry> entries = new ArrayList<>();
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zipFilePath);

            Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
            while (zipEntries.hasMoreElements()) {
                ZipEntry ze = zipEntries.nextElement();
                if (filter.accept(ze.getName())) {
                    entries.add(ze);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Close errors are ignored because the result list is already complete.
            if (null != zipFile) {
                try {
                    zipFile.close();
                } catch (Exception e) {

                }
            }
        }

        return entries;
    }

    /**
     * Returns null when opening or reading fails, so callers must check for it; an empty entry
     * gives an empty array.
     */
    public static byte[] readEntry(String zipFilePath, ZipEntry zipEntry) {
        byte[] data = null;
        ZipFile zipFile = null;
        InputStream is = null;
        BufferedInputStream bis = null;

        try {
            zipFile = new ZipFile(zipFilePath);
            is = zipFile.getInputStream(zipEntry);
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            int readBytes = 0;
            // The buffer size is fixed, so each read takes at most 2048 bytes.
            int bufferSize = 2048;
            byte[] buffer = new byte[bufferSize];
            bis = new BufferedInputStream(is);
            // Chunks are appended until `read` returns -1. For example, a 5000-byte entry might
            // come in as reads of 2048, 2048 and 904 bytes, though a read may also return fewer.
            while ((readBytes = bis.read(buffer, 0, bufferSize)) != -1) {
                out.write(buffer, 0, readBytes);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The streams are closed first and the zip file last. Each close has its own try, so
            // one failure doesn't skip the others.
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (Exception e) {

            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {

            }

            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (Exception e) {

            }
        }

        return data;
    }
}
