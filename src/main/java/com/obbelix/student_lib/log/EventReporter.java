/*
 * Buffers event lines in memory and uploads them in gzip batches from its own background thread.
 * When the current network is not allowed, it writes them to gzip files that are tracked in a
 * database table. The constructor starts a handler thread. On each report message the handler
 * fetches a properties config, applies its bounded settings and calls scanEvents, which discards
 * stale cached files, uploads the remaining files and the drained queue, then reschedules itself.
 * addEvent feeds the queue from any thread. Upload callbacks reach the DAO, file saving and
 * scheduling through the static bridges at the end, and quit must come last.
 */
package com.obbelix.student_lib.log;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.comm_lib.util.NetworkUtils;
import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.student_lib.dao.DBManager;
import com.obbelix.student_lib.dao.EventDescription;
import com.obbelix.student_lib.dao.EventDescriptionDao;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.util.AppUtils;
import com.obbelix.student_lib.util.CacheManager;
import com.obbelix.student_lib.util.UserManager;
import com.obbelix.student_lib.web.LogUploader;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.tools.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPOutputStream;

import org.greenrobot.greendao.query.Query;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共参数上传
 */
public class EventReporter {
    /**
     * Used as the tag for LogHelper.log calls and handed to other classes through getTag.
     */
    private static final String TAG = EventReporter.class.getSimpleName();

    /**
     * The only message code the handler acts on; every pass, retry and immediate upload is a
     * message with this code.
     */
    private static int MSG_REPORT = 1;

    /**
     * Static, so all instances share one counter; -1 means it has not yet been loaded from disk.
     * nextSequenceNumber hands out values and writeSequenceNumber persists the current one.
     */
    private static AtomicLong sequenceNumber = new AtomicLong(-1);

    //基本行为数据库对象
    private EventDescriptionDao eventDao;
    //基本行为query
    private Query<EventDescription> eventQuery;
    private final int queueLimit = 1024;
    private boolean uploading = false;
    //重试次数
    private int retryCount = 0;
    //日志文件名称
    private String logFileNameFormat = "event_%s.log";
    //可用的网络类型列表
    private List<String> allowedNetworks = new ArrayList<>(Arrays.asList("3G", "4G"));
    /**
     * Wait before the next pass when the config fetch fails or there is no network; a config
     * sleepTime of 1–60 minutes replaces it.
     */
    private long sleepTime = TimeUnit.MINUTES.toMillis(5); //5分钟
    //扫描间隔(分钟)
    private long scanInterval = TimeUnit.MINUTES.toMillis(30); //30分钟
    //废弃过期日志的时间间隔(小时)
    private long discardInterval = TimeUnit.HOURS.toMillis(24); //1天
    //最大缓存文件大小(kbytes)
    private int maxFileSize = 512 * 1024;
    //上传日志的批大小(kbytes)
    private int blockSize = 16 * 1024;
    //服务器列表
    private List<String> serverList = new ArrayList<>();
    //轮询可用的server
    private int serverIndex = 0;
    //内存缓存
    private ConcurrentLinkedQueue<String> eventQueue = new ConcurrentLinkedQueue<>();
    //已缓存的日志字节数
    private AtomicInteger cachedBytes = new AtomicInteger();
    /**
     * Starting at -1 makes the first interval far larger than scanInterval, so the first scan
     * always runs the cached-file cleanup.
     */
    private long lastScanTime = -1;

    /**
     * A new UUID for each instance, sent as sessionid in the common args of every upload and saved
     * file.
     */
    private String sessionId = "";
    private int subSessionId = 0;

    /**
     * Set by quit; after that addEvent stops scheduling and the handler repeats at once while
     * events remain.
     */
    private AtomicBoolean quitting = new AtomicBoolean(false);

    private Handler handler;
    private HandlerThread handlerThread;

