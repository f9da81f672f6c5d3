/*
 * Handles a broadcast with an empty onReceive, so delivery produces no side effect from this
 * class.
 */
package com.jalvalix.health.calorie.steps.meter.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppUpdatedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
    }
}
