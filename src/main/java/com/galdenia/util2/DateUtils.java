/*
 * Static helpers that read the current month and year from Calendar, and that format or convert
 * dates between ISO yyyy-MM-dd and display dd-MM-yyyy strings. Each formatting method builds its
 * own SimpleDateFormat with Locale.US. No formatter instance is shared between calls, and digits
 * stay ASCII whatever the device locale.
 */
package com.galdenia.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static SimpleDateFormat formatter;

    public static int getCurrentMonth() {

        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH counts from 0, so 1 is added to give a value from 1 to 12.
        return calendar.get(Calendar.MONTH)+1;
    }

    public static String convertIsoToDisplay(String isoDate){
        // Input format (ISO): "yyyy-MM-dd"
        // Output format: "dd-MM-yyyy"
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        try {
            // SimpleDateFormat is lenient by default, and parse stops once the pattern is matched.
            // Out-of-range fields roll over, trailing text is ignored, and input that cannot be
            // parsed returns null instead of throwing.
            Date date = inputFormat.parse(isoDate);

            return outputFormat.format(date);

        } catch (ParseException e) {

            return null;
        }
    }

    public static String formatDisplayDate(Date date) {

        // "dd-MM-yyyy"
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        return formatter.format(date);
    }

    public static int getCurrentYear() {

        Calendar calendar = Calendar.getInstance();

        return calendar.get(Calendar.YEAR);
    }

    public static String formatIsoDate(Date date) {

        // "yyyy-MM-dd"
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        return formatter.format(date);
    }

    public static String getTodayDisplayDate() {

        // "dd-MM-yyyy"
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        Calendar calendar = Calendar.getInstance();

        return formatter.format(calendar.getTime());
    }

    public static String getTodayIsoDate() {

        // "yyyy-MM-dd"
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Calendar calendar = Calendar.getInstance();

        return formatter.format(calendar.getTime());
    }

    public static String getMonthShortLabel() {

        // "dd-LLL"
        SimpleDateFormat formatter = new SimpleDateFormat("dd-LLL", Locale.US);

        Calendar calendar = Calendar.getInstance();

        return formatter.format(calendar.getTime());
    }
}
