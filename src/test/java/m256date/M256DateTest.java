/*
 * Tests for M256Date under JUnit 4, each building dates either from the system clock or by parsing
 * day/month/year strings. Most tests check results through assertDate, which compares day, month
 * and year separately. The tests cover parsing and rejection, day and year arithmetic, age,
 * ordering, equality, formatting and a serialization round trip. No state is shared between tests,
 * so they can run in any order.
 */
package m256date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class M256DateTest {

    /**
     * Arguments come in UK order, day before month, followed by the date under test.
     */
    private static void assertDate(int day, int month, int year, M256Date date) {
        assertEquals(day, date.getDay());
        assertEquals(month, date.getMonth());
        assertEquals(year, date.getYear());
    }

    @Test
    public void todayIsTheSystemDate() {
        LocalDate now = LocalDate.now();
        assertDate(now.getDayOfMonth(), now.getMonthValue(), now.getYear(), new M256Date());
    }

    @Test
    public void parsesUkShortDates() throws ParseException {
        assertDate(10, 1, 2000, new M256Date("10/01/2000"));
        // The two-digit year 87 is expected to become 1987.
        assertDate(5, 11, 1987, new M256Date("05/11/87"));
    }

    @Test
    public void rejectsOutOfRangeAndMalformedDates() {
        // One string has a day outside the month's range and one uses another layout; the empty
        // catch accepts the ParseException each should throw.
        for (String bad : new String[] {"32/01/2000", "2000-01-10"}) {
            try {
                new M256Date(bad);
                fail("parsed " + bad);
            } catch (ParseException expected) {
            }
        }
    }

    @Test
    public void addsYearsAndDaysAcrossMonthAndYearEnds() throws ParseException {
        M256Date date = new M256Date("31/12/1999");
        assertDate(1, 1, 2000, date.addDays(1));
        assertDate(31, 12, 2001, date.addYears(2));
        // The original still reads 31/12/1999, so both additions returned new objects instead of
        // changing this one.
        assertDate(31, 12, 1999, date);
        // Adding one year to 29 February 2000 gives 28 February 2001, because 2001 has no 29th.
        assertDate(28, 2, 2001, new M256Date("29/02/2000").addYears(1));
    }

    @Test
    public void ageCountsWholeYearsAsOfToday() {
        M256Date today = new M256Date();
        // Exactly 30 years back gives age 30; one day later the anniversary is still tomorrow, so
        // 29; tomorrow itself gives -1.
        assertEquals(30, today.addYears(-30).getAge());
        assertEquals(29, today.addYears(-30).addDays(1).getAge());
        assertEquals(-1, today.addDays(1).getAge());
    }

    @Test
    public void ordersDates() throws ParseException {
        M256Date early = new M256Date("31/12/1999");
        M256Date late = new M256Date("01/01/2000");
        assertTrue(early.before(late) && early.compareTo(late) < 0);
        assertTrue(late.after(early) && late.compareTo(early) > 0);
        assertFalse(early.before(early) || early.after(early));

        M256Date june = new M256Date("15/06/1999");
        M256Date dayBefore = new M256Date("30/12/1999");
        List<M256Date> dates = new ArrayList<>(Arrays.asList(late, early, dayBefore, june));
        // Collections.sort relies on compareTo, so this checks the full order, not just adjacent
        // pairs.
        Collections.sort(dates);
        assertEquals(Arrays.asList(june, dayBefore, early, late), dates);
    }

    @Test
    public void equalityUsesDayMonthAndYearOnly() throws ParseException {
        M256Date parsed = new M256Date("10/01/2000");
        // addDays(0) yields a separate instance, so equals and hashCode are compared across
        // distinct objects.
        M256Date copy = parsed.addDays(0);
        assertTrue(parsed.equals(copy));
        assertEquals(parsed.hashCode(), copy.hashCode());
        assertFalse(parsed.equals(parsed.addDays(1)));
        assertFalse(parsed.equals("10/01/2000"));
        assertFalse(parsed.equals(null));
    }

    @Test
    public void formatsAsUkShortDateWithFourDigitYear() throws ParseException {
        assertEquals("10/01/2000", new M256Date("10/01/2000").toString());
    }

    @Test
    public void survivesSerialization() throws Exception {
        // A leap day must survive the byte round trip and compare equal after readObject.
        M256Date date = new M256Date("29/02/1996");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(date);
        }
        try (ObjectInputStream in =
                 new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            M256Date read = (M256Date) in.readObject();
            assertEquals(date, read);
        }
    }
}
