// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project: a small pie chart.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

/** What the chart reads from a pie data set to draw it. */
public interface IPieDataSet {
    String getLabel();

    int getEntryCount();

    PieEntry getEntryForIndex(int index);

    /** The colour of the slice at index; the colours repeat when there are fewer than slices. */
    int getColor(int index);

    float getSliceSpace();
}
