// Stand-in for com.github.mikephil.charting.highlight.Highlight (MPAndroidChart is not served
// here): which value of which data set is selected.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int stackIndex;

    /** The value at x of data set dataSetIndex (only the stack index is kept: nothing else is read). */
    public Highlight(float x, int dataSetIndex, int stackIndex) {
        this.stackIndex = stackIndex;
    }

    public int getStackIndex() {
        return stackIndex;
    }
}
