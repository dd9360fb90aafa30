// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project: a small pie chart.
package com.github.mikephil.charting.highlight;

/** A highlighted slice; the app only clears highlights, so it carries nothing. */
public class Highlight {
}
