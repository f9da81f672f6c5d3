/*
 * Formats the value labels drawn on MPAndroidChart entries as a grouped number with one decimal
 * place and a trailing " $", matching the axis formatter.
 */
package com.jalvalix.health.calorie.steps.meter.modelClass;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MyValueFormatter extends ValueFormatter implements IValueFormatter {

    private final DecimalFormat mFormat;

    public MyValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Only the value is used, so the entry, data set index and view port do not affect the
        // label; for example, 2500 gives "2,500.0 $".
        return mFormat.format(value) + " $";
    }
}
