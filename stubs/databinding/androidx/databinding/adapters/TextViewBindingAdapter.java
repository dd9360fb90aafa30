// Stand-in for the AndroidX data binding runtime (androidx.databinding), written for this project.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

/** The android:text binding. */
public class TextViewBindingAdapter {
    /** Sets the text unless the view already shows it, so an unchanged value keeps cursor and selection. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        boolean unchanged = text == null ? old.length() == 0
                : text instanceof Spanned ? text.equals(old) : TextUtils.equals(text, old);
        if (!unchanged) {
            view.setText(text);
        }
    }
}
