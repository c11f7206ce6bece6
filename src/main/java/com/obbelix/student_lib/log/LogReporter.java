/*
 * Buffers log entries in memory and sends them to a configured upload URL from a dedicated worker
 * thread. The constructor starts that thread and posts a report message at once; ReportHandler
 * answers each one by calling uploadPendingLogs and posting the next after the report interval
 * until stopped is set. Each round first uploads the files listed in the LogDescription table,
 * then drains the memory queue and uploads it. If the network is not allowed or the upload fails,
 * it writes that text to a new file with its own row instead. addLog can trigger an early round
 * once enough bytes pile up, and stop requests a last round and ends the thread.
 */
package com.obbelix.student_lib.log;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Base64;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.comm_lib.util.DateUtil;
import com.obbelix.comm_lib.util.NetworkUtils;
import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.config.DefaultValues;
import com.obbelix.student_lib.dao.DBManager;
import com.obbelix.student_lib.dao.LogDescription;
import com.obbelix.student_lib.dao.LogDescriptionDao;
import com.obbelix.student_lib.util.AppUtils;
import com.obbelix.student_lib.util.CacheManager;
import com.obbelix.student_lib.util.UserManager;
import com.obbelix.student_lib.web.LogUploader;
import com.yanzhenjie.nohttp.tools.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.greendao.query.Query;

/**
 * 日志上报管理器
 * 上报顺序：先将磁盘上的日志文件上传，再将内存中的日志上传；
 * 若失败，则将内容保存为日志文件。
 */
public class LogReporter {

    private static final String logTag = LogReporter.class.getSimpleName();

    /** 上传消息类型 */
    static int REPORT_MESSAGE = 0x4;

    /** 最大的内存日志缓存量 */
    private final int maxMemoryLogCount = 1024;

    private String logFileFormat = "junjun_%s.log";

    /** 允许上传的网络类型 */
    private List<String> allowedNetworkTypes =
            new ArrayList<>(Arrays.asList(new String[]{"3G", "4G"}));

    /** 上传间隔 */
    long reportIntervalMillis = TimeUnit.MINUTES.toMillis(5);

    /** 两次文件日志同步的间隔时间 */
    private long discSyncIntervalMillis = TimeUnit.MINUTES.toMillis(30);

    /** 磁盘上的日志文件最长寿命 */
    private long maxLogAgeMillis = TimeUnit.HOURS.toMillis(24);

    /** 日志文件允许的最大大小 */
    private int maxLogFileSize = 512 * 1024;

    /** 内存缓存达到多少时，立即上传*/
    private int memoryFlushThreshold = 16 * 1024;

    /**
     * Entries in arrival order. addLog offers at the tail, and both addLog's trimming and
     * drainMemoryLog poll from the head.
     */
    private ConcurrentLinkedQueue<String> memoryLogQueue = new ConcurrentLinkedQueue<>();
    /**
     * Running byte total of the queued entries, measured with String.getBytes. It rises in addLog
     * and falls for each entry dropped or drained, and addLog compares it with the flush
     * threshold.
     */
    private AtomicInteger memoryLogBytes = new AtomicInteger();

    /**
     * Time of the last disc sync in milliseconds; the value -1 makes the first check in
     * loadDiscLogList pass.
     */
    private long lastDiscSyncTime = -1;

    /**
     * Once stop sets this, ReportHandler stops rescheduling and addLog stops forcing early rounds.
     */
    AtomicBoolean stopped = new AtomicBoolean(false);

    private HandlerThread workerThread;
    /**
     * Bound to the worker looper; ReportHandler also uses it to post the next round.
     */
    Handler workerHandler;

    private LogDescriptionDao logDescriptionDao;

    private Query<LogDescription> logQuery;

    public LogReporter() {
        workerThread = new HandlerThread("log report");
        workerThread.start();
        workerHandler = new ReportHandler(this, workerThread.getLooper());
        // Sent with no delay, so the first round runs as soon as the looper starts; ReportHandler
        // chains every later round.
        workerHandler.sendEmptyMessage(REPORT_MESSAGE);
    }

