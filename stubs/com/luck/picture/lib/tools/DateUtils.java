// Stand-in for PictureSelector's DateUtils (not served): calendar-day distance between two dates.
package com.luck.picture.lib.tools;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {

    private DateUtils() {
    }

    /** Calendar days from now to date: 0 = same day, -1 = the day before, 1 = the day after, ... */
    public static int getDateStatus(Date date, Date now) {
        return (int) (dayNumber(date) - dayNumber(now));
    }

    private static long dayNumber(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // UTC midnight of the same local calendar date, so daylight-saving shifts don't matter
        Calendar utc = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis() / 86400000L;
    }
}
