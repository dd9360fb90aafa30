package com.galdenia.isp.sale.enter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects an edit unless the resulting number lies between the bounds. Returning "" drops the
 * typed text, and null keeps it.
 */
public class InputFilterRange implements InputFilter {
    private int minValue;
    private int maxValue;

    public InputFilterRange(String min, String max) {
        this.minValue = Integer.parseInt(min);
        this.maxValue = Integer.parseInt(max);
    }

    // Accepts values between the two bounds, whichever of them is larger.
    private boolean isInRange(int first, int second, int value) {
        return second > first ? value >= first && value <= second : value >= second && value <= first;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The candidate is the text as the edit leaves it, and non-digits fail to parse.
            // Example: "10" then "5" gives 105, which is kept; "100" then "1" gives 1001, which is
            // rejected with a maximum of 1000; "999" selected and replaced by "5" gives 5.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            if (isInRange(minValue, maxValue, input)) {
                return null;
            }
        } catch (NumberFormatException nfe) {
        }
        return "";
    }
}
