/*
 * Shared dp/px conversions; both round half up by adding 0.5 before the cast truncates.
 */
package com.midatix.tytx.comm;

/**
 * dp/px conversions without a context; density is set by xxBaseApplication at start.
 */
public class Adensity {
    public static float density;

    /**
     * At density 1.5, 3 dp gives 4.5 + 0.5 = 5.0, so 5 px.
     */
    public static int dip2px(int dp) {
        return (int) (dp * density + 0.5f);
    }

    public static int px2dip(int px) {
        return (int) (px / density + 0.5f);
    }
}
