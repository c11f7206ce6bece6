/*
 * Finds a push server, opens the native push connection and registers the device over it.
 * requestServerAddress sends a UDP request to a fixed list of addresses and parses the reply into
 * a ServerConfig. initWithConfig accepts such a config and tries InitPush on addresses in this
 * order: the config's primary address, its listed hosts, then DNS service records, then the host
 * and port stored in SdkConfig. It saves the address that works. registerDevice and
 * reportDeviceInfo each build a length-prefixed packet with OutputDataUtil, encode it with
 * PacketCodec, send it on the same native handle and parse the reply with CommandResponse. Shared
 * state lives in SdkConfig, CoreGlobals and the ConnectionState singleton, which both packet
 * builders advance.
 */
package cn.jiguang.connect;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jiguang.api.JResponse;
import cn.jiguang.api.SdkType;
import cn.jiguang.api.utils.OutputDataUtil;
import cn.jiguang.api.utils.ProtocolUtil;
import cn.jiguang.core.CoreGlobals;
import cn.jiguang.core.config.SdkConfig;
import cn.jiguang.connection.ConnectAction;
import cn.jiguang.connection.ConnectionWorker;
import cn.jiguang.connection.ServerConfig;
import cn.jiguang.connection.SessionManager;
import cn.jiguang.device.DeviceInfo;
import cn.jiguang.device.StatsReporter;
import cn.jiguang.device.DateUtil;
import cn.jiguang.core.dns.DnsClient;
import cn.jiguang.core.dns.HostRecord;
import cn.jiguang.core.protocol.response.ConnectResponse;
import cn.jiguang.core.protocol.response.RegisterResponse;
import cn.jiguang.core.protocol.response.codec.CommandResponse;
import cn.jiguang.core.protocol.response.codec.PacketCodec;
import cn.jiguang.log.Logger2;
import cn.jiguang.service.Protocol;
import cn.jiguang.device2.DeviceUtils;
import cn.jiguang.device2.NetworkUtils;
import cn.jiguang.device2.StringUtils;
import cn.jiguang.device2.WifiJsonUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConnectionManager {

    /**
     * queryServerAddress picks an entry by its retry index and stops once the index reaches 4, so
     * four entries are read. Indices 0 to 2 are resolved through resolveHost with a time limit,
     * and index 3 through InetAddress.getByName directly.
     */
    private final static List<String> hosts = new ArrayList<>();
    private static final String TAG = decode("");

    static {
        hosts.add(decode(""));
        hosts.add(decode(""));
        hosts.add(decode(""));
        hosts.add(decode(""));
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys, chosen by its position modulo 5; for
        // example, position 7 uses key 112. XOR is its own inverse, so running the method twice
        // returns the input. intern returns the pooled instance.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 85;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 84;
                    break;
                default:
                    key = 17;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    /**
     * Walks the DNS service records for a fixed name and calls initPush on each resolved target
     * until one returns 0. If none succeeds, or the lookup throws, it uses the SdkConfig host and
     * port. It returns -1 when that stored address is unusable, otherwise the last initPush
     * result.
     */
    private static int initWithHosts(ConnectionWorker connWorker, long handle) {

        int resultCode = -1;
        String host = null;
        int port = 0;
        try {
            List<HostRecord> domains = DnsClient.lookup(decode(""));

            for (HostRecord domain: domains) {
                // Records with an empty target are skipped. If getByName throws, the whole loop
                // ends in the catch, and the stored-address path below runs.
                if (!TextUtils.isEmpty(domain.getTarget().toString())) {
                    InetAddress addr = InetAddress.getByName(domain.getTarget().toString());
                    if(addr != null) {
                        host = addr.getHostAddress();
                        port = domain.getPort();
                        Logger2.debug(TAG, decode("") + host + decode("") + port);
                        // A record that gives an empty address or port 0 is skipped without a
                        // connection attempt.
                        if(StringUtils.isEmpty(host) || port == 0) {
                            continue;
                        }
                        resultCode = initPush(connWorker, handle, host, port);
                        if(resultCode == 0) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.debug(TAG, decode(""));
        }

        // This branch also covers the case where the loop never ran. The stored host read here may
        // be one saved by an earlier successful call.
        if(resultCode != 0) {
            host = SdkConfig.getHost();
            port = SdkConfig.getPort();
            Logger2.debugDetail(TAG, decode("") + host + decode("") + port);
            if (!StringUtils.isEmpty(host) && port != 0) {
                resultCode = initPush(connWorker, handle, host, port);
            } else {
                Logger2.debugDetail(TAG, decode(""));
                return -1;
            }
        }

        // This runs on success from either path, so the stored-address path writes back the same
        // values it read.
        if (resultCode == 0) {
            SdkConfig.setHost(host);
            SdkConfig.setPort(port);
            Logger2.infoDetail(TAG, decode("") + host + decode("") + port);
        }

        return resultCode;
    }

    /**
     * Being synchronized lets only one query chain run at a time. The chain starts at list index 0
     * on port 19000 without forcing.
     */
    public static synchronized ServerConfig requestServerAddress(Context context) {
        return queryServerAddress(context, false, 0, 19000);
    }

    /**
     * If not forced and SdkConfig allows neither connecting nor connectable mode, it parses the
     * default host string without any network traffic. Otherwise it sends one request and waits
     * for one reply. A reply that parses returns a config, and one that does not returns null
     * without a retry. An exception or AssertionError instead recurses with force set and the next
     * index, so a retry skips this check.
     */
    private static ServerConfig queryServerAddress(Context context, boolean force, int index, int targetPort) {
        boolean shouldConnect = SdkConfig.shouldConnect(NetworkUtils.getNetworkState(context));
        if (!force && !shouldConnect && !SdkConfig.isConnectable()) {
            Logger2.info(TAG, decode(""));
            return parseAddress(SdkConfig.getDefaultHost());
        }
        DatagramSocket socket = null;
        String host = "";
        int retryCount = index;
        int port = targetPort;

        try {
            socket = new DatagramSocket();
            byte buffer[] = new byte[1024];

            int count = retryCount;

            host = hosts.get(count);

            Logger2.debugDetail(TAG, decode("") + host + decode("") + port + decode("") + count);
            InetAddress inetAddress;
            if (count > 2) {
                inetAddress = InetAddress.getByName(host);
            } else {
                inetAddress = resolveHost(host);
                if (inetAddress == null) {
                    throw new Exception(decode("") + host);
                }
            }

            long reqId = SdkConfig.getRequestId();
            byte[] regPacket = buildRequestPacket(context, CoreGlobals.sdkName, reqId);
            // Only the first 128 bytes are sent, which is the full length buildRequestPacket
            // returns.
            DatagramPacket packet = new DatagramPacket(regPacket, 128, inetAddress, port);

            // With a 6000 ms timeout, a silent server makes receive throw. The catch counts this
            // as a failed attempt, so the next host is tried.
            socket.setSoTimeout(6000);

            socket.send(packet);

            DatagramPacket packet2 = new DatagramPacket(buffer, buffer.length);
            Logger2.debugDetail(TAG, decode(""));
            socket.receive(packet2);
            // Only the received length is copied, so unused bytes of the 1024-byte buffer stay out
            // of the string. The String constructor uses the platform default charset.
            byte[] array = new byte[packet2.getLength()];
            System.arraycopy(packet2.getData(), 0, array, 0, array.length);

            String serverString = new String(array);

            Logger2.info(TAG, decode("") + serverString);

            ServerConfig serverConfig = parseAddress(serverString);
            if (serverConfig != null) {
                Logger2.infoDetail(TAG, decode("") + host);
                // A success is recorded only when the reply holds a valid address set, not merely
                // when a reply arrives.
                SdkConfig.recordSuccess();
            } else {
                Logger2.warnDetail(TAG, decode("") + host);
            }
            return serverConfig;
        } catch (AssertionError error) {
            Logger2.debugDetail(TAG, decode("") + host, error);
            retryCount++;
        } catch (Exception error) {
            Logger2.debugDetail(TAG, decode("") + host, error);
            retryCount++;
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (AssertionError error) {
                    Logger2.error(TAG, decode("") + error.toString());
                }
            }
        }
        // For example, a failure at index 3 makes retryCount 4, so no further call is made and the
        // method returns null.
        if (retryCount < 4) {
            return queryServerAddress(context, true, retryCount, port);
        }
        return null;
    }

    /**
     * Fills a zeroed 128-byte request. Its fields are a prefixed device id at offset 2, the
     * operator code as an int at 34, the request id at 38, the name at 42, a fixed string at 92
     * and a zero int at 102. The gaps between offsets limit how long each string field can be.
     */
    private static byte[] buildRequestPacket(Context context, String target, long reqId) {
        String imei = DeviceUtils.getOrCreateDeviceId(context);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(decode(""));
        String networkOperator;
        try {
            networkOperator = telephonyManager.getNetworkOperator();
        } catch (Exception e) {
            e.printStackTrace();
            networkOperator = "";
        }
        String key = ConnectionState.getInstance().getPrefix();
        String actualKey = key + imei;

        // An empty or non-numeric operator string makes Integer.valueOf throw, which leaves 0.
        // That includes the "" set above when the telephony call fails.
        int netOperator = 0;
        try {
            netOperator = Integer.valueOf(networkOperator);
        } catch (Exception e) {

        }

        byte[] buffer = new byte[128];

        // flags is a fresh zeroed array, so this copy writes two zero bytes that the new buffer
        // already holds.
        byte[] flags = new byte[2];
        System.arraycopy(flags, 0, buffer, 0, 2);

        ProtocolUtil.fillStringData(buffer, actualKey, 2);

        ProtocolUtil.fillIntData(buffer, netOperator, 34);

        // Masking keeps the low 31 bits, so the value always fits a non-negative int; for example,
        // 0x100000005 becomes 5. The round trip through a String changes nothing further.
        String idStr = "" + (int) (0x7fffffffL & reqId);
        int requestId = Integer.parseInt(idStr);
        ProtocolUtil.fillIntData(buffer, requestId, 38);

        // A name over 50 characters is cut to its first 49, while a name of exactly 50 is kept.
        // Either way it stays inside the 50 bytes between offsets 42 and 92.
        if (target.length() > 50) {
            target = target.substring(0, 49);
        }
        ProtocolUtil.fillStringData(buffer, target, 42);

        ProtocolUtil.fillStringData(buffer, decode(""), 92);

        int serverFlag = 0;
        ProtocolUtil.fillIntData(buffer, serverFlag, 102);
        return buffer;
    }

    /**
     * Returns -991 without calling native code when the worker is stopped. Otherwise it returns
     * the InitPush result, where 0 means connected. A failure is logged at debug level if the
     * worker still runs, or at verbose level if it stopped during the call.
     */
    private static int initPush(ConnectionWorker connWorker, long handle, String host, int port) {
        if (!connWorker.isStopped()) {
            int resultCode = Protocol.InitPush(handle, host, port);
            if (resultCode != 0) {
                if (!connWorker.isStopped()) {
                    Logger2.debugDetail(TAG, decode("") + resultCode);
                } else {
                    Logger2.verbose(TAG, decode("") + resultCode);
                }
            }
            return resultCode;
        }
        Logger2.warn(TAG, decode(""));
        return -991;
    }

    /**
     * Reads hosts and ports from the same string. An invalid result or any exception gives null,
     * which callers take as no usable address.
     */
    private static ServerConfig parseAddress(String serverString) {
        try {
            ServerConfig serverConfig = new ServerConfig();
            serverConfig.parseHosts(serverString);
            serverConfig.parsePorts(serverString);

            if (!serverConfig.isInvalid()) {
                return serverConfig;
            }
        } catch (Exception e) {
            Logger2.debugDetail(TAG, decode(""), e);
        }
        return null;
    }

    /**
     * When isRegister is set, it first logs the code and any mapped message. Codes 1005, 1006 and
     * 1009 post a notification and then reset push state. Codes 1008 and 10001 only post a
     * notification, 1007 only logs, and any other code is logged at info level.
     */
    public static void handleErrorCode(Context context, int resultCode, boolean isRegister) {
        if (isRegister) {
            Logger2.errorDetail(TAG, decode("") + resultCode);
            String logs = WifiJsonUtils.getErrorMessage(resultCode);
            if (!TextUtils.isEmpty(logs)) {
                Logger2.warnDetail(TAG, decode("") + logs);
            }
        }
        if (1006 == resultCode) {
            String err = decode("") + CoreGlobals.appKey + decode("");
            DeviceUtils.sendNotification(context, err, -1);
            reset();
        } else if (1007 == resultCode) {
            Logger2.info(TAG, decode(""));
        } else if (1005 == resultCode) {
            String err = decode("") + CoreGlobals.appKey + decode("") + CoreGlobals.sdkName
                    + decode("");
            DeviceUtils.sendNotification(context, err, -1);
            reset();
        } else if (1009 == resultCode) {
            String err = decode("") + CoreGlobals.sdkName + decode("");
            DeviceUtils.sendNotification(context, err, -1);
            reset();
        } else if (1008 == resultCode) {
            String err = decode("") + CoreGlobals.sdkName + decode("");
            DeviceUtils.sendNotification(context, err, -1);
        } else if (10001 == resultCode) {
            String err = decode("");
            DeviceUtils.sendNotification(context, err, -1);
        } else {
            Logger2.info(TAG, decode("") + resultCode);
        }
    }

    public static void switchChannel(Context context, ConnectAction connAction) {
        Logger2.debugDetail(TAG, decode(""));
        // ConnectAction is an enum, because name() is called on it, so identity comparison is
        // enough. The setting is stored and broadcast only when it changes, and the broadcast
        // carries whether the new action has one fixed name.
        ConnectAction current = SdkConfig.getChannel(context);
        if (connAction != current) {
            SdkConfig.setChannel(context, connAction);
            Bundle b = new Bundle();
            b.putBoolean(decode(""), connAction.name().equals(decode("")));
            DeviceUtils.sendBroadcastWithExtras(context, decode(""), b);
        } else {
            Logger2.verbose(TAG, decode("") + connAction);
        }
    }

    /**
     * Replaces any data Bundle already on the message with one holding only the handle.
     * sendToTarget needs the message to have a target Handler.
     */
    public static void sendMessageWithData(Message message, long handle) {
        Bundle data = new Bundle();
        data.putLong(decode(""), handle);
        message.setData(data);
        message.sendToTarget();
    }

    public static boolean isActive() {
        return SdkConfig.isPushActive();
    }

    /**
     * Builds a registration packet with a 2-byte length placeholder and bytes 13 and 0. Then come
     * the sequence, a new random request id, a zero 64-bit field, the length-prefixed id strings,
     * a zero byte, the summary and the state code. It sends the packet, reads the reply into a
     * 128-byte buffer and returns true only when the reply has command 0 and result code 0.
     */
    public static boolean registerDevice(Context context, long handle) {
        byte buffer[] = new byte[128];
        String imei = DeviceInfo.getInstance().getImei();
        String meid = DeviceInfo.getInstance().getMeid();
        String sdkTags = DeviceInfo.getInstance().getSdkTags();
        String summary = DeviceInfo.getInstance().getSummary();
        // The state is read before advance() is called below, so the packet carries the value from
        // before the advance.
        short stateCode = ConnectionState.getInstance().getState();

        Logger2.debug(TAG, decode("") + imei + decode("") + meid + decode("") +
            sdkTags +
                decode("") + summary + decode("") + stateCode);

        long sequence = SdkConfig.getSequence();

        int requestId = Math.abs(new Random().nextInt());
        // The id is stored so that later calls can read it through SdkConfig.getRequestId,
        // including buildRequestPacket and reportDeviceInfo.
        SdkConfig.setRequestId(requestId);

        OutputDataUtil oData = new OutputDataUtil(20 * 1024);
        oData.writeU16(0);
        oData.writeU8(13);
        oData.writeU8(0);
        oData.writeU64(sequence);
        oData.writeU32(requestId);
        oData.writeU64(0L);

        oData.writeByteArrayincludeLength(imei.getBytes());
        oData.writeByteArrayincludeLength(meid.getBytes());
        oData.writeByteArrayincludeLength(sdkTags.getBytes());

        oData.writeU8(0);
        oData.writeByteArrayincludeLength(summary.getBytes());

        ConnectionState.getInstance().advance();
        oData.writeU8(stateCode);

        // current() counts every byte written, including the 2-byte header, and that total is then
        // patched into offset 0.
        int length = oData.current();
        oData.writeU16At(length, 0);

        // Mode 0 is used here and mode 1 in reportDeviceInfo. A null result means nothing is sent
        // and the method returns false.
        byte[] encodedPacket = PacketCodec.encode(oData.toByteArray(), 0);
        if (encodedPacket != null) {
            int ret = Protocol.SendData(handle, encodedPacket, 0);
            // -991 is the same value initPush returns for a stopped worker. Here it ends
            // registration before any reply is awaited.
            if (ret == -991) {
                return false;
            }
            ret = Protocol.RecvPush(handle, buffer, 30);
            JResponse response;
            // A non-positive receive result is only logged, then control falls through to return
            // false.
            if (ret <= 0) {
                Logger2.errorDetail(TAG, decode("") + ret);
            } else {
                response = CommandResponse.parse(buffer);
                if (response == null) {
                    Logger2.error(TAG, decode(""));
                    return false;
                }
                Logger2.debug(TAG, response.toString());
                int command = response.getCommand();
                if (command != 0) {
                    Logger2.error(TAG, decode(""));
                    return false;
                } else {
                    RegisterResponse registerResponse = (RegisterResponse) response;
                    int code = registerResponse.code;
                    // The result code is saved and handed to SessionManager before success is
                    // checked, so failures are recorded too.
                    SdkConfig.saveResultCode(context, code);
                    SessionManager.getInstance().setFlag(code);
                    if (code == 0) {
                        long juid = registerResponse.getJuid();
                        String sid = registerResponse.getSid();
                        String region = registerResponse.getRegion();
                        String countryCode = registerResponse.getCountryCode();
                        Logger2.infoDetail(TAG, decode("") + juid + decode("") + region
                                + decode("") + countryCode);
                        Logger2.verbose(TAG, decode("") + sid);
                        // An empty region or a zero id is only logged. The registration is still
                        // stored and true is returned.
                        if(StringUtils.isEmpty(region)
                                || 0L == juid) {
                            Logger2.errorDetail(TAG, decode(""));
                        }
                        SdkConfig.saveCountryCode(context, countryCode);
                        SdkConfig.saveRegistration(juid, sid, region, countryCode, CoreGlobals.sdkName);
                        CoreGlobals.juid = juid;
                        CoreGlobals.sessionId = sid;
                        SdkConfig.saveString(context, decode(""), decode(""), region);
                        return true;
                    } else {
                        handleErrorCode(context, code, true);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs the lookup on its own thread and waits at most 3000 ms. join returns after the timeout
     * even if the thread is still working, so the address read may be from before the lookup ends.
     * Interruption or any other exception gives null.
     */
    private static InetAddress resolveHost(String host) {
        HostResolver resolver = new HostResolver(host);
        try {
            resolver.start();
            resolver.join(3000);
            return resolver.getAddress();
        } catch (InterruptedException e) {
            Logger2.error(TAG, decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Synchronized, so only one connection attempt runs at a time. It returns true once any
     * address in the fallback order accepts InitPush.
     */
    public synchronized static boolean initWithConfig(ConnectionWorker mConnWorker, long handle,
        ServerConfig serverConfig) {
        int resultCode = -1;
        if (serverConfig != null) {
            String host = serverConfig.getHost();
            int port = serverConfig.getPort();
            Logger2.debugDetail(TAG, decode("") + host + decode("") + port);
            if (host == null || port == 0) {
                Logger2.warnDetail(TAG, decode(""));
            } else {
                resultCode = initPush(mConnWorker, handle, host, port);
            }

            if (resultCode != 0) {
                int count = 0;
                // Ports are read from a list parallel to the hosts. count moves on only after a
                // failure, so each host is paired with the port at its own index, and the ports
                // list must be at least as long as the hosts list.
                for (String addr : serverConfig.getHosts()) {
                    port = serverConfig.getPorts().get(count);
                    Logger2.debugDetail(TAG, decode("") + addr + decode("") + port + decode("") + count);
                    resultCode = initPush(mConnWorker, handle, addr, port);
                    if (resultCode == 0) {
                        host = addr;
                        break;
                    } else {
                        count++;
                    }
                }
            }
            // When the DNS fallback succeeds, initWithHosts has already saved its address, so this
            // branch does not save one.
            if (resultCode != 0) {
                if (initWithHosts(mConnWorker, handle) != 0) {
                    Logger2.warnDetail(TAG, decode(""));
                    return false;
                }
                return true;
            } else {
                SdkConfig.setHost(host);
                SdkConfig.setPort(port);
                Logger2.infoDetail(TAG, decode("") + host + decode("") + port);
                return true;
            }
        } else {
            // Without a config it tries the last saved address first. Success there returns true
            // without writing the address again.
            String lastAddress = SdkConfig.getLastAddress();
            int lastPort = SdkConfig.getLastPort();

            if (lastAddress != null) {
                Logger2.debugDetail(TAG, decode("") + lastAddress + decode("") + lastPort);

                resultCode = initPush(mConnWorker, handle, lastAddress, lastPort);
                if (resultCode == 0) {
                    return true;
                }
            }
            return initWithHosts(mConnWorker, handle) == 0;
        }
    }

    /**
     * Builds a packet with a length placeholder and bytes 15 and 1. Then come the sequence, a zero
     * 32-bit field, the request id, fixed raw bytes, the app key, three version codes, a label, a
     * zero byte and the network type. The reply comes back through LogPush. It returns -1 on
     * encode failure, an unparseable reply or server code 10000, and otherwise the native error or
     * the server code.
     */
    public static int reportDeviceInfo(Context context, long handle) {

        byte buffer[] = new byte[128];

        long requestId = SdkConfig.getRequestId();

        String appkey = StringUtils.normalize(SdkConfig.getRawAppKey());
        String channel = SdkConfig.getDeviceLabel();

        int jpushVersionCode = 0;
        int janalyticsVersionCode = 0;
        int jshareVersionCode = 0;

        // The info is reloaded before each read. A missing entry leaves that version code at 0.
        SdkInfo.load();
        String str = SdkInfo.getValue(SdkType.JPUSH.name(), "");

        if (!TextUtils.isEmpty(str)) {
            jpushVersionCode = DeviceUtils.parseVersionCode(str);
        }

        SdkInfo.load();
        str = SdkInfo.getValue(SdkType.JANALYTICS.name(), "");

        if (!TextUtils.isEmpty(str)) {
            janalyticsVersionCode = DeviceUtils.parseVersionCode(str);
        }

        SdkInfo.load();
        str = SdkInfo.getValue(SdkType.JSHARE.name(), "");
        if (!TextUtils.isEmpty(str)) {
            jshareVersionCode = DeviceUtils.parseVersionCode(str);
        }

        Logger2.infoDetail(TAG, decode("") + requestId + decode("") + channel + decode("") + jpushVersionCode
                + decode("") + janalyticsVersionCode + decode("") + jshareVersionCode);

        long startTime = System.currentTimeMillis();
        // The value advance() returns becomes the network type. registerDevice instead sends the
        // state read before advancing.
        short mNetWorkType = ConnectionState.getInstance().advance();
        Logger2.debug(TAG, decode("") + requestId + decode("") + mNetWorkType);

        long sequence = SdkConfig.getSequence();

        OutputDataUtil oData = new OutputDataUtil(20 * 1024);
        oData.writeU16(0);
        oData.writeU8(15);
        oData.writeU8(1);
        oData.writeU64(sequence);
        // This is the reverse of registerDevice: the 32-bit slot is zero and the request id goes
        // into the 64-bit slot.
        oData.writeU32(0L);
        oData.writeU64(requestId);

        oData.writeByteArray(decode("").getBytes());
        oData.writeByteArrayincludeLength(appkey.getBytes());

        oData.writeU32(jpushVersionCode);
        oData.writeU32(janalyticsVersionCode);
        oData.writeU32(jshareVersionCode);
        oData.writeByteArrayincludeLength(channel.getBytes());
        oData.writeU8(0);
        oData.writeU8(mNetWorkType);

        int length = oData.current();
        oData.writeU16At(length, 0);

        byte[] encodedPacket = PacketCodec.encode(oData.toByteArray(), 1);
        if (encodedPacket == null || encodedPacket.length <= 0) {
            return -1;
        }

        int ret = Protocol.LogPush(handle, buffer, encodedPacket, 0);
        long endTime = System.currentTimeMillis();

        int status;
        // Native result 9999 is handled like 0, so the reply buffer is parsed.
        if (ret != 0 && ret != 9999) {
            Logger2.warnDetail(TAG, decode("") + ret);
            status = 1;
        } else {
            JResponse response = CommandResponse.parse(buffer);
            ConnectResponse connectResponse = null;
            if (response instanceof ConnectResponse) {
                connectResponse = (ConnectResponse) response;
            }

            // A missing reply or one of another type records status 1 with the native result and
            // returns early, which skips the final record below.
            if (connectResponse == null) {
                Logger2.warnDetail(TAG, decode("") + ret + decode(""));
                StatsReporter.recordEvent(context, ret, endTime - startTime, 1);
                return -1;
            }
            Logger2.debug(TAG, connectResponse.toString());

            ret = connectResponse.code;
            // The server code is passed to SessionManager whether or not it signals success.
            SessionManager.getInstance().setNetMode(ret);
            if (ret != 0) {
                // Code 10000 is returned as -1 with status 1. Any other non-zero code is returned
                // unchanged with status 0.
                if (ret == 10000) {
                    Logger2.warnDetail(TAG, decode("") + ret);
                    status = 1;
                    ret = -1;
                } else {
                    Logger2.warnDetail(TAG, decode("") + WifiJsonUtils.getErrorMessage(ret));
                    status = 0;
                }
            } else {
                int sid = connectResponse.getSid();
                // The heartbeat is converted from seconds to milliseconds; for example, 240
                // becomes 240000. Multiplying by 1000L keeps the product in long arithmetic.
                long time = connectResponse.getHeartbeat() * 1000L;
                SdkConfig.setSid(sid);
                SdkConfig.setHeartbeatInterval(time);
                Logger2.infoDetail(TAG, decode("") + sid + decode("") + time);

                Logger2.debugDetail(TAG, decode(""));
                // A JSON failure is only logged, and the attempt is still recorded with status 0.
                try {
                    JSONObject obj = new JSONObject();
                    obj.put(decode(""), time);
                    obj.put(decode(""), System.currentTimeMillis());
                    Bundle b = new Bundle();
                    b.putString(decode(""), obj.toString());

                    DeviceUtils.sendBroadcastWithExtras(context, decode(""), b);
                } catch (JSONException e) {
                    Logger2.warn(TAG, decode("") + e.getMessage());
                }
                status = 0;
            }
        }
        // endTime was taken right after LogPush, so the recorded duration covers only the native
        // exchange, not the reply parsing.
        StatsReporter.recordEvent(context, ret, endTime - startTime, status);
        return ret;
    }

    public static void shutdown() {
        Logger2.debug(TAG, decode(""));
        // Stops push through SdkConfig. reset below instead resets push state, and handleErrorCode
        // calls it for codes 1005, 1006 and 1009.
        SdkConfig.stopPush();
    }

    private static void reset() {
        Logger2.debug(TAG, decode(""));
        SdkConfig.resetPush();
    }
}
