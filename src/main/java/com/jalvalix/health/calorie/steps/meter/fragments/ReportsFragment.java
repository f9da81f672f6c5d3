/*
 * Builds a reports screen with two bar charts from a Firebase Realtime Database: a calorie chart
 * grouped by meal and a single-series step chart. Each chart covers up to the last seven days
 * counted from a start date stored on the user's record. onCreateView reads that record once. If
 * the goal is not "0", it expands the start date into a list of days and starts a chain of per-day
 * calorie queries. Whenever the record exists, it then calls updateBars, which runs the same kind
 * of chain for steps. Each chain fills string lists held in fields and moves to the next index
 * from inside its own callback, drawing its chart only when its label list reaches the size of its
 * date list.
 */
package com.jalvalix.health.calorie.steps.meter.fragments;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.database.Database;
import com.jalvalix.health.calorie.steps.meter.modelClass.MyAxisValueFormatter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Registered only on the calorie chart, where a tapped bar's value is just written to the log.
 */
public class ReportsFragment extends Fragment implements OnChartValueSelectedListener {
    /**
     * chart shows calories grouped by meal; barChart shows steps.
     */
    private BarChart chart, barChart;
    DatabaseReference reference, databaseReference;
    /**
     * dates is rebuilt by both the calorie path and the step path, and the seven-day windows may
     * be views into whichever list was current when they were cut.
     */
    List<String> dates = new ArrayList<>(), datesList = new ArrayList<>(), stepsDatesList = new ArrayList<>();
    /**
     * Parallel per-meal lists, plus the step lists. Each value is later parsed with
     * Float.parseFloat, so every entry must be numeric text; null fields are stored as "0" for
     * that reason.
     */
    ArrayList<String> bCaloriesList = new ArrayList<>(), lCaloriesList = new ArrayList<>(), dCaloriesList = new ArrayList<>(), sCaloriesList = new ArrayList<>(),
            stepsList = new ArrayList<>(), stepsAchievedList = new ArrayList<>();
    /**
     * Scratch fields overwritten by every callback. calories is set in onCreateView and read later
     * by updateBars for the goal label.
     */
    String calories, keys = "", breakfastCalories, lunchCalories, dinnerCalories, snackCalories, totalCalories, stepsTaken, startedDate, stepStartDate;
    TextView totalCals, average, goal, totalSteps, stepAverage, stepGoals;
    ProgressBar progressBar, progressBar2;
    /**
     * stepGoal is replaced by the stored goal or 7000 before it is shown. The two index fields
     * track which date the pending query of each chain answers. since_boot holds the step count
     * loaded in onResume and written in onPause.
     */
    int stepGoal = 10000, calorieDayIndex=0, stepDayIndex=0, since_boot;
    /**
     * Running sums for the calorie and step chains, each set to 0 before its chain starts.
     */
    Integer total=0, stepsTotal;
    List<String> calorieDates, stepDates;
    @Override
    public void onResume() {
        super.onResume();
        // Loads the stored step count into since_boot, and the helper is closed right after this
        // single use.
        Database database = Database.getInstance(getActivity());
        since_boot = database.getCurrentSteps();
        database.close();
    }


