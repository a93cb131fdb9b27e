/*
 * Shared calendar booking limits, held as mutable static values in minutes or days as each name
 * shows, plus one flag.
 */
package app.calendar.pager;

public class CalendarLimits {

    public static int STEP_MINUTES = 15;
    public static int STEP_DURATION_MINUTES = 15;
    public static int MIN_BOOKING_MINUTES = 60;
    public static int MIN_LEAD_MINUTES = 15;
    /**
     * CalendarPagerAdapter.getCount reads this. With 90 on 15 March, it spans 1 March up to 1
     * July, which is four month pages.
     */
    public static int MAX_BOOKING_DAYS = 90;
    public static int MAX_EXTEND_DAYS = 90;
    public static int MAX_BOOKING_DURATION_DAYS = 90;
    public static int DEFAULT_SLOT_MINUTES = 60;
    public static boolean STRICT_LIMIT_TIME = false;
    public static int LIMIT_MAX_MINUTES = 1440; // 24 * 60
    public static int LIMIT_MIN_MINUTES = 0;

    public CalendarLimits() {
    }
}
