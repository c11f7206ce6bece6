/*
 * Reads a text stream into its trimmed non-blank lines, and writes files and whole directory trees
 * into a zip archive. The static initializer fills a four-entry string table that supplies the
 * charset names and the log tag. zipFiles opens one archive stream and passes each given file to
 * addFileToZip. That method recurses through directories, building each entry name from the
 * parent's name, and copies file contents in 1 MiB chunks.
 */
package cn.jiguang.device2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import cn.jiguang.log.Logger2;

public final class FileReaderUtil {

    /**
     * Slots 0 and 1 are the charsets used to re-encode entry names, slot 2 is the charset for
     * reading lines, and slot 3 is the log tag.
     */
    private static final String[] strings;

    static {
        String[] strArr = new String[4];
        String str = "";
        // Same order as a counter: -1 fills slot 0, then 0 to 2 fill slots 1 to 3, and state 2
        // leaves the loop.
        int state = -1;
        decode:
        while (true) {
            char[] toCharArray = str.toCharArray();
            int length = toCharArray.length;
            // Each character is XORed with a key that repeats every five positions
            int i = 0;
            do {
                char c = toCharArray[i];
                int key;
                switch (i % 5) {
                    case 0:
                        key = 102;
                        break;
                    case 1:
                        key = 65;
                        break;
                    case 2:
                        key = 28;
                        break;
                    case 3:
                        key = 121;
                        break;
                    default:
                        key = 26;
                        break;
                }
                toCharArray[i] = (char) (key ^ c);
                i++;
            } while (i < length);
            String intern = new String(toCharArray).intern();
            switch (state) {
                case 0:
                    strArr[1] = intern;
                    break;
                case 1:
                    strArr[2] = intern;
                    break;
                case 2:
                    strArr[3] = intern;
                    break decode;
                default:
                    strArr[0] = intern;
                    break;
            }
            str = "";
            state++;
        }
        strings = strArr;
    }

    /**
     * Never returns null: on an exception the message is logged and the lines read so far are
     * returned. For example, the input "  a \n\n b" gives ["a", "b"].
     */
    public static ArrayList<String> readLines(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            inputStreamReader = new InputStreamReader(inputStream, strings[2]);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 2048);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                readLine = readLine.trim();
                if (!"".equals(readLine)) {
                    arrayList.add(readLine);
                }
            }
            // Closing the buffered reader also closes the wrapped reader; the finally block closes
            // that reader again so it is released on the error path too.
            bufferedReader.close();
        } catch (Exception e) {
            Logger2.i(strings[3], e.getMessage());
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return arrayList;
    }

    private static void addFileToZip(File file, ZipOutputStream zipOutputStream, String pZipEntryName) throws IOException {
        // The prefix and the name are joined with File.separator unless the prefix is blank. For
        // example, prefix "logs" and file "a.txt" give "logs/a.txt" on Unix, and an empty prefix
        // gives "a.txt".
        String zipEntryName = pZipEntryName + (pZipEntryName.trim().length() == 0 ? "" : File.separator) + file.getName();
        // The name is encoded with one charset and decoded with the other; when both are the same,
        // the name comes back unchanged.
        String fileName = new String(zipEntryName.getBytes(strings[0]), strings[1]);
        // A directory gets no entry of its own, only its children do, so empty directories do not
        // appear in the archive; a null listing is skipped.
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File parent : listFiles) {
                    addFileToZip(parent, zipOutputStream, fileName);
                }
            }
            return;
        }
        byte[] bArr = new byte[1048576];
        BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file), 1048576);
        // The entry must be opened before its bytes are written, and it is closed only after the
        // last chunk.
        zipOutputStream.putNextEntry(new ZipEntry(fileName));
        while (true) {
            int read = bufferedInputStream.read(bArr);
            if (read == -1) {
                bufferedInputStream.close();
                zipOutputStream.flush();
                zipOutputStream.closeEntry();
                return;
            }
            zipOutputStream.write(bArr, 0, read);
        }
    }

    public static void zipFiles(Collection<File> files, File zipFile) throws IOException {
        // Each given file or directory starts at the archive root, so names are relative to that
        // file's own name.
        ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), 1048576));
        for (File addFileToZip : files) {
            addFileToZip(addFileToZip, zipOutputStream, "");
        }
        // Closing writes the archive's central directory; without this call the zip file cannot be
        // read.
        zipOutputStream.close();
    }
}
