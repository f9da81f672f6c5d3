// Stand-in for com.github.mikephil.charting.data.DataSet (MPAndroidChart is not served here): a
// labelled list of entries; colours are accepted and not used, as nothing is drawn.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    private final String label;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
    }

    public void setColors(List<Integer> colors) {
    }
}
