package com.jalvalix.health.calorie.steps.meter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvalix.health.calorie.steps.meter.activities.FoodSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import foodapi.server.FoodApiServer;

/**
 * The start (README): does the host's part under Robolectric, as Android would. It starts the
 * food API stand-in server with the key and secret the app sends and points the app at it,
 * resolves the launcher activity from the manifest through the launcher intent, starts it, and
 * prints which activity is showing and its visible texts. Not a test: surefire runs it only when
 * asked for by name (-Dtest=Host).
 */
@RunWith(RobolectricTestRunner.class)
public class Host {

    @Test
    public void start() throws Exception {
        FoodApiServer server = FoodApiServer.start(appConstant("CONSUMER_KEY"), appConstant("CONSUMER_SECRET"));
        System.setProperty("fatsecret.api.url", server.url());
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("Showing: " + activity.getClass().getName()
                    + (activity.isFinishing() ? " (finishing)" : ""));
            printTexts(activity.getWindow().getDecorView(), "  ");
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("Opened next: " + next.getComponent().getClassName());
            }
        } finally {
            server.stop();
        }
    }

    private static String appConstant(String name) throws ReflectiveOperationException {
        Field field = FoodSearchActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(null);
    }

    private static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName()
                    + (view.isEnabled() ? "" : " (disabled)") + ": " + ((TextView) view).getText());
        } else if (view.isClickable() && view.getId() != View.NO_ID) {
            System.out.println(indent + view.getClass().getSimpleName() + " "
                    + view.getResources().getResourceEntryName(view.getId())
                    + (view.isEnabled() ? " (enabled)" : " (disabled)"));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
