/*
 * Maps a battery percentage to a background drawable and a fill color resource in three bands:
 * red, yellow and green.
 */
package com.obbelix.courseplay.enums;

import com.obbelix.resources.ColorRes;
import com.obbelix.resources.DrawableRes;

public enum BatteryState {
    BatteryState1(0, 30, DrawableRes.bg_battery_red, ColorRes.battery_fill_red), BatteryState2(30, 70, DrawableRes.bg_battery_yellow, ColorRes.battery_fill_yellow), BatteryState3(70, 100, DrawableRes.bg_battery_green, ColorRes.battery_fill_green),;

    private static final BatteryState[] ALL_STATES = {BatteryState1, BatteryState2, BatteryState3};

    int minPercent;
    int maxPercent;
    int bgRes;
    int fillColorRes;

    private BatteryState(int minPrecent, int maxPrecent, int bgRes, int fillColor) {
        this.minPercent = minPrecent;
        this.maxPercent = maxPrecent;
        this.bgRes = bgRes;
        this.fillColorRes = fillColor;
    }

    /**
     * 直接用来获取fillColor和bgRes
     */
    public static BatteryState getState(int percent) {
        // Each band includes its minimum and excludes its maximum, so 29 is red, 30 is yellow and
        // 70 is green. A value of 100 or anything below 0 matches no band and falls through to
        // green.
        for (BatteryState state : values()) {
            if (state.minPercent <= percent && percent < state.maxPercent) return state;
        }
        // 默认为绿色
        return BatteryState3;
    }

    public int getBgRes() {
        return bgRes;
    }

    public int getFillColorRes() {
        return fillColorRes;
    }
}
