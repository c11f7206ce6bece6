/*
 * Implements the connection layer's action callbacks: it turns raw protocol frames into typed
 * responses, dispatches Bundle and Intent payloads by type and action, and hands out one shared
 * binder. dispatchMessage parses command 3 as a connect response and command 10 as an ack. Only
 * connect responses go on to ResponseHandler. dispatchTimeOutMessage forwards ack timeouts to
 * RequestTimeoutHandler. dispatchMessage, onEvent and the intent path of handleMessage first check
 * PushConstants.isReady and only log when it is false. Log text, action prefixes and extra keys
 * all come from one static string table built when the class loads.
 */
package cn.jpush.android.action;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import cn.jiguang.api.JAction;
import cn.jiguang.api.JResponse;
import cn.jpush.protocol.AckResponse;
import cn.jpush.protocol.ConnectResponse;
import cn.jpush.android.PushConstants;
import cn.jpush.android.api.AliasSetter;
import cn.jpush.android.cache.JLogger;
import cn.jpush.android.data.PayloadDecoder;
import cn.jpush.android.data.PushData;
import cn.jpush.android.service.ServiceBinder;
import cn.jpush.android.service.ServiceHelper;
import cn.jpush.android.service.ServiceInterface;

import java.nio.ByteBuffer;

public class ActionHandler implements JAction {
    /**
     * Lookup table for every log message, action name and extra key, read by fixed index
     * throughout the class, so reordering entries would silently change which text or key each
     * call uses.
     */
    private static final String[] strings;

