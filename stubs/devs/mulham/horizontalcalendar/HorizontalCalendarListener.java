/*
 * Stand-in for devs.mulham.horizontalcalendar.HorizontalCalendarListener (the HorizontalCalendar
 * library is not served): told the date the user picked on the strip.
 */
package devs.mulham.horizontalcalendar;

import java.util.Calendar;

public abstract class HorizontalCalendarListener {

    public abstract void onDateSelected(Calendar date, int position);
}
