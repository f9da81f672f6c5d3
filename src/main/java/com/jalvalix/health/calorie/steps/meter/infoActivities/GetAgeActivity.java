/*
 * Asks for a date of birth on a bounded date picker, works out the age from it, and stores both in
 * Firebase before moving on to the height step. onCreate first checks a saved flag and forwards
 * straight on when it is set. Otherwise it limits the picker to birth dates between 80 and 14
 * years back and opens it on the latest allowed day. A listener refreshes the shared fields
 * birthday and ageS on every change. The next button writes those two fields under users/<uid>,
 * sets the flag and opens GetHeightActivity.
 */
package com.jalvalix.health.calorie.steps.meter.infoActivities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.preferences.InfoPreferences;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class GetAgeActivity extends AppCompatActivity {
    DatePicker datePicker;
    ImageView nextButton;
    ImageView backButton;
    /**
     * Holds the last picked date; the listener rebuilds it on every change.
     */
    Calendar dob;
    String birthday;
    /**
     * Set with birthday by the date listener, which also runs once for the date the picker opens
     * on, so an unchanged picker stores that date.
     */
    String ageS = "14";
    Boolean isAge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_age);
        isAge = InfoPreferences.getAgeInfo(this);
        if (isAge){
            // When the age flag is set, this forwards to the height step and closes, leaving the
            // views unbound.
            startActivity(new Intent(this, GetHeightActivity.class));
            finish();
        }else{
            datePicker = findViewById(R.id.date_picker);
            nextButton = findViewById(R.id.nextButton);

            backButton = findViewById(R.id.backImage);

            Calendar calendar = Calendar.getInstance();
            String earliestYear = "";
            String latestYear = "";
            // Selectable birth years range from 80 to 14 years before the current year
            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyy");

                // Formatting to yyyy and parsing back drops month, day and time, leaving midnight
                // on January 1 of the current year as the base for both limits.
                Date thisYear = df.parse(df.format(calendar.getTime()));

                Calendar latest=Calendar.getInstance();
                latest.setTime(thisYear);

                latest.add(Calendar.YEAR,-14);
                latestYear = df.format(latest.getTime());

                Calendar earliest=Calendar.getInstance();
                earliest.setTime(thisYear);

                earliest.add(Calendar.YEAR,-80);
                earliestYear = df.format(earliest.getTime());


            } catch (Exception e) {
                e.printStackTrace();
            }

            // For a current year Y the picker accepts January 1 of Y-80 through December 31 of
            // Y-14. The time of day in calendar is kept, because set replaces only year, month and
            // day.
            calendar.set(Integer.parseInt(earliestYear), Calendar.JANUARY, 1);
            long minTime = calendar.getTimeInMillis();
            datePicker.setMinDate(minTime);
            calendar.set(Integer.parseInt(latestYear), Calendar.DECEMBER, 31);
            long maxTime = calendar.getTimeInMillis();
            datePicker.setMaxDate(maxTime);
            DatePicker.OnDateChangedListener dateChanged = new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    String dateofBirth = String.valueOf(DateFormat.format("yyyy-MM-dd", new Date(year, month, dayOfMonth)));
                    int age = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // DatePicker months run from 0 to 11 while LocalDate expects 1 to 12,
                        // hence month+1. Period counts only whole years, so a birth date of
                        // December 31 fourteen years back gives 13 until that day comes round.
                        LocalDate ld = LocalDate.of(year, month+1 , dayOfMonth);
                        age = Period.between(ld, LocalDate.now()).getYears();

                    }else {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date d = null;
                        try {
                            d = simpleDateFormat.parse(dateofBirth);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (d == null) {
                            return;
                        }

                        dob = Calendar.getInstance();
                        Calendar today = Calendar.getInstance();

                        dob.set(year, month, dayOfMonth);

                        // Below API 26 the age is the difference in years, less one when today's
                        // day of the year comes before the birth date's. For example, 30 years
                        // apart with today on day 100 and the birthday on day 200 gives 29.
                        age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

                        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
                            age--;
                        }
                    }

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        dob = Calendar.getInstance();
                        dob.set(year, month, dayOfMonth);
                        // Parsing the unpadded text and formatting it again gives a zero-padded
                        // birthday, so year Y, month index 2 and day 7 become Y-03-07.
                        Date date = format.parse(year + "-" + (month + 1) + "-" + dayOfMonth);

                        birthday = format.format(date);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    ageS = String.valueOf(age);
                }
            };
            // At this point calendar was last set to December 31 of the latest allowed year, so
            // the picker opens on the youngest permitted birth date.
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), dateChanged);
            dateChanged.onDateChanged(datePicker, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both values come from the listener's most recent run. The two writes go to
                    // the sibling children age and birthday of the same user node.
                    FirebaseDatabase.getInstance().getReference("users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid()))
                            .child("age").setValue(ageS);
                    FirebaseDatabase.getInstance().getReference("users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid()))
                            .child("birthday").setValue(birthday);
                    InfoPreferences.setAgeInfo(GetAgeActivity.this, true);
                    // This screen is not finished, so going back from the height step returns to
                    // it.
                    startActivity(new Intent(GetAgeActivity.this , GetHeightActivity.class));
                }
            });
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }
}
