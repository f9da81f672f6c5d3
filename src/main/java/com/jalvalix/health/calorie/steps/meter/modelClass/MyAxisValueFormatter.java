/*
 * Formats MPAndroidChart axis labels as a grouped number with exactly one decimal place, followed
 * by " $".
 */
package com.jalvalix.health.calorie.steps.meter.modelClass;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter extends ValueFormatter implements IAxisValueFormatter {

    private final DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        // The pattern groups thousands and forces one fraction digit, so 1234.56 becomes "1,234.6"
        // and 0 becomes "0.0" under the default locale's symbols.
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // "value" represents the position of the label on the axis (x or y)
        return mFormat.format(value) + " $";
    }
}
