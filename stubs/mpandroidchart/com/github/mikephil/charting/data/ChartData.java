// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project: a small pie chart.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** The data sets of a chart and how their values are labelled. */
public abstract class ChartData<T> {
    private final List<T> dataSets = new ArrayList<>();
    private IValueFormatter valueFormatter;
    private float valueTextSize = 13f;
    private int valueTextColor = Color.BLACK;

    protected ChartData(T dataSet) {
        dataSets.add(dataSet);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /**
     * Kept on the data object here; the library ignores a null formatter and hands any other one
     * to each data set.
     */
    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** Null when none was set: the chart then prints the plain number. */
    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** In dp. */
    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