    /** 上传步骤:
     * 1.上传磁盘上的日志
     * 2.上传内存中的日志，失败则保存到磁盘等待下次上传
     */
    void uploadPendingLogs() {
        // Network state is read once, so the disc and memory branches agree within a round.
        boolean isNetworkAllowed = isNetworkAllowed();
        if (isNetworkAllowed) {
            uploadDiscLogs();
        }

        // While no user is logged in, the memory entries stay queued for a later round instead of
        // being sent or saved.
        if (UserManager.getInstance().isLoggedIn()) {
            String memoryLog = drainMemoryLog();
            if (!StringUtil.isEmpty(memoryLog)) {
                if (!isNetworkAllowed) {
                    Logger2.debug(logTag, "network is bad, save log to disc");
                    saveLogToDisc(memoryLog);
                } else {
                    boolean uploaded = uploadMemoryLog(memoryLog);
                    // A failed upload writes the same text to disc, where a later disc sync picks
                    // it up.
                    if (!uploaded) {
                        saveLogToDisc(memoryLog);
                    } else {
                        Logger2.debug(logTag, "uploadMemoryLogSync success");
                    }
                }
            }
        }

    }

    private void uploadDiscLogs() {
        // This returns null outside the sync window, so disc files are tried at most once per disc
        // sync interval even though the method runs every round.
        List<LogDescription> logList = loadDiscLogList();
        if (logList != null && logList.size() > 0) {
            for (LogDescription logDescription : logList) {
                Logger2.debug(logTag, "uploadFile disc log file:" + logDescription.getFile());
                // Only a successful upload removes the file and its row; after a failure both stay
                // for the next sync.
                if (uploadDiscLog(logDescription)) {
                    File file = new File(logDescription.getFile());
                    if (file == null || !file.exists()) {
                        LogHelper.log(logTag, "uploadDiscLogIfNeeded file delete fail");
                    } else {
                        boolean delete = file.delete();
                        if (!delete) {
                            LogHelper.log(logTag, "uploadDiscLogIfNeeded file delete fail");
                        }
                    }

                    logDescriptionDao.deleteByKey(logDescription.getId());
                }
            }
        }
    }

    private boolean uploadDiscLog(LogDescription logDescription) {
        return LogUploader.uploadLogFile(getUploadUrl(), logDescription);
    }

    private boolean uploadMemoryLog(String memoryLog) {
        String content = formatLog(DateUtil.currentServerTime(), memoryLog);
        return LogUploader.uploadBytes(getUploadUrl(), content.getBytes(), "memory_log");
    }

    private List<LogDescription> loadDiscLogList() {
        // The dao and query are fetched on every call, before the interval check, so they are set
        // even when this call returns null.
        logDescriptionDao = DBManager.getInstance().getDaoSession().getLogDescriptionDao();
        logQuery = logDescriptionDao.queryBuilder().build();

        // With the 30-minute interval, a call 10 minutes after the last sync returns null and one
        // at 31 minutes cleans and returns the list.
        boolean shouldInit = System.currentTimeMillis() - lastDiscSyncTime > discSyncIntervalMillis;
        if (!shouldInit) {
            return null;
        }
        List<LogDescription> list = cleanInvalidLogs();
        lastDiscSyncTime = System.currentTimeMillis();
        return list;
    }

