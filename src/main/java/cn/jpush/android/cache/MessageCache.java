/*
 * Keeps a de-duplicated queue of push messages in memory and mirrors recent ones to a private app
 * file through Java serialization. The first addMessage call creates the shared queue and seeds it
 * from that file via loadList. Each new message is appended to the queue and then to a freshly
 * loaded copy of the file's list, which saveList writes back whole. Both stores are bounded and
 * drop their oldest entry first, so the queue (200) and the file (50) keep separate windows.
 */
package cn.jpush.android.cache;

import android.content.Context;

import cn.jpush.android.data.PushMessage;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class MessageCache {
    /**
     * Filled once by the static initializer; entry 5 tags every log call and entry 6 names the one
     * file that both loading and saving use.
     */
    private static final String STRINGS[];
    /**
     * Null until the first addMessage call, which creates it and seeds it from the file; public
     * and static, so every caller shares one queue.
     */
    public static Queue<PushMessage> messages = null;

    /**
     * Overwrites the whole file with the serialized list; stream errors are logged and swallowed,
     * so the caller cannot tell whether the write happened.
     */
    private static synchronized <T> void saveList(Context context, String name, ArrayList<T> list) {
        JLogger.verbose(STRINGS[5], STRINGS[2]);
        if (context == null) {
            JLogger.warn(STRINGS[5], STRINGS[1]);
            return;
        }
        if (list == null) {
            JLogger.warn(STRINGS[5], STRINGS[3]);
            return;
        } else {
            try {
                ObjectOutputStream os = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
                os.writeObject(list);
                os.close();
            } catch (FileNotFoundException e) {
                JLogger.error(STRINGS[5], STRINGS[4] + e.getMessage());
                return;
            } catch (IOException e2) {
                JLogger.error(STRINGS[5], STRINGS[0] + e2.getMessage());
                return;
            }
            return;
        }
    }

    /**
     * Gives null only for a null context; a missing or unreadable file leaves the initial empty
     * list, and otherwise the stored list is returned through an unchecked cast.
     */
    private static synchronized <T> ArrayList<T> loadList(Context context, String name) {
        ObjectInputStream ois;
        ArrayList<T> list = new ArrayList<>();
        if (context == null) {
            JLogger.warn(STRINGS[5], STRINGS[1]);
            list = null;
        } else {
            ois = null;
            try {
                ois = new ObjectInputStream(context.openFileInput(name));
                list = (ArrayList) ois.readObject();
            } catch (Exception e) {
                JLogger.warn(STRINGS[5], STRINGS[12] + e.getMessage());
            } finally {
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e3) {
                        JLogger.warn(STRINGS[5], STRINGS[13] + e3.getMessage());
                    }
                }
            }
        }
        return list;
    }

    public static boolean addMessage(Context context, PushMessage message) {
        // Seeding runs before the null checks below; with a null context loadList gives null, so
        // the queue starts empty.
        if (messages == null) {
            messages = new ConcurrentLinkedQueue();
            try {
                ArrayList<PushMessage> mList = (ArrayList) loadList(context, STRINGS[6]);
                if (mList != null && !mList.isEmpty()) {
                    Iterator i$ = mList.iterator();
                    while (i$.hasNext()) {
                        messages.offer((PushMessage) i$.next());
                    }
                }
            } catch (Exception e) {
                JLogger.error(STRINGS[5], STRINGS[10] + e.getMessage());
            }
        }
        if (context == null) {
            JLogger.error(STRINGS[5], STRINGS[11]);
            return false;
        }
        if (message == null) {
            JLogger.error(STRINGS[5], STRINGS[7]);
            return false;
        }
        // Returns true only here, for a message the queue already holds, and it is not written to
        // the file again.
        if (messages.contains(message)) {
            JLogger.info(STRINGS[5], STRINGS[9] + message);
            return true;
        }
        // With 200 queued, the head is polled and the new message offered, so the size stays 200.
        if (messages.size() >= 200) {
            messages.poll();
        }
        messages.offer(message);
        try {
            // The list is reread from the file rather than copied from the queue; at 50 entries
            // index 0 is dropped before adding, keeping 50.
            ArrayList<PushMessage> ml2 = (ArrayList) loadList(context, STRINGS[6]);
            if (ml2 == null) {
                ml2 = new ArrayList();
            }
            if (ml2.size() >= 50) {
                ml2.remove(0);
            }
            ml2.add(message);
            saveList(context, STRINGS[6], ml2);
            return false;
        } catch (Exception e2) {
            JLogger.error(STRINGS[5], STRINGS[8] + e2.getMessage());
            return false;
        }
    }

    // XORs each character with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 63;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 38;
                    break;
                default:
                    key = 81;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    static {
        // Built at class load, so all 14 entries are ready before any method reads STRINGS.
        String[] strArr = new String[14];
        strArr[0] = decode("");
        strArr[1] = decode("");
        strArr[2] = decode("");
        strArr[3] = decode("");
        strArr[4] = decode("");
        strArr[5] = decode("");
        strArr[6] = decode("");
        strArr[7] = decode("");
        strArr[8] = decode("");
        strArr[9] = decode("");
        strArr[10] = decode("");
        strArr[11] = decode("");
        strArr[12] = decode("");
        strArr[13] = decode("");
        STRINGS = strArr;
    }
}
