/*
 * Keeps one long-lived push connection for an Android service, run as a lazily created singleton.
 * init builds a background HandlerThread and a ConnectHandler and gives that handler to
 * ConnectionHub. Actions, wakeups and events then reach tryConnect or startConnection, which run a
 * ConnectionWorker on a single-thread executor. The static callbacks receive the instance and
 * update the shared static connected flag and the instance's retry and failure counters. They also
 * post handler messages 1005, 1011 and 1022. ConnectionWorker.connId is the shared session id, and
 * zero means no session. init has to run before any method that uses context or handler.
 */
package cn.jiguang.connection;

import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.analytics.collect.ConnectReporter;
import cn.jiguang.api.JResponse;
import cn.jiguang.api.utils.OutputDataUtil;
import cn.jiguang.core.config.SdkConfig;
import cn.jiguang.connect.ConnectionManager;
import cn.jiguang.connect.ConnectionState;
import cn.jiguang.connect.ReportScheduler;
import cn.jiguang.connect.SdkInfo;
import cn.jiguang.core.protocol.command.CommandResponse;
import cn.jiguang.device.TaskManager;
import cn.jiguang.log.Logger;
import cn.jiguang.service.Protocol;
import cn.jiguang.device2.DeviceUtils;
import cn.jiguang.device2.StringUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class SessionManager {
	/**
	 * Runs the current ConnectionWorker; startConnection shuts the previous executor down and
	 * replaces it each time it starts a worker.
	 */
	private ExecutorService executor;
	/**
	 * Held weakly so the singleton does not keep the Service reachable; stopService and release
	 * call stopSelf through it only while it still resolves.
	 */
	private WeakReference<Service> serviceRef;
	private HandlerThread handlerThread;
	
	/**
	 * Log tags and messages built by the static initializer; index 2 serves as the log tag for
	 * every message in this class.
	 */
	private static final String[] strings;
	/**
	 * Static, so it is shared by all callers: set true only in onConnected and cleared in stop and
	 * onDisconnected. Together with connId it separates connecting, connected and idle.
	 */
	private static boolean connected;
	private static SessionManager instance;
	/**
	 * Guards the lazy creation of instance in getInstance.
	 */
	private static Object lock;
	
	static {
		// Exactly 54 slots, one per value the k state machine below stores.
		final String[] strs = new String[54];
		char[] chars; 
		int ii = 0;
		String str = "";
		int k = 0;
		while(true){
			chars = str.toCharArray();
			// decode the obfuscated string table entry
			for (int jjj = 0; jjj < chars.length; jjj++) {
				int key;
				// The key repeats with a period of five characters, so character indexes 0, 5 and
				// 10 share the first key.
				switch (jjj % 5) {
				case 0:
					key = 34;
					break;
				case 1:
					key = 15;
					break;
				case 2:
					key = 40;
					break;
				case 3:
					key = 88;
					break;
				default:
					key = 113;
					break;
				}
				chars[jjj] = (char) (chars[jjj] ^ key);
			}
			str = new String(chars).intern();
			
			// Every case does the same thing: it stores the current entry at ii and moves k on by
			// one, so the table fills in index order.
			switch(k){
			case 0:  strs[ii++] = str;
			str = "";
			k = 1;
			break;

			case 1:  strs[ii++] = str;
			str = "";
			k = 2;
			break;

			case 2:  strs[ii++] = str;
			str = "";
			k = 3;
			break;

			case 3:  strs[ii++] = str;
			str = "";
			k = 4;
			break;

			case 4:  strs[ii++] = str;
			str = "";
			k = 5;
			break;

			case 5:  strs[ii++] = str;
			str = "";
			k = 6;
			break;

			case 6:  strs[ii++] = str;
			str = "";
			k = 7;
			break;

			case 7:  strs[ii++] = str;
			str = "";
			k = 8;
			break;

			case 8:  strs[ii++] = str;
			str = "";
			k = 9;
			break;

			case 9:  strs[ii++] = str;
			str = "";
			k = 10;
			break;

			case 10:  strs[ii++] = str;
			str = "";
			k = 11;
			break;

			case 11:  strs[ii++] = str;
			str = "";
			k = 12;
			break;

			case 12:  strs[ii++] = str;
			str = "";
			k = 13;
			break;

			case 13:  strs[ii++] = str;
			str = "";
			k = 14;
			break;

			case 14:  strs[ii++] = str;
			str = "";
			k = 15;
			break;

			case 15:  strs[ii++] = str;
			str = "";
			k = 16;
			break;

			case 16:  strs[ii++] = str;
			str = "";
			k = 17;
			break;

			case 17:  strs[ii++] = str;
			str = "";
			k = 18;
			break;

			case 18:  strs[ii++] = str;
			str = "";
			k = 19;
			break;

			case 19:  strs[ii++] = str;
			str = "";
			k = 20;
			break;

			case 20:  strs[ii++] = str;
			str = "";
			k = 21;
			break;

			case 21:  strs[ii++] = str;
			str = "";
			k = 22;
			break;

			case 22:  strs[ii++] = str;
			str = "";
			k = 23;
			break;

			case 23:  strs[ii++] = str;
			str = "";
			k = 24;
			break;

			case 24:  strs[ii++] = str;
			str = "";
			k = 25;
			break;

			case 25:  strs[ii++] = str;
			str = "";
			k = 26;
			break;

			case 26:  strs[ii++] = str;
			str = "";
			k = 27;
			break;

			case 27:  strs[ii++] = str;
			str = "";
			k = 28;
			break;

			case 28:  strs[ii++] = str;
			str = "";
			k = 29;
			break;

			case 29:  strs[ii++] = str;
			str = "";
			k = 30;
			break;

			case 30:  strs[ii++] = str;
			str = "";
			k = 31;
			break;

			case 31:  strs[ii++] = str;
			str = "";
			k = 32;
			break;

			case 32:  strs[ii++] = str;
			str = "";
			k = 33;
			break;

			case 33:  strs[ii++] = str;
			str = "";
			k = 34;
			break;

			case 34:  strs[ii++] = str;
			str = "";
			k = 35;
			break;

			case 35:  strs[ii++] = str;
			str = "";
			k = 36;
			break;

			case 36:  strs[ii++] = str;
			str = "";
			k = 37;
			break;

			case 37:  strs[ii++] = str;
			str = "";
			k = 38;
			break;

			case 38:  strs[ii++] = str;
			str = "";
			k = 39;
			break;

			case 39:  strs[ii++] = str;
			str = "";
			k = 40;
			break;

			case 40:  strs[ii++] = str;
			str = "";
			k = 41;
			break;

			case 41:  strs[ii++] = str;
			str = "";
			k = 42;
			break;

			case 42:  strs[ii++] = str;
			str = "";
			k = 43;
			break;

			case 43:  strs[ii++] = str;
			str = "";
			k = 44;
			break;

			case 44:  strs[ii++] = str;
			str = "";
			k = 45;
			break;

			case 45:  strs[ii++] = str;
			str = "";
			k = 46;
			break;

			case 46:  strs[ii++] = str;
			str = "";
			k = 47;
			break;

			case 47:  strs[ii++] = str;
			str = "";
			k = 48;
			break;

			case 48:  strs[ii++] = str;
			str = "";
			k = 49;
			break;

			case 49:  strs[ii++] = str;
			str = "";
			k = 50;
			break;

			case 50:  strs[ii++] = str;
			str = "";
			k = 51;
			break;

			case 51:  strs[ii++] = str;
			str = "";
			k = 52;
			break;

			case 52:  strs[ii++] = str;
			str = "";
			k = 53;
			break;

			case 53:  strs[ii++] = str;
			str = "";
			k = 54;
			break;
			}
			
			// k reaches 54 only after the last slot is written, which ends the loop with strs
			// completely filled.
			if (k == 54){
				break;
			}
		}
		strings = strs;
		connected = false;
		lock = new Object();
	}
	
	/**
	 * Locks on every call; once created, the same instance is returned outside the lock.
	 */
	public static SessionManager getInstance() {
		synchronized (lock) {
			if (instance == null) {
				instance = new SessionManager();
			}
		}
		return instance;
	}
	
	private Context context;
	/**
	 * Makes init one-shot; later calls are ignored even when they pass a different context.
	 */
	private boolean initialized = false;
	private ConnectionWorker worker;
	/**
	 * Time of the last heartbeat ack that matched the session; sendHeartbeat skips unforced sends
	 * within 30 s of it.
	 */
	private long lastHeartbeat;
	private ConnectHandler handler;
	/**
	 * Backoff exponent for scheduleReconnect; onDisconnected raises it, and onConnected and stop
	 * reset it to zero.
	 */
	private int retryCount = 0;
	/**
	 * Consecutive failures counted by onRetry; a matching heartbeat ack, connect, disconnect or
	 * stop resets it, and isRetryExceeded is true from 2.
	 */
	private int failCount = 0;
	/**
	 * The value 102 makes startConnection refuse to connect.
	 */
	private int netMode;
	private int flag;
	
	private SessionManager() {
		
	}
	
	public final void setNetMode(int netMode2) {
		this.netMode = netMode2;
	}

	/**
	 * A null argument is ignored, so the previously held service stays in place.
	 */
	public final void setService(Service val) {
		if (val != null) {
			this.serviceRef = new WeakReference<Service>(val);
		}
	}
	
	public final void init(Context aContext) {
		if (!this.initialized) {
			if (aContext != null) {
				this.context = aContext.getApplicationContext();
				try {
					// A live thread is reused; a dead or missing one is replaced before the
					// handler is built on its looper.
					if ((this.handlerThread == null) || (!this.handlerThread.isAlive())) {
						this.handlerThread = new HandlerThread(strings[44]);
						this.handlerThread.start();
					}
					// Falls back to the main looper when the thread has no looper or when creating
					// it throws, so handler is always set after init.
					this.handler = new ConnectHandler(this, this.handlerThread.getLooper() != null ? this.handlerThread.getLooper() : Looper.getMainLooper());
				} catch (Exception exception) {
					this.handler = new ConnectHandler(this, Looper.getMainLooper());
				}
				// ConnectionHub posts to the same handler, so its messages share one queue with
				// this class's timers.
				ConnectionHub.getInstance().init(this.context, this.handler);
				this.initialized = true;
			} else {
				Logger.d(strings[2], strings[45]);
			}
		}
	}
	
	/**
	 * Only ConnectAction.a does connection work: with no session it calls tryConnect, otherwise it
	 * posts 1006. The wake lock is held for the duration, and the bundle must not be null.
	 */
	public final void handleAction(Bundle bundle) {
		if (SdkConfig.isServiceStopped(this.context)) {
			Logger.ww(strings[2], strings[11]);
			return;
		}
		DeviceUtils.acquireWakeLock(this.context);
		String string = bundle.getString(strings[21]);
		if (!StringUtils.isEmpty(string)) {
			if (!(string.equals(ConnectAction.a.name()))) {
				if (string.equals(ConnectAction.b.name())) {
					Logger.d(strings[2], strings[17]);
				} else {
					Logger.d(strings[2], strings[20]);
				}
			} else {
				Logger.d(strings[2], strings[19]);
				if (ConnectionWorker.connId.get() == 0L) {
					tryConnect();
				} else {
					this.handler.sendEmptyMessage(1006);
				}
			}
		} else {
			Logger.d(strings[2], strings[18]);
		}
		DeviceUtils.releaseWakeLock();
	
	}


	/**
	 * jResponse has to be a CommandResponse or the cast throws. Command 2 forwards timePeriod with
	 * message 7303, and command 10 sets the request id to -1.
	 */
	public final void handleResponse(JResponse jResponse, long timePeriod) {
		int type = ((CommandResponse) jResponse).getCommand();
		switch (type) {
		case 2 :
			Logger.d(strings[2], strings[3]);
			ConnectionManager.sendMessageWithData(Message.obtain(handler, 7303), timePeriod);
			break;
		case 10:
			Logger.d(strings[2], strings[1]);
			jResponse.getHead().setRequestId(-1L);
			break;
		default:
			Logger.ww(strings[2], strings[0] + type);
		}
	}
	
	/**
	 * The stopped flag is cleared before anything else, so the isServiceStopped check in
	 * startConnection passes afterward.
	 */
	public final void handleEvent(String action, Bundle bundle) {
		SdkConfig.setServiceStopped(this.context, false);
		SdkInfo.getInstance();
		SdkInfo.onAction(this.context, action, ConnectionWorker.connId.get(), bundle, getInstance().handler);
		if (ConnectionWorker.connId.get() == 0L) {
			startConnection();
		} else {
			Logger.d(strings[2], strings[4]);
		}
	}
	
	/**
	 * With an open session, the bundle picks the heartbeat timing. A missing strings[32] value
	 * sends 1005 now. A nonzero delay, for example 3000, drops pending 1005 and 1004 messages and
	 * posts 1004 3 s later. Otherwise a pending 1005 is replaced by an immediate one unless a 1004
	 * is already waiting.
	 */
	public final void handleWakeup(Bundle bundle){
		if (SdkConfig.isServiceStopped(this.context)) {
			Logger.i(strings[2], strings[11]);
			return;
		}
		DeviceUtils.acquireWakeLock(this.context);
		if (ConnectionWorker.connId.get() == 0L) {
			tryConnect();
		} else {
			int delay = bundle.getInt(strings[33], 0);
			if (StringUtils.isEmpty(bundle.getString(strings[32]))) {
				this.handler.sendEmptyMessage(1005);
			} else if (delay != 0) {
				this.handler.removeMessages(1005);
				this.handler.removeMessages(1004);
				this.handler.sendEmptyMessageDelayed(1004, delay);
			} else {
				this.handler.removeMessages(1005);
				if (!this.handler.hasMessages(1004)) {
					this.handler.sendEmptyMessage(1005);
				}
			}
		}
		DeviceUtils.releaseWakeLock();

	}
	
	/**
	 * ConnectionState can veto the stop. Once it allows it, the finally block stops the service
	 * and calls stop() even when the try block ends through the catch's return.
	 */
	public final void stopService(String reason, Bundle bundle, String stoppedBy) {
		SdkInfo.getInstance();
		SdkInfo.onAction(this.context, reason, ConnectionWorker.connId.get(), bundle, getInstance().handler);
		ConnectionState.getInstance();
		if (!ConnectionState.isStopAllowed()) {
			Logger.d(strings[2], strings[16]);
			return;
		}
		try {
			SdkConfig.setServiceStopped(this.context, true);
			Logger.d(strings[2], strings[15] + stoppedBy);
			// The error is logged only when no stopper name was supplied.
			if (StringUtils.isEmpty(stoppedBy)) {
				Logger.ee(strings[2], String.format(strings[14], stoppedBy));
			}
		} catch (Exception exception) {
			return;
		} finally {
			if (this.serviceRef != null && this.serviceRef.get() != null) {
				Logger.d(strings[2], strings[13]);
				this.serviceRef.get().stopSelf();
			}
			stop();
		}
	}
	
	public final Handler getHandler() {
		return this.handler;
	}
	
	public final void setFlag(int flag) {
		this.flag = flag;
	}
	
	/**
	 * synchronized so two callers cannot each create a worker and executor. The checks run in
	 * order: network, stopped flag, netMode, and whether a worker is already running.
	 */
	public final synchronized void startConnection() {
		Logger.i(strings[2], strings[12] + android.os.Process.myPid());
		if (!(DeviceUtils.isNetworkConnected(this.context.getApplicationContext()))) {
			Logger.w(strings[2], strings[8]);
			return;
		}
		if (SdkConfig.isServiceStopped(this.context)) {
			Logger.i(strings[2], strings[11]);
			return;
		}
		if (this.netMode == 102) {
			Logger.e(strings[2], strings[7]);
			return;
		}
		if (this.worker != null) {
			Logger.i(strings[2], strings[10] + this.worker.isRunning());
			if (this.worker.isRunning()) {
				return;
			}
		}
		// Shutting the old executor down also stops its worker, so at most one worker remains
		// active when the new one starts.
		if ((this.executor != null) && (!this.executor.isShutdown())) {
			Logger.i(strings[2], strings[9]);
			shutdownExecutor(executor);
		}
		this.executor = Executors.newSingleThreadExecutor();
		this.worker = new ConnectionWorker(this.context.getApplicationContext(), this.handler);
		this.executor.execute(this.worker);
	}
	
	/**
	 * Does nothing while a session id exists without a confirmed connection. It starts a new
	 * connection when not connected, or when connected with two or more failures, after first
	 * clearing any pending reconnect 1011 and heartbeat 1005.
	 */
	public final void tryConnect() {
		Logger.dd(strings[2], strings[31]);
		if (isSessionActive()) {
			Logger.i(strings[2], strings[29]);
			return;
		}
		if ((!connected) || (isRetryExceeded())) {
			this.handler.removeMessages(1011);
			this.handler.removeMessages(1005);
			startConnection();
		} else {
			Logger.i(strings[2], strings[30]);
		}
	}

	private boolean isRetryExceeded() {
		return failCount > 1;
	}
	/**
	 * True while connecting: a session id has been assigned but onConnected has not yet run.
	 */
	private static boolean isSessionActive() {
		return ConnectionWorker.connId.get() != 0L && !connected;
	}
	/**
	 * The delay is 2^retryCount × 3000 ms, capped at half the heartbeat interval (taken as
	 * seconds). For example retryCount 3 gives 24000 ms, and a 40 s interval caps it at 20000.
	 * Network type codes other than 1 stop retrying at retryCount 5, and at most one 1011 can be
	 * pending.
	 */
	private void scheduleReconnect() {
		Logger.i(strings[2], new StringBuilder().append(strings[41]).append(retryCount).toString());
		if (!DeviceUtils.isNetworkConnected(context.getApplicationContext())) {
			return;
		}
		if (!ConnectionManager.isActive()) {
			return;
		}
		int act = cn.jiguang.device2.NetworkUtils.getNetworkTypeCode(context.getApplicationContext());
		int delay = (int)(Math.pow(2.0, retryCount) * 3.0 * 1000);
		int reportTime = SdkConfig.getHeartbeatInterval();
		if (delay > reportTime * 1000 / 2) delay = reportTime * 1000 / 2;
		if(act != 1 && (retryCount >= 5)) {
			Logger.d(strings[2], strings[40]);
			return;
		}
		if (handler.hasMessages(1011)) {
			Logger.d(strings[2], strings[42]);
			return;
		}
		Logger.i(strings[2], new StringBuilder().append(strings[43]).append(delay).toString());
		handler.sendEmptyMessageDelayed(1011, delay);
	}
	/**
	 * Stops the worker first so its loop can exit, then calls shutdown. It waits 100 ms, forces
	 * shutdownNow, and waits another 100 ms. On interruption it restores the thread's interrupt
	 * flag.
	 */
	private void shutdownExecutor(ExecutorService threadPool) {
		Logger.v(strings[2], strings[38]);
		if (threadPool == null) {
			return;
		}
		if (worker != null) {
			worker.stop();
		}
		threadPool.shutdown();
		try {
			if (!threadPool.awaitTermination(100L, TimeUnit.MILLISECONDS)){
				threadPool.shutdownNow();
				if (!threadPool.awaitTermination(100L, TimeUnit.MILLISECONDS)) {
					Logger.v(strings[2], strings[36]);
				}
			}
		} catch (InterruptedException exception) {
			threadPool.shutdownNow();
			Logger.v(strings[2], strings[37]);
			Thread.currentThread().interrupt();
		}
		Logger.v(strings[2], strings[39]);
	}
	/**
	 * 释放资源，如销毁线程
	 */
	public final void release() {
		// Unlike stop alone, this also stops the service, cancels the alarm, releases the wake
		// lock and cancels and clears the report scheduler.
		if (this.serviceRef != null && this.serviceRef.get() != null) {
			Logger.d(strings[2], strings[13]);
			this.serviceRef.get().stopSelf();
		}
		DeviceUtils.cancelAlarm(this.context); DeviceUtils.releaseWakeLock();
		ReportScheduler.cancel();
		ReportScheduler.clear();
		stop();
	}
	
	/**
	 * A null token removes every pending message, including heartbeat and reconnect timers. The
	 * worker is stopped here only when a session id exists, though shutdownExecutor stops it too.
	 * The persisted stopped flag is left unchanged.
	 */
	public final void stop() {
		Logger.d(strings[2], strings[53]);
		if (this.handler != null) {
			this.handler.removeCallbacksAndMessages(null);
		}
		connected = false;
		retryCount = 0;
		failCount = 0;
		ConnectionManager.switchChannel(context, ConnectAction.b);
		if ((this.worker != null)
				&& (ConnectionWorker.connId.get() != 0L))
			this.worker.stop();
		if ((this.executor != null) && (!this.executor.isShutdown())) {
			shutdownExecutor(executor);
		}
		TaskManager.getInstance().cancelAndShutdown();
	}
	
	/**
	 * Resets both counters and switches the channel to ConnectAction.a. It schedules the first
	 * heartbeat (1005) 15 s later and message 1032 after 2 s.
	 */
	public static void onConnected(SessionManager aClient, long paramLong) {
		Logger.i(strings[2], new StringBuilder(strings[46]).append(paramLong).toString());
		connected = true;
		aClient.retryCount = 0;
		aClient.failCount = 0;
		ConnectionManager.switchChannel(aClient.context.getApplicationContext(), ConnectAction.a);
		aClient.handler.sendEmptyMessageDelayed(1005, 15000L);
		ConnectionHub.getInstance().onConnected();
		aClient.handler.sendEmptyMessageDelayed(1032, 2000L);
		ConnectReporter.report(aClient.context);
		SdkInfo.getInstance();
		SdkInfo.onConnectionEvent(aClient.context, paramLong, 1);
	}
	
	/**
	 * Ignored until ConnectionState is ready. While still connecting, a heartbeat retry follows in
	 * 10 s. When connected with only one failure, it follows in 5 s. Otherwise the worker is
	 * stopped and a backoff reconnect is scheduled, so a second failure while connected reaches
	 * the last branch.
	 */
	public static void onRetry(SessionManager aClient) {
		if (!ConnectionState.getInstance().isReady()) {
			Logger.v(strings[2], strings[24]);
			return;
		}
		++aClient.failCount;
		Logger.i(strings[2], strings[26] + aClient.failCount);
		Logger.dd(strings[2], strings[25]);
		if (ConnectionWorker.connId.get() != 0L && !connected) {
			Logger.i(strings[2], strings[28]);
			aClient.handler.sendEmptyMessageDelayed(1005, 10000L);
		} else if (connected
				&& (aClient.failCount <= 1)) {
			Logger.i(strings[2], strings[27]);
			aClient.handler.sendEmptyMessageDelayed(1005, 5000L);
		} else {
			if (aClient.worker != null) {
				aClient.worker.stop();
			}
			aClient.scheduleReconnect();
		}
	}
	
	/**
	 * Acks for any other session id are dropped. A matching ack cancels the 1022 timeout and
	 * resets failCount.
	 */
	public static void onHeartbeatAck(SessionManager aClient,
			long paramLong) {
		Logger.i(strings[2], strings[5] + paramLong);
		if (paramLong != ConnectionWorker.connId.get()) {
			Logger.d(strings[2], strings[6]);
			return;
		}
		if (aClient.handler.hasMessages(1022)) {
			aClient.handler.removeMessages(1022);
		}
		aClient.lastHeartbeat = System.currentTimeMillis();
		aClient.failCount = 0;
		SdkInfo.getInstance();
		SdkInfo.onConnectionEvent(aClient.context, paramLong, 19);
	}
	
	/**
	 * Returns the worker's connection id, not SdkConfig's session id.
	 */
	public static long getSessionId() {
		return ConnectionWorker.connId.get();
	}
	
	public static boolean isConnected() {
		return connected;
	}
	
	public static void dispatchEvent(String paramString, Object paramObject) {
		ConnectionHub.getInstance().dispatchEvent(paramString, paramObject);
	}
	public static void logEvent(SessionManager aClient, long paramLong, int paramInt) {
		Logger.i(strings[2], strings[34] + paramLong + strings[35] + paramInt);
	}
	public static void sendData(byte[] paramArrayOfByte, String paramString, int paramInt) {
		ConnectionHub.getInstance().sendData(paramArrayOfByte, paramString, paramInt);
	}
	
	public static Context getContext(SessionManager aClient) {
		return aClient.context;
	}
	
	public static void shutdownExecutor(SessionManager aClient, ExecutorService executor) {
		aClient.shutdownExecutor(executor);
	}
	
	public static ExecutorService getExecutor(SessionManager aClient) {
		return aClient.executor;
	}
	
	/**
	 * Unforced calls within 30 s of the last ack do nothing. A pending 1005 is removed first so
	 * heartbeats are not doubled, and nothing is sent while the worker is closing or not
	 * connected.
	 */
	public static void sendHeartbeat(SessionManager aClient, boolean force) {
		if (force || System.currentTimeMillis() - aClient.lastHeartbeat >= 30000L) {
			Logger.i(strings[2], strings[48]);
			aClient.handler.removeMessages(1005);
			if (ConnectionWorker.closing.get() || !connected) {
				Logger.v(strings[2], strings[49]);
				return;
			}
			long sessionId = SdkConfig.getSessionId();
			int appKey = SdkConfig.getAppKey();
			long uid = SdkConfig.getUid();
			short connState = ConnectionState.getInstance().getState();
			Logger.d(strings[2], strings[47] + uid + strings[50] + connState);

			// The leading 16-bit field is a placeholder that writeU16At later fills with
			// oUtil.current(). It is followed by the two fixed bytes 4 and 2, the session id, app
			// key, uid and connection state.
			OutputDataUtil oUtil = new OutputDataUtil(20480);
			oUtil.writeU16(0);
			oUtil.writeU8(4);
			oUtil.writeU8(2);
			oUtil.writeU64(sessionId);
			oUtil.writeU32(appKey);
			oUtil.writeU64(uid);
			oUtil.writeU8(connState);
			oUtil.writeU16At(oUtil.current(), 0);
			byte[] heartbeatPkg = CommandResponse.PacketCodec.encode(oUtil.toByteArray(), 1);

			if (heartbeatPkg == null) {
				Logger.e(strings[2], strings[51]);
			} else {
				Protocol.SendData(ConnectionWorker.connId.get(), heartbeatPkg, 3);
			}
			// Starts a 10 s timeout unless one is already pending; onHeartbeatAck removes it when
			// the matching ack arrives.
			if (!aClient.handler.hasMessages(1022)) {
				aClient.handler.sendEmptyMessageDelayed(1022, 10000L);
			}
		} else {
			Logger.v(strings[2], strings[52]);
		}
	}
	/**
	 * When there is no session and the service is stopped, only the connected flag and hub are
	 * updated. Otherwise it reports the disconnect, tears the worker down and schedules a
	 * reconnect if the network is up. retryCount is raised after scheduling, so the first
	 * reconnect waits 3000 ms and the next 6000 ms.
	 */
	public static void onDisconnected(SessionManager aClient, long aSessionId) {
		Logger.i(strings[2], strings[22] + aSessionId);
		connected = false;
		ConnectionHub.getInstance().onDisconnected();
		if (ConnectionWorker.connId.get() == 0L && SdkConfig.isServiceStopped(aClient.context)) {
			Logger.d(strings[2], strings[23]);
			return;
		}
		SdkInfo.getInstance();
		SdkInfo.onConnectionEvent(aClient.context, aSessionId, -1);
		aClient.failCount = 0;
		ConnectionManager.switchChannel(aClient.context.getApplicationContext(), ConnectAction.b);
		shutdownExecutor(aClient, aClient.executor);
		if (DeviceUtils.isNetworkConnected(aClient.context.getApplicationContext())) {
			aClient.scheduleReconnect();
		}
		aClient.retryCount++;
	}
}
