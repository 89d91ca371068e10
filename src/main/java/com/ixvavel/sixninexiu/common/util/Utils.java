package com.ixvavel.sixninexiu.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date and amount texts: today's and tomorrow's date as "yyyy-MM-dd", and amounts already divided
 * into ten-thousands ("万") or hundred-millions ("亿") printed with the given format.
 */
public class Utils {

    public static String getDateOfToday() {
        return formatDay(Calendar.getInstance());
    }

    public static String getDateOfTomorrow() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return formatDay(calendar);
    }

    /** Example: 2.5 with "%.1f" gives "2.5万". */
    public static String convertToTenThousand(double value, String format) {
        return String.format(Locale.getDefault(), format, value) + "万";
    }

    /** Example: 1.5 with "%.1f" gives "1.5亿". */
    public static String convertToAHundredMillion(double value, String format) {
        return String.format(Locale.getDefault(), format, value) + "亿";
    }

    private static String formatDay(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }
}
