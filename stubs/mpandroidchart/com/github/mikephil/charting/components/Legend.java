// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project: a small pie chart.
package com.github.mikephil.charting.components;

/** The legend's layout settings; the stand-in chart keeps them and does not draw a legend. */
public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;
    /**
     * Starts at 0 here, while the library's Legend starts the horizontal entry space at 6 dp.
     */
    private float xEntrySpace;
    private float yEntrySpace;

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        verticalAlignment = value;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        horizontalAlignment = value;
    }

    public void setOrientation(LegendOrientation value) {
        orientation = value;
    }

    public void setDrawInside(boolean value) {
        drawInside = value;
    }

    public void setXEntrySpace(float value) {
        xEntrySpace = value;
    }

    public void setYEntrySpace(float value) {
        yEntrySpace = value;
    }
}
