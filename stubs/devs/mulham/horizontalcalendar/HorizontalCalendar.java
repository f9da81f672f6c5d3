/*
 * Stand-in for devs.mulham.horizontalcalendar.HorizontalCalendar (the HorizontalCalendar library
 * is not served). Fills a HorizontalCalendarView with one tappable TextView per day of the range,
 * marks today (or the range start) as selected, and reports a tapped day to the listener.
 */
package devs.mulham.horizontalcalendar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds one plain TextView per day in a scrolling row; the selection changes only on a tap, and
 * the tapped day is not scrolled to the centre as the library does.
 */
public class HorizontalCalendar {

    private final HorizontalCalendarView calendarView;
    private final List<Calendar> dates = new ArrayList<>();
    private HorizontalCalendarListener calendarListener;
    private int selected;

    private HorizontalCalendar(Builder builder) {
        calendarView = builder.rootView.findViewById(builder.viewId);
        Calendar day = (Calendar) builder.startDate.clone();
        Calendar today = Calendar.getInstance();
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat label = new SimpleDateFormat("EEE\ndd");
        int width = calendarView.getResources().getDisplayMetrics().widthPixels / builder.numberOnScreen;
        while (!day.after(builder.endDate)) {
            final int position = dates.size();
            if (dayFormat.format(day.getTime()).equals(dayFormat.format(today.getTime()))) {
                selected = position;
            }
            dates.add((Calendar) day.clone());
            TextView text = new TextView(calendarView.getContext());
            // One label with weekday and day of month, where the library shows month, day number
            // and day name in separate views.
            text.setText(label.format(day.getTime()));
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 16, 0, 16);
            text.setOnClickListener(v -> select(position));
            calendarView.row.addView(text, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
            day.add(Calendar.DATE, 1);
        }
        mark();
        calendarView.post(() -> calendarView.scrollTo(Math.max(0, (selected - builder.numberOnScreen / 2) * width), 0));
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    private void select(int position) {
        selected = position;
        mark();
        if (calendarListener != null) {
            calendarListener.onDateSelected((Calendar) dates.get(position).clone(), position);
        }
    }

    private void mark() {
        for (int i = 0; i < calendarView.row.getChildCount(); i++) {
            TextView text = (TextView) calendarView.row.getChildAt(i);
            text.setBackgroundColor(i == selected ? Color.parseColor("#1B5E20") : Color.TRANSPARENT);
            text.setTextColor(i == selected ? Color.WHITE : Color.parseColor("#212121"));
        }
    }

    public static class Builder {
        final View rootView;
        final int viewId;
        Calendar startDate, endDate;
        int numberOnScreen = 5;

        public Builder(View rootView, int viewId) {
            this.rootView = rootView;
            this.viewId = viewId;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int numberOnScreen) {
            this.numberOnScreen = numberOnScreen;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }
}
