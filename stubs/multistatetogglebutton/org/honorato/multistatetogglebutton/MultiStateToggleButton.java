// Stand-in for the MultiStateToggleButton library (org.honorato.multistatetogglebutton), written for this project.
package org.honorato.multistatetogglebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * One button per string of a string array, in equal widths; exactly one is selected. Tapping
 * another button selects it and tells the listener its position; tapping the selected one does
 * nothing. Setting the elements does not tell the listener.
 */
public class MultiStateToggleButton extends ToggleButton {
    private int value = -1;

    public MultiStateToggleButton(Context context) {
        this(context, null);
    }

    public MultiStateToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the buttons with the texts of the string array arrayRes and selects position selected. */
    public void setElements(int arrayRes, int selected) {
        String[] texts = getResources().getStringArray(arrayRes);
        removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            final int position = i;
            Button button = new Button(getContext());
            button.setText(texts[i]);
            button.setOnClickListener(v -> {
                if (position == value) return;
                select(position);
                notifyValueChanged(position);
            });
            addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        select(selected >= 0 && selected < texts.length ? selected : -1);
    }

    /** The selected position, or -1 when none is. */
    public int getValue() {
        return value;
    }

    private void select(int position) {
        value = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            // The unselected buttons are dimmed, as the default button background may not show selection.
            getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
        }
    }
}
