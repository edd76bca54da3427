import java.text.ParseException;

import m256date.M256Date;

/**
 * Prints each date given on the command line with its age, the date a year and a day later, and
 * whether it is before, after or equal to today.
 */
public class Example {
    public static void main(String[] args) {
        M256Date today = new M256Date();
        for (String arg : args) {
            try {
                M256Date date = new M256Date(arg);
                String when = date.before(today) ? "before" : date.after(today) ? "after" : "equal to";
                System.out.println(date + ": age " + date.getAge() + ", a year later "
                    + date.addYears(1) + ", a day later " + date.addDays(1) + ", " + when + " today");
            } catch (ParseException e) {
                System.out.println(arg + ": " + e.getMessage());
            }
        }
    }
}
