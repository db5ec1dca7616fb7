/*
 * Checks that DateUtil reads timestamps ending in Z as UTC, formatting the date and 12-hour time
 * under a pinned zone and locale.
 */
package com.almetor.latestnews.util.date;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;
import java.util.TimeZone;

public class DateUtilTest {

    @Test
    public void timestampsEndingInZAreReadAsUtc() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
        try {
            assertEquals("01 January 2024", DateUtil.getDateInZFormatString("2024-01-01T02:00:00Z"));
            assertEquals("02:00 AM", DateUtil.getTimeInZFormatString("2024-01-01T02:00:00Z"));
        } finally {
            TimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }
    }
}
