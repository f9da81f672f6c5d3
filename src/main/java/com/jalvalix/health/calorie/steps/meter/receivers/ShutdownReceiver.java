/*
 * Runs on a received broadcast to move the service's current step count into today's database
 * entry. It first sets the "correctShutdown" flag, which BootReceiver checks so that the same
 * steps are not added a second time.
 */
package com.jalvalix.health.calorie.steps.meter.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvalix.health.calorie.steps.meter.database.Database;
import com.jalvalix.health.calorie.steps.meter.services.SensorListenerService;
import com.jalvalix.health.calorie.steps.meter.util.Util;

public class ShutdownReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        context.startService(new Intent(context, SensorListenerService.class)
                .putExtra("serviceRunning","true"));
        // commit() writes synchronously, so the flag is stored before the database work that
        // follows.
        context.getSharedPreferences("pedometer", Context.MODE_PRIVATE).edit().putBoolean("correctShutdown", true).commit();
        Database db = Database.getInstance(context);
        // Integer.MIN_VALUE from getSteps marks that today has no row, so a new day is inserted
        // with the current steps; otherwise they are added to the last entry.
        if (db.getSteps(Util.getToday()) == Integer.MIN_VALUE) {
            db.insertNewDay(Util.getToday(), db.getCurrentSteps());
        } else {
            db.addToLastEntry(db.getCurrentSteps());
        }
        db.close();
    }
}
