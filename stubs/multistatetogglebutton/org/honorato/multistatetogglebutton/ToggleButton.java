// Stand-in for the MultiStateToggleButton library (org.honorato.multistatetogglebutton), written for this project.
package org.honorato.multistatetogglebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A horizontal row of choices that tells its listener when the chosen one changes. */
public abstract class ToggleButton extends LinearLayout {

    public interface OnValueChangedListener {
        void onValueChanged(int value);
    }

    private OnValueChangedListener listener;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    protected void notifyValueChanged(int value) {
        if (listener != null) listener.onValueChanged(value);
    }
}
