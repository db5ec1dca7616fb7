/*
 * Formats and parses dates for display with SimpleDateFormat: the pattern constants feed the
 * formatting methods, UTC timestamps ending in 'Z' become a long date or a 12-hour time in the
 * device zone, and strings are parsed back into Calendar objects. Each method builds a new
 * formatter per call, so no formatter state is shared between calls. Parse failures are logged or
 * printed, not thrown, so callers get null, the current moment, or a Calendar still set to now.
 */
package com.almetor.latestnews.util.date;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    /**
     * Patterns are passed in as dateFormat by callers; DatePattern4 and TimePattern2 are also used
     * by the UTC conversion methods below.
     */
    public static String DatePattern1 = "dd/MM/yyyy";
    public static String DatePattern2 = "dd-MM-yyyy";
    public static String DatePattern3 = "dd.MM.yyyy";
    public static String DatePattern4 = "dd MMMM yyyy";
    public static String TimePattern1 = "HH:mm";
    public static String TimePattern2 = "hh:mm a";
    public static String DatePattern5 = "MM/dd/yyyy";
    public static String DatePattern6 = "dd-M-yyyy hh:mm:ss";
    public static String DatePattern7 = "dd MMMM yyyy zzzz";
    public static String DatePattern8 = "E, dd MMM yyyy HH:mm:ss z";
    public static String DatePattern9 = "E, dd MMM yyyy";


    public static String getGreeting() {
        String greetingMessage = "";
        Calendar calendar = Calendar.getInstance();
        int timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);

        // HOUR_OF_DAY is 0 to 23, so one branch always matches: 0 to 11 is morning, 12 to 15
        // afternoon, 16 to 20 evening and 21 to 23 night. For example, 15:59 gives Good Afternoon
        // and 16:00 gives Good Evening.
        if (timeOfDay >= 0 && timeOfDay < 12) {
            greetingMessage = "Good Morning";
        } else if (timeOfDay >= 12 && timeOfDay < 16) {
            greetingMessage = "Good Afternoon";
        } else if (timeOfDay >= 16 && timeOfDay < 21) {
            greetingMessage = "Good Evening";
        } else if (timeOfDay >= 21 && timeOfDay < 24) {
            greetingMessage = "Good Night";
        }

        return greetingMessage;
    }


    /**
     * The 'Z' is matched as a literal letter and marks UTC, so the clock time is read in UTC and
     * printed in the device zone. Returns null if parsing fails.
     */
    public static String getDateInZFormatString(String datee) throws ParseException {
        String finalDate = null;
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        parser.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date result = parser.parse(datee);
            // No zone is set on df2, so the UTC instant is printed in the device's default zone
            // and locale, with the month name spelled out.
            SimpleDateFormat df2 = new SimpleDateFormat(DatePattern4);
            finalDate = df2.format(result);
        } catch (Exception e) {
            Log.e("getDateToShow", e.toString());
        }
        return finalDate;
    }


    /**
     * Uses the same UTC parse as getDateInZFormatString but prints only the 12-hour clock time.
     * For example, 12:30:00Z on a device at UTC+5 prints 05:30 PM. Returns null when parsing
     * fails.
     */
    public static String getTimeInZFormatString(String datee) throws ParseException {
        String finalTime = null;
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        parser.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date result = parser.parse(datee);
            SimpleDateFormat df2 = new SimpleDateFormat(TimePattern2);
            finalTime = df2.format(result);
        } catch (Exception e) {
            Log.e("getDateToShow", e.toString());
        }
        return finalTime;
    }


    public static String getCurrentDateInFormat(String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        String currentDateandTime = sdf.format(new Date());
        return currentDateandTime;
    }

    public static String getSentDateInFormat(String dateFormat, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        String currentDateandTime = sdf.format(date);
        return currentDateandTime;
    }


    /**
     * Parses and prints with one pattern, which rewrites the input in that pattern's canonical
     * form. If parsing fails, date keeps its new Date() value, so the current date is returned in
     * that pattern.
     */
    public static String getDateInFormat(String dateFormat, String datte) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date();
        try {
            date = sdf.parse(datte);

        } catch (Exception e) {
            Log.d("DateUtil", "" + e.getMessage());
        }
        String currentDateandTime = sdf.format(date);
        return currentDateandTime;
    }


    /**
     * Reads datte with dateFormat and writes it with datePattern, for example from DatePattern1 to
     * DatePattern4. A failed parse yields the current date in datePattern.
     */
    public static String getDateInFormat(String dateFormat, String datte, String datePattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date();
        try {
            date = sdf.parse(datte);

        } catch (Exception e) {
            Log.d("DateUtil", "" + e.getMessage());
        }

        String currentDateandTime = getSentDateInFormat(datePattern, date);
        return currentDateandTime;
    }


    public static String getDateInFormat(String dateFormat, Date date) {
        return getSentDateInFormat(dateFormat, date);
    }


    public static String getDateInFormat(String dateFormat, Calendar date) {
        return getSentDateInFormat(dateFormat, date.getTime());
    }


    public static Calendar getDateFromString(String date, String formatter) {
        Calendar myCalendar = Calendar.getInstance();
        // Locale.ENGLISH lets English month and day names parse whatever the device locale is. If
        // parsing fails, the calendar keeps the current time.
        SimpleDateFormat sdf = new SimpleDateFormat(formatter, Locale.ENGLISH);
        try {
            myCalendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return myCalendar;
    }

    public static Calendar getTimeFromString(String time, String timeFormat) {
        Calendar myCalendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.ENGLISH);
        try {
            // A time-only pattern takes its date fields from the epoch day, not from today, so
            // callers must set the date themselves if they need it.
            myCalendar.setTime(sdf.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return myCalendar;
    }
}
