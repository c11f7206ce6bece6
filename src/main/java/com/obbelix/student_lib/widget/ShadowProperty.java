/*
 * Chainable holder of shadow settings for ShadowViewDrawable: colour, vertical offset, blur radius
 * and a bit mask of sides. Each setter returns this so calls can chain. Colour, offset and radius
 * start at 0.
 */
package com.obbelix.student_lib.widget;

/**
 * Colour, offset, blur radius and sides of a view's shadow. Sides: 0x1 left, 0x10 top, 0x100
 * right, 0x1000 bottom; all four by default.
 */
public class ShadowProperty {
    /**
     * Each side is its own bit, in its own hex digit, so sides combine with | and are tested with
     * &.
     */
    public static final int LEFT = 0x1;
    public static final int TOP = 0x10;
    public static final int RIGHT = 0x100;
    public static final int BOTTOM = 0x1000;
    /**
     * ALL is 0x1111.
     */
    public static final int ALL = LEFT | TOP | RIGHT | BOTTOM;

    private int shadowColor;
    /**
     * Only a vertical offset is kept, and the drawable draws the shadow with a horizontal offset
     * of 0.
     */
    private int shadowDy;
    private int shadowRadius;
    private int shadowSide = ALL;

    public ShadowProperty setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public ShadowProperty setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
        return this;
    }

    public ShadowProperty setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    public ShadowProperty setShadowSide(int shadowSide) {
        this.shadowSide = shadowSide;
        return this;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getShadowDy() {
        return shadowDy;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public int getShadowSide() {
        return shadowSide;
    }
}