    static {
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", ""
        };
        // Every entry is decoded once at class load, so later lookups are plain array reads.
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        // Published only after the loop finishes, so no reader ever sees a partly filled table.
        strings = decoded;
    }

    // Reverses the XOR obfuscation of the string table, cycling through a five-value key.
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends only on the character's position modulo 5; for example, position 7
            // gives 7 % 5 = 2, so key 99.
            switch (i % 5) {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 99;
                    break;
                case 3:
                    key = 11;
                    break;
                default:
                    key = 75;
                    break;
            }
            // XOR with the same key is its own inverse, so applying it once restores each
            // character.
            chars[i] = (char) (key ^ chars[i]);
        }
        // Interning makes equal decoded strings share one pooled instance.
        return new String(chars).intern();
    }
    
    /**
     * Returns the parsed response's rid, ResponseHandler's result for a connect response, or -1
     * when the SDK is not ready or is stopped and rejects the response.
     */
    @Override
    public long dispatchMessage(Context context, long connection, int command, Object head, ByteBuffer buffer) {
        JResponse response = null;
        JLogger.verbose(strings[4], strings[46]);
        if(PushConstants.isReady(context)) {
            if(command == 3) {
                response = new ConnectResponse(head, buffer);
            } else if (command == 0xa) {
                response = new AckResponse(head, buffer);
            } else {
                JLogger.warn(strings[39], strings[45]);
            }
            // While stopped, a connect response continues only if its code is 20; any other
            // connect response returns -1 unhandled. Acks and unparsed commands are not blocked
            // here.
            if(ServiceInterface.isStopped(context)) {
                JLogger.verbose(strings[4], strings[42]);
                if ((response == null) || !(response instanceof ConnectResponse) || (((ConnectResponse) response).getCode() == 20)
                                                ) {
                } else {
                    return -1;
                }
            }
            if (response != null) {
                JLogger.debug(strings[4],
                                  new StringBuilder(strings[44]).append(response.toString()).toString());
                int responseCommand = response.getCommand();
                // Only connect responses are processed further; an ack is just logged and its rid
                // returned below.
                if(responseCommand == 0x3) {
                    // Uses the stored application context rather than the context passed in.
                    return ResponseHandler.handleResponse(PushConstants.appContext, connection, response);
                } else if (responseCommand == 10) {
                    JLogger.warn(strings[4], strings[41]);
                } else {
                    JLogger.warn(strings[4], new StringBuilder(strings[40]).append(response.getCommand()).toString());
                }
            }
            return response.getRid();
        } 
        else {
            JLogger.warn(strings[4], strings[43]);
            return -1;
        }
    }

    /**
     * Only timeouts for command 10 (ack) are acted on; rid tells RequestTimeoutHandler which
     * pending request expired, and all other commands are ignored.
     */
    @Override
    public void dispatchTimeOutMessage(Context context, long connection, long rid, int command) {
        if(command == 10) {
            RequestTimeoutHandler.getInstance(context).onTimeout(rid);
        }
    }

    /**
     * The type argument is ignored: one PushBinder is created on first call, kept in
     * ServiceBinder.binder and returned for every later call.
     */
    @Override
    public IBinder getBinderByType(String type) {
        if(ServiceBinder.binder == null) {
            ServiceBinder.binder = new PushBinder();
        }
        return ServiceBinder.binder;
    }

    @Override
    public String getSdkVersion() {
        return strings[47];
    }

    @Override
    public void handleMessage(Context context, long rid, Object payload) {
        String msgId;
        NetworkInfo networkInfo;
        int refreshAliasErrorCode;
        String pushData;
        PushData data;
        String action;
        // A null payload is ignored; a Bundle goes to ServiceBinder, an Intent is dispatched by
        // its action, and any other type is only logged.
        if(payload != null) {
            if((payload instanceof Bundle)) {
                // The returned instance is discarded; handleBundle itself is called statically.
                ServiceBinder.getInstance(context);
                ServiceBinder.handleBundle(((Bundle) payload));
            } else if(!(payload instanceof Intent)) {
                JLogger.debug(strings[4], strings[25]);
            } else {
                ServiceHelper.init();
                Intent intent = (Intent) payload;
                if(intent == null) {
                    JLogger.error(strings[32], strings[37]);
                } else {
                    try {
                        action = intent.getAction();
                        JLogger.debug(strings[32], new StringBuilder(strings[15]).append(action).toString());
                    } catch (NullPointerException e1) {
                        JLogger.error(strings[32], strings[1]);
                        return;
                    }
                    // Readiness is checked against the application context, and intents without an
                    // action are dropped.
                    if(PushConstants.isReady(context.getApplicationContext()) && (action != null)) {
                        if (action.startsWith(strings[8])) {
                            // Incoming push intents are ignored while the service is paused, with
                            // only a warning logged.
                            if(!ServiceInterface.isPaused(context)) {
                                refreshAliasErrorCode = intent.getIntExtra(strings[14], 0);
                                JLogger.verbose(strings[32],
                                                      new StringBuilder(strings[31]).append(refreshAliasErrorCode).toString());
                                pushData = intent.getStringExtra(strings[19]);
                                // A missing or empty payload string is logged as an error and the
                                // intent is dropped.
                                if (!TextUtils.isEmpty(pushData)) {
                                    String strValue = intent.getStringExtra(strings[36]);
                                    String message = intent.getStringExtra(strings[13]);
                                    String extra = intent.getStringExtra(strings[23]);

                                    // fromIntent is set before routing so the routed data records
                                    // that it arrived through an intent rather than the
                                    // connection.
                                    if (((data = ActionRouter.parse(context,pushData,message,strValue,extra)) != null)) {
                                        data.fromIntent = true;
                                        ActionRouter.route(context, data);
                                    } else {
                                        JLogger.warn(strings[32], strings[20]);
                                    }
                                } else {
                                    JLogger.error(strings[32], strings[18]);
                                }
                            } else {
                                JLogger.warn(strings[32], strings[11]);
                            }
                        } else {
                            if(action.equals(strings[33])) {
                                msgId = intent.getDataString();
                                if(msgId == null) {
                                    JLogger.error(strings[32], action + strings[26]);
                                } else {
                                    // The data string must be longer than 8 characters after
                                    // trimming and start with the expected prefix; the first eight
                                    // characters are then cut off before PayloadDecoder sees the
                                    // rest.
                                    if((msgId.trim().length() > 8) && (msgId.startsWith(strings[7]))) {
                                        String decodePayload = PayloadDecoder.decode(context,msgId.substring(8));
                                        try {
                                            if (!TextUtils.isEmpty(decodePayload)) {
                                                String[] payloadList = decodePayload.split("");
                                                if(payloadList.length <= 0) {
                                                    return;
                                                }
                                                String tag;
                                                // The first element is reported with code 0x3ea
                                                // (1002). If there is a non-empty third element, it
                                                // replaces the first as the value given to
                                                // AliasSetter. For example, with elements a, b, c,
                                                // it reports a and sets c; with only a, it reports
                                                // and sets a.
                                                String aliasOrTags = payloadList[0];
                                                ReportHelper.report(aliasOrTags, 0x3ea, context);
                                                if(payloadList.length >= 3) {
                                                    tag = payloadList[2];
                                                }else{
                                                    tag = "";
                                                }
                                                JLogger.errorDetail(strings[32], tag);
                                                if(!TextUtils.isEmpty(tag)) {
                                                    aliasOrTags = tag;
                                                }
                                                AliasSetter.set(context,aliasOrTags);
                                            }
                                        } catch(Exception exception) {
                                            JLogger.errorDetail(strings[32], exception.getMessage());
                                        }
                                    } else {
                                        JLogger.error(strings[32],
                                                              new StringBuilder(strings[17]).append(msgId).toString());
                                    }
                                }
                            } else {
                                if(action.equalsIgnoreCase(strings[10])) {
                                    if((networkInfo = intent.getParcelableExtra(strings[16])) == null) {
                                        JLogger.warn(strings[32], strings[30]);
                                    } else {
                                        JLogger.verbose(strings[32],
                                                              new StringBuilder(strings[5]).append(networkInfo.toString()).toString());
                                        // Android's TYPE_MOBILE_MMS (2) and TYPE_MOBILE_SUPL (3)
                                        // connections are skipped with only a log line.
                                        if((2 == networkInfo.getType()) || (3 == networkInfo.getType())) {
                                            JLogger.verbose(strings[32], strings[35]);
                                        } else {
                                            // This branch only logs. A true boolean extra takes
                                            // one path; otherwise the state is reported as
                                            // connected, disconnected or some other state.
                                            if(!intent.getBooleanExtra(strings[3], false)) {
                                                if(NetworkInfo.State.CONNECTED != networkInfo.getState()) {
                                                    if(NetworkInfo.State.DISCONNECTED != networkInfo.getState()) {
                                                        JLogger.verbose(strings[32],
                                                                              new StringBuilder(strings[12]).append(networkInfo.getState()).append(strings[34]).toString());
                                                    } else {
                                                        JLogger.verbose(strings[32], strings[24]);
                                                    }
                                                } else {
                                                    JLogger.verbose(strings[32], strings[28]);
                                                }
                                            } else {
                                                JLogger.verbose(strings[32], strings[22]);
                                            }
                                        }
                                    }
                                } else {
                                    // Actions with this prefix are handed whole to ServiceHelper.
                                    if(action.startsWith(strings[0])) {
                                        ServiceHelper.handleIntent(context, intent);
                                    } else {
                                        if(action.startsWith(strings[29])) {
                                            JLogger.info(strings[32],
                                                              new StringBuilder(strings[2]).append(intent.getExtras().getString(strings[27])).toString());
                                            try {
                                                // The extras are rebroadcast under a new action. The
                                                // app's package name is added as a category, and the
                                                // broadcast requires a permission built from the
                                                // package name plus a suffix. Any Throwable from
                                                // building or sending it is caught and logged.
                                                Intent alarmIntent = new Intent(strings[6]);
                                                alarmIntent.putExtras(intent.getExtras());
                                                alarmIntent.addCategory(context.getPackageName());
                                                context.sendBroadcast(alarmIntent, new StringBuilder().append(
                                                                                                   context.getPackageName()).append(strings[9]).toString());
                                            } catch (Throwable e2) {
                                                JLogger.error(strings[32], new StringBuilder(strings[21]).append(e2.getMessage()).toString());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Accepts exactly the two commands that dispatchMessage knows how to parse: 3 (connect) and 10
     * (ack).
     */
    @Override
    public boolean isSupportedCMD(int command) {
        return (command == 0x3) || (command == 0xa);
    }

    /**
     * The handler argument is cast to android.os.Handler, so passing any other type throws
     * ClassCastException.
     */
    @Override
    public void onActionRun(Context context, long connection, Bundle bundle, Object handler) {
        JLogger.debug(strings[4], strings[48]);
        ServiceBinder.getInstance(context).runAction(bundle, ((Handler) handler));
    }

    /**
     * Only event 19 is acted on, by passing it to ServiceBinder; other event ids are ignored, and
     * nothing runs unless the SDK is ready.
     */
    @Override
    public void onEvent(Context context, long connection, int intevntId) {
        if(PushConstants.isReady(context)){
            switch(intevntId) {
                case 19: {
                    ServiceBinder.getInstance(context).handleEvent();
                }
                    break;
            }

        } else {
            JLogger.warn(strings[4], strings[38]);
        }
    }
}
