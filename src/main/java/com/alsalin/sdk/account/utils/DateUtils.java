package com.alsalin.sdk.account.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Times of the saved-account list.
 */
public final class DateUtils {
    /**
     * Shortens a "yyyy-MM-dd HH:mm:ss" time (as Utils.getTime() writes it) to "yyyy-MM-dd HH:mm".
     * Text in any other form gives "".
     */
    public static String getShortTime(String dateTime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        } catch (ParseException e) {
            return "";
        }
    }
}
