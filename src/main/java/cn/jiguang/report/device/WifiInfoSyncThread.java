package cn.jiguang.report.device;

import android.content.Context;

import cn.jiguang.api.MultiSpHelper;
import cn.jiguang.core.CoreContext;
import cn.jiguang.core.config.SdkConfig;
import cn.jiguang.connect.ReportSender;
import cn.jiguang.log.Logger2;
import cn.jiguang.device2.StringUtils;
import cn.jiguang.device2.WifiJsonUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WifiInfoSyncThread extends Thread {

    // filled by the static initializer
    private static final String[] strings;
    private static Object syncLock;
    private static Object fileLock;
    private Context context;
    private String currentBssid;

    public WifiInfoSyncThread(Context context, String str) {
        this.context = context;
        currentBssid = str;
    }

    private static String readCacheFile(Context context) {
        if (context == null) {
            Logger2.warn(strings[1], strings[8]);
            return null;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = context.openFileInput(strings[19]);
            byte data[] = new byte[fileInputStream.available() + 1];
            fileInputStream.read(data);
            try {
                String s = new String(data, strings[15]);
                if (!StringUtils.isEmpty(s))
                    return s;
                Logger2.debug(strings[1], strings[16]);
            } catch (UnsupportedEncodingException e1) {
                Logger2.debug(strings[1],
                        new StringBuilder(strings[14]).append(e1.getMessage()).toString());
            }
        } catch (FileNotFoundException e) {
            Logger2.debug(strings[1],
                    new StringBuilder(strings[18]).append(e.getMessage()).toString());
        } catch (IOException ioexception) {
            Logger2.debug(strings[1],
                    new StringBuilder(strings[17]).append(ioexception.getMessage()).toString());
        } finally {
            ReportSender.closeQuietly(fileInputStream);
        }
        return null;
    }

    private static HashSet<String> parseBssids(String s) {
        if (s != null) {
            s = s.replace("", "");
            String as[] = s.split(strings[0]);
            HashSet<String> hashset = new HashSet<String>();
            int i = as.length;
            for (int j = 0; j < i; j++) {
                String s1 = as[j];
                hashset.add(s1);
            }

            return hashset;
        } else {
            Logger2.verbose(strings[1], strings[13]);
            return null;
        }
    }

    private void logWifiList(ArrayList arraylist) {
        if (arraylist == null || arraylist.isEmpty()) {
            Logger2.verbose(strings[1], strings[3]);
            return;
        }
        StringBuilder stringbuilder = new StringBuilder();
        for (int i = 0; i < arraylist.size(); i++) {
            cn.jiguang.analytics.cell.WifiEntry cacheitem = (cn.jiguang.analytics.cell.WifiEntry) arraylist.get(i);
            stringbuilder.append(cacheitem.bssid);
            if (i != arraylist.size() - 1)
                stringbuilder.append(strings[0]);
        }
        Logger2.debug(strings[1],
                new StringBuilder(strings[4]).append(stringbuilder.toString()).toString());
        if (writeCacheFile(context, stringbuilder.toString()))
            Logger2.debug(strings[1], strings[2]);
    }

    private void uploadChanges(HashSet<String> hashset) {
        if (context == null) {
            Logger2.warn(strings[1], strings[8]);
            return;
        }
        if (hashset == null || hashset.isEmpty()) {
            Logger2.warn(strings[1], strings[11]);
            return;
        }
        Logger2.debug(strings[1], new StringBuilder(strings[12]).append(hashset.size()).toString());
        JSONArray jsonarray = new JSONArray();
        ArrayList dbList = cn.jiguang.analytics.cell.WifiCollector.load(context, true);

        ArrayList arraylist1 = new ArrayList();
        arraylist1.addAll(dbList);
        Iterator iterator = dbList.iterator();
        // afterwards hashset keeps only cached entries that are gone, arraylist1 only new ones
        do {
            if (!iterator.hasNext())
                break;
            cn.jiguang.analytics.cell.WifiEntry cacheitem = (cn.jiguang.analytics.cell.WifiEntry) iterator.next();
            if (hashset.remove(cacheitem.bssid))
                arraylist1.remove(cacheitem);

            if (!StringUtils.isEmpty(currentBssid)
                    && cacheitem.bssid.equals(currentBssid))
                arraylist1.remove(cacheitem);
        } while (true);
        if (!StringUtils.isEmpty(currentBssid))
            hashset.remove(currentBssid);

        Logger2.debug(strings[1], new StringBuilder(strings[9]).append(hashset.toString())
                .append(strings[10]).append(arraylist1.toString()).toString());

        Iterator iterator1 = hashset.iterator();
        do {
            if (!iterator1.hasNext())
                break;

            String s = (String) iterator1.next();
            JSONObject b = WifiJsonUtils.toRemovedJson(s);
            if (b != null) {
                jsonarray.put(b);
            }
        } while (true);
        Iterator iterator2 = arraylist1.iterator();
        do {
            if (!iterator2.hasNext())
                break;

            cn.jiguang.analytics.cell.WifiEntry cacheitem1 = (cn.jiguang.analytics.cell.WifiEntry) iterator2.next();
            JSONObject a = WifiJsonUtils.toAddedJson(cacheitem1.bssid);
            if (a != null)
                jsonarray.put(a);
        } while (true);
        if (jsonarray.length() > 0)
            ReportSender.report(context, jsonarray);
        if (jsonarray.length() > 0 || !StringUtils.isEmpty(currentBssid)) {
            logWifiList(dbList);
        }
    }

    private static boolean writeCacheFile(Context context, String json) {
        if (context == null) {
            Logger2.warn(strings[1], strings[8]);
            return false;
        }

        FileOutputStream fileOutputStream = null;
        synchronized (fileLock) {
            if (json == null) {
                Logger2.debug(strings[1], strings[20]);
                return false;
            }
            try {
                Logger2.verbose(strings[1], new StringBuilder(strings[22]).append(json).toString());
            } catch (Exception e) {
                Logger2.debug(strings[1], strings[21], e);
            }
            try {
                fileOutputStream = context.openFileOutput(strings[19], 0);
                fileOutputStream.write(json.getBytes(strings[15]));
                return true;
            } catch (FileNotFoundException filenotfoundexception) {
                Logger2.debug(strings[1],
                        new StringBuilder(strings[26]).append(filenotfoundexception.getMessage())
                                .toString());
            } catch (UnsupportedEncodingException unsupportedencodingexception) {
                Logger2.debug(strings[1],
                        new StringBuilder(strings[25])
                                .append(unsupportedencodingexception.getMessage())
                                .toString());
            } catch (IOException ioexception) {
                Logger2.debug(strings[1],
                        new StringBuilder(strings[24]).append(ioexception.getMessage()).toString());
            } catch (NullPointerException nullpointerexception) {
                Logger2.debug(strings[1],
                        new StringBuilder(strings[23]).append(nullpointerexception.getMessage())
                                .toString());
            } finally {
                ReportSender.closeQuietly(fileOutputStream);
            }
            return false;
        }
    }

    @Override
    public final void run() {
        try {
            Object obj = syncLock;
            synchronized (obj) {
                if (context != null) {
                    String s = readCacheFile(context);
                    Logger2.debug(strings[1], new StringBuilder(strings[5]).append(s).toString());
                    if (s != null) {
                        if (SdkConfig.canReport()) {
                            MultiSpHelper.commitLong(CoreContext.appContext, strings[7],
                                    System.currentTimeMillis());
                            uploadChanges(parseBssids(s));
                        }
                    } else {

                        logWifiList(cn.jiguang.analytics.cell.WifiCollector.load(context, true));
                    }
                    return;
                }

                Logger2.warn(strings[1], strings[8]);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Logger2.debug(strings[1],
                    new StringBuilder(strings[6]).append(exception.getMessage()).toString());
        }
    }

    static {
        String[] s = new String[27];
        String s1 = "";
        int i = -1;
        int j = 0;
        decode:
        do {
            char[] ac = s1.toCharArray();
            int k = ac.length;
            int l = 0;
            // each char is XORed with a five-value key chosen by its position
            do {
                char c = ac[l];
                int j1;
                switch (l % 5) {
                    default:
                        j1 = 0x79; // 'y'
                        break;

                    case 0:
                        j1 = 0x34; // '4'
                        break;

                    case 1:
                        j1 = 9;
                        break;

                    case 2:
                        j1 = 1;
                        break;

                    case 3:
                        j1 = 0x61; // 'a'
                        break;
                }
                ac[l] = (char) (c ^ j1);
                l++;
            } while (l < k);
            String s2 = (new String(ac)).intern();
            switch (i) {
                default:
                    s[j] = s2;
                    i = 0;
                    j = 1;
                    s1 = "";
                    break;

                case 0: // '\0'
                    s[j] = s2;
                    i = 1;
                    j = 2;
                    s1 = "";
                    break;

                case 1: // '\001'
                    s[j] = s2;
                    i = 2;
                    j = 3;
                    s1 = "";
                    break;

                case 2: // '\002'
                    s[j] = s2;
                    i = 3;
                    j = 4;
                    s1 = "";
                    break;

                case 3: // '\003'
                    s[j] = s2;
                    i = 4;
                    j = 5;
                    s1 = "";
                    break;

                case 4: // '\004'
                    s[j] = s2;
                    i = 5;
                    j = 6;
                    s1 = "";
                    break;

                case 5: // '\005'
                    s[j] = s2;
                    i = 6;
                    j = 7;
                    s1 = "";
                    break;

                case 6: // '\006'
                    s[j] = s2;
                    i = 7;
                    j = 8;
                    s1 = "";
                    break;

                case 7: // '\007'
                    s[j] = s2;
                    i = 8;
                    j = 9;
                    s1 = "";
                    break;

                case 8: // '\b'
                    s[j] = s2;
                    i = 9;
                    j = 10;
                    s1 = "";
                    break;

                case 9: // '\t'
                    s[j] = s2;
                    i = 10;
                    j = 11;
                    s1 = "";
                    break;

                case 10: // '\n'
                    s[j] = s2;
                    i = 11;
                    j = 12;
                    s1 = "";
                    break;

                case 11: // '\013'
                    s[j] = s2;
                    i = 12;
                    j = 13;
                    s1 = "";
                    break;

                case 12: // '\f'
                    s[j] = s2;
                    i = 13;
                    j = 14;
                    s1 = "";
                    break;

                case 13: // '\r'
                    s[j] = s2;
                    i = 14;
                    j = 15;
                    s1 = "";
                    break;

                case 14: // '\016'
                    s[j] = s2;
                    i = 15;
                    j = 16;
                    s1 = "";
                    break;

                case 15: // '\017'
                    s[j] = s2;
                    i = 16;
                    j = 17;
                    s1 = "";
                    break;

                case 16: // '\020'
                    s[j] = s2;
                    i = 17;
                    j = 18;
                    s1 = "";
                    break;

                case 17: // '\021'
                    s[j] = s2;
                    i = 18;
                    j = 19;
                    s1 = "";
                    break;

                case 18: // '\022'
                    s[j] = s2;
                    i = 19;
                    j = 20;
                    s1 = "";
                    break;

                case 19: // '\023'
                    s[j] = s2;
                    i = 20;
                    j = 21;
                    s1 = "";
                    break;

                case 20: // '\024'
                    s[j] = s2;
                    i = 21;
                    j = 22;
                    s1 = "";
                    break;

                case 21: // '\025'
                    s[j] = s2;
                    i = 22;
                    j = 23;
                    s1 = "";
                    break;

                case 22: // '\026'
                    s[j] = s2;
                    i = 23;
                    j = 24;
                    s1 = "";
                    break;

                case 23: // '\027'
                    s[j] = s2;
                    i = 24;
                    j = 25;
                    s1 = "";
                    break;

                case 24: // '\030'
                    s[j] = s2;
                    i = 25;
                    j = 26;
                    s1 = "";
                    break;

                case 25: // '\031'
                    s[j] = s2;
                    strings = s;
                    syncLock = new Object();
                    fileLock = new Object();
                    break decode;
            }
        } while (true);
    }
}
