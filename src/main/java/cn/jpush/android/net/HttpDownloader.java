/*
 * Downloads a URL's body as bytes or fetches an HttpResponse, retrying failed attempts with the
 * same request headers each time. downloadWithRetry runs downloadBytes up to four times, and each
 * run retries with linearly growing sleeps, so the calling thread can block for minutes.
 * fetchResponse uses the jiguang HttpUtils client instead, retries with a fixed sleep, and returns
 * the last response even when it is not 200. Header names, values and log texts are restored by
 * decode at class load.
 */
package cn.jpush.android.net;

import android.os.Build;

import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.HttpUtils;
import cn.jpush.android.cache.JLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class HttpDownloader {
	
	private static final String requestFailedMessage = decode("");
	private static final String downloadStartPrefix = decode("");
	private static final String contentCheckFailedMessage = decode("");
	private static final String headerName = decode("");
	private static final String responseCodePrefix = decode("");
	private static final String systemPropertyKey = decode("");
	private static final String extraHeaderValue = decode("");
	private static final String notFoundPrefix = decode("");
	private static final String urlSeparator = decode("");
	private static final String logTag = decode("");
	private static final String headerValue = decode("");
	private static final String badRequestPrefix = decode("");
	private static final String systemPropertyValue = decode("");
	private static final String incompleteDataMessage = decode("");
	private static final String unexpectedCodePrefix = decode("");
	private static final String emptyContentMessage = decode("");
	private static final String sslUnverifiedMessage = decode("");
	private static final String extraHeaderName = decode("");
	private static final String assertionErrorPrefix = decode("");
	private static final String fetchStartPrefix = decode("");

	// 字符串常量以循环异或的方式存储, 在此还原.
	private static String decode(String encoded) {
		// Same cycling XOR as the cache helpers but with its own five keys; index 5 wraps back to
		// key 6.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 6;
					break;
				case 1:
					key = 53;
					break;
				case 2:
					key = 3;
					break;
				case 3:
					key = 108;
					break;
				default:
					key = 33;
					break;
			}
			chars[i] = (char) (key ^ chars[i]);
		}
		return new String(chars).intern();
	}

	/**
	 * 最多调用 4 次 downloadBytes, 直到取得数据为止.
	 * 参数 retryTimes, sleepTime, retryInterval 不被使用.
	 * 
	 * @return 下载到的数据. 如果是 null, 表示下载失败.
	 */
	public static byte[] downloadWithRetry(String url, int retryTimes, long sleepTime, int retryInterval) {

		byte[] res = null;
		for (int i = 0; i < 4; i++) {
			// Each call allows six attempts with sleeps of 5, 10, 15, 20 and 25 seconds, so four
			// rounds can sleep 300 seconds.
			res = downloadBytes(url, 5, 5000l);
			if (res != null) {
				break;
			}
		}
		return res;
	}

	/**
	 * 下载给定URL的数据.
	 * 
	 * @param url
	 * @param retryTimes
	 *          连接失败时的最大重试次数.
	 * @param sleepTime
	 *          每失败一次, 需要间隔的时长为: sleepTime*次数. 单位是 millisecond, 毫秒.
	 * 
	 * @return 完整的数据; 数据为空或不完整时返回 null.
	 */
	private static byte[] downloadBytes(String url, int retryTimes, long sleepTime) {

		InputStream is = null;
		HttpURLConnection conn = null;

		// A count of 0 or 11 becomes 1, which still allows two attempts.
		if (retryTimes <= 0 || retryTimes > 10) {
			retryTimes = 1;
		}
		// Bases outside 200 ms to 60 s become 2000 ms; the 5000 passed by downloadWithRetry is
		// kept.
		if (sleepTime < 200 || sleepTime > 1000 * 60) {
			sleepTime = 2000;
		}

		JLogger.debug(logTag, downloadStartPrefix + url);
		int count = 0;
		while (true) {
			byte[] ns = null;
			int httpResponseCode = 0;
			int contentLength = 0;
			boolean received = false;
			try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setRequestProperty(headerName, headerValue);
				conn.addRequestProperty(extraHeaderName, extraHeaderValue);

				// 仅在 API 8 以下的系统上设置
				if (Integer.parseInt(Build.VERSION.SDK) < 8) {
					// System.setProperty affects the whole process, not just this connection.
					System.setProperty(systemPropertyKey, systemPropertyValue);
				}

				// A throw here leaves received false, so the attempt is retried.
				httpResponseCode = conn.getResponseCode();
				// Any other answer is final; only a failed read of a 200 is tried again.
				received = httpResponseCode != HttpURLConnection.HTTP_OK;

				JLogger.verbose(logTag, responseCodePrefix + httpResponseCode);

				if (httpResponseCode == HttpURLConnection.HTTP_OK) {
					// It is -1 when the length is unknown, which then passes the check below since
					// any byte count is at least -1.
					contentLength = conn.getContentLength();

					is = conn.getInputStream();
					if (is != null) {
						// A null stream leaves ns null; the length check then throws and its catch
						// returns null.
						ns = HttpUtils.readInputStream(is);
					}
					received = true;
				}
			} catch (SSLPeerUnverifiedException e) {
				JLogger.fatal(logTag, sslUnverifiedMessage);
			} catch (Exception e) {
				JLogger.verbose(logTag, requestFailedMessage, e);
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}

			if (received) {
				// Non-200 codes such as 400, 404 or 500 return null at once without retrying.
				if (HttpURLConnection.HTTP_OK != httpResponseCode) {
					if (HttpURLConnection.HTTP_BAD_REQUEST == httpResponseCode) {
						JLogger.debug(logTag, badRequestPrefix + url);
						return null;
					}

					if (HttpURLConnection.HTTP_NOT_FOUND == httpResponseCode) { // 404
						JLogger.debug(logTag, notFoundPrefix + url);
						return null;
					}

					JLogger.debug(logTag, unexpectedCodePrefix + httpResponseCode + urlSeparator + url);
					return null;
				}

				// 检查 return 数据, 是否完整.
				try {
					// Declared length 0 returns null; a short body, e.g. 800 of 1000 bytes, also
					// returns null instead of retrying.
					if (0 != contentLength) {
						if (ns.length >= contentLength) {
							return ns;
						}
						JLogger.debug(logTag, incompleteDataMessage);
						return null; // 数据不完整 
					} else {
						JLogger.debug(logTag, emptyContentMessage);
						return null; // 返回数据, 但无内容
					}
				} catch (Exception e) {
					JLogger.verbose(logTag, contentCheckFailedMessage, e);
					return null;
				}
			}

			// count is tested before it grows, so retryTimes 5 gives six attempts, each sleep
			// being count times sleepTime.
			if (count >= retryTimes) {
				return null;
			}
			count++;
			try {
				Thread.sleep(count * sleepTime);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * 获取指定URL的响应. 返回200时直接返回响应; 否则最多重试5次, 每次间隔 sleepTime.
	 * 
	 * @param urlString
	 *          网页的url地址
	 * @return 最后一次得到的响应, 可能为 null.
	 */
	public static HttpResponse fetchResponse(final String urlString, int recurseTime, long sleepTime) {
		HttpResponse response = null;
		JLogger.debug(logTag, fetchStartPrefix + urlString);

		// Same clamp as downloadBytes.
		if (sleepTime < 200 || sleepTime > 1000 * 60) {
			sleepTime = 2000;
		}
		int i = 0;
		while (true) {
			try {
				HttpRequest request = new HttpRequest(urlString);
				request.setRequestProperty(extraHeaderName, extraHeaderValue);
				request.setRequestProperty(headerName, headerValue);

				if (Integer.parseInt(Build.VERSION.SDK) < 8) {
					System.setProperty(systemPropertyKey, systemPropertyValue);
				}

				// If a later attempt throws before this assignment, the earlier non-200 response
				// is kept and returned.
				response = HttpUtils.httpGet(null, request);

				int http_status = response.getResponseCode();

				JLogger.verbose(logTag, responseCodePrefix + http_status);
				if (HttpURLConnection.HTTP_OK == http_status) {
					break; // 成功
				}
			} catch (Exception e) {
				JLogger.verbose(logTag, requestFailedMessage, e);
			} catch (AssertionError ai) {
				// AssertionError is an Error, not an Exception, so it needs its own catch to keep
				// the loop going.
				JLogger.error(logTag, assertionErrorPrefix + ai.toString());
			}

			// Attempts run for i from 0 to 5, giving six requests with five fixed sleeps, unlike
			// the growing sleeps in downloadBytes.
			if (i < 5) {
				i++;
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException e) {
				}
			} else {
				break;
			}
		}
		return response;
	}
}
