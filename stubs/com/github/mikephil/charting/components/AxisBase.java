// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart is not served
// here): an axis keeps the formatter of its labels; the look and range settings are accepted and
// not used, as nothing is drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private ValueFormatter valueFormatter;

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setGranularityEnabled(boolean enabled) {
    }

    public void setLabelCount(int count) {
    }

    public void setAxisMaximum(float max) {
    }

    public void setAxisMinimum(float min) {
    }

    public void setCenterAxisLabels(boolean enabled) {
    }
}
