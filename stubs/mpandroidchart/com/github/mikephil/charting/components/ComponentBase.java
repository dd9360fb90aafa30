// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project: a small pie chart.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected float yOffset;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Stored as given here; the library's ComponentBase converts the offset from dp to pixels.
     */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
