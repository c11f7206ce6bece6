/*
 * Turns vertical drag distance into volume steps on the music stream. One lazily created instance
 * holds the AudioManager and a running distance total for each direction. adjustVolume adds each
 * drag delta to that direction's total; once the total is large enough, it changes the volume and
 * clears the total. resetVolumeState clears both totals and sets the current volume again.
 */
package com.obbelix.student_lib.util;

import android.content.Context;
import android.media.AudioManager;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.comm_lib.core.Logger2;

public class VolumeController {
    private static final String tag = VolumeController.class.getSimpleName();

    private static VolumeController instance = null;

    public static VolumeController getInstance(){
        if(instance == null){
            synchronized (VolumeController.class){
                if(instance == null){
                    instance = new VolumeController();
                }
            }
        }

        return  instance;
    }

    /**
     * Accumulated drag distance for each direction; moving in one direction clears the other
     * direction's total.
     */
    private float totalUpDistance = 0f;
    private float totalDownDistance = 0f;

    private AudioManager audioManager;
    private int maxVolume;

    private VolumeController() {
        audioManager = (AudioManager)BaseApplication.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // The maximum is read once, and a total of 300 distance units maps to the full volume
        // range.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void adjustVolume(int status, float distanceY){
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        Logger2.info(tag, "streamVolume = "+streamVolume);
        // Status 0 raises the volume and 1 lowers it; any other value only logs.
        switch (status){
            case 0:{//增加音量
                Logger2.info(tag, "STATUS_VOLUME_UP");
                totalDownDistance = 0;
                Logger2.info(tag, "mTotalUpDistance = "+totalUpDistance);
                // The rate uses the total from earlier calls, not this distanceY. Example:
                // maxVolume 15 and a total of 30 give rate 0.1 and a change of 1.5, which is above
                // 1, so volume 7 becomes (int)8.5 = 8 and the total resets.
                float upRate = totalUpDistance / 300;
                upRate = Math.min(upRate, 1);
                Logger2.info(tag, "upRate = "+upRate);
                float newVolumeFloat = maxVolume * upRate;
                // A change of 1 or less only adds this delta, so small drags build up across
                // calls.
                if(newVolumeFloat > 1){//音量变化值必须大于1才调节音量
                    newVolumeFloat = Math.min(maxVolume, streamVolume + newVolumeFloat);
                    int newVolumeInt = (int)newVolumeFloat;
                    streamVolume = newVolumeInt;
                    totalUpDistance = 0;

                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                }else{
                    totalUpDistance += distanceY;
                }
                break;
            }

            case 1:{//降低音量
                Logger2.info(tag, "STATUS_VOLUME_DOWN");
                totalUpDistance = 0;
                Logger2.info(tag, "mTotalDownDistance = "+totalDownDistance);
                float downRate = totalDownDistance / 300;
                downRate = Math.min(downRate, 1);
                Logger2.info(tag, "downRate = "+downRate);
                float newVolumeFloat = maxVolume * downRate;
                if(newVolumeFloat > 1){//音量变化值必须大于1才调节音量
                    // The same rule applies downward: maxVolume 15 and a total of 60 give a change
                    // of 3.0, so volume 7 becomes 4.
                    newVolumeFloat = Math.min(maxVolume, streamVolume - newVolumeFloat);
                    int newVolumeInt = (int)newVolumeFloat;
                    streamVolume = newVolumeInt;
                    totalDownDistance = 0;

                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                }else{
                    totalDownDistance += distanceY;
                }
                break;
            }

            default:break;
        }
        Logger2.info(tag, "curVolume = "+streamVolume);
    }

    public void resetVolumeState() {
        totalUpDistance = 0;
        totalDownDistance = 0;

        //重置播放音量
        if (audioManager != null) {
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Sets the volume to its current value, so the level does not change; FLAG_PLAY_SOUND
            // asks for the feedback sound.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }
}
