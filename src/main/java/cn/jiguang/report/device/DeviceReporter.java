package cn.jiguang.report.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import cn.jiguang.api.MultiSpHelper;
import cn.jiguang.core.CoreContext;
import cn.jiguang.core.config.SdkConfig;
import cn.jiguang.connect.ReportSender;
import cn.jiguang.device.DateUtil;
import cn.jiguang.thread.crypto.AesCipher;
import cn.jiguang.device2.DeviceUtils;
import cn.jiguang.device2.FileReaderUtil;
import cn.jiguang.device2.StreamUtils;
import cn.jiguang.device2.StringUtils;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.HttpUtils;
import cn.jiguang.report.config.ReportConfig;
import cn.jiguang.report.upload.ReportUploader;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceReporter extends Thread {

	private static final String[] strings;

	private static CookieManager cookieManager;

	private static ExecutorService executor;

	private static Object lock;

	private static AtomicInteger runningCount;

	private Context context;

	private String appKey;

	private String imei;

	private String imsi;

	private String host;

	private int retryCount;

	static {
		String[] temp = new String[124];
		int counter = 0;
		String encoded = "";
		int next = -1;

		decoding:
		while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int i = 0;

			// every character is XORed with a repeating five-value key
			do {
				char current = chars[i];
				int key;
				switch (i % 5) {
					case 0:
						key = 57;
						break;
					case 1:
						key = 117;
						break;
					case 2:
						key = 45;
						break;
					case 3:
						key = 92;
						break;
					default:
						key = 102;
				}

				chars[i] = (char) (current ^ key);
				i++;
			} while (i < length);

			String decoded = (new String(chars)).intern();
			switch (next) {
				case 0:
					temp[counter] = decoded;
					counter = 2;
					encoded = "";
					next = 1;
					break;
				case 1:
					temp[counter] = decoded;
					counter = 3;
					encoded = "";
					next = 2;
					break;
				case 2:
					temp[counter] = decoded;
					counter = 4;
					encoded = "";
					next = 3;
					break;
				case 3:
					temp[counter] = decoded;
					counter = 5;
					encoded = "";
					next = 4;
					break;
				case 4:
					temp[counter] = decoded;
					counter = 6;
					encoded = "";
					next = 5;
					break;
				case 5:
					temp[counter] = decoded;
					counter = 7;
					encoded = "";
					next = 6;
					break;
				case 6:
					temp[counter] = decoded;
					counter = 8;
					encoded = "";
					next = 7;
					break;
				case 7:
					temp[counter] = decoded;
					counter = 9;
					encoded = "";
					next = 8;
					break;
				case 8:
					temp[counter] = decoded;
					counter = 10;
					encoded = "";
					next = 9;
					break;
				case 9:
					temp[counter] = decoded;
					counter = 11;
					encoded = "";
					next = 10;
					break;
				case 10:
					temp[counter] = decoded;
					counter = 12;
					encoded = "";
					next = 11;
					break;
				case 11:
					temp[counter] = decoded;
					counter = 13;
					encoded = "";
					next = 12;
					break;
				case 12:
					temp[counter] = decoded;
					counter = 14;
					encoded = "";
					next = 13;
					break;
				case 13:
					temp[counter] = decoded;
					counter = 15;
					encoded = "";
					next = 14;
					break;
				case 14:
					temp[counter] = decoded;
					counter = 16;
					encoded = "";
					next = 15;
					break;
				case 15:
					temp[counter] = decoded;
					counter = 17;
					encoded = "";
					next = 16;
					break;
				case 16:
					temp[counter] = decoded;
					counter = 18;
					encoded = "";
					next = 17;
					break;
				case 17:
					temp[counter] = decoded;
					counter = 19;
					encoded = "";
					next = 18;
					break;
				case 18:
					temp[counter] = decoded;
					counter = 20;
					encoded = "";
					next = 19;
					break;
				case 19:
					temp[counter] = decoded;
					counter = 21;
					encoded = "";
					next = 20;
					break;
				case 20:
					temp[counter] = decoded;
					counter = 22;
					encoded = "";
					next = 21;
					break;
				case 21:
					temp[counter] = decoded;
					counter = 23;
					encoded = "";
					next = 22;
					break;
				case 22:
					temp[counter] = decoded;
					counter = 24;
					encoded = "";
					next = 23;
					break;
				case 23:
					temp[counter] = decoded;
					counter = 25;
					encoded = "";
					next = 24;
					break;
				case 24:
					temp[counter] = decoded;
					counter = 26;
					encoded = "";
					next = 25;
					break;
				case 25:
					temp[counter] = decoded;
					counter = 27;
					encoded = "";
					next = 26;
					break;
				case 26:
					temp[counter] = decoded;
					counter = 28;
					encoded = "";
					next = 27;
					break;
				case 27:
					temp[counter] = decoded;
					counter = 29;
					encoded = "";
					next = 28;
					break;
				case 28:
					temp[counter] = decoded;
					counter = 30;
					encoded = "";
					next = 29;
					break;
				case 29:
					temp[counter] = decoded;
					counter = 31;
					encoded = "";
					next = 30;
					break;
				case 30:
					temp[counter] = decoded;
					counter = 32;
					encoded = "";
					next = 31;
					break;
				case 31:
					temp[counter] = decoded;
					counter = 33;
					encoded = "";
					next = 32;
					break;
				case 32:
					temp[counter] = decoded;
					counter = 34;
					encoded = "";
					next = 33;
					break;
				case 33:
					temp[counter] = decoded;
					counter = 35;
					encoded = "";
					next = 34;
					break;
				case 34:
					temp[counter] = decoded;
					counter = 36;
					encoded = "";
					next = 35;
					break;
				case 35:
					temp[counter] = decoded;
					counter = 37;
					encoded = "";
					next = 36;
					break;
				case 36:
					temp[counter] = decoded;
					counter = 38;
					encoded = "";
					next = 37;
					break;
				case 37:
					temp[counter] = decoded;
					counter = 39;
					encoded = "";
					next = 38;
					break;
				case 38:
					temp[counter] = decoded;
					counter = 40;
					encoded = "";
					next = 39;
					break;
				case 39:
					temp[counter] = decoded;
					counter = 41;
					encoded = "";
					next = 40;
					break;
				case 40:
					temp[counter] = decoded;
					counter = 42;
					encoded = "";
					next = 41;
					break;
				case 41:
					temp[counter] = decoded;
					counter = 43;
					encoded = "";
					next = 42;
					break;
				case 42:
					temp[counter] = decoded;
					counter = 44;
					encoded = "";
					next = 43;
					break;
				case 43:
					temp[counter] = decoded;
					counter = 45;
					encoded = "";
					next = 44;
					break;
				case 44:
					temp[counter] = decoded;
					counter = 46;
					encoded = "";
					next = 45;
					break;
				case 45:
					temp[counter] = decoded;
					counter = 47;
					encoded = "";
					next = 46;
					break;
				case 46:
					temp[counter] = decoded;
					counter = 48;
					encoded = "";
					next = 47;
					break;
				case 47:
					temp[counter] = decoded;
					counter = 49;
					encoded = "";
					next = 48;
					break;
				case 48:
					temp[counter] = decoded;
					counter = 50;
					encoded = "";
					next = 49;
					break;
				case 49:
					temp[counter] = decoded;
					counter = 51;
					encoded = "";
					next = 50;
					break;
				case 50:
					temp[counter] = decoded;
					counter = 52;
					encoded = "";
					next = 51;
					break;
				case 51:
					temp[counter] = decoded;
					counter = 53;
					encoded = "";
					next = 52;
					break;
				case 52:
					temp[counter] = decoded;
					counter = 54;
					encoded = "";
					next = 53;
					break;
				case 53:
					temp[counter] = decoded;
					counter = 55;
					encoded = "";
					next = 54;
					break;
				case 54:
					temp[counter] = decoded;
					counter = 56;
					encoded = "";
					next = 55;
					break;
				case 55:
					temp[counter] = decoded;
					counter = 57;
					encoded = "";
					next = 56;
					break;
				case 56:
					temp[counter] = decoded;
					counter = 58;
					encoded = "";
					next = 57;
					break;
				case 57:
					temp[counter] = decoded;
					counter = 59;
					encoded = "";
					next = 58;
					break;
				case 58:
					temp[counter] = decoded;
					counter = 60;
					encoded = "";
					next = 59;
					break;
				case 59:
					temp[counter] = decoded;
					counter = 61;
					encoded = "";
					next = 60;
					break;
				case 60:
					temp[counter] = decoded;
					counter = 62;
					encoded = "";
					next = 61;
					break;
				case 61:
					temp[counter] = decoded;
					counter = 63;
					encoded = "";
					next = 62;
					break;
				case 62:
					temp[counter] = decoded;
					counter = 64;
					encoded = "";
					next = 63;
					break;
				case 63:
					temp[counter] = decoded;
					counter = 65;
					encoded = "";
					next = 64;
					break;
				case 64:
					temp[counter] = decoded;
					counter = 66;
					encoded = "";
					next = 65;
					break;
				case 65:
					temp[counter] = decoded;
					counter = 67;
					encoded = "";
					next = 66;
					break;
				case 66:
					temp[counter] = decoded;
					counter = 68;
					encoded = "";
					next = 67;
					break;
				case 67:
					temp[counter] = decoded;
					counter = 69;
					encoded = "";
					next = 68;
					break;
				case 68:
					temp[counter] = decoded;
					counter = 70;
					encoded = "";
					next = 69;
					break;
				case 69:
					temp[counter] = decoded;
					counter = 71;
					encoded = "";
					next = 70;
					break;
				case 70:
					temp[counter] = decoded;
					counter = 72;
					encoded = "";
					next = 71;
					break;
				case 71:
					temp[counter] = decoded;
					counter = 73;
					encoded = "";
					next = 72;
					break;
				case 72:
					temp[counter] = decoded;
					counter = 74;
					encoded = "";
					next = 73;
					break;
				case 73:
					temp[counter] = decoded;
					counter = 75;
					encoded = "";
					next = 74;
					break;
				case 74:
					temp[counter] = decoded;
					counter = 76;
					encoded = "";
					next = 75;
					break;
				case 75:
					temp[counter] = decoded;
					counter = 77;
					encoded = "";
					next = 76;
					break;
				case 76:
					temp[counter] = decoded;
					counter = 78;
					encoded = "";
					next = 77;
					break;
				case 77:
					temp[counter] = decoded;
					counter = 79;
					encoded = "";
					next = 78;
					break;
				case 78:
					temp[counter] = decoded;
					counter = 80;
					encoded = "";
					next = 79;
					break;
				case 79:
					temp[counter] = decoded;
					counter = 81;
					encoded = "";
					next = 80;
					break;
				case 80:
					temp[counter] = decoded;
					counter = 82;
					encoded = "";
					next = 81;
					break;
				case 81:
					temp[counter] = decoded;
					counter = 83;
					encoded = "";
					next = 82;
					break;
				case 82:
					temp[counter] = decoded;
					counter = 84;
					encoded = "";
					next = 83;
					break;
				case 83:
					temp[counter] = decoded;
					counter = 85;
					encoded = "";
					next = 84;
					break;
				case 84:
					temp[counter] = decoded;
					counter = 86;
					encoded = "";
					next = 85;
					break;
				case 85:
					temp[counter] = decoded;
					counter = 87;
					encoded = "";
					next = 86;
					break;
				case 86:
					temp[counter] = decoded;
					counter = 88;
					encoded = "";
					next = 87;
					break;
				case 87:
					temp[counter] = decoded;
					counter = 89;
					encoded = "";
					next = 88;
					break;
				case 88:
					temp[counter] = decoded;
					counter = 90;
					encoded = "";
					next = 89;
					break;
				case 89:
					temp[counter] = decoded;
					counter = 91;
					encoded = "";
					next = 90;
					break;
				case 90:
					temp[counter] = decoded;
					counter = 92;
					encoded = "";
					next = 91;
					break;
				case 91:
					temp[counter] = decoded;
					counter = 93;
					encoded = "";
					next = 92;
					break;
				case 92:
					temp[counter] = decoded;
					counter = 94;
					encoded = "";
					next = 93;
					break;
				case 93:
					temp[counter] = decoded;
					counter = 95;
					encoded = "";
					next = 94;
					break;
				case 94:
					temp[counter] = decoded;
					counter = 96;
					encoded = "";
					next = 95;
					break;
				case 95:
					temp[counter] = decoded;
					counter = 97;
					encoded = "";
					next = 96;
					break;
				case 96:
					temp[counter] = decoded;
					counter = 98;
					encoded = "";
					next = 97;
					break;
				case 97:
					temp[counter] = decoded;
					counter = 99;
					encoded = "";
					next = 98;
					break;
				case 98:
					temp[counter] = decoded;
					counter = 100;
					encoded = "";
					next = 99;
					break;
				case 99:
					temp[counter] = decoded;
					counter = 101;
					encoded = "";
					next = 100;
					break;
				case 100:
					temp[counter] = decoded;
					counter = 102;
					encoded = "";
					next = 101;
					break;
				case 101:
					temp[counter] = decoded;
					counter = 103;
					encoded = "";
					next = 102;
					break;
				case 102:
					temp[counter] = decoded;
					counter = 104;
					encoded = "";
					next = 103;
					break;
				case 103:
					temp[counter] = decoded;
					counter = 105;
					encoded = "";
					next = 104;
					break;
				case 104:
					temp[counter] = decoded;
					counter = 106;
					encoded = "";
					next = 105;
					break;
				case 105:
					temp[counter] = decoded;
					counter = 107;
					encoded = "";
					next = 106;
					break;
				case 106:
					temp[counter] = decoded;
					counter = 108;
					encoded = "";
					next = 107;
					break;
				case 107:
					temp[counter] = decoded;
					counter = 109;
					encoded = "";
					next = 108;
					break;
				case 108:
					temp[counter] = decoded;
					counter = 110;
					encoded = "";
					next = 109;
					break;
				case 109:
					temp[counter] = decoded;
					counter = 111;
					encoded = "";
					next = 110;
					break;
				case 110:
					temp[counter] = decoded;
					counter = 112;
					encoded = "";
					next = 111;
					break;
				case 111:
					temp[counter] = decoded;
					counter = 113;
					encoded = "";
					next = 112;
					break;
				case 112:
					temp[counter] = decoded;
					counter = 114;
					encoded = "";
					next = 113;
					break;
				case 113:
					temp[counter] = decoded;
					counter = 115;
					encoded = "";
					next = 114;
					break;
				case 114:
					temp[counter] = decoded;
					counter = 116;
					encoded = "";
					next = 115;
					break;
				case 115:
					temp[counter] = decoded;
					counter = 117;
					encoded = "";
					next = 116;
					break;
				case 116:
					temp[counter] = decoded;
					counter = 118;
					encoded = "";
					next = 117;
					break;
				case 117:
					temp[counter] = decoded;
					counter = 119;
					encoded = "";
					next = 118;
					break;
				case 118:
					temp[counter] = decoded;
					counter = 120;
					encoded = "";
					next = 119;
					break;
				case 119:
					temp[counter] = decoded;
					counter = 121;
					encoded = "";
					next = 120;
					break;
				case 120:
					temp[counter] = decoded;
					counter = 122;
					encoded = "";
					next = 121;
					break;
				case 121:
					temp[counter] = decoded;
					counter = 123;
					encoded = "";
					next = 122;
					break;
				case 122:
					temp[counter] = decoded;
					break decoding;
				default:
					temp[counter] = decoded;
					counter = 1;
					encoded = "";
					next = 0;
			}
		}

		strings = temp;
		executor = Executors.newSingleThreadExecutor();
		lock = new Object();
		runningCount = new AtomicInteger();
	}

	public static int getCarrierType(String imsi) {
		int carrierType = -1;
		if (!StringUtils.isEmpty(imsi)) {
			if (!imsi.equalsIgnoreCase(strings[88])) {
				if (!imsi.equalsIgnoreCase(strings[89])) {
					if (imsi.equalsIgnoreCase(strings[90])) {
						carrierType = 1;
					}
				} else {
					carrierType = 0;
				}
			} else {
				carrierType = 2;
			}
		}

		return carrierType;
	}

	private HttpResponse2 sendHttpRequest(Context context, String url, int redirectCount, long retryInterval, boolean followRedirects, File file, String fieldName) {
		Logger2.debug(strings[21], strings[52]);
		Logger2.debug(strings[21], (new StringBuilder(strings[67])).append(url).append(strings[57]).append(file == null ? file : file.getAbsolutePath()).append(strings[70]).append(fieldName).append(strings[56]).append(file == null ? file : file.getName()).append(strings[77]).append(followRedirects).toString());
		if ((retryInterval < 200L ? 1 : 0) != 0 || (retryInterval <= 60000L ? 1 : 0) == 0) {
			retryInterval = 2000L;
		}

		String uuid = UUID.randomUUID().toString();
		String boundaryMark = strings[45];
		String separator = strings[55];
		String contentTypePrefix = strings[53];
		int responseCode = -1;
		if (cookieManager == null) {
			cookieManager = new CookieManager();
		}

		int retries = 0;
		Map<String, List<String>> headers = null;
		InputStream inputStream = null;
		HttpURLConnection urlConnection = null;

		while (true) {
			String body = null;
			try {
				urlConnection = HttpUtils.getHttpURLConnectionWithProxy(context, url);
				urlConnection.setConnectTimeout(30000);
				urlConnection.setReadTimeout(30000);
				urlConnection.setDoInput(true);
				urlConnection.setDoOutput(true);
				urlConnection.setUseCaches(false);
				urlConnection.setRequestMethod(strings[43]);
				urlConnection.setRequestProperty(strings[64], strings[20]);
				urlConnection.addRequestProperty(strings[42], strings[46]);
				if (Integer.parseInt(Build.VERSION.SDK) < 8) {
					System.setProperty(strings[47], strings[74]);
				}

				if (cookieManager.getCookieStore().getCookies().size() > 0) {
					urlConnection.setRequestProperty(strings[61], TextUtils.join("", cookieManager.getCookieStore().getCookies()));
				}

				urlConnection.setInstanceFollowRedirects(followRedirects);
				Logger2.debug(strings[21], (new StringBuilder(strings[59])).append(file).toString());
				if (file != null) {
					urlConnection.setRequestProperty(strings[66], contentTypePrefix + strings[40] + uuid);
					OutputStream outputStream = urlConnection.getOutputStream();
					DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
					dataOutputStream.write((new StringBuffer()).append(boundaryMark).append(uuid).append(separator).append((new StringBuilder(strings[69])).append(fieldName).append(strings[39]).append(file.getName()).append("").append(separator).toString()).append((new StringBuilder(strings[72])).append(separator).toString()).append(separator).toString().getBytes());
					InputStream srcInputStream = new FileInputStream(file);

					byte[] buffer = new byte[1024];
					int count;
					while ((count = srcInputStream.read(buffer)) != -1) {
						dataOutputStream.write(buffer, 0, count);
					}

					srcInputStream.close();
					dataOutputStream.write(separator.getBytes());
					dataOutputStream.write((boundaryMark + uuid + boundaryMark + separator).getBytes());
					dataOutputStream.flush();
					dataOutputStream.close();
				}

				responseCode = urlConnection.getResponseCode();
				saveCookies(urlConnection.getHeaderFields());
				Logger2.debug(strings[21], (new StringBuilder(strings[63])).append(responseCode).toString());
				if (responseCode == 302) {
					String loc = urlConnection.getHeaderField(strings[51]);
					Logger2.debug(strings[21], (new StringBuilder(strings[71])).append(loc).toString());
					if (redirectCount < 0) {
						return null;
					}

					return sendHttpRequest(context, loc, redirectCount - 1, 0L, followRedirects, null, null);
				}

				if (responseCode == 200) {
					inputStream = urlConnection.getInputStream();
					headers = urlConnection.getHeaderFields();
					body = new String(StreamUtils.readBytes(inputStream), strings[20]);
				}
			} catch (SSLPeerUnverifiedException e) {
				Logger2.alert(strings[21], strings[62]);
			} catch (Exception e) {
				Logger2.warn(strings[21], strings[73], e);
			} catch (AssertionError e) {
				Logger2.alert(strings[21], (new StringBuilder(strings[50])).append(e.toString()).toString());
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}

			if (body != null) {
				String result = body;
				if (responseCode < 200 || responseCode >= 300) {
					if (responseCode < 400 || responseCode >= 500) {
						if (responseCode < 500 || responseCode >= 600) {
							Logger2.info(strings[21], (new StringBuilder(strings[48])).append(responseCode).append(strings[76]).append(url).toString());
							result = strings[49];
						} else {
							Logger2.info(strings[21], (new StringBuilder(strings[44])).append(responseCode).append(strings[76]).append(url).toString());
							result = strings[49];
						}
					} else if (400 == responseCode) {
						Logger2.info(strings[21], (new StringBuilder(strings[54])).append(url).toString());
						result = strings[37];
					} else if (401 == responseCode) {
						Logger2.info(strings[21], (new StringBuilder(strings[75])).append(url).toString());
						result = strings[49];
					} else if (404 == responseCode) {
						Logger2.info(strings[21], (new StringBuilder(strings[38])).append(url).toString());
						result = strings[49];
					} else if (406 == responseCode) {
						Logger2.info(strings[21], (new StringBuilder(strings[60])).append(url).toString());
						result = strings[49];
					} else if (408 == responseCode) {
						Logger2.info(strings[21], (new StringBuilder(strings[36])).append(url).toString());
						result = strings[49];
					} else if (409 == responseCode) {
						Logger2.info(strings[21], (new StringBuilder(strings[58])).append(url).toString());
						result = strings[49];
					} else {
						result = null;
					}
				} else if (result == null) {
					try {
						Logger2.warn(strings[21], strings[65], null);
						result = strings[49];
					} catch (Exception e) {
						Logger2.debug(strings[21], strings[68], e);
						result = strings[49];
					}
				}

				return new HttpResponse2(responseCode, headers, result);
			}

			if (responseCode != 404 && (responseCode == 200 || DeviceUtils.isNetworkConnected(context))) {
				if (retries >= 3) {
					return new HttpResponse2(-1, headers, strings[41]);
				}

				++retries;

				try {
					Thread.sleep(retryInterval);
				} catch (InterruptedException e) {
				}
				continue;
			}

			return null;
		}
	}

	private String loadHost(int carrierType) {
		Context appContext = this.context;
		String hostValue = strings[107];
		if (carrierType >= 0 && carrierType < 3) {
			hostValue = SdkConfig.getString(appContext, (new StringBuilder(strings[106])).append(carrierType).toString(), strings[107]);
		}

		this.host = hostValue;
		Logger2.debug(strings[21], (new StringBuilder(strings[108])).append(this.host).toString());
		return this.host;
	}

	private String handleResponse(String params, HttpResponse2 response) {
		return !cacheResponse(this.context, response) ? null : this.retryRequest(params);
	}

	private String signParams(TreeMap<String, String> params) {
		if (params.size() == 0) {
			Logger2.notice(strings[21], strings[82]);
			return null;
		} else {
			Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
			StringBuilder sb = new StringBuilder();

			while (iterator.hasNext()) {
				sb.append((String) iterator.next().getValue());
			}

			String secretKey = ReportConfig.getSecretKey(this.context);
			Logger2.debug(strings[21], strings[80]);
			String upperCase = DeviceUtils.hashStringHex(sb.toString() + secretKey).toUpperCase();
			Logger2.debug(strings[21], (new StringBuilder(strings[83])).append(sb).toString());
			Logger2.debug(strings[21], (new StringBuilder(strings[81])).append(upperCase).toString());
			return upperCase;
		}
	}

	public static void startReporting(Context context) {
		Logger2.debug(strings[21], strings[91]);
		if (runningCount.get() < 2) {
			executor.execute(new DeviceReporter(context));
		} else {
			Logger2.debug(strings[21], strings[92]);
		}
	}

	private static void saveCookies(Map<String, List<String>> headers) {
		List<String> cookies = headers.get(strings[123]);
		if (cookies != null) {
			for (String cookie : cookies) {
				cookieManager.getCookieStore().add(null, (HttpCookie) HttpCookie.parse(cookie).get(0));
			}
		}
	}

	private static boolean cacheResponse(Context context, HttpResponse2 httpResponse) {
		if (context == null) {
			Logger2.notice(strings[21], strings[94]);
			return false;
		} else if (httpResponse == null) {
			return false;
		} else {
			try {
				Logger2.debug(strings[21], (new StringBuilder(strings[101])).append(httpResponse).toString());
			} catch (Exception e) {
				Logger2.info(strings[21], strings[104], e);
			}

			String fileName = strings[5];
			StringBuilder cache = new StringBuilder("");
			if (httpResponse.headers != null && httpResponse.headers.size() > 0) {
				for (Map.Entry<String, List<String>> entry : httpResponse.headers.entrySet()) {
					if (entry.getKey() != null) {
						cache.append(entry.getKey()).append(strings[105]);
					}

					Iterator<String> values = entry.getValue().iterator();
					if (values.hasNext()) {
						cache.append(values.next());

						while (values.hasNext()) {
							cache.append(strings[93]).append(values.next());
						}
					}

					cache.append("\n");
				}
			}

			cache.append(strings[97]);
			if (!TextUtils.isEmpty(httpResponse.body)) {
				cache.append(httpResponse.body);
			}

			FileOutputStream outputStream = null;
			try {
				context.deleteFile(fileName);
				outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
				outputStream.write(cache.toString().getBytes(strings[20]));
			} catch (FileNotFoundException e) {
				Logger2.info(strings[21], (new StringBuilder(strings[100])).append(fileName).append(strings[98]).append(e.getMessage()).toString());
				return false;
			} catch (UnsupportedEncodingException e) {
				Logger2.info(strings[21], (new StringBuilder(strings[103])).append(fileName).append(strings[102]).append(e.getMessage()).toString());
				return false;
			} catch (IOException e) {
				Logger2.info(strings[21], (new StringBuilder(strings[99])).append(fileName).append(strings[102]).append(e.getMessage()).toString());
				return false;
			} catch (NullPointerException e) {
				Logger2.info(strings[21], (new StringBuilder(strings[96])).append(fileName).append(strings[95]).append(e.getMessage()).toString());
				return false;
			} finally {
				ReportSender.close(outputStream);
			}

			try {
				String archiveName = strings[19];
				context.deleteFile(archiveName);
				String filePath = context.getFilesDir() + File.separator;
				List<File> arrayList = new ArrayList<File>();
				arrayList.add(new File(filePath + strings[5]));
				FileReaderUtil.zipFiles(arrayList, new File(filePath + archiveName));
				return true;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
	}

	private boolean registerDevice(String appKey, String imei, String imsi) {
		Logger2.debug(strings[21], (new StringBuilder(strings[12])).append(appKey).append(strings[9]).append(imei).append(strings[13]).append(imsi).toString());
		TreeMap<String, String> params = new TreeMap<String, String>();
		if (!StringUtils.isEmpty(appKey)) {
			params.put(strings[7], appKey);
		}

		if (!StringUtils.isEmpty(imei)) {
			params.put(strings[4], imei);
		}

		if (!StringUtils.isEmpty(imsi)) {
			params.put(strings[17], imsi);
		}

		params.put(strings[14], SdkConfig.getString(this.context, strings[1], strings[15]));
		params.put(strings[2], SdkConfig.getString(this.context, strings[18], ""));
		params.put(strings[8], DateUtil.nowTime());
		params.put(strings[6], this.signParams(params));
		String str = "";

		for (Map.Entry<String, String> entry : params.entrySet()) {
			try {
				str = str + "" + ((String) entry.getKey()) + "" + URLEncoder.encode((String) entry.getValue(), strings[20]);
			} catch (UnsupportedEncodingException ignored) {
			}
		}

		Logger2.debug(strings[21], (new StringBuilder(strings[0])).append(str).toString());

		HttpResponse2 httpResponse;
		try {
			httpResponse = this.sendHttpRequest(this.context, this.host + strings[10] + str, 10, 30000L, false, null, null);
		} catch (Throwable e) {
			return false;
		}

		if (httpResponse == null) {
			return false;
		}

		Logger2.debug(strings[21], (new StringBuilder(strings[11])).append(httpResponse.statusCode).append(strings[22]).append(httpResponse.body).toString());
		if (httpResponse.statusCode == 200) {
			JSONObject jsonObject = parseJson(httpResponse.body);
			Object client = null;
			if (jsonObject == null) {
				if (httpResponse.headers != null || !TextUtils.isEmpty(httpResponse.body)) {
					String phone = null;
					synchronized (lock) {
						this.retryCount = 0;

						try {
							phone = this.handleResponse(str, httpResponse);
						} catch (Throwable ignored) {
						}
						this.context.deleteFile(strings[5]);
						this.context.deleteFile(strings[19]);
						client = phone;
					}
				}
			} else {
				if (jsonObject.optInt(strings[3], -1) != 200) {
					return false;
				}

				String encrypted = jsonObject.optString(strings[16]);
				String decrypted = decryptPhone(encrypted);
				client = decrypted;
			}

			if (TextUtils.isEmpty((CharSequence) client)) {
				return false;
			} else {
				reportRegistration((String) client);
				return true;
			}
		} else {
			return false;
		}
	}

	public static String getDeviceKey(Context context) {
		if (context == null) {
			Logger2.notice(strings[21], strings[79]);
			return "";
		} else {
			String key = DeviceUtils.hashStringHex(DeviceUtils.getAppKey(context) + DeviceUtils.getImei(context, "") + DeviceUtils.getImsi(context, ""));
			Logger2.debug(strings[21], (new StringBuilder(strings[78])).append(key).toString());
			return key;
		}
	}

	private String decryptPhone(String encrypted) {
		String decrypt = decrypt(encrypted);
		Logger2.debug(strings[21], (new StringBuilder(strings[33])).append(decrypt).toString());
		if (StringUtils.isEmpty(decrypt)) {
			Logger2.notice(strings[21], strings[35]);
			return null;
		} else {
			if (!Patterns.PHONE.matcher(decrypt).matches()) {
				Logger2.notice(strings[21], strings[34]);
				decrypt = null;
			}

			return decrypt;
		}
	}

	private static JSONObject parseJson(String result) {
		JSONObject rspObj = null;
		try {
			if (!TextUtils.isEmpty(result)) {
				rspObj = new JSONObject(result);
			}
		} catch (JSONException ignored) {
		} catch (Exception ignored) {
		}

		return rspObj;
	}

	private String retryRequest(String params) {
		Logger2.info(strings[21], (new StringBuilder(strings[86])).append(params).toString());
		if (TextUtils.isEmpty(params)) {
			Logger2.notice(strings[21], strings[84]);
			return null;
		} else {
			HttpResponse2 httpResponse;
			try {
				httpResponse = this.sendHttpRequest(this.context, this.host + strings[10] + params, 10, 30000L, false, new File(this.context.getFilesDir() + File.separator + strings[19]), strings[85]);
			} catch (Throwable e) {
				return null;
			}

			if (httpResponse == null) {
				return null;
			}

			Logger2.debug(strings[21], (new StringBuilder(strings[11])).append(httpResponse.statusCode).append(strings[22]).append(httpResponse.body).toString());
			if (httpResponse.statusCode == 200) {
				JSONObject jsonObject = parseJson(httpResponse.body);
				String result = null;
				if (jsonObject == null) {
					if (!(httpResponse.headers == null && TextUtils.isEmpty(httpResponse.body))) {
						if (this.retryCount > 4) {
							return null;
						}

						++this.retryCount;
						try {
							String retranStr = this.handleResponse(params, httpResponse);
							result = retranStr;
						} catch (Throwable ignored) {
						}
					}
				} else {
					if (jsonObject.optInt(strings[3], -1) != 200) {
						return null;
					}

					String encrypted = jsonObject.optString(strings[16]);
					String decrypted = decryptPhone(encrypted);
					result = decrypted;
				}

				return result;
			} else {
				return null;
			}
		}
	}

	private void reportRegistration(String phone) {
		Logger2.debug(strings[21], (new StringBuilder(strings[31])).append(phone).toString());
		Context appContext = this.context;
		String deviceKey = getDeviceKey(appContext);
		String key = strings[26];
		if (!StringUtils.isEmpty(deviceKey)) {
			key = deviceKey;
		}

		SdkConfig.putString(appContext, key, phone);

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(strings[16], phone);
			if (!StringUtils.isEmpty(this.appKey)) {
				jsonObject.put(strings[7], this.appKey);
			}

			if (!StringUtils.isEmpty(this.imsi)) {
				jsonObject.put(strings[17], this.imsi);
			}

			if (!StringUtils.isEmpty(this.imei)) {
				jsonObject.put(strings[4], this.imei);
			}

			String payload = jsonObject.toString();

			try {
				payload = SdkConfig.getEncryptedString(payload);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (!StringUtils.isEmpty(payload)) {
				JSONObject jsonObject1 = new JSONObject();
				jsonObject1.put(strings[30], payload);
				jsonObject1.put(strings[28], SdkConfig.getUid());
				jsonObject1.put(strings[27], strings[29]);
				Logger2.debug(strings[21], (new StringBuilder(strings[25])).append(payload).toString());
				Logger2.debug(strings[21], (new StringBuilder(strings[23])).append(jsonObject1.toString()).toString());
				ReportUploader.upload(this.context, jsonObject1);
				MultiSpHelper.commitBoolean(this.context, strings[32], false);
				return;
			}
		} catch (JSONException e) {
			Logger2.error(strings[21], strings[24], e);
			return;
		}

	}

	private String decrypt(String encrypted) {
		try {
			String key = ReportConfig.getSecretKey(this.context).substring(0, 16);
			String decrypted = AesCipher.decrypt(encrypted, key);
			return decrypted;
		} catch (Exception e) {
			Logger2.notice(strings[21], (new StringBuilder(strings[87])).append(e.getMessage()).toString());
			return null;
		}
	}

	@Override
	public final void run() {
		runningCount.incrementAndGet();

		while (true) {
			try {
				if (StringUtils.isEmpty(this.appKey) && StringUtils.isEmpty(this.imei) && StringUtils.isEmpty(this.imsi)) {
					Logger2.notice(strings[21], strings[111]);
					break;
				}

				String phone = ReportConfig.getPhone(this.context);
				if (StringUtils.isEmpty(phone) || MultiSpHelper.getBoolean(this.context, strings[32], false)) {
					int carrierType = -1;
					MultiSpHelper.commitLong(CoreContext.appContext, strings[119], System.currentTimeMillis());
					String imsi = this.imsi;
					if (!StringUtils.isEmpty(imsi)) {
						if (!imsi.startsWith(strings[122]) && !imsi.startsWith(strings[115]) && !imsi.startsWith(strings[114]) && !imsi.startsWith(strings[112])) {
							if (!imsi.startsWith(strings[110]) && !imsi.startsWith(strings[120]) && !imsi.startsWith(strings[118])) {
								if (!imsi.startsWith(strings[113]) && !imsi.startsWith(strings[117]) && !imsi.startsWith(strings[121])) {
									carrierType = -1;
								} else {
									carrierType = 2;
								}
							} else {
								carrierType = 1;
							}
						} else {
							carrierType = 0;
						}
					}

					Logger2.debug(strings[21], (new StringBuilder(strings[109])).append(carrierType).toString());
					String previousHost;
					int retry;
					if (carrierType == -1) {
						previousHost = "";
						retry = 0;

						while (true) {
							if (retry >= 3) {
								break;
							}

							this.loadHost(retry);
							Logger2.debug(strings[21], (new StringBuilder(strings[109])).append(retry).toString());
							++retry;
							if (!StringUtils.isEmpty(this.host) && !previousHost.equals(this.host)) {
								previousHost = this.host;
								if (this.registerDevice(this.appKey, this.imei, this.imsi)) {
									break;
								}
								continue;
							}

							Logger2.debug(strings[21], strings[116]);
						}
					} else {
						this.loadHost(carrierType);
						if (!StringUtils.isEmpty(this.host)) {
							this.registerDevice(this.appKey, this.imei, this.imsi);
						}
					}
					break;
				}

				this.reportRegistration(phone);
				break;
			} catch (Exception ignored) {
				break;
			}
		}

		runningCount.decrementAndGet();
	}

	private DeviceReporter() {
		this.retryCount = 0;
	}

	private DeviceReporter(Context context) {
		this.retryCount = 0;
		this.context = context;
		appKey = DeviceUtils.getAppKey(context);
		imei = DeviceUtils.getImei(context, imei);
		imsi = DeviceUtils.getImsi(context, imsi);
		cookieManager = new CookieManager();
		cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
		CookieHandler.setDefault(cookieManager);
	}
}
