/*
 * Holds the audio settings for a call: codec, two AECM settings chosen by headset state, DTX,
 * packet combining, noise suppression, gain control, output gain and capture source. Each setting
 * starts from a built-in default that fromJson can partly override. getFromServer posts the device
 * brand and model to a configured endpoint and returns the Base64-decoded policy string, or null.
 * A caller can feed that string to fromJson and publish the result through setCurAudioPolicy,
 * after which getCurAudioPolicy returns that same instance. toString dumps the settings in effect
 * as JSON with readable keys.
 */
package com.obbelix.rtc;

import android.media.MediaRecorder.AudioSource;
import android.os.Build;
import android.util.Base64;

import com.obbelix.student_lib.api.ApiHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioPolicy {
    
    /**
     * Policy JSON keys are numeric strings. This key names the object that wraps all the others,
     * and fromJson changes nothing when it is absent.
     */
    private static final String KEY_AudioPolicy   = "1000"; 
    
    /**
     * These two keys are read inside each AECM sub-object, not at the policy level.
     */
    private static final String KEY_enableAecm    = "1002";    
    private static final String KEY_aecmMode      = "1003";
    // 因为aecm既可以区分关耳机时的音频配置，也可以区分开耳机时的音频配置，所以最多同时存在两个aecm配置   
    private static final String KEY_aecmHeadsetOff = "1008";
    private static final String KEY_aecmHeadsetOn  = "1001";
    
    private static final String KEY_enableDtx     = "1009";
    private static final String KEY_enablePacketCombine = "1005";
    
    private static final String KEY_enableNoiseSuppression    = "1004";
    private static final String KEY_enableGainControl         = "1007";
    private static final String KEY_outputGain                = "1010";
    private static final String KEY_noiseSuppressionLevel     = "1012";
        
    private static final String KEY_audioSource = "1006";  
     
    private static final String KEY_codec                     = "1011";
    
    private int codec = RtcCodec.CODEC_ISAC;
    
    private AecmPolicy   aecmHeadsetOff;
    private AecmPolicy   aecmHeadsetOn;
    private boolean   enableDtx;
    private boolean   enablePacketCombine;
    
    private boolean   enableNoiseSuppression;
    private boolean   enableGainControl;
    private double    outputGain;
    private int       noiseSuppressionLevel;
    private int       audioSource;
    
    /**
     * Label for where the settings came from; it stays sdk-default until fromJson sets it from the
     * device_key value.
     */
    private String policySource;
    
    /**
     * Process-wide current policy, null until setCurAudioPolicy stores one.
     */
    private static AudioPolicy sAudioPolicy        = null;
    
    /**
     * Plain int constant groups. In this class only NsModes and AecmModes supply defaults, and the
     * fields hold raw ints, so a JSON value outside these constants is stored as given.
     */
    public static class EcModes {
        public static final int kEcUnchanged = 0;
        public static final int kEcDefault = 1;
        public static final int kEcConference = 2;
        public static final int kEcAec = 3;
        public static final int kEcAecm = 4;
    };

    public static class NsModes {
        public static final int kNsUnchanged = 0;
        public static final int kNsDefault = 1;
        public static final int kNsConference = 2;
        public static final int kNsLowSuppression = 3;
        public static final int kNsModerateSuppression = 4;
        public static final int kNsHighSuppression = 5;
        public static final int kNsVeryHighSuppression = 6;
    };

    public static class AgcModes {
        public static final int kAgcUnchanged = 0;
        public static final int kAgcDefault = 1;
        public static final int kAgcAdaptiveAnalog = 2;
        public static final int kAgcAdaptiveDigital = 3;
        public static final int kAgcFixedDigital = 4;
    };

    public static class AecmModes {
        public static final int kAecmQuietEarpieceOrHeadset = 0;
        public static final int kAecmEarpiece = 1;
        public static final int kAecmLoudEarpiece = 2;
        public static final int kAecmSpeakerphone = 3;
        public static final int kAecmLoudSpeakerphone = 4;
    }

    /**
     * One AECM setting: an on/off flag plus a mode from AecmModes. The outer policy keeps one
     * instance for headset off and one for headset on.
     */
    public static class AecmPolicy {
        private boolean   enableAecm;
        private int aecmMode;
        
        public AecmPolicy(boolean enable, int mode) {
            super();
            enableAecm = enable;
            aecmMode = mode;
        }
        
        /**
         * Overrides only the keys present, and a missing key keeps the current value. For example,
         * an object holding only KEY_aecmMode with value 1 sets the mode to kAecmEarpiece and
         * leaves the flag as it was.
         */
        public void fromJson(JSONObject json) {
            enableAecm = json.optBoolean(KEY_enableAecm, enableAecm);
            aecmMode   = json.optInt(KEY_aecmMode, aecmMode);
        }

        public int getAecmMode() {
            return aecmMode;
        }

        public boolean isEnableAecm() {
            return enableAecm;
        }

        public void setAecmMode(int aecmMode) {
            this.aecmMode = aecmMode;
        } 

        public void setEnableAecm(boolean enableAecm) {
            this.enableAecm = enableAecm;
        }        
        
        @Override
        public String toString() {
            return "enableAecm: " + enableAecm + ", aecmMode: " + aecmMode;
        }
    }
    
    public static AudioPolicy getCurAudioPolicy() {
        return sAudioPolicy;
    }

    /**
     * Makes a blocking network call, so it has to run off Android's main thread. Returns null on
     * any exception and whenever the response code is not 0.
     */
    public static String getFromServer() {
        String policyStr = null;
        
        JSONObject json = new JSONObject();
 
        // request
        String url = ApiHelper.resolveConfigValue("device_policy", "http://device-policy.example/query");
        byte[] out = null;
        try {
            json.put("b", Build.BRAND);
            json.put("m", Build.MODEL);
            URL server = new URL(url);
            URLConnection conn = server.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            OutputStream os = conn.getOutputStream();
            // The request body is JSON with b set to Build.BRAND and m set to Build.MODEL, encoded
            // in the platform default charset.
            os.write(json.toString().getBytes());            
           
            // response
            byte[] buf    = new byte[4096];
            InputStream is   = conn.getInputStream();
            // The response text is whatever a single read of up to 4096 bytes returned. If read
            // returns -1 at end of stream, new byte[-1] throws and the method returns null.
            int len = is.read(buf);
            out = new byte[len];
            System.arraycopy(buf, 0, out, 0, len);
            String responseStr = new String(out);

            json = new JSONObject(responseStr);
            // A code of 0 means param carries the policy as Base64 text; any other code leaves
            // policyStr null. A missing code or param throws JSONException, which also ends in
            // null.
            int code = json.getInt("code");
            if (0 == code) {                                   
                responseStr = json.getString("param");
                policyStr   = new String(Base64.decode(responseStr, Base64.DEFAULT));
            }
            
        } catch (Exception e) {
            // on any failure no policy is returned
        }
        
        return policyStr;
    }
    
    public static void setCurAudioPolicy(AudioPolicy audioPolicy) {
        sAudioPolicy = audioPolicy;
    }    
   
    // 设置音频参数
    public AudioPolicy() {
        super();
        // Defaults used when no policy JSON overrides them: AECM is off in both headset states,
        // with speakerphone mode for headset off and loud-earpiece mode for headset on.
        aecmHeadsetOff = new AecmPolicy(false, AecmModes.kAecmSpeakerphone);
        aecmHeadsetOn = new AecmPolicy(false, AecmModes.kAecmLoudEarpiece);
        
        enableDtx = true;
        enablePacketCombine = false;
        
        enableNoiseSuppression = true;
        enableGainControl = true;
        outputGain  = 1.0;
        noiseSuppressionLevel = NsModes.kNsModerateSuppression;
        
        // Android's VOICE_COMMUNICATION capture source; fromJson can switch it to VOICE_CALL, MIC
        // or DEFAULT.
        audioSource = AudioSource.VOICE_COMMUNICATION;
        policySource = "sdk-default";
    }
    
    /**
     * A string that does not parse as JSON is ignored and leaves every setting unchanged.
     */
    public void fromJson(String strJson) {
        JSONObject json = null;
        try {
            json = new JSONObject(strJson);
        } catch (JSONException e) {
            return;
        }       
        
        fromJson(json);
    }
    
    /**
     * Applies overrides on top of the current values, so a second call layers another policy over
     * the first. Most keys keep their current value when absent.
     */
    public void fromJson(JSONObject json) {
        if (json == null) return;
        
        JSONObject audioPolicyJson = json.optJSONObject(KEY_AudioPolicy);    
        if (audioPolicyJson != null) {        
            String str = audioPolicyJson.optString("device_key");
            if (str != null) 
                policySource = str;
            
            codec      = audioPolicyJson.optInt(KEY_codec, codec);
            
                // Each headset sub-object is applied only if present, and then only the keys it
                // contains change.
                JSONObject aecmHeadsetOffJson   = audioPolicyJson.optJSONObject(KEY_aecmHeadsetOff);
                if (aecmHeadsetOffJson != null) 
            aecmHeadsetOff.fromJson(aecmHeadsetOffJson);
                JSONObject aecmHeadsetOnJson   = audioPolicyJson.optJSONObject(KEY_aecmHeadsetOn);
                if (aecmHeadsetOnJson != null) 
            aecmHeadsetOn.fromJson(aecmHeadsetOnJson);
            
                // The name is matched exactly and case-sensitively. Any other text, including the
                // empty string optString gives for an absent key, leaves audioSource as it was.
                String string = audioPolicyJson.optString(KEY_audioSource);
                if (string != null) { 
                    if ("VOICE_COMMUNICATION".equals(string)) {
                        audioSource = AudioSource.VOICE_COMMUNICATION;
                    } else if ("VOICE_CALL".equals(string)) {
                        audioSource = AudioSource.VOICE_CALL;
                    } else if ("MIC".equals(string)){
                        audioSource = AudioSource.MIC;
                    } else if ("DEFAULT".equals(string)){
                        audioSource = AudioSource.DEFAULT;
                    }
                }
                
            // Unlike the neighbouring keys, an absent outputGain falls back to 1.0 rather than the
            // current value, so a later partial policy resets an earlier gain.
            outputGain = audioPolicyJson.optDouble(KEY_outputGain, 1.0);
            noiseSuppressionLevel = audioPolicyJson.optInt(KEY_noiseSuppressionLevel, noiseSuppressionLevel);
            enableDtx = audioPolicyJson.optBoolean(KEY_enableDtx, enableDtx);            
            enablePacketCombine = audioPolicyJson.optBoolean(KEY_enablePacketCombine, enablePacketCombine);
                        
            enableNoiseSuppression = audioPolicyJson.optBoolean(KEY_enableNoiseSuppression, enableNoiseSuppression);
            enableGainControl = audioPolicyJson.optBoolean(KEY_enableGainControl, enableGainControl);
        }
    }

    public AecmPolicy getAecmHeadsetOff() {
        return aecmHeadsetOff;
    }
    
    public AecmPolicy getAecmHeadsetOn() {
        return aecmHeadsetOn;
    }
    
    public int getAudioSource() {
        return audioSource;
    }
    
    public int getCodec() {
        return codec;
    }
    
    public int getNoiseSuppressionLevel() {
        return noiseSuppressionLevel;
    }
    
    public double getOutputGain() {
        return outputGain;
    }
    
    public boolean isEnableDtx() {
        return enableDtx;
    }
    
    public boolean isEnableGainControl() {
        return enableGainControl;
    }

    public boolean isEnableNoiseSuppression() {
        return enableNoiseSuppression;
    }

    public boolean isEnablePacketCombine() {
        return enablePacketCombine;
    }    
    
    /**
     * The keys here are readable labels, not the numeric keys fromJson reads, so this output
     * cannot be fed back into fromJson. The headset-on settings go under headsetOn.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("policySource", policySource);
            
            json.put("codec", codec);
            
                JSONObject aecmHeadsetOffJson = new JSONObject();
                aecmHeadsetOffJson.put("enableAecm", aecmHeadsetOff.enableAecm);
                aecmHeadsetOffJson.put("aecmMode", aecmHeadsetOff.aecmMode);
            json.put("aecmHeadsetOff", aecmHeadsetOffJson);
            JSONObject aecmSpeakerJson = new JSONObject();
                aecmSpeakerJson.put("enableAecm", aecmHeadsetOn.enableAecm);
                aecmSpeakerJson.put("aecmMode", aecmHeadsetOn.aecmMode);
            json.put("headsetOn", aecmSpeakerJson);
            
            // An audioSource value other than the four names fromJson can set is reported as
            // unknown.
            String string = "unknown";
            switch (audioSource) {
            case AudioSource.DEFAULT:         string = "DEFAULT"; break;
            case AudioSource.MIC:             string = "MIC"; break;
            case AudioSource.VOICE_CALL:      string = "VOICE_CALL"; break;
            case AudioSource.VOICE_COMMUNICATION: string = "VOICE_COMMUNICATION"; break;
            }
            json.put("audioSource", string);            
            json.put("outputGain", outputGain);
            json.put("noiseSuppressionLevel", noiseSuppressionLevel);
            json.put("enableDtx", enableDtx);
            json.put("enablePacketCombine", enablePacketCombine);
            json.put("enableNoiseSuppression", enableNoiseSuppression);
            json.put("enableGainControl", enableGainControl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return json.toString(); 
    }
     
}