    /**
     * Synchronized so two drains cannot interleave; polling also stops at the first null even if
     * isEmpty reported entries.
     */
    private synchronized String drainMemoryLog() {
        StringBuffer sb = new StringBuffer();
        while (!memoryLogQueue.isEmpty()) {
            String log = memoryLogQueue.poll();
            if (log == null) {
                break;
            }
            memoryLogBytes.getAndAdd(-(log.getBytes().length));
            sb.append(log);
        }
        if (sb.length() > 0) {
            // Drops one trailing character of the joined text: entries "a;" and "b;" give "a;b".
            // An empty queue yields an empty string, which uploadPendingLogs skips.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    private boolean saveLogToDisc(String memoryLog) {
        // One timestamp feeds the header's createTime, the file name and the row, so all three
        // agree.
        long now = DateUtil.currentServerTime();
        memoryLog = formatLog(now, memoryLog);
        long nowInSecond = now / 1000;
        File saveDir = CacheManager.getLogCacheDir(BaseApplication.getContext());
        // The name has one-second resolution: now = 5000123 ms gives junjun_5000.log.
        String logFileName = String.format(logFileFormat, String.valueOf(nowInSecond));
        File savedLog = new File(saveDir, logFileName);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(savedLog);
            outputStream.write(memoryLog.getBytes());
            // The row is inserted only after the write succeeds. It stores the absolute path that
            // uploadDiscLogs and cleanInvalidLogs later open.
            LogDescription logDescription = new LogDescription(now, "0", "0",
                    String.valueOf(AppUtils.getVersionCode(
                            BaseApplication.getContext())),
                    String.valueOf(now),
                    "student_android", UserManager.getInstance().getUserId(),
                    UserManager.getInstance().getPhoneNo(), Build.VERSION.RELEASE,
                    AppUtils.getDeviceModel(), DefaultValues.DEFAULT_VALUE,
                    savedLog.getAbsolutePath());
            // the dao is otherwise only set up once disc logs are loaded
            if (logDescriptionDao == null) {
                logDescriptionDao = DBManager.getInstance().getDaoSession().getLogDescriptionDao();
            }
            logDescriptionDao.insert(logDescription);
        } catch (Throwable ignored) {

        } finally {
            // Closes the stream on every path, including when the write or the insert throws.
            IOUtils.closeQuietly(outputStream);
        }

        // Returns false on every path, and uploadPendingLogs ignores the value.
        return false;
    }

    private List<LogDescription> cleanInvalidLogs() {

        // Each row is checked against its file. The file must exist, be non-empty, be at most
        // maxLogFileSize bytes and have been modified within maxLogAgeMillis.
        for (LogDescription file : logQuery.list()) {
            String logFileName = file.getFile();
            File logFile = new File(logFileName);
            // A missing file reports lastModified and length as 0, so it also fails the age and
            // content checks.
            boolean valid = System.currentTimeMillis() - logFile.lastModified() <= maxLogAgeMillis;
            boolean exists = logFile.exists();
            boolean hasContent = logFile.length() != 0;
            boolean sizeOk = logFile.length() <= maxLogFileSize;

            // A failing entry loses both its file and its row. With the 24-hour and 512 KB limits,
            // a 600 KB file or one last changed 25 hours ago is removed.
            if (!valid || !exists || !hasContent || !sizeOk) {
                logFile.delete();
                logDescriptionDao.deleteByKey(file.getId());
            }
        }
        // The query runs again, so the returned list holds only the surviving rows.
        return logQuery.list();
    }

    private boolean isNetworkAllowed() {
        // Any connected network passes. The type list is compared, ignoring case, only when no
        // connection is reported.
        if (NetworkUtils.isNetworkConnected(BaseApplication.getContext())) return true;
        String type = NetworkUtils.getNetworkType(BaseApplication.getContext());

        for (String allow : allowedNetworkTypes) {
            if (allow.equalsIgnoreCase(type)) return true;
        }
        return false;
    }

    private String getUploadUrl() {
        return ApiHelper.resolveConfigValue("log_upload");
    }

