/*
 * Records uncaught exceptions as JSON crash records in a private file in the app's files
 * directory, and sends them later as one report. A single instance, built during class loading,
 * installs itself through init as the process-wide default uncaught-exception handler. On a crash,
 * uncaughtException merges the throwable into the cached array, with records that share a stack
 * trace folded into one, and rewrites the file. It then starts a CrashReportThread and passes the
 * throwable on to the handler it replaced. reportError, buildReport and the CrashReportThread read
 * and clear that same file, guarded by the two-level lock that tryLock2 and releaseLock manage.
 */
package cn.jiguang.report.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.jiguang.connect.ReportSender;
import cn.jiguang.core.config.SdkConfig;
import cn.jiguang.log.Logger2;
import cn.jiguang.device2.DeviceUtils;
import cn.jiguang.device2.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * In-process half of the two-level lock: tryLock2 takes it without blocking before it tries
     * the file lock, and releaseLock always unlocks it last.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Handler that was installed before this one; init captures it only once, and
     * uncaughtException hands every throwable on to it.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler = null;
    /**
     * Set by init, enable and disable; uncaughtException uses it for every cache-file operation
     * and for the app's package version.
     */
    private Context context;
    /**
     * Table of keys, file names and log texts that every method reads by index; the static block
     * below fills all 29 slots.
     */
    private static final String[] strings;
    static {
        String key = "";
        String[] data = new String[29];
        int outIndex = 0;
        // Stage starts at -1, so the first pass takes the default branch and stores index 0; each
        // later stage stores the next index, and stage 27 stores index 28 and ends the loop.
        int stage = -1;
        while (true) {
            char[] chars = key.toCharArray();
            int len = chars.length;
            int i = 0;

            do {
                char ch = chars[i];
                // The position modulo 5 picks one of five XOR values, so the same pattern of
                // values repeats every five characters.
                int idx = i % 5;
                int keyChar;
                switch (idx) {
                    case 0:
                        keyChar = 85;
                        break;
                    case 1:
                        keyChar = 44;
                        break;
                    case 2:
                        keyChar = 51;
                        break;
                    case 3:
                        keyChar = 19;
                        break;
                    default:
                        keyChar = 65;
                        break;
                }
                chars[i] = (char) ((ch ^ keyChar) & 0xFFFF);
                i++;
            } while (len > i);
            String value = new String(chars).intern();

            switch (stage) {
                case 0:
                    data[outIndex] = value;
                    outIndex = 2;
                    key = "";
                    stage = 1;
                    continue;
                case 1:
                    data[outIndex] = value;
                    outIndex = 3;
                    key = "";
                    stage = 2;
                    continue;
                case 2:
                    data[outIndex] = value;
                    outIndex = 4;
                    key = "";
                    stage = 3;
                    continue;
                case 3:
                    data[outIndex] = value;
                    outIndex = 5;
                    key = "";
                    stage = 4;
                    continue;
                case 4:
                    data[outIndex] = value;
                    outIndex = 6;
                    key = "";
                    stage = 5;
                    continue;
                case 5:
                    data[outIndex] = value;
                    outIndex = 7;
                    key = "";
                    stage = 6;
                    continue;
                case 6:
                    data[outIndex] = value;
                    outIndex = 8;
                    key = "";
                    stage = 7;
                    continue;
                case 7:
                    data[outIndex] = value;
                    outIndex = 9;
                    key = "";
                    stage = 8;
                    continue;
                case 8:
                    data[outIndex] = value;
                    outIndex = 10;
                    key = "";
                    stage = 9;
                    continue;
                case 9:
                    data[outIndex] = value;
                    outIndex = 11;
                    key = "";
                    stage = 10;
                    continue;
                case 10:
                    data[outIndex] = value;
                    outIndex = 12;
                    key = "";
                    stage = 11;
                    continue;
                case 11:
                    data[outIndex] = value;
                    outIndex = 13;
                    key = "";
                    stage = 12;
                    continue;
                case 12:
                    data[outIndex] = value;
                    outIndex = 14;
                    key = "";
                    stage = 13;
                    continue;
                case 13:
                    data[outIndex] = value;
                    outIndex = 15;
                    key = "";
                    stage = 14;
                    continue;
                case 14:
                    data[outIndex] = value;
                    outIndex = 16;
                    key = "";
                    stage = 15;
                    continue;
                case 15:
                    data[outIndex] = value;
                    outIndex = 17;
                    key = "";
                    stage = 16;
                    continue;
                case 16:
                    data[outIndex] = value;
                    outIndex = 18;
                    key = "";
                    stage = 17;
                    continue;
                case 17:
                    data[outIndex] = value;
                    outIndex = 19;
                    key = "";
                    stage = 18;
                    continue;
                case 18:
                    data[outIndex] = value;
                    outIndex = 20;
                    key = "";
                    stage = 19;
                    continue;
                case 19:
                    data[outIndex] = value;
                    outIndex = 21;
                    key = "";
                    stage = 20;
                    continue;
                case 20:
                    data[outIndex] = value;
                    outIndex = 22;
                    key = "";
                    stage = 21;
                    continue;
                case 21:
                    data[outIndex] = value;
                    outIndex = 23;
                    key = "";
                    stage = 22;
                    continue;
                case 22:
                    data[outIndex] = value;
                    outIndex = 24;
                    key = "";
                    stage = 23;
                    continue;
                case 23:
                    data[outIndex] = value;
                    outIndex = 25;
                    key = "";
                    stage = 24;
                    continue;
                case 24:
                    data[outIndex] = value;
                    outIndex = 26;
                    key = "";
                    stage = 25;
                    continue;
                case 25:
                    data[outIndex] = value;
                    outIndex = 27;
                    key = "";
                    stage = 26;
                    continue;
                case 26:
                    data[outIndex] = value;
                    outIndex = 28;
                    key = "";
                    stage = 27;
                    continue;
                case 27:
                    data[outIndex] = value;
                    strings = data;
                    // The singleton is created here; the field declaration below has no
                    // initializer, so later static initialization does not overwrite this
                    // assignment.
                    instance = new CrashHandler();
                    break;
                default:
                    data[outIndex] = value;
                    outIndex = 1;
                    key = "";
                    stage = 0;
                    continue;
            }
            break;
        }
    }
    // 单例
    private static CrashHandler instance;

    private CrashHandler() {
    }

    /**
     * 供上报线程读取当前的context
     */
    static Context getContextOf(CrashHandler handler) {
        // Returns null until init, enable or disable has stored a context.
        return handler.context;
    }

    public static CrashHandler getInstance() {
        // Returns the object created in the static initializer, so callers never build their own.
        return instance;
    }

    /**
     * 初始化
     *
     * @param ctx
     */
    public final void init(Context ctx) {
        context = ctx;
        if (defaultExceptionHandler == null) {
            defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.this);
    }

    /**
     * 把错误加入错误记录，相同堆栈的错误只累加次数
     *
     * @param context
     * @param crashRecord 已有的错误记录
     * @param ex          捕获的错误
     * @param ev          错误信息前缀
     * @return 处理后的错误记录
     */
    private JSONArray addCrashRecord(Context context,JSONArray crashRecord,Throwable ex,String ev) {
        // The full printed stack trace is the identity of a record: two crashes with identical
        // traces are counted as the same entry.
        final StringWriter writer = new StringWriter();
        final PrintWriter pw = new PrintWriter(writer);
        ex.printStackTrace(pw);
        String dStack = writer.toString();

        // A missing or unreadable cache arrives as null, and a fresh array is started.
        if(crashRecord == null){
            crashRecord = new JSONArray();
        }

        String msg = ev + ex.toString();
        // 从后往前取第一个以指定后缀结尾的片段作为错误信息
        try {
            // Splits the message, then scans the pieces from last to first and keeps the first one
            // that ends with either suffix; if none matches, msg stays as the full prefix plus
            // ex.toString().
            String[] arr = msg.split("");
            if (arr.length > 1) {
                for (int idx = arr.length - 1; idx >= 0; idx--) {
                    if (arr[idx].endsWith(strings[4]) || arr[idx].endsWith(strings[1])) {
                        msg = arr[idx];
                        break;
                    }
                }
            }
        } catch (NullPointerException e) {
        } catch (PatternSyntaxException e) {
        }

        try {
            // j is reset to null after each non-matching element, so after the loop j is non-null
            // only when a stored record has the same stack, and pos is then its index.
            JSONObject j = null;
            int pos = -1;
            int tempLen = crashRecord.length();
            for (int i = 0; i < tempLen; i++) {
                j = crashRecord.optJSONObject(i);
                if(j != null && dStack.equals(j.getString(strings[0]))){
                    pos = i;
                    break;
                }
                j = null;
            }
            // For an existing record, only the count and timestamp change; the message, network
            // and version stay as first recorded.
            if(j != null){
                j.put(strings[9],j.getInt(strings[9]) + 1);
                j.put(strings[3],SdkConfig.getCurrentTime());
            }else{
                // A new record starts with a count of 1 and is appended at the end of the array.
                j = new JSONObject();
                j.put(strings[3],SdkConfig.getCurrentTime());
                j.put(strings[0],dStack);
                j.put(strings[8],msg);
                j.put(strings[9],1);
                // Network type is looked up through the context parameter, while the version
                // fields below use the instance field.
                if(this.context != null || context != null){
                    j.put(strings[7],DeviceUtils.getNetworkType(context));
                }
                String v = null;
                String c = null;
                if(this.context != null){
                    PackageInfo p = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), PackageManager.GET_ACTIVITIES);
                    if(p != null){
                        v = p.versionName;
                        // A missing versionName is replaced by a fixed default from the table;
                        // versionCode is stored as decimal text.
                        v = v != null?v:strings[5];
                        c = p.versionCode+"";
                        j.put(strings[6],v);
                        j.put(strings[2],c);
                    }
                }
                crashRecord.put(j);
            }

            // A matched record is moved to the end: with records [A, B, C] and a match on B at pos
            // 1, B's count is increased and the array becomes [A, C, B].
            if(pos != -1){
                crashRecord = removeRecord(crashRecord,pos);
                crashRecord.put(j);
            }
        } catch (JSONException e) {
        } catch (PackageManager.NameNotFoundException e) {
        }

        return crashRecord;
    }

    /**
     * 删除指定json数组中指定位置的元素
     *
     * @param oldJArray 要过滤的json数组
     * @param idx       元素的索引
     * @return 处理后的json数组
     */
    private static JSONArray removeRecord(JSONArray oldJArray, int idx) {
        // Copies every element except the one at idx into a new array; returns null for null
        // input, and an idx outside the range copies everything.
        JSONArray newJArray = null;
        if (null != oldJArray) {
            newJArray = new JSONArray();
            for (int i = 0; i < oldJArray.length(); i++) {
                if (i == idx) {
                    continue;
                }
                try {
                    newJArray.put(oldJArray.get(i));
                } catch (JSONException e) {
                    continue;
                }
            }
        }
        return newJArray;
    }

    /**
     * 进行错误上报
     *
     * @param context
     * @param ev      错误名称
     * @param err     错误信息
     */
    public static void reportError(Context context, final String ev, final String err) {
        // Checks run in a fixed order: empty name, wrong name, null context, then reporting
        // disabled; each failure returns before any lock is taken.
        Logger2.debug(strings[18], strings[25] + ev + strings[24] + err);

        if (StringUtils.isEmpty(ev)) {
            Logger2.debug(strings[18], strings[20]);
            return;
        }

        // Only one event name is accepted, the same table value that buildReport writes as the
        // report's type field.
        if (!ev.equals(strings[14])) {
            Logger2.warn(strings[18], strings[21]);
            return;
        }
        final CrashHandler crashHandler = getInstance();
        JSONObject json = null;
        if (context == null) {
            Logger2.warn(strings[18], strings[22]);
            return;
        }
        if (!SdkConfig.isReportEnabled()) {
            return;
        }
        // The file is read, sent and deleted while both locks are held, so another sender cannot
        // send or delete the same records at the same time.
        if (crashHandler.tryLock2(context)) {
            json = crashHandler.buildReport(context);
            if (json != null) {
                ReportSender.send(context,json);
                // The cache is deleted only after a non-null report was built and handed to
                // ReportSender.send.
                crashHandler.deleteCache(context);
            }
            crashHandler.releaseLock();
        } else {
            // If either lock is busy, nothing is sent and the cache file stays for a later
            // attempt.
            Logger2.debug(strings[18], strings[23]);
        }
    }

    /**
     * 供上报线程获取锁
     */
    static boolean tryLockOf(CrashHandler handler, Context context) {
        // A true result means both locks are held, and the caller must later call releaseLockOf.
        return handler.tryLock2(context);
    }

    /**
     * 供上报线程释放锁
     */
    static void releaseLockOf(CrashHandler handler) {
        handler.releaseLock();
    }

    /**
     * 删除持久化文件
     */
    public static void deleteCache(Context context) {
        if (context != null) {
            // Removes the crash cache file that writeCache creates and readCache parses; nothing
            // happens if it does not exist.
            File crashCacheFile = new File(context.getFilesDir(), strings[19]);
            if (crashCacheFile.exists()) {
                crashCacheFile.delete();
            }
        } else {
            Logger2.warn(strings[18], strings[26]);
        }

    }

    /**
     * 生成错误上报内容
     *
     * @param context
     * @return 诊断错误信息
     */
    public static JSONObject buildReport(Context context) {
        // Returns null when there is no cache file or it is empty or unparseable, so callers send
        // nothing in that case.
        JSONArray ja = readCache(context);
        if (ja != null) {

            JSONObject jo = new JSONObject();
            try {
                jo.put(strings[15],ja);
                jo.put(strings[11],SdkConfig.getUid());
                jo.put(strings[13],strings[14]);
                jo.put(strings[10],DeviceUtils.getNetworkType(context));

                // Device attributes are nested as an object, and only when the map has at least
                // one entry.
                Map<String,String> deviceInfo = DeviceInfoReporter.getDeviceInfo(context);

                JSONObject device = new JSONObject(deviceInfo);
                if(device.length()>0){
                    jo.put(strings[12],device);
                }

            } catch (JSONException e) {
            } catch (Exception e) {
            }
            // Any exception stops filling the object, and it is still returned with the fields
            // already put.
            return jo;
        }
        return null;
    }

    private static void writeCache(Context context, JSONArray ja) {
        // ja must be non-null; addCrashRecord always returns an array, so the call from
        // uncaughtException meets this.
        String error = ja.toString();
        if (error != null && error.length() > 0 && context != null) {
            FileOutputStream trace;
            try {
                // MODE_PRIVATE replaces the file's previous contents with the whole serialized
                // array.
                trace = context.openFileOutput(strings[19], Context.MODE_PRIVATE);
                trace.write(error.getBytes());
                trace.flush();
                trace.close();
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            }
        }
    }

    private static JSONArray readCache(Context context) {
        // This is the same file name used by writeCache and deleteCache, resolved in the app's
        // files directory.
        File trace = new File(context.getFilesDir(), strings[19]);
        // 判断文件是否存在,不存在直接返回
        if (trace.exists()) {
            JSONArray ja = null;
            FileInputStream fis = null;
            try {

                fis = context.openFileInput(strings[19]);
                byte[] buffer = new byte[1024];
                StringBuffer sb = new StringBuffer();
                int len = 0;
                while ((len = fis.read(buffer)) != -1) {
                    // Each chunk of up to 1024 bytes is decoded with the platform default charset,
                    // the same charset getBytes used in writeCache.
                    sb.append(new String(buffer, 0, len));
                }
                // An empty file yields null rather than an empty array.
                if (sb.toString().length() > 0) {
                    ja = new JSONArray(sb.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return ja;
        }
        return null;
    }

    /**
     * File lock held between a successful tryLock2 and the next releaseLock.
     */
    private FileLock fileLock;

    /**
     * 获取文件锁,暂用于临界区操作
     *
     * @return 获取文件锁是否成功
     */
    private boolean tryLock2(Context context) {
        // A null context fails at once, before either lock is touched.
        if (context == null) {
            Logger2.warn(strings[18], strings[28]);
            return false;
        }
        boolean locked = true;
        // The in-process lock is tried without waiting, so a second caller gets false instead of
        // blocking.
        if (!lock.tryLock()) {
            locked = false;
        } else {
            FileOutputStream os;
            try {
                // A separate lock file, not the crash cache, carries the cross-process lock.
                os = context.openFileOutput(strings[27], Context.MODE_PRIVATE);
                FileChannel fc = os.getChannel();
                // FileChannel.tryLock returns null when another process holds the file, and that
                // counts as failure.
                fileLock = fc.tryLock();
                if (null == fileLock) {
                    locked = false;
                }
            } catch (IOException e) {
                locked = false;
            }
            // On any failure the in-process lock is released here, so callers must not call
            // releaseLock after a false result.
            if (!locked) {
                lock.unlock();
            }
        }
        return locked;
    }

    /**
     * 释放锁
     */
    private void releaseLock() {
        // Releases the file lock first, then the ReentrantLock; the calling thread must hold the
        // lock, or unlock throws IllegalMonitorStateException.
        if (fileLock != null) {
            try {
                fileLock.release();
            } catch (IOException e) {
            }
        }
        lock.unlock();
    }

    /**
     * Checked only in uncaughtException: when false, the crash is not recorded, but it is still
     * passed on and rethrown.
     */
    public boolean enabled = true;

    /**
     * 可以通过该方法控制是否启用错误的捕获操作
     */
    public final void enable(Context context) {
        // Also replaces the stored context, the same as init does, but leaves the installed
        // handler alone.
        this.context = context;
        this.enabled = true;
    }

    /**
     * 可以通过该方法控制是否禁用错误的捕获操作
     */
    public final void disable(Context context) {
        this.context = context;
        this.enabled = false;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {

        if (!enabled) {
            Logger2.debug(strings[18], strings[17]);
        } else {
            Logger2.debug(strings[18], strings[16]);


            // Reads the previous records, merges this crash into them, then replaces the file with
            // the merged array.
            JSONArray ja = addCrashRecord(this.context,readCache(this.context), ex, "");
            // Deleting first guarantees the file holds only the new serialization written on the
            // next line.
            deleteCache(this.context);
            writeCache(this.context, ja);
            CrashReportThread thread1 = new CrashReportThread(this);
            thread1.start();
            try {
                // Waits at most 2000 ms for the report thread, so the crashing thread continues
                // even if sending hangs; an interrupt ends the wait early.
                thread1.join(2000);
            } catch (InterruptedException e1) {
            }
        }

        // Passes the crash on to the previously installed handler, unless that handler is this
        // one.
        if (defaultExceptionHandler != this) {
            defaultExceptionHandler.uncaughtException(thread, ex);
        }
        // The throwable is always rethrown wrapped in a RuntimeException, after any previous
        // handler has returned.
        throw new RuntimeException(ex);
    }
}
