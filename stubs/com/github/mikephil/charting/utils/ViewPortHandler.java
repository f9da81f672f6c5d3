// Stand-in for com.github.mikephil.charting.utils.ViewPortHandler (MPAndroidChart is not served
// here): only passed to value formatters, which don't use it.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