    @Override
    public void onPause() {
        super.onPause();
        Database database = Database.getInstance(getActivity());
        // Nothing in this class changes since_boot between onResume and onPause, so the value read
        // on resume is written back as it was.
        database.saveCurrentSteps(since_boot);
        database.close();
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_reports, container, false);
        chart = view.findViewById(R.id.chart1);
        chart.setOnChartValueSelectedListener(this);
        progressBar = view.findViewById(R.id.progress_bar);
        progressBar2 = view.findViewById(R.id.progress_bar2);
        totalCals = view.findViewById(R.id.totalCaloriesPerWeek);
        average = view.findViewById(R.id.dailyAverage);
        goal = view.findViewById(R.id.goal);
        totalSteps = view.findViewById(R.id.totalStepsPerWeek);
        stepAverage = view.findViewById(R.id.dailyStepAverage);
        stepGoals = view.findViewById(R.id.stepGoal);
        barChart = view.findViewById(R.id.bargraph);
        chart.getDescription().setEnabled(false);
        databaseReference = FirebaseDatabase.getInstance().getReference("users");
        // One-shot read of the record keyed by the signed-in user's id. The listener is not kept,
        // so later changes to the record do not redraw this screen.
        databaseReference.child(FirebaseAuth.getInstance().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    calories = dataSnapshot.child("calories_per_day").getValue(String.class);
                    // Any value other than "0", a missing goal included, takes the chart branch.
                    if (!"0".equals(dataSnapshot.child("goal").getValue(String.class)))
                    {
                        startedDate = dataSnapshot.child("start_date").getValue(String.class);
                        // Today is formatted in the same yyyy-MM-dd pattern as start_date, so both
                        // strings parse the same way in either branch.
                        SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        String today = dtf.format(calendar.getTime());
                        dates = new ArrayList<>();
                        // Both branches build an inclusive list from the start date to today. For
                        // example, a start date three days before today gives four entries. A
                        // start date after today leaves the list empty.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // LocalDate.parse reads ISO yyyy-MM-dd, the same pattern dtf uses on
                            // older devices.
                            LocalDate start = LocalDate.parse(startedDate);
                            LocalDate end = LocalDate.parse(today);
                            while (!start.isAfter(end)) {
                                dates.add(String.valueOf(start));
                                start = start.plusDays(1);
                            }
                        } else {
                            Date startDate = null, todayDate = null;
                            try {
                                startDate = dtf.parse(startedDate);
                                todayDate = dtf.parse(today);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            Calendar start = Calendar.getInstance();
                            start.setTime(startDate);
                            Calendar end = Calendar.getInstance();
                            end.setTime(todayDate);
                            while (!start.after(end)) {
                                dates.add(dtf.format(start.getTime()));
                                start.add(Calendar.DATE, 1);
                            }
                        }
                        calorieDates = new ArrayList<>();
                        // Keeps only the last seven dates. With 11 dates, calorieDates is a view
                        // of indexes 4 to 10. It stays tied to this list even after the dates field
                        // is reassigned.
                        if (dates.size() > 7) {
                            calorieDates = dates.subList(dates.size() - 7, dates.size());
                        } else
                            calorieDates = dates;
                        // updateBars runs right after this, so the calorie and step chains can be
                        // in flight at once. They share the keys field but keep separate index
                        // fields, windows and result lists.
                        updateChart();
                    }
                    else
                    {
                        // A goal of "0" builds no calorie chart, so its spinner is hidden here.
                        progressBar.setVisibility(View.GONE);
                    }
                    // The step chart loads whenever the user record exists, whether or not a
                    // calorie goal was set.
                    updateBars();
                }
                else
                {
                    // With no user record neither chart is built, so both spinners are hidden.
                    progressBar.setVisibility(View.GONE);
                    progressBar2.setVisibility(View.GONE);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progressBar.setVisibility(View.GONE);
                progressBar2.setVisibility(View.GONE);
                Toast.makeText(getActivity(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    private void updateChart() {
        // Calorie entries sit under calories/<date>/<key>, and each entry carries a userID field
        // that the query filters on.
        reference = FirebaseDatabase.getInstance().getReference("calories");
        // Fresh lists on every call, so a repeated call does not append to the previous week's
        // bars.
        datesList = new ArrayList<>();
        bCaloriesList = new ArrayList<>();
        lCaloriesList = new ArrayList<>();
        dCaloriesList = new ArrayList<>();
        sCaloriesList = new ArrayList<>();
        // total is reset to 0 and then also passed as the starting index, so the chain begins at
        // the first date.
        total=0;
        //Call to the database
        callCaloriesData(total);

    }

    /**
     * Queries one date at a time and only moves to the next date from inside the callback. This
     * keeps every list in the same order as calorieDates. calorieDates must not be empty, because
     * index i is read directly.
     */
    private void callCaloriesData(Integer i) {
        calorieDayIndex=i;
        // Reads only the entries of that one day whose userID equals the signed-in user's id.
        reference.child(calorieDates.get(i)).orderByChild("userID").equalTo(FirebaseAuth.getInstance().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    keys = "";
                    // Each matching child adds its total to total and one value to each of the
                    // four meal lists.
                    for (DataSnapshot key : dataSnapshot.getChildren()) {
                        keys = key.getKey();
                        breakfastCalories = dataSnapshot.child(keys).child("breakfast_calories").getValue(String.class);
                        lunchCalories = dataSnapshot.child(keys).child("lunch_calories").getValue(String.class);
                        dinnerCalories = dataSnapshot.child(keys).child("dinner_calories").getValue(String.class);
                        snackCalories = dataSnapshot.child(keys).child("snack_calories").getValue(String.class);
                        totalCalories = dataSnapshot.child(keys).child("total_calories").getValue(String.class);
                        // A missing total counts as 0. Text that is not an integer makes parseInt
                        // throw NumberFormatException.
                        total = total+(totalCalories!=null ? Integer.parseInt(totalCalories) : 0);
                        // A missing meal field becomes "0", so all four lists grow together and
                        // the four data sets keep equal length.
                        if (breakfastCalories!=null)
                            bCaloriesList.add(breakfastCalories);

                        else
                            bCaloriesList.add("0");
                        if (lunchCalories!=null)
                            lCaloriesList.add(lunchCalories);
                        else
                            lCaloriesList.add("0");
                        if (dinnerCalories!=null)
                            dCaloriesList.add(dinnerCalories);
                        else
                            dCaloriesList.add("0");
                        if (snackCalories!=null)
                            sCaloriesList.add(snackCalories);
                        else
                            sCaloriesList.add("0");
                    }
                }
                else
                {
                    // A day with no entry still gets one zero bar per meal, so the meal lists keep
                    // pace with the labels.
                    bCaloriesList.add("0");
                    lCaloriesList.add("0");
                    dCaloriesList.add("0");
                    sCaloriesList.add("0");
                }
                SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd");
                Date day= null;
                try {
                    // calorieDayIndex, not i, is read here. It holds the index of the date this
                    // callback answers, because the next query is only sent after this point.
                    day = dtf.parse(calorieDates.get(calorieDayIndex));
                } catch (ParseException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
                // In the default locale, "EEE dd" gives a short weekday and a two-digit day of
                // month, for example "Mon 05".
                String label = new SimpleDateFormat("EEE dd").format(day);
                datesList.add(label);

                // The chain ends when every date in calorieDates has produced one label. Only then
                // are the charts built.
                if (datesList.size() == calorieDates.size()) {
                    // Each meal list becomes one data set whose x values are list positions. The
                    // four sets are then grouped side by side for each day.
                    BarDataSet set1 = new BarDataSet(toBarEntries(bCaloriesList), "Breakfast");
                    set1.setColor(Color.parseColor("#539BE3"));
                    BarDataSet set2 = new BarDataSet(toBarEntries(lCaloriesList), "Lunch");
                    set2.setColor(Color.parseColor("#7BC0F7"));
                    BarDataSet set3 = new BarDataSet(toBarEntries(dCaloriesList), "Dinner");
                    set3.setColor(Color.parseColor("#BEEFC1"));
                    BarDataSet set4 = new BarDataSet(toBarEntries(sCaloriesList), "Snacks");
                    set4.setColor(Color.parseColor("#69E09A"));
                    BarData data = new BarData(set1, set2, set3, set4);

                    chart.setData(data);
                    chart.setPinchZoom(true);
                    // Group width is groupSpace + 4 × (barWidth + barSpace), which is 0.1 + 4 ×
                    // (0.175 + 0.05) = 1.0. Each day's group therefore fills exactly one x unit on
                    // the 0 to 7 axis. groupBars repositions the entries of data that is already
                    // set, so it must follow setData.
                    data.setBarWidth(0.175f);
                    chart.groupBars(0f, 0.1f, 0.05f);
                    chart.setDragEnabled(true);
                    chart.setDrawGridBackground(false);
                    chart.setDrawBarShadow(false);
                    chart.setHighlightFullBarEnabled(false);
                    YAxis leftAxis = chart.getAxisLeft();
                    leftAxis.setDrawGridLines(false);
                    XAxis xAxis = chart.getXAxis();
                    xAxis.setDrawGridLines(false);
                    chart.getAxisRight().setEnabled(false);//hiding the right y-axis line, default true if not set
                    chart.getAxisLeft().setEnabled(true);
                    chart.setExtraOffsets(0, 5, 5, 25);
                    YAxis yaxis = chart.getAxisLeft();
                    yaxis.setValueFormatter(new MyAxisValueFormatter());
                    yaxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                    xAxis = chart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setTextSize(10f);
                    xAxis.setDrawAxisLine(true);
                    xAxis.setDrawGridLines(true);
                    xAxis.setGranularity(1f); // only intervals of 1
                    xAxis.setGranularityEnabled(true);
                    // The fixed 0 to 7 range, together with centred labels, puts each label under
                    // the middle of its group. IndexAxisValueFormatter maps each x index to the
                    // datesList entry at that position.
                    xAxis.setLabelCount(7);
                    xAxis.setAxisMaximum(7);
                    xAxis.setAxisMinimum(0);
                    xAxis.setLabelRotationAngle(-45f);
                    xAxis.setCenterAxisLabels(true);
                    xAxis.setValueFormatter(new IndexAxisValueFormatter(datesList));
                    Legend legend = chart.getLegend();
                    legend.setTextSize(12f);
                    legend.setFormSize(10);
                    legend.setXEntrySpace(14f);
                    //Animating the bars
                    chart.animateY(1000, Easing.Linear);
                    chart.setFitBars(true);
                    chart.invalidate();
                    // Integer sum, divided by the number of days in the window rather than by the
                    // days that have entries. For example, 7001 calories over 7 days shows an
                    // average of 1000.
                    totalCals.setText(String.valueOf(total));
                    average.setText(String.valueOf(total/calorieDates.size()));
                    progressBar.setVisibility(View.GONE);
                }
                else
                {
                    // Otherwise the chain moves on to the next date. The spinner is hidden as soon
                    // as the first day answers, while later queries are still pending.
                    calorieDayIndex=calorieDayIndex+1;
                    callCaloriesData(calorieDayIndex);
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A cancelled query ends the chain, so no calorie chart is drawn.
                Toast.makeText(getActivity(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Turns numeric strings into entries whose x is the list position. For example, ["120","0"]
     * becomes (0,120) and (1,0).
     */
    private ArrayList<BarEntry> toBarEntries(ArrayList<String> arrayList) {
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            barEntries.add(new BarEntry(i, Float.parseFloat(arrayList.get(i))));
        }

        return barEntries;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Every entry built here has a single y value, so getYVals is null and the plain y is
        // logged. The first branch covers stacked entries, where the highlight's stack index picks
        // the segment.
        BarEntry entry = (BarEntry) e;

        if(entry.getYVals() != null)
            Log.i("VAL SELECTED",
                    "Value: " + entry.getYVals()[h.getStackIndex()]);
        else
            Log.i("VAL SELECTED",
                    "Value: " + entry.getY());
    }


    @Override
    public void onNothingSelected() { }

    private void updateBars() {
        // Reads the user record a second time, this time for the step settings.
        databaseReference = FirebaseDatabase.getInstance().getReference("users");
        databaseReference.child(FirebaseAuth.getInstance().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists())
                {
                    SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    String today = dtf.format(calendar.getTime());
                    // When step settings exist they are read from the record. Otherwise a goal of
                    // 7000 and today's date are written as both the step start date and the reset
                    // date. Those same values are used locally without waiting for the writes to
                    // finish.
                    if (dataSnapshot.child("step_start_date").exists()) {
                        stepGoal = dataSnapshot.child("steps_goal").getValue(Integer.class);
                        stepStartDate = dataSnapshot.child("step_start_date").getValue(String.class);
                    }
                    else
                    {
                        FirebaseDatabase.getInstance().getReference("users").child(FirebaseAuth.getInstance().getUid()).child("steps_goal").setValue(7000);
                        FirebaseDatabase.getInstance().getReference("users").child(FirebaseAuth.getInstance().getUid()).child("step_start_date").setValue(today);
                        FirebaseDatabase.getInstance().getReference("users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid())).child("resetDate").setValue(today);
                        stepStartDate = today;
                        stepGoal = 7000;
                    }
                    // The label shows the stored goal, or the 7000 just stored.
                    stepGoals.setText(stepGoal+" steps");
                    // String concatenation prints "null cal" if calories_per_day was missing.
                    goal.setText(calories+" cal");
                    // Rebuilt from step_start_date, not the calorie start date, so the two charts
                    // can cover different windows.
                    dates = new ArrayList<>();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        LocalDate start = LocalDate.parse(stepStartDate);
                        LocalDate end = LocalDate.parse(today);
                        while (!start.isAfter(end)) {
                            dates.add(String.valueOf(start));
                            start = start.plusDays(1);
                        }
                    } else {
                        Date startDate = null, todayDate = null;
                        try {
                            startDate = dtf.parse(stepStartDate);
                            todayDate = dtf.parse(today);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Calendar start = Calendar.getInstance();
                        start.setTime(startDate);
                        Calendar end = Calendar.getInstance();
                        end.setTime(todayDate);
                        while (!start.after(end)) {
                            dates.add(dtf.format(start.getTime()));
                            start.add(Calendar.DATE, 1);
                        }
                    }
                    stepDates = new ArrayList<>();
                    // Same last-seven-days window as the calorie path, cut from the list just
                    // built.
                    if (dates.size() > 7) {
                        stepDates = dates.subList(dates.size() - 7, dates.size());
                    } else
                        stepDates = dates;
                    //Call to the database
                    stepsTotal=0;
                    stepsList = new ArrayList<>();
                    stepsDatesList = new ArrayList<>();
                    // The chain starts at the first date.
                    callStepData(0);

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(getActivity(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Step version of the per-date chain. One query per date in stepDates, sent in order, each
     * one only after the previous callback.
     */
    private void callStepData(Integer i) {
        stepDayIndex=i;
        // Step entries sit under steps/<date>/<key>, filtered by the userID field in the same way
        // as calories.
        FirebaseDatabase.getInstance().getReference("steps").child(stepDates.get(stepDayIndex)).orderByChild("userID").equalTo(FirebaseAuth.getInstance().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    keys = "";
                    for (DataSnapshot key : dataSnapshot.getChildren()) {
                        keys = key.getKey();
                        stepsTaken = dataSnapshot.child(keys).child("steps_taken").getValue(String.class);
                        // A missing steps_taken counts as 0. Text that is not an integer makes
                        // parseInt throw.
                        stepsTotal = stepsTotal + (stepsTaken!=null ? Integer.parseInt(stepsTaken) : 0);

                        if (stepsTaken!=null)
                            stepsList.add(stepsTaken);
                        else
                            stepsList.add("0");
                    }
                }
                else
                {
                    // A day with no entry gets one zero bar, so the step list keeps pace with the
                    // labels.
                    stepsList.add("0");
                }
                SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd");
                Date day= null;
                try {
                    day = dtf.parse(stepDates.get(stepDayIndex));
                } catch (ParseException e) {
                    progressBar2.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                // Both texts update on every callback, so they climb as days arrive. The average
                // divides the running total by the full window size. For example, after two of
                // seven days at 3500 steps each, it shows 7000 and 1000.
                totalSteps.setText(String.valueOf(stepsTotal));
                stepAverage.setText(String.valueOf(stepsTotal/stepDates.size()));
                // With fewer than four pattern letters SimpleDateFormat uses the short weekday, so
                // "EE dd" gives the same style as the calorie labels.
                String label = new SimpleDateFormat("EE dd").format(day);
                stepsDatesList.add(label);

                // The step chart is built only once every date in stepDates has a label.
                if (stepsDatesList.size() == stepDates.size()) {
                    BarDataSet set1 = new BarDataSet(toBarEntries(stepsList), "Steps");
                    set1.setColor(Color.parseColor("#00d384"));

                    BarData data = new BarData(set1);

                    barChart.setData(data);
                    barChart.getDescription().setEnabled(false);
                    barChart.setPinchZoom(true);
                    // Single bars centred on integer x values, each 0.8 wide, leave a 0.2 gap
                    // between neighbours.
                    data.setBarWidth(0.8f);
                    barChart.setDragEnabled(true);
                    barChart.setDrawGridBackground(false);
                    barChart.setDrawBarShadow(false);
                    barChart.setHighlightFullBarEnabled(false);
                    YAxis leftAxis = barChart.getAxisLeft();
                    leftAxis.setDrawGridLines(true);
                    XAxis xAxis = barChart.getXAxis();
                    xAxis.setDrawGridLines(true);
                    barChart.getAxisRight().setEnabled(false);//hiding the right y-axis line, default true if not set
                    // The left axis is hidden, so step values get no y-axis labels on this chart.
                    barChart.getAxisLeft().setEnabled(false);
                    barChart.setExtraOffsets(5, 5, 5, 15);
                    YAxis yaxis = barChart.getAxisLeft();
                    yaxis.setValueFormatter(new MyAxisValueFormatter());
                    yaxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                    xAxis = barChart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setTextSize(10f);
                    xAxis.setDrawAxisLine(true);
                    xAxis.setDrawGridLines(true);
                    xAxis.setGranularity(1f); // only intervals of 1
                    xAxis.setGranularityEnabled(true);
                    xAxis.setLabelCount(7);
                    // No grouping is used here and the labels are not centred, so each label sits
                    // at the integer x of its own bar.
                    xAxis.setAxisMaximum(7);
                    xAxis.setValueFormatter(new IndexAxisValueFormatter(stepsDatesList));
                    Legend legend = barChart.getLegend();
                    legend.setTextSize(12f);
                    legend.setFormSize(10);
                    legend.setXEntrySpace(14f);
                    //Animating the bars
                    barChart.animateY(1000, Easing.Linear);
                    barChart.setFitBars(true);
                    barChart.invalidate();
                    progressBar2.setVisibility(View.GONE);
                } else {
                    // Otherwise the chain moves on to the next date, with the spinner hidden after
                    // the first answer, as in the calorie chain.
                    stepDayIndex = stepDayIndex + 1;
                    callStepData(stepDayIndex);
                    progressBar2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A cancelled query ends the step chain before its chart is drawn.
                progressBar2.setVisibility(View.GONE);
                Toast.makeText(getActivity(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

}
