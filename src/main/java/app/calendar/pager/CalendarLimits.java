package app.calendar.pager;

/**
 * Mutable static settings shared by every reader, so a change here affects all calendars at once.
 */
public class CalendarLimits {

    public static int FIRST_STEP_DAYS = 15;
    public static int SECOND_STEP_DAYS = 15;
    public static int THIRD_STEP_MINUTES = 60;
    public static int FOURTH_STEP_DAYS = 15;
    /**
     * In the non-extending case, this also sets how many months the calendar pager shows.
     */
    public static int MAX_BOOKING_DAYS = 90;
    public static int MAX_EXTEND_DAYS = 90;
    public static int MAX_VIEW_DAYS = 90;
    public static int DEFAULT_SLOT_MINUTES = 60;
    public static boolean allowPastDates = false;
    public static int MINUTES_PER_DAY = 1440; // 24 * 60
    public static int selectedDayOffset = 0;

    public CalendarLimits() {
    }
}