    public EventReporter() {
        // Only the first instance loads the persisted value; later instances keep counting from
        // the shared counter.
        if (sequenceNumber.get() == -1) {
            sequenceNumber.set(readSequenceNumber());
        }
        sessionId = UUID.randomUUID().toString();
        subSessionId = 0;
        handlerThread = new HandlerThread("event report");
        handlerThread.start();
        // The handler runs on the new thread's looper, so config fetching, network I/O and
        // database work stay off the caller's thread.
        handler = new PeriodicUploadHandler(handlerThread.getLooper());
        // Queues the first pass right away; the handler loop then keeps itself alive by always
        // posting the next message.
        handler.sendEmptyMessage(MSG_REPORT);
    }

    /**
     * Config value is in KB and accepted only from 1 to 512, e.g. "32" gives 32768 bytes. A
     * missing key makes parseInt(null) throw, the exception is swallowed and the current size
     * stays, as in the other apply methods.
     */
    private void applyBlockSize(Properties prop) {
        try {
            if (prop == null) {
                return;
            }
            String value = prop.getProperty("blockSize");
            int size = Integer.parseInt(value);
            if (size >= 1 && size <= 512) {
                blockSize = size * 1024;
            }
        } catch (Exception e) {

        }
    }

    private void applyServers(Properties prop) {
        String serverNames = null;
        if (prop == null) {
            return;
        }
        serverNames = prop.getProperty("servers");
        if (serverNames == null || serverNames.length() == 0) {
            return;
        }
        String[] names = serverNames.split(",");
        int count = 0;
        for (int i = 0; i < names.length; i++) {
            //去掉前后空白
            names[i] = names[i].trim();
            String server = names[i];
            if (server.startsWith("http://") || server.startsWith("https://")) {
                count++;
            } else {
                names[i] = null;
            }
        }
        if (count > 0) {
            serverList.clear();
            serverIndex = 0;
            for (String name : names) {
                if (name != null) {
                    serverList.add(name);
                }
            }
        }
    }

    /**
     * DAO and query are fetched again on every pass. Cached files are cleaned and listed only once
     * scanInterval has passed, so between scans itemList stays null and saved files are not
     * uploaded.
     */
    private void scanEvents() {
        eventDao = DBManager.getInstance().getDaoSession().getEventDescriptionDao();
        eventQuery = eventDao.queryBuilder().build();
        long interval = System.currentTimeMillis() - lastScanTime;
        List<EventDescription> itemList = null;
        if (interval <= scanInterval) {
            //未到扫描日志间隔，直接跳过
        } else {
            itemList = cleanExpiredLogs();
            lastScanTime = System.currentTimeMillis();
        }

        // On a disallowed network the drained queue is saved to a gzip file to be uploaded by a
        // later scan.
        if (!isNetworkAllowed()) {
            String batch = drainEvents();
            if (StringUtil.isNotEmpty(batch)) {
                saveEventToFile(batch);
            }
        } else {
            if (itemList != null && itemList.size() > 0) {
                uploadEvents(itemList);
            }
            String batch = drainEvents();
            if (StringUtil.isNotEmpty(batch)) {
                // The sequence counter is persisted alongside every upload, as with an offline save.
                writeSequenceNumber();
                uploadEventBatch(batch);
            }
        }
    }

    /**
     * The config address comes from the "event_config" setting; the built-in host is the default.
     */
    private String getConfigUrl() {
        return ApiHelper.resolveConfigValue("event_config", "https://conf-bucket.example/client.conf");
    }

