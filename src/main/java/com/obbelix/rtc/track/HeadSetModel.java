/*
 * Mutable holder for a headset's name, whether it has a microphone, and whether audio goes to the
 * speaker or the headset. It starts with an empty name, no microphone and speaker mode.
 */
package com.obbelix.rtc.track;

public class HeadSetModel {

    /**
     * Microphone flags and output modes both use 0 and 1, so a raw int does not say which kind of
     * value it is.
     */
    public static int HEADSET_WITHOUT_MICRO = 0;
    public static int HEADSET_WITH_MICRO = 1;
    public static int MODE_SPEAKER = 0;
    public static int MODE_HEADSET = 1;
    public static String DEFAULT_DEVICE = "Android Mobile";
    public static String HEADSET_DEVICE = "Headset";
    private String name = "";
    /**
     * microphone : 0:无麦，1：有麦
     */
    private int microphone = HEADSET_WITHOUT_MICRO;

    /**
     * state : 0:扬声器；1:耳机
     */
    private int state = MODE_SPEAKER;

    public String getName() {
        return name;
    }

    public int getMicrophone() {
        return microphone;
    }

    public int getState() {
        return state;
    }

    public void setMicrophone(int microphone) {
        this.microphone = microphone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }
}
