/*
 * Turns a meal-reminder broadcast into a notification whose text names the meal from the "meal"
 * extra. Tapping the notification opens MainActivity with a synthetic back stack. Every reminder
 * uses the same notification id, so a new one replaces any earlier one still shown.
 */
package com.jalvalix.health.calorie.steps.meter.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.activities.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Overwritten on each onReceive from the intent's "meal" extra.
     */
    String mealTime = "";
    /**
     * The builder is bound to this channel id; on API 26 and later the system shows the
     * notification under the channel registered with this id.
     */
    private static final String CHANNEL_ID = "this.is.my.channelId";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        mealTime = intent.getStringExtra("meal");
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds MainActivity's declared parent activities before it, so Back from the opened screen
        // moves through that hierarchy.
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(mainIntent);

        Notification notification = new NotificationCompat.Builder(context,CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle("Friendly Reminder")
                .setContentText("Time to login your daily "+ mealTime +".")
                .setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE))
                .build();

        NotificationManager notificationManager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 1 makes each reminder replace the previous notification instead of
        // stacking.
        notificationManager.notify(1,notification);
    }

}
