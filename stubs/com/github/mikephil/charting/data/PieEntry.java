// Stand-in for com.github.mikephil.charting.data.PieEntry (MPAndroidChart is not served here): one
// labelled slice value.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
