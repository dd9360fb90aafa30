// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project: a small pie chart.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** One decimal and a percent sign: 62.5f gives "62.5 %". */
public class PercentFormatter implements IValueFormatter {
    /**
     * The symbols are fixed to Locale.US, so the decimal mark is always a point, where the
     * library's formatter follows the default locale.
     */
    private final DecimalFormat format = new DecimalFormat("###,##0.0", DecimalFormatSymbols.getInstance(Locale.US));

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
