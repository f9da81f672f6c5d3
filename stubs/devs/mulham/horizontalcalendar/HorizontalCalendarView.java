/*
 * Stand-in for devs.mulham.horizontalcalendar.HorizontalCalendarView (the HorizontalCalendar
 * library is not served). A horizontally scrolling row into which HorizontalCalendar puts one
 * TextView per date.
 */
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class HorizontalCalendarView extends HorizontalScrollView {

    final LinearLayout row;

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row);
    }
}
