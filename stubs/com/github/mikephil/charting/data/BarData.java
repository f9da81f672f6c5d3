// Stand-in for com.github.mikephil.charting.data.BarData (MPAndroidChart is not served here).
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) {
    }
}
