// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project: a small pie chart.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    /** The holo theme's light blue, #33B5E5. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
