// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project: a small pie chart.
package com.github.mikephil.charting.animation;

public class Easing {
    /**
     * Only one option here; the library's enum has many more.
     */
    public enum EasingOption { EaseInOutQuad }
}
