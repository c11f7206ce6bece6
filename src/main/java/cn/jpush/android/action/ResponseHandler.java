/*
 * Acknowledges each server response and then routes its content by response code. handleResponse
 * first sends an acknowledgement packet with a fixed layout, then splits the content into two
 * header lines and a body. Code 20 bodies go to dispatchBroadcast. Codes 0 and 2 become a PushData
 * that is shown as a notification, a message or both. Any other code is passed to
 * processCtrlReport. Log texts, intent names and JSON keys all come from the strings table, which
 * the static initializer fills when the class loads.
 */
package cn.jpush.android.action;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.JResponse;
import cn.jiguang.api.utils.OutputDataUtil;
import cn.jpush.protocol.ConnectResponse;
import cn.jpush.android.PushConstants;
import cn.jpush.android.api.TagAliasErrorCodes;
import cn.jpush.android.cache.JLogger;
import cn.jpush.android.cache.MessageCache;
import cn.jpush.android.cache.PushUtils;
import cn.jpush.android.cache.TimeTracker;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.data.PushData;
import cn.jpush.android.service.ServiceInterface;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

import org.json.JSONObject;

public final class ResponseHandler {
	
	/**
	 * Returns the response rid when routing finishes and dispatchBroadcast's result for code 20.
	 * It returns -1 when either header line is missing or reading fails.
	 */
	public static long handleResponse(Context context, long rid, JResponse response) {
		ConnectResponse sResponse = (ConnectResponse) response;
		int code = sResponse.getCode();
		long msgId = sResponse.getMessageId();
		long responseRid = sResponse.getRid();
		long uid = JCoreInterface.getUid();
		int sid = JCoreInterface.getSid();
		byte[] rData = null;
		// acknowledge the received message to the server
		OutputDataUtil output = new OutputDataUtil(20480);
		output.writeU16(0);
		output.writeU8(1);
		output.writeU8(4);
		output.writeU64(responseRid);
		output.writeU32(sid);
		output.writeU64(uid);
		output.writeU16(0);
		// The cast keeps only the low 8 bits of the code.
		output.writeU8((byte) code);
		output.writeU64(msgId);
		// With the fields written above, the position is 2+1+1+8+4+8+2+1+8 = 35 bytes, and that
		// value is written back at offset 0.
		int len = output.current();
		output.writeU16At(len, 0);
		rData = output.toByteArray();
		// The acknowledgement is sent before the content is parsed, so even content that is
		// rejected below is acknowledged.
		JCoreInterface.sendData(PushConstants.SDK_TYPE, PushConstants.SDK_VERSION, 4, rData);

		long mid = sResponse.getMessageId();
		int action = sResponse.getCode();
		String msgData = sResponse.getContent();

		JLogger.debug(strings[6], (new StringBuilder(strings[3])).append(action).append(strings[7]).append(mid).toString());
		JLogger.verbose(strings[6], strings[22] + msgData);

		// The first line is read as appId, the second as tpl, and everything after them as the
		// body.
		LineNumberReader reader = new LineNumberReader(new StringReader(msgData));
		String appId = null;
		String tpl = null;
		try {
			appId = reader.readLine();
			if (appId == null) {
				JLogger.warn(strings[6], strings[16]);
				return -1;
			}
			tpl = reader.readLine();
			if (tpl == null) {
				JLogger.warn(strings[6], strings[8]);
				return -1;
			}
			// The +2 counts one character for each of the two line breaks. For example, appId "ab"
			// and tpl "c" give 5, so the body starts at index 5.
			int length = appId.length() + tpl.length() + 2;
			String substring;
			// The test is strictly greater than length + 1. With length 5 and content of length 6,
			// the single body character is dropped and the body is empty.
			if (msgData.length() > length + 1) {
				substring = msgData.substring(length); 
			} else {
				JLogger.debug(strings[6], strings[19]);
				substring = "";
			}

			JLogger.verbose(strings[6], (new StringBuilder(strings[2])).append(appId).append(strings[17]).append(tpl).append(strings[9]).append(substring).toString());
			switch (action) {
                case 20:
                    // For code 20 the result is the rid parsed from the body, not the response
                    // rid.
                    return dispatchBroadcast(context, substring);

                case 0: 
                case 2: 
                    try {
                        JLogger.debug(strings[6], (new StringBuilder(strings[21])).append(mid).toString());
                        TimeTracker timer = new TimeTracker(strings[6], strings[14]);
                        // The do/while(false) lets each break skip the remaining steps and still
                        // reach timer.finish.
                        do {
                            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(tpl)) {
                                JLogger.error(strings[6], strings[20]);
                                break;
                            }
                            if (TextUtils.isEmpty(substring)) {
                                JLogger.warn(strings[6], strings[4]);
                                break;
                            }
                            JLogger.debug(strings[6], (new StringBuilder(strings[15])).append(mid).toString());
                            PushData pushData = ActionRouter.parseEntity(context, substring, appId, tpl,(new StringBuilder()).append(mid).toString());
                            
                            if (pushData == null) {
                            	break;
							}
                            
                            // When addMessage returns true, no notification or message is
                            // produced.
                            if (MessageCache.addMessage(context, pushData)) { 
                            	break;
							}
                            // showType is 1 for notification only, 2 for message only and 3 for
                            // both; a notification of type 4 gives 3.
                            int showType = 0; // bit 1: notification, bit 2: message
                            // When tpl matches strings[18] ignoring case, the entity is processed
                            // here and showType stays 0, so neither branch below runs.
                            if (!tpl.equalsIgnoreCase(strings[18])) {
                            	if (!pushData.hasNotification) {
                            		showType = 2;
								} else {
									showType = 1;
									if (pushData.type == 4) {
										showType = 3;
									}
								}
							} else {
								ActionRouter.processEntity(context, pushData);
							}
                            
                            new StringBuilder().append(mid);
                            JLogger.debug(strings[6], (new StringBuilder(strings[12])).append(showType).toString());
                            
                            // If push is stopped or the time is outside the allowed window, the
                            // break also skips the message branch when showType is 3.
                            if ((showType & 1) != 0) { // handle notification message mode
                            	JLogger.debug(strings[6], strings[10]);
                            	if (ServiceInterface.isPushStopped(context)) {
                            		JLogger.info(strings[6], strings[1]);
                            		break;
								}
								if (!PushUtils.isWithinAllowedTime(context)) {
									JLogger.info(strings[6], strings[5]);
									break;
								}
								// The flag is set before processEntity so that processing treats
								// the notification as allowed.
								pushData.notificationAllowed = true;
								ActionRouter.processEntity(context, pushData);
							}
                            
                            if ((showType & 2) != 0) { // handle push message mode
                            	JLogger.debug(strings[6], strings[11]);
                            	// The message is broadcast only if it has content or extras.
                            	if (!TextUtils.isEmpty(pushData.messageContent) || !TextUtils.isEmpty(pushData.messageExtras)) {
                            		PushUtils.broadcastPushMessage(context, pushData);
								}
                            }   
						} while(false);
                        timer.finish();
					}
	                catch(Exception exception) {
                        JLogger.errorWithCause(strings[6], strings[13], exception);
	                }
	                break;
                
                default:
                	// Any code other than 0, 2 and 20 is handed to JCoreInterface as a control
                	// report.
                	JCoreInterface.processCtrlReport(action);
            }
            return response.getRid();

		} catch (IOException ioexception) {
			JLogger.errorWithCause(strings[6], strings[0], ioexception);
		}
		return -1;
	}

	/**
	 * Parses the body as JSON and reads a result code, which falls back to DEFAULT_ERROR_CODE, and
	 * a rid, which is 0 when the key is absent. It broadcasts both in an intent with the push
	 * category and returns the rid. Any Throwable, such as a body that is not JSON, is logged and
	 * gives -1.
	 */
	private static long dispatchBroadcast(Context context, String msgBody) {
		JLogger.debug(strings[6], strings[24]);
		long actualRid = -1;
		int what = TagAliasErrorCodes.DEFAULT_ERROR_CODE;
		try {
			JSONObject json = new JSONObject(msgBody);
			what = json.optInt(strings[27], TagAliasErrorCodes.DEFAULT_ERROR_CODE);
			actualRid = json.optLong(strings[23]);
			Intent broadcastIntent = new Intent();
			broadcastIntent.addCategory(PushConstants.BROADCAST_CATEGORY);
			broadcastIntent.setAction(strings[26]);
			broadcastIntent.putExtra(strings[29], what);
			broadcastIntent.putExtra(strings[25], actualRid);
			context.sendBroadcast(broadcastIntent);
			return actualRid;
		} catch (Throwable t) {
			JLogger.error(strings[6], strings[28] + msgBody);
		}
		return -1;
	}

	// decodes the obfuscated string table
	static {
		// Each pass of the outer loop transforms s one character at a time with a key that cycles
		// every five positions. It then stores the result at the next slot while i steps from -1
		// to 28, so slots 0 to 29 fill in order before strings is assigned.
		String decoded[] = new String[30];
		int i = -1;
		String s = "";
		do {
			char chars[] = s.toCharArray();
			int length = chars.length;
			int index = 0;
			do {
				char key;
				switch (index % 5) {
				default:
					key = '1';
					break;

				case 0:
					key = '*';
					break;

				case 1:
					key = 'x';
					break;

				case 2:
					key = 'e';
					break;

				case 3:
					key = '^';
					break;
				}
				chars[index] = (char) (chars[index] ^ key);
				index++;
			} while (length > index);
			s = (new String(chars)).intern();
			switch (i) {
			default:
				decoded[0] = s;
				s = "";
				i = 0;
				continue;

			case 0:
				decoded[1] = s;
				s = "";
				i = 1;
				continue;

			case 1:
				decoded[2] = s;
				s = "";
				i = 2;
				continue;

			case 2:
				decoded[3] = s;
				s = "";
				i = 3;
				continue;

			case 3:
				decoded[4] = s;
				s = "";
				i = 4;
				continue;

			case 4:
				decoded[5] = s;
				s = "";
				i = 5;
				continue;

			case 5:
				decoded[6] = s;
				s = "";
				i = 6;
				continue;

			case 6:
				decoded[7] = s;
				s = "";
				i = 7;
				continue;

			case 7:
				decoded[8] = s;
				s = "";
				i = 8;
				continue;

			case 8:
				decoded[9] = s;
				s = "";
				i = 9;
				continue;

			case 9:
				decoded[10] = s;
				s = "";
				i = 10;
				continue;

			case 10:
				decoded[11] = s;
				s = "";
				i = 11;
				continue;

			case 11:
				decoded[12] = s;
				s = "";
				i = 12;
				continue;

			case 12:
				decoded[13] = s;
				s = "";
				i = 13;
				continue;

			case 13:
				decoded[14] = s;
				s = "";
				i = 14;
				continue;

			case 14:
				decoded[15] = s;
				s = "";
				i = 15;
				continue;

			case 15:
				decoded[16] = s;
				s = "";
				i = 16;
				continue;

			case 16:
				decoded[17] = s;
				s = "";
				i = 17;
				continue;

			case 17:
				decoded[18] = s;
				s = "";
				i = 18;
				continue;

			case 18:
				decoded[19] = s;
				s = "";
				i = 19;
				continue;

			case 19:
				decoded[20] = s;
				s = "";
				i = 20;
				continue;

			case 20:
				decoded[21] = s;
				s = "";
				i = 21;
				continue;

			case 21:
				decoded[22] = s;
				s = "";
				i = 22;
				continue;

			case 22:
				decoded[23] = s;
				s = "";
				i = 23;
				continue;

			case 23:
				decoded[24] = s;
				s = "";
				i = 24;
				continue;

			case 24:
				decoded[25] = s;
				s = "";
				i = 25;
				continue;

			case 25:
				decoded[26] = s;
				s = "";
				i = 26;
				continue;

			case 26:
				decoded[27] = s;
				s = "";
				i = 27;
				continue;

			case 27:
				decoded[28] = s;
				s = "";
				i = 28;
				continue;

			case 28:
				decoded[29] = s;
				break;
			}
			break;
		} while (true);
		strings = decoded;
	}

	/**
	 * Holds 30 entries indexed directly by both methods; entry 6 is the tag passed to every log
	 * call.
	 */
	private static final String strings[];
}
