// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project: a small pie chart.
package com.github.mikephil.charting.formatter;

/** Turns a slice's value (a percentage when the chart uses percent values) into its label. */
public interface IValueFormatter {
    /**
     * Takes only the value; the library's method also receives the entry, the data set index and a
     * ViewPortHandler.
     */
    String getFormattedValue(float value);
}
