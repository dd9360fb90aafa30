// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project: a small pie chart.
package com.github.mikephil.charting.components;

/** The chart's description label; this stand-in keeps only whether it is enabled. */
public class Description extends ComponentBase {
}
