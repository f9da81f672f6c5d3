// Stand-in for com.github.mikephil.charting.utils.ColorTemplate (MPAndroidChart is not served
// here): two palettes of slice colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] MATERIAL_COLORS = {
            Color.rgb(33, 150, 243), Color.rgb(76, 175, 80), Color.rgb(255, 152, 0), Color.rgb(233, 30, 99)
    };

    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(156, 204, 101), Color.rgb(255, 213, 79), Color.rgb(128, 203, 196), Color.rgb(206, 147, 216)
    };
}
