// Stand-in for com.github.mikephil.charting.charts.PieChart (MPAndroidChart is not served here; it
// is a renderer): a chart that keeps its PieData; the look settings are accepted and not used.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setEntryLabelTextSize(float size) {
    }

    public void setHoleRadius(float percent) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setEntryLabelColor(int color) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }
}
