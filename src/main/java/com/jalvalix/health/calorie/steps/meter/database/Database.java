package com.jalvalix.health.calorie.steps.meter.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local store of daily steps: one row per day (the day's local midnight, Util.getToday()).
 * A day's row holds the day's steps minus the current step counter reading, so the row plus the
 * reading gives the day's total: a new day starts at minus the reading, and adding the last
 * reading (at a new day, a shutdown or a boot) closes it with its total. The last counter reading
 * is kept in a row of its own under the date -1.
 */
public class Database extends SQLiteOpenHelper {

    private final static String DB_NAME = "steps";
    private final static int DB_VERSION = 1;
    private final static long CURRENT_STEPS_DATE = -1;

    private Database(final Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Every caller closes what it gets here.
     */
    public static Database getInstance(final Context context) {
        return new Database(context);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + DB_NAME + " (date INTEGER PRIMARY KEY, steps INTEGER)");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Starts the given day, if it has no row yet, at the counter reading steps: the last day
     * before it gets steps added (its total), the new day is stored as -steps.
     */
    public void insertNewDay(long day, int steps) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            if (getSteps(day) == Integer.MIN_VALUE) {
                db.execSQL("UPDATE " + DB_NAME + " SET steps = steps + ? WHERE date = (SELECT MAX(date) FROM "
                        + DB_NAME + " WHERE date > 0 AND date < ?)", new Object[]{steps, day});
                ContentValues values = new ContentValues();
                values.put("date", day);
                values.put("steps", -steps);
                db.insert(DB_NAME, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds steps to the row of the latest day.
     */
    public void addToLastEntry(int steps) {
        getWritableDatabase().execSQL("UPDATE " + DB_NAME + " SET steps = steps + ? WHERE date = (SELECT MAX(date) FROM "
                + DB_NAME + " WHERE date > 0)", new Object[]{steps});
    }

    /**
     * The row of the given day, or Integer.MIN_VALUE when the day has none.
     */
    public int getSteps(long day) {
        Cursor c = getReadableDatabase().query(DB_NAME, new String[]{"steps"}, "date = ?",
                new String[]{String.valueOf(day)}, null, null, null);
        try {
            return c.moveToFirst() ? c.getInt(0) : Integer.MIN_VALUE;
        } finally {
            c.close();
        }
    }

    /**
     * Drops the days that were started but never closed.
     */
    public void removeNegativeEntries() {
        getWritableDatabase().delete(DB_NAME, "date > ? AND steps < ?", new String[]{"0", "0"});
    }

    public void saveCurrentSteps(int steps) {
        ContentValues values = new ContentValues();
        values.put("date", CURRENT_STEPS_DATE);
        values.put("steps", steps);
        getWritableDatabase().insertWithOnConflict(DB_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The last saved counter reading, 0 before any.
     */
    public int getCurrentSteps() {
        int steps = getSteps(CURRENT_STEPS_DATE);
        return steps == Integer.MIN_VALUE ? 0 : steps;
    }
}
