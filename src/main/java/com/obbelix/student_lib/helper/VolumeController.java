/*
 * Adjusts the media stream volume through AudioManager. One method raises it to at least 30% of
 * the maximum and the other sets it to 50%, both with flags 0.
 */
package com.obbelix.student_lib.helper;

import android.content.Context;
import android.media.AudioManager;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.student_lib.log.LogHelper;

public class VolumeController {

    private static final String TAG = VolumeController.class.getSimpleName();

    /***
     * 设置声音不低于最大音量的30%
     */
    public void ensureMinVolume() {
        AudioManager audioManager = (AudioManager) BaseApplication.AppContext().getSystemService(Context.AUDIO_SERVICE);
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        Logger2.debug(TAG, "maxVolume=" + maxVolume + ",currentVolume=" + currVolume);
        LogHelper.log(TAG, "maxVolume=" + maxVolume + ",currentVolume=" + currVolume);
        float ratio = 0.3f;
        // The cast truncates, e.g. a maximum of 15 gives 4.5 and so 4; a current volume of 4 or
        // more is kept.
        int minVolume = (int) (maxVolume * ratio);
        if (currVolume < minVolume) {
            currVolume = minVolume;
        }
        // Called even when the volume is unchanged; flags 0 asks for no volume UI or sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVolume, 0);
    }

    /***
     * 设置声音为音量 50%
     */
    public void setVolumeToHalf() {
        AudioManager audioManager = (AudioManager) BaseApplication.AppContext().getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float ratio = 0.5f;
        // Truncates as above, e.g. a maximum of 15 gives 7 and a maximum of 7 gives 3.
        int currVolume = (int) (maxVolume * ratio);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVolume, 0);
    }
}