    /**
     * A synchronous GET on the handler thread. A blank response returns false and the caller waits
     * sleepTime. Keys that are absent or out of range keep their earlier values, so settings
     * persist across passes.
     */
    private boolean fetchRemoteConfig() {
        String result = NoHttp.startRequestSync(NoHttp.createStringRequest(getConfigUrl(), RequestMethod.GET)).get();
        if (StringUtil.isBlank(result)) {
            return false;
        }
        Properties prop = new Properties();
        try {
            // If loading fails, the apply calls below still run on whatever was parsed.
            prop.load(new StringReader(result));
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.applyMobileNetworks(prop);
        this.applySleepTime(prop);
        this.applyScanInterval(prop);
        this.applyDiscardInterval(prop);
        this.applyMaxFileSize(prop);
        this.applyBlockSize(prop);
        this.applyServers(prop);
        return true;
    }

    /**
     * Synchronized so concurrent drains don't interleave lines. It subtracts each line's byte
     * count (same default charset as addEvent, so the counter returns toward zero) and joins lines
     * with "\n". For example "a","b" gives "a\nb", and an empty queue gives "".
     */
    private synchronized String drainEvents() {
        StringBuffer sb = new StringBuffer();
        while (!eventQueue.isEmpty()) {
            final String text = eventQueue.poll();
            // The queue may be emptied by another consumer between isEmpty and poll, so a null
            // ends the loop.
            if (text == null) {
                break;
            }
            cachedBytes.getAndAdd(-text.getBytes().length);

            sb.append(text);
            sb.append("\n");
        }

        if (sb.length() > 0) {
            // Removes the separator appended after the last line.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Common args are captured at save time and stored in the row, so a later upload sends this
     * session's values. The file name uses epoch seconds, e.g. 1700000000 gives
     * event_1700000000.log, so two saves within one second map to the same name.
     */
    private boolean saveEventToFile(String batch) {
        // Persists the counter so values handed out survive a restart even when nothing is
        // uploaded.
        writeSequenceNumber();
        String commonArgs = buildCommonArgs();
        Date now = new Date();
        long time = now.getTime() / 1000;
        File dir = CacheManager.getEventCacheDir(BaseApplication.AppContext());
        String logName = String.format(logFileNameFormat, String.valueOf(time));
        File logFile = new File(dir, logName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(logFile);
            byte[] bytes = gzipCompress(batch.getBytes());
            out.write(bytes);
            // The row is inserted only after the write succeeds; any exception skips the insert
            // and the batch is not kept.
            EventDescription logItem = new EventDescription(now.getTime(), commonArgs, logFile.getAbsolutePath());
            eventDao.insert(logItem);
        } catch (Exception e) {

        } catch (Throwable e) {

        } finally {
            IOUtils.closeQuietly(out);
        }
        return false;
    }

    private void uploadEvents(List<EventDescription> itemList) {
        for (EventDescription item : itemList) {
            uploadLogFile(item);
        }
    }

    /**
     * Deletes the file and its row when the file was last modified more than discardInterval ago,
     * is missing or empty, or exceeds maxFileSize. A missing file reports lastModified 0, so it
     * also counts as expired. With the 24‑hour default, a file modified 25 hours ago is discarded.
     * Returns the rows that survive.
     */
    private List<EventDescription> cleanExpiredLogs() {
        List<EventDescription> logList = eventQuery.list();
        for (EventDescription item : logList) {
            String filePath = item.getFileName();
            File logFile = new File(filePath);
            boolean expired = (System.currentTimeMillis() - logFile.lastModified()) > discardInterval;
            boolean emptyFile = !logFile.exists() || (logFile.length() == 0);
            boolean bigFile = logFile.length() > maxFileSize;
            boolean shouldDiscard = expired || emptyFile || bigFile;
            if (shouldDiscard) { //丢弃文件
                boolean succ = logFile.delete();
                if (!succ) {
                    LogHelper.log(TAG, "getDiscLogFiles file delete fail");
                }
                eventDao.deleteByKey(item.getId());
            }
        }
        return eventQuery.list();
    }

    /**
     * Wi‑Fi is always allowed; otherwise the mobile type must match an allowedNetworks entry
     * case-insensitively, by default 3G or 4G.
     */
    private boolean isNetworkAllowed() {
        //允许WiFi上传
        if (NetworkUtils.isWifi(BaseApplication.AppContext())) {
            return true;
        }
        //判断移动网络类型是否允许上传
        String networkName = NetworkUtils.getNetworkType(BaseApplication.AppContext());
        for (String name : allowedNetworks) {
            if (name.equalsIgnoreCase(networkName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps serverIndex into range before reading, e.g. index 3 with two servers gives 1. An empty
     * list falls back to the "event_upload" config value.
     */
    private String getServer() {
        final int count = this.serverList.size();
        if (count != 0) {
            serverIndex %= count;
            return this.serverList.get(serverIndex);
        } else {
            return ApiHelper.resolveConfigValue("event_upload");
        }
    }

    /**
     * Args and batch are compressed separately. If compression fails the batch is lost, because
     * drainEvents has already removed it; the callback receives the raw batch to handle the upload
     * result.
     */
    private void uploadEventBatch(String batch) {
        String commonArgs = buildCommonArgs();
        byte[] argBytes;
        byte[] reportBytes;
        try {
            argBytes = gzipCompress(commonArgs.getBytes());
            reportBytes = gzipCompress(batch.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        LogUploader.uploadEvent(getServer(), argBytes, reportBytes, new MemoryLogUploadCallback(this, batch));
    }

    /**
     * The file is already gzip data from saveEventToFile, so its bytes are sent unchanged and only
     * the stored args are compressed here.
     */
    private void uploadLogFile(EventDescription logItem) {
        byte[] argBytes = logItem.getArg().getBytes();
        File logFile = null;
        byte[] argGzipBytes;
        byte[] fileBytes;
        try {
            logFile = new File(logItem.getFileName());
            argGzipBytes = gzipCompress(argBytes);
            fileBytes = readFileBytes(logFile);
        } catch (Exception e) {
            // An unreadable entry is removed from both disk and table so later scans don't pick it
            // up again.
            if (logFile != null && logFile.exists()) {
                boolean succ = logFile.delete();
                if (!succ) {
                    LogHelper.log(TAG, "uploadFile file delete fail");
                }
            }
            eventDao.deleteByKey(logItem.getId());
            return;
        }
        LogUploader.uploadEvent(getServer(), argGzipBytes, fileBytes, new EventUploadCallback(this, logItem));
    }

    /**
     * Closing the gzip stream writes the trailer; reading baos before close would return
     * incomplete gzip data.
     */
    private byte[] gzipCompress(byte[] srcBytes) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPOutputStream gos = new GZIPOutputStream(baos);
        gos.write(srcBytes);
        gos.close();
        return baos.toByteArray();
    }

    /**
     * Builds one JSON object sent beside each batch. A JSONException is only printed, so the
     * object built so far is returned.
     */
    private String buildCommonArgs() {
        BaseApplication context = BaseApplication.AppContext();
        JSONObject json = new JSONObject();
        try {
            json.put("line_type", "common_args");
            json.put("sessionid", getSessionId());
            json.put("sub_sessionid", String.valueOf(getSubSessionId()));
            json.put("format_version", String.valueOf(1));
            json.put("os", Build.VERSION.RELEASE);
            json.put("model", AppUtils.getDeviceModel());
            String accountId = UserManager.getInstance().getUserId();  //用户ID
            json.put("uid", accountId);
            String dna = "none";
            json.put("dna", dna);
            json.put("deviceid", ApiHelper.getDeviceId());
            json.put("version", String.valueOf(AppUtils.getVersionCode(context)));
            json.put("platform", "android");
            json.put("channel", AppUtils.getChannel(context));
            String province = "province";
            json.put("province", province);
            String city = "city";
            json.put("city", city);
            String longitude = "longitude";
            json.put("longitude", longitude);
            String latitude = "latitude";
            json.put("latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * A missing or empty file gives 0. Otherwise it reads up to 256 bytes and parses them as a
     * decimal long; any failure also gives 0.
     */
    private long readSequenceNumber() {
        File dir = CacheManager.getEventCacheDir(BaseApplication.AppContext());
        File seqFile = new File(dir, "sequence_number");
        if (seqFile == null || !seqFile.exists() || seqFile.length() == 0) {
            return 0L;
        }
        long number = 0;
        InputStream in = null;
        try {
            byte[] buf = new byte[256];
            in = new FileInputStream(seqFile);
            int count = in.read(buf);
            String text = new String(buf, 0, count);
            number = Long.parseLong(text);
        } catch (Exception e) {

        } finally {
            IOUtils.closeQuietly(in);
        }
        return number;
    }

    /**
     * Overwrites the file with the current counter value in decimal; I/O errors are ignored.
     */
    private void writeSequenceNumber() {
        File dir = CacheManager.getEventCacheDir(BaseApplication.AppContext());
        File seqFile = new File(dir, "sequence_number");
        if (seqFile == null) {
            return;
        }
        OutputStream out = null;
        try {
            if (!seqFile.exists() && seqFile.getParentFile().exists()) {
                seqFile.getParentFile().mkdirs();
                seqFile.createNewFile();
            }
            out = new FileOutputStream(seqFile);
            // String.valueOf on an AtomicLong uses its toString, which is the current numeric
            // value.
            out.write(String.valueOf(sequenceNumber).getBytes());
        } catch (Exception e) {

        } finally {
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * 处理配置项mobileNetworkAllowed
     *
     * @param prop
     */
    private void applyMobileNetworks(Properties prop) {
        if (prop == null) {
            return;
        }
        String valueText = prop.getProperty("mobileNetworkAllowed");
        if (valueText == null) {
            return;
        }
        // Accepts only 2G, 3G or 4G, case-insensitive after trimming, e.g. "4g, wifi" gives
        // ["4g"]. If none qualify, the current list stays.
        String[] valueArray = valueText.split(",");
        int count = 0;
        for (int index = 0; index < valueArray.length; index++) {
            //去掉前后空白
            valueArray[index] = valueArray[index].trim();
            String value = valueArray[index];
            if (value.equalsIgnoreCase("2G") || value.equalsIgnoreCase("3G") || value.equalsIgnoreCase("4G")) {
                count++;
            } else {
                valueArray[index] = null;
            }
        }
        if (count > 0) {
            allowedNetworks.clear();
            for (String name : valueArray) {
                if (name != null) {
                    allowedNetworks.add(name);
                }
            }
        }
    }

    /**
     * 周期性上传日志的线程
     */
    class PeriodicUploadHandler extends Handler {
        public PeriodicUploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every branch posts another MSG_REPORT, so the loop runs until the looper quits.
            // Failed config and no network wait sleepTime. retryCount is only incremented here, so
            // after the nth full pass the next one waits n minutes.
            if (msg.what == MSG_REPORT) {
                if (!fetchRemoteConfig()) {
                    // 1.配置拉取失败
                    sendEmptyMessageDelayed(MSG_REPORT, sleepTime);
                } else if (NetworkUtils.getNetworkType(BaseApplication.AppContext()).equals(NetworkUtils.NO_NETWORK)) {
                    // 2.判断网络
                    sendEmptyMessageDelayed(MSG_REPORT, sleepTime);
                } else {
                    // 3.都满足，真正的逻辑开始出现
                    //读取nosql和内存,上传文件
                    scanEvents();

                    // While quitting with events still queued, the next pass runs at once so the
                    // queue drains before quitSafely lets the looper end.
                    if (quitting.get() && eventQueue.size() > 0) { //进程已经处于退出中,采用立即重试
                        sendEmptyMessage(MSG_REPORT);
                    } else {
                        // 4.异常处理
                        retryCount++;
                        long delay = TimeUnit.MINUTES.toMillis(retryCount);
                        sendEmptyMessageDelayed(MSG_REPORT, delay);
                    }
                }
            }
        }
    }

    /**
     * 解析配置项sleepTime
     *
     * @param prop
     */
    private void applySleepTime(Properties prop) {
        // Accepted range is 1–60 minutes; anything else leaves sleepTime unchanged.
        try {
            if (prop == null) {
                return;
            }
            String value = prop.getProperty("sleepTime");
            int minutes = Integer.parseInt(value);
            if ((minutes >= 1) && (minutes <= 60)) {
                sleepTime = TimeUnit.MINUTES.toMillis(minutes);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 解析配置项scanInterval
     *
     * @param prop
     */
    private void applyScanInterval(Properties prop) {
        // Accepted range is 10–3600 minutes.
        try {
            if (prop == null) {
                return;
            }
            String value = prop.getProperty("scanInterval");
            int minutes = Integer.parseInt(value);
            if (minutes >= 10 && minutes <= 3600) {
                scanInterval = TimeUnit.MINUTES.toMillis(minutes);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 解析配置项discardInterval
     *
     * @param prop
     */
    private void applyDiscardInterval(Properties prop) {
        // Accepted range is 1–240 hours.
        try {
            if (prop == null) {
                return;
            }
            String value = prop.getProperty("discardInterval");
            int hours = Integer.parseInt(value);
            if (hours >= 1 && hours <= 240) {
                discardInterval = TimeUnit.HOURS.toMillis(hours);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Config value is in KB from 512 to 2048, e.g. "1024" gives 1048576 bytes.
     */
    private void applyMaxFileSize(Properties prop) {
        try {
            if (prop == null) {
                return;
            }
            String value = prop.getProperty("maxFileSize");
            int size = Integer.parseInt(value);
            if (size >= 512 && size <= 2048) { //512k -> 2M
                maxFileSize = size * 1024; //换算成bytes
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the value before incrementing, so on a fresh install the first call returns 0.
     */
    public long nextSequenceNumber() {
        return sequenceNumber.getAndIncrement();
    }

    /**
     * Safe from any thread. Bytes are counted before the line is queued, and reaching blockSize
     * (16384 bytes by default) triggers an immediate pass unless quitting.
     */
    public void addEvent(String logItem) {
        if (StringUtil.isEmpty(logItem)) {
            return;
        }
        final int length = logItem.getBytes().length;
        final int totalBytes = cachedBytes.addAndGet(length);
        eventQueue.offer(logItem);

        //大文件形式导致的上传
        if (totalBytes >= blockSize) {
            if (!quitting.get()) {
                scheduleUpload();
            }
        }
    }

    public void scheduleUpload() {
        // Clearing every pending message cancels any delayed retry, so the immediate pass replaces
        // it rather than adding another loop.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_REPORT);
    }

    /**
     * 应用退出前调用此方法,上传日志
     */
    public void quit() {
        // With events queued, it schedules a pass and sets quitting before stopping the looper.
        // quitSafely lets already-due messages run. Below API 18 there is no quitSafely, so it
        // sleeps 300 ms and then quits hard.
        if (eventQueue.size() > 0) {
            scheduleUpload();
            quitting.set(true);
            if (Build.VERSION.SDK_INT < 18) {
                //限制最长不能超过300毫秒
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.getLooper().quit();
            } else {
                handler.getLooper().quitSafely();
            }
        } else {
            quitting.set(true);
            handler.getLooper().quit();
        }

        try {
            // Blocks the caller until the handler thread has ended.
            handlerThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The buffer is sized from the file length and filled by one read call.
     */
    public byte[] readFileBytes(File logFile) throws Exception {
        byte[] fileBytes;
        InputStream in = null;
        try {
            fileBytes = new byte[(int) logFile.length()];
            in = new FileInputStream((logFile));
            in.read(fileBytes);
        } finally {
            IOUtils.closeQuietly(in);
        }
        return fileBytes;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSubSessionId() {
        return subSessionId;
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Static bridges give package classes, such as the upload callbacks, access to private state
     * and behavior.
     */
    static EventDescriptionDao getEventDao(EventReporter reporter) {
        return reporter.eventDao;
    }

    static boolean saveEventToFile(EventReporter reporter, String batch) {
        return reporter.saveEventToFile(batch);
    }

    static void scheduleUpload(EventReporter reporter) {
        reporter.scheduleUpload();
    }
}
