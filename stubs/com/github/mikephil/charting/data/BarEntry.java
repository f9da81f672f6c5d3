// Stand-in for com.github.mikephil.charting.data.BarEntry (MPAndroidChart is not served here): one
// bar; this stand-in has no stacked bars, so getYVals() is always null.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public float[] getYVals() {
        return null;
    }
}