    private String formatLog(long timeInMillis, String log) {
        Logger2.debug(logTag, "generateFormatLog timeInMillis=" + timeInMillis);
        StringBuffer sb = new StringBuffer();
        // The header is key=value lines separated by CRLF, with createTime in whole seconds.
        sb.append("logType=").append("0").append("\r\n")
                .append("key=").append("student_android").append("\r\n")
                .append("uid=").append(UserManager.getInstance().getUserId()).append("\r\n")
                .append("platform=").append("0").append("\r\n")
                .append("version=").append(AppUtils.getVersionCode(
                BaseApplication.getContext())).append("\r\n")
                .append("userName=").append(UserManager.getInstance().getPhoneNo()).append("\r\n")
                .append("os=").append(Build.VERSION.RELEASE).append("\r\n")
                .append("model=").append(AppUtils.getDeviceModel()).append("\r\n")
                .append("createTime=").append(timeInMillis / 1000).append("\r\n")
                .append("v1=").append(DefaultValues.DEFAULT_VALUE).append("\r\n")
                .append("v2=").append(NetworkUtils.getNetworkType(BaseApplication.getContext())).append
                ("\r\n");
        // Header and body are encoded separately, and each is followed by the split marker line.
        sb = new StringBuffer().append(encodeLogPart(sb.toString()))
                .append("\r\n================log<>split====================\r\n")
                .append(encodeLogPart(log))
                .append("\r\n================log<>split====================\r\n");

        return sb.toString();
    }

    private static String encodeLogPart(String part) {
        // Bytes go through ApiHelper.decodeBytes, keyed with the current server time in seconds,
        // and are then Base64-encoded with Base64.DEFAULT, which inserts line breaks. Null input
        // returns null.
        if (part != null) {
            return Base64.encodeToString(
                    ApiHelper.decodeBytes(DateUtil.currentServerTime() / 1000, part.getBytes()),
                    Base64.DEFAULT);
        }
        return null;
    }

    public void addLog(String log) {
        Logger2.debug(logTag, "addLog " + log);
        if (!StringUtil.isEmpty(log)) {
            // With the 16384-byte threshold, a queue at 16000 bytes that receives a 500-byte entry
            // reaches 16500. That calls reportImmediate if the reporter is not stopped and a user
            // is logged in.
            int logBytes = memoryLogBytes.addAndGet(log.getBytes().length);
            memoryLogQueue.offer(log);
            // Trims from the head to keep at most 1024 entries: the 1025th add drops the oldest
            // entry and subtracts its bytes.
            while (memoryLogQueue.size() > maxMemoryLogCount) {
                String dropped = memoryLogQueue.poll();
                if (dropped == null) {
                    break;
                }
                logBytes = memoryLogBytes.addAndGet(-(dropped.getBytes().length));
            }
            if (logBytes >= memoryFlushThreshold && !stopped.get()
                    && UserManager.getInstance().isLoggedIn()) {
                reportImmediate();
            }
        }
    }

    public void reportImmediate() {
        Logger2.debug(logTag, "reportImmediate");
        // Clearing every pending message, including the delayed one, leaves only this immediate
        // round. ReportHandler then schedules the next round a full interval later.
        workerHandler.removeCallbacksAndMessages(null);
        workerHandler.sendEmptyMessage(REPORT_MESSAGE);
    }

    public void stop() {
        // With an empty queue, the looper quits at once without a final round.
        if (memoryLogQueue.size() <= 0) {
            stopped.set(true);
            workerThread.getLooper().quit();
        } else {
            // Posts a final round. Setting stopped afterwards keeps ReportHandler from scheduling
            // another, and quitSafely lets already-due messages run while dropping delayed ones.
            reportImmediate();
            stopped.set(true);
            // quitSafely needs API 18, so older systems wait 300 ms for the round to run and then
            // quit, dropping anything still queued.
            if (Build.VERSION.SDK_INT < 18) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                workerThread.getLooper().quit();
            } else {
                workerThread.getLooper().quitSafely();
            }
        }
        try {
            // Waits for the worker thread to finish its current round and exit before the
            // handler's messages are cleared.
            workerThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        workerHandler.removeCallbacksAndMessages(null);
    }

}
