// Stand-in for com.github.mikephil.charting.formatter.PercentFormatter (MPAndroidChart is not
// served here): a value as a percentage with one decimal, e.g. 60 -> "60.0 %".
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public PercentFormatter(PieChart chart) {
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
