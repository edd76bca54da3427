package m256date;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * M256Date represents a date with year, month and day values. It assumes the
 * current calendar from the JRE, throwing away anything smaller than days. It
 * assumes that the Date to/from toString conversions will use the UK style CE
 * calendar, in preference to other American styles.
 */
public final class M256Date implements Serializable, Comparable<M256Date> {
    /**
     * Provides parsing and formatting into the UK DateFormat, with strict
     * leniency.
     */
    private static DateFormat df =
        DateFormat.getDateInstance(DateFormat.SHORT, Locale.UK);

    private Calendar theDate;

    static {
        // Non-lenient parsing makes out-of-range fields such as "32/01/2000" raise ParseException
        // instead of rolling into the next month.
        df.setLenient(false);
    }

    /**
     * Creates an M256Date based on the current system date, truncated to just
     * the day.
     */
    public M256Date() {
        theDate = new GregorianCalendar();
        theDate.set(Calendar.HOUR_OF_DAY, 0);
        theDate.set(Calendar.MINUTE, 0);
        theDate.set(Calendar.SECOND, 0);
        theDate.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Creates a M256Date based on a UK style short date string, for example
     * "10/01/2000". This constructor does not truncate the parsed time.
     *
     * @param dateString a date string
     * @exception ParseException the string was malformed
     */
    public M256Date(String dateString) throws ParseException {
        theDate = new GregorianCalendar();
        theDate.setTime(df.parse(dateString));
    }

    /**
     * Private constructor for clone
     */
    private M256Date(M256Date anM256Date) {
        // Rebuilds from year, month and day only, so the copy's time fields are zero even when the
        // source came from the parsing constructor. Calendar months are zero-based, hence the -1.
        theDate =
            new GregorianCalendar(anM256Date.getYear(),
                                  anM256Date.getMonth() - 1,
                                  anM256Date.getDay());
    }

    /**
     * Gets the current age of this date, in years, as of now.  If a date's in
     * the future, its age is just -1, that is: one year too young.
     *
     * @return current years of age
     */
    public int getAge() {

        int age = -1;

        M256Date today = new M256Date();
        M256Date now = today;

        // Steps "now" back from today one year at a time and counts how many steps stay on or after
        // this date. For this date 10/03/2000 and now 09/03/2024, the count stops once now reaches
        // 09/03/2000, giving 23. A future date never enters the loop and keeps -1. Each step is
        // taken from today, so a 29/02 today that is clamped to 28/02 does not stay clamped.
        while (before(now) || equals(now)) {
            age++;
            now = today.addYears(-(age + 1));
        }

        return age;

    }

    /**
     * Returns a new M256Date which has the supplied number of years added.
     * Passing minus a positive integer will actually go down in years.
     *
     * @param years the number of years to add/subtract
     * @return a new M256Date with that number of years added.
     */
    public M256Date addYears(int years) {
        M256Date result = new M256Date(this);
        // Calendar.add keeps the month and clamps the day, so 29/02/2000 plus one year gives
        // 28/02/2001.
        result.theDate.add(Calendar.YEAR, years);
        return result;
    }

    /**
     * Returns a new M256Date which has the supplied number of days added.
     * Passing minus a positive integer will actually go down in days.
     *
     * @param days the number of days to add/subtract
     * @return a new M256Date with that number of days added.
     */
    public M256Date addDays(int days) {
        M256Date result = new M256Date(this);
        result.theDate.add(Calendar.DAY_OF_MONTH, days);
        return result;
    }

    /**
     * Is this date before the supplied argument?
     *
     * @param date the date to compare with
     * @return true is this date is before the supplied argument
     */
    public boolean before(M256Date date) {
        return compareTo(date) < 0;
    }

    /**
     * Is this date after the supplied argument?
     *
     * @param date the date to compare with
     * @return true is this date is after the supplied argument
     */
    public boolean after(M256Date date) {
        return compareTo(date) > 0;
    }

    /**
     * Returns the day-of-the-month component of this date.
     *
     * @return the day of the month
     */
    public int getDay() {
        return theDate.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns the month component of this date (1-12).
     *
     * @return the month
     */
    public int getMonth() {
        // Shifts Calendar's zero-based month to 1-12.
        return theDate.get(Calendar.MONTH) + 1;
    }

    /**
     * Returns the year component of this date.
     *
     * @return the year
     */
    public int getYear() {
        return theDate.get(Calendar.YEAR);
    }

    /**
     * Equality test for two M256Dates.
     *
     * @return true if the objects are of the same class and date.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof M256Date)) {
            return false;
        }
        M256Date d = (M256Date)o;
        // Compares only year, month and day, so differing time fields never affect equality;
        // hashCode and compareTo use the same three fields.
        return getDay() == d.getDay() && getMonth() == d.getMonth()
            && getYear() == d.getYear();
    }

    /**
     * Gives the ordering of this date.
     *
     * @param anM256Date the date to compare with
     * @return an int value which is 0 where dates are equal, greater than 0 if
     * this date is after anM256Date, less than 0 if before.
     */
    @Override
    public int compareTo(M256Date anM256Date) {
        if (getYear() != anM256Date.getYear()) {
            return getYear() - anM256Date.getYear();
        }
        if (getMonth() != anM256Date.getMonth()) {
            return getMonth() - anM256Date.getMonth();
        }
        return getDay() - anM256Date.getDay();
    }

    /**
     * This class meets the hashcode()/equals() contract
     */
    @Override
    public int hashCode() {
        int code = 17;

        code = 37 * code + getYear();
        code = 37 * code + getMonth();
        code = 37 * code + getDay();

        return code;

    }

    /**
     * Returns the date in UK shortform with a four digit year.
     *
     * @return String the date in UK shortform with a four digit year.
     */
    @Override
    public String toString() {
        String date = df.format(theDate.getTime());
        // Keeps the text up to and including the last '/' and appends the full year, so both
        // "10/01/00" and "10/01/2000" become "10/01/2000".
        return date.substring(0, date.lastIndexOf('/') + 1) + getYear();
    }
}
