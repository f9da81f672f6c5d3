// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart is not served here).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    public void setPosition(YAxisLabelPosition position) {
    }
}
