/*
 * Pins the JVM default zone to America/Chicago for each test and restores it afterwards, since
 * every test in the same run shares the default. The conversions are checked against a server
 * string in UTC. In January Chicago is six hours behind, so 03:30:00 becomes 21:30:00 on the day
 * before, shown as 9:30 PM.
 */
package com.brinetec.utils;

import static org.junit.Assert.assertEquals;

import com.brinetec.Phone;

import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The date rules the order screens rest on: the server speaks UTC, the phone shows its own zone. */
@RunWith(RobolectricTestRunner.class)
public class CommonMethodsTest {
    private final TimeZone zone = TimeZone.getDefault();
    private CommonMethods dates;

    @Before
    public void inDallas() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"));
        dates = new CommonMethods(Phone.app());
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void aServerPickUpTimeIsShownInThePhonesZone() {
        String local = dates.getProperDate("02-01-2026 03:30:00");
        assertEquals("01-01-2026 21:30:00", local);
        assertEquals("Jan 01, 2026 - Thursday", dates.getCurrentDate(local));
        assertEquals("9:30 PM", dates.getCurrentTime(local));
        assertEquals("Jan 01, 2026", dates.getOrderDetailDate("02-01-2026 03:30:00"));
        // An ISO string with T and Z does not match the server's format, so it comes back empty.
        assertEquals("", dates.getProperDate("2026-01-02T03:30:00Z"));
    }

    @Test
    public void aTimeThePhoneSendsIsInUtc() {
        assertEquals("2026-01-02T03:30:00Z", dates.getUTCDate(new Date(1767324600000L)));
    }
}
