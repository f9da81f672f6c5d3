/*
 * Drives the food search, food log and nutrition label screens under Robolectric against a local
 * HTTP server started for each test. The test then checks what each screen shows and what lands in
 * the database under calories/<today>. The app's food requests go to the URL in the
 * fatsecret.api.url system property, which setUp points at that server and tearDown clears, so a
 * test can redirect requests partway through by resetting it. The helpers chain into one path:
 * search opens the search screen for a meal and waits for its first list, type changes the term
 * and waits for a new adapter, pick taps the first match and captures the log screen's intent, and
 * logScreen builds that screen for a banana. Network replies arrive asynchronously, so steps that
 * depend on one poll through await.
 */
package com.jalvalix.health.calorie.steps.meter.activities;

import static com.jalvalix.health.calorie.steps.meter.TestSupport.get;
import static com.jalvalix.health.calorie.steps.meter.TestSupport.idle;
import static com.jalvalix.health.calorie.steps.meter.TestSupport.signedIn;
import static com.jalvalix.health.calorie.steps.meter.TestSupport.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fatsecret.platform.model.Serving;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.TestSupport;
import com.jalvalix.health.calorie.steps.meter.foodAPI.RequestBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import foodapi.server.FoodApiServer;

/** Search foods, pick one, log it, read its label, against the food API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FoodLoggingTest {
    /**
     * The server and RequestBuilder get the same key and secret, so URLs signed by the builder
     * pass the server's check; signedUrlIsAcceptedAndAChangedParameterRefused shows the check is
     * real.
     */
    private static final String KEY = "YOUR_FATSECRET_CONSUMER_KEY";
    private static final String SECRET = "YOUR_FATSECRET_CONSUMER_SECRET";
    /**
     * Computed once when the class loads; both the database path read by day() and the date extra
     * sent back to the main screen are compared against it.
     */
    private static final String TODAY = TestSupport.day(0);

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards; only the slider test writes
     * into it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private FoodApiServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be running before its URL can be copied into the property the app's
        // requests read.
        server = FoodApiServer.start(KEY, SECRET);
        System.setProperty("fatsecret.api.url", server.url());
        // Cleared before each test so a storage.dir value left in the JVM does not reach this
        // test's screens; the slider test sets its own.
        System.clearProperty("storage.dir");
        signedIn();
    }

    @After
    public void tearDown() {
        // Stopping the server and clearing both properties keeps one test's URL or image folder
        // from leaking into the next test run in the same JVM.
        server.stop();
        System.clearProperty("fatsecret.api.url");
        System.clearProperty("storage.dir");
    }

    /** Volley answers on its own threads and delivers on the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 polls of 10 ms each, about five seconds plus the time idle() takes; the loop
        // ends early as soon as the condition holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // The condition is checked once more after the loop, so a timeout fails here with "no
        // reply" instead of later with confusing missing data.
        assertTrue("no reply", done.getAsBoolean());
    }

    /**
     * Returns the foodName text of each row that has a child view, in child order.
     */
    private static List<String> rows(RecyclerView rv) {
        // A RecyclerView creates no row views until it is measured and laid out; the 8000-pixel
        // height lets rows beyond a phone-sized screen be laid out too.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.foodName)).getText().toString());
        }
        return names;
    }

    /**
     * The await ends once the first adapter is installed; mealSearchThenTypedTermsListMatches
     * shows that the first rows, before anything is typed, already match the meal passed as
     * "from".
     */
    private static FoodSearchActivity search(String meal) throws InterruptedException {
        FoodSearchActivity a = Robolectric.buildActivity(FoodSearchActivity.class,
                new Intent().putExtra("from", meal)).setup().get();
        await(() -> a.foodAdapter != null);
        return a;
    }

    private static void type(FoodSearchActivity a, String text) throws InterruptedException {
        // The adapter object from before the edit; await ends only when foodAdapter refers to a
        // different object, so every reply to a typed term must install a new adapter, even an
        // empty one.
        Object before = a.foodAdapter;
        // Setting the text alone starts the search; no key event or submit action is needed.
        a.searchText.setText(text);
        await(() -> a.foodAdapter != before);
    }

    /** The log screen's intent, as the search screen makes it when the first match is tapped. */
    private static Intent pick(String meal, String term) throws InterruptedException {
        FoodSearchActivity a = search(meal);
        type(a, term);
        // Lays out the result list first so that row 0 exists as a child to click.
        rows(a.foodRecyclerview);
        a.foodRecyclerview.getChildAt(0).performClick();
        // The click shows the progress bar at once while the chosen food's servings are requested;
        // it must be hidden again by the time the next screen starts.
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        // peek leaves the intent queued, so the getNextStartedActivity call below still returns
        // it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(View.GONE, a.progressBar.getVisibility());
        return shadowOf(a).getNextStartedActivity();
    }

    private static FoodLoginActivity logScreen(String meal) throws InterruptedException {
        // Every log-screen test uses the first match for banana; its first serving is pinned below
        // at 105 calories and 118 g.
        FoodLoginActivity a = Robolectric.buildActivity(FoodLoginActivity.class, pick(meal, "banana")).setup().get();
        // Runs work posted during setup before the caller reads any views.
        idle();
        return a;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> day() {
        // Null when nothing is stored for today, which emptyUnitCountShowsErrorAndStoresNothing
        // relies on.
        return (Map<String, Object>) get("calories/" + TODAY);
    }

    private static String fetch(String url) throws Exception {
        // A plain GET that does not pass through app code, so the server's answer to the exact URL
        // string is what gets checked; the body is decoded as UTF-8.
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void signedUrlIsAcceptedAndAChangedParameterRefused() throws Exception {
        // Page 0 of a search for banana, signed with the key and secret the server was started
        // with.
        String url = new RequestBuilder(KEY, SECRET).buildFoodsSearchUrl("banana", 0);
        // The builder takes its base from the fatsecret.api.url property set in setUp, with the
        // query parameters after "?".
        assertTrue(url.startsWith(server.url() + "?"));
        assertTrue(fetch(url).contains("\"food_name\":\"Banana\""));
        // Swapping the search term after signing leaves the old signature in place, and the server
        // answers with an error object whose code starts with 8 instead of results.
        assertTrue(fetch(url.replace("search_expression=banana", "search_expression=apple"))
                .startsWith("{\"error\":{\"code\":8"));
    }

    @Test
    public void mealSearchThenTypedTermsListMatches() throws Exception {
        FoodSearchActivity a = search("breakfast");
        List<String> names = rows(a.foodRecyclerview);
        // Opening for breakfast lists at least three foods before anything is typed, and each name
        // contains the meal word in title case.
        assertTrue(names.size() >= 3);
        for (String name : names) assertTrue(name, name.contains("Breakfast"));
        // After the first reply the search field is enabled and the loading indicator is hidden.
        assertTrue(a.searchText.isEnabled());
        assertEquals(View.GONE, a.loading.getVisibility());

        type(a, "banana");
        // Typing banana narrows the list to exactly one match.
        assertEquals(List.of("Banana"), rows(a.foodRecyclerview));
        type(a, "xyzzy");
        // A term with no matches still installs a new adapter, just an empty one; otherwise type
        // would time out.
        assertEquals(0, a.foodAdapter.getItemCount());
    }

    @Test
    public void pickedFoodOpensLogScreenWithNameAndServings() throws Exception {
        Intent intent = pick("dinner", "banana");
        assertEquals(FoodLoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("dinner", intent.getStringExtra("from"));
        // The servings travel as a JSON list under private_list, and Gson rebuilds FatSecret
        // Serving objects from it.
        List<Serving> servings = new Gson().fromJson(intent.getStringExtra("private_list"),
                new TypeToken<List<Serving>>() {}.getType());
        // Banana has two servings: index 0 is the medium serving shown first, and index 1 is the
        // "cup, sliced" serving at 134 calories.
        assertEquals(2, servings.size());
        assertEquals(new BigDecimal("134"), servings.get(1).getCalories());

        FoodLoginActivity a = Robolectric.buildActivity(FoodLoginActivity.class, intent).setup().get();
        assertEquals("Banana", text(a, R.id.name));
        assertEquals("medium", text(a, R.id.servings));
        // Shows the first serving's own figures, 105 calories and 118 g, as for a single unit.
        assertEquals("105cals", text(a, R.id.caloriesPerServing));
        assertEquals("Weight: 118 g", text(a, R.id.weightPerServing));
        // The toolbar title is "Log" followed by the from extra with its first letter capitalised.
        assertEquals("Log Dinner", a.mToolbar.getTitle().toString());
    }

    @Test
    public void replyThatIsNotJsonGivesNoFoodAndNoResults() throws Exception {
        FoodSearchActivity a = search("lunch");
        // The search itself still runs against the test server; only the requests made after this
        // point are redirected.
        type(a, "banana");
        // an error page with status 200 in place of the API's reply
        HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path answers with status 200 and an HTML body, so the failure the screen meets
        // comes from parsing, not from the HTTP status.
        page.createContext("/", exchange -> {
            byte[] body = "<html>Service unavailable</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        try {
            // The app reads the base URL from the property each time it makes a request, so both
            // the tap's servings request and the next search go to this page.
            System.setProperty("fatsecret.api.url", "http://localhost:" + page.getAddress().getPort() + "/");
            rows(a.foodRecyclerview);
            a.foodRecyclerview.getChildAt(0).performClick();
            // The progress bar still goes away when the reply cannot be parsed.
            await(() -> a.progressBar.getVisibility() == View.GONE);
            // No log screen opens when there is no food to show.
            assertNull(shadowOf(a).getNextStartedActivity());

            type(a, "apple");
            // An unparseable search reply still installs a new, empty adapter and leaves the
            // search field usable with no loading indicator.
            assertEquals(0, a.foodAdapter.getItemCount());
            assertTrue(a.searchText.isEnabled());
            assertEquals(View.GONE, a.loading.getVisibility());
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            page.stop(0);
        }
    }

    @Test
    public void logToMealWithoutRecordCreatesDay() throws Exception {
        FoodLoginActivity a = logScreen("lunch");
        a.findViewById(R.id.floatingActionButton).performClick();
        idle();

        Map<String, Object> day = day();
        // Exactly one new record appears under today for a user who had none.
        assertEquals(1, day.size());
        @SuppressWarnings("unchecked")
        Map<String, Object> record = (Map<String, Object>) day.values().iterator().next();
        assertEquals(uid, record.get("userID"));
        // Figures are stored as strings; with no earlier record, the lunch and total figures both
        // start at this food's 105.
        assertEquals("105", record.get("lunch_calories"));
        assertEquals("105", record.get("total_calories"));
        Map<?, ?> meals = (Map<?, ?>) record.get("meals");
        // The meals map holds one entry under a key the test does not depend on.
        assertEquals(1, meals.size());
        Map<?, ?> food = (Map<?, ?>) meals.values().iterator().next();
        assertEquals("Banana", food.get("foodName"));
        assertEquals("118", food.get("amount"));
        assertEquals("105", food.get("calories"));
        // The 26.95 g of carbs is stored as 26, with the fraction dropped.
        assertEquals("26", food.get("carbs"));
        assertEquals("lunch", food.get("type"));

        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // back on the main screen below, not on a new one over the search and log screens
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // These extras let the main screen name the food, meal and day; MainActivityTest checks
        // the snackbar built from them.
        assertEquals("foodLogin", main.getStringExtra("fromActivity"));
        assertEquals("Banana", main.getStringExtra("name"));
        assertEquals(TODAY, main.getStringExtra("date"));
        assertEquals("lunch", main.getStringExtra("meal"));
    }

    @Test
    public void logToMealAddsToExistingRecord() throws Exception {
        // Seeds record rec1 for the signed-in user with 200 breakfast and 500 total calories
        // before the log screen opens.
        com.google.firebase.database.DatabaseReference rec =
                FirebaseDatabase.getInstance().getReference("calories").child(TODAY).child("rec1");
        rec.child("userID").setValue(uid);
        rec.child("breakfast_calories").setValue("200");
        rec.child("total_calories").setValue("500");
        FoodLoginActivity a = logScreen("breakfast");
        ((EditText) a.findViewById(R.id.numberOfUnits)).setText("2");
        a.findViewById(R.id.floatingActionButton).performClick();
        idle();

        Map<?, ?> record = (Map<?, ?>) day().get("rec1");
        // 200 + 210 = 410 for breakfast and 500 + 210 = 710 in total, so the food is added to the
        // existing rec1 instead of a new record.
        assertEquals("410", record.get("breakfast_calories"));
        assertEquals("710", record.get("total_calories"));
        Map<?, ?> food = (Map<?, ?>) ((Map<?, ?>) record.get("meals")).values().iterator().next();
        assertEquals("210", food.get("calories"));
        // weight and macros for both bananas: 2 x 118 g, 2 x 26.95 g carbs
        assertEquals("236 53 2", food.get("amount") + " " + food.get("carbs") + " " + food.get("protein"));
        assertEquals("breakfast", food.get("type"));
        assertEquals("foodLogin", shadowOf(a).getNextStartedActivity().getStringExtra("fromActivity"));
    }

    /** The ad SDK reports a click, then the dismissal when the user comes back and closes the ad. */
    @Test
    public void adClickedThenClosedLogsTheFoodOnce() throws Exception {
        FoodLoginActivity a = logScreen("lunch");
        a.findViewById(R.id.floatingActionButton).performClick();
        // The callback the activity registered lives in a private field of the SDK's ad, so the
        // test reads it by reflection to fire ad events itself.
        Field field = InterstitialAd.class.getDeclaredField("fullScreenContentCallback");
        field.setAccessible(true);
        ((FullScreenContentCallback) field.get(a.mInterstitialAd)).onAdClicked();
        idle();

        Map<String, Object> day = day();
        // One record with a total of 105 and one meal entry: the food is written once.
        assertEquals(1, day.size());
        Map<?, ?> record = (Map<?, ?>) day.values().iterator().next();
        assertEquals("105", record.get("total_calories"));
        assertEquals(1, ((Map<?, ?>) record.get("meals")).size());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // No second main-screen intent is queued after the first.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void unitCountAndServingChangeCaloriesWeightAndMacros() throws Exception {
        FoodLoginActivity a = logScreen("snack");
        ((EditText) a.findViewById(R.id.numberOfUnits)).setText("3");
        // 3 x 105 = 315 calories and 3 x 118 = 354 g.
        assertEquals("315cals", text(a, R.id.caloriesPerServing));
        assertEquals("Weight: 354 g", text(a, R.id.weightPerServing));
        PieChart chart = a.findViewById(R.id.idPieChart);
        // The label of the first pie entry: 3 x 26.95 = 80.85 g shows as 80, with the fraction
        // dropped.
        assertEquals("Carbs:   80g", chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getLabel());

        // Tapping the serving name opens the choice held in rg, and child 1 is the second serving.
        a.findViewById(R.id.servings).performClick();
        RadioGroup group = a.rg;
        group.getChildAt(1).performClick();
        assertEquals("cup, sliced", text(a, R.id.servings));
        // The unit count of 3 still applies to the new serving: 3 x 134 = 402 calories and 3 x 150
        // = 450 g.
        assertEquals("402cals", text(a, R.id.caloriesPerServing));
        assertEquals("Weight: 450 g", text(a, R.id.weightPerServing));
        chart = a.findViewById(R.id.idPieChart);
        assertEquals("Carbs:   102g", chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getLabel());
    }

    @Test
    public void emptyUnitCountShowsErrorAndStoresNothing() throws Exception {
        FoodLoginActivity a = logScreen("lunch");
        EditText units = a.findViewById(R.id.numberOfUnits);
        // An empty count is rejected before anything is written.
        units.setText("");
        a.findViewById(R.id.floatingActionButton).performClick();
        idle();
        assertEquals("Required Field", units.getError().toString());
        assertNull(day());
        // Nothing is stored and the main screen does not open.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void sliderReplacesPlaceholderOnlyWhenAllSevenImagesExist() throws Exception {
        FoodLoginActivity a = logScreen("breakfast");
        // With storage.dir cleared, the placeholder imageView is hidden and the slider has slides;
        // the test pins the first slide's bitmap width at 32.
        assertEquals(View.GONE, a.findViewById(R.id.imageView).getVisibility());
        ImageView slide = a.sliderView.getChildAt(0).findViewById(R.id.myimage);
        assertEquals(32, ((BitmapDrawable) slide.getDrawable()).getBitmap().getWidth());

        File dir = tmp.newFolder();
        // Copies only d1 to d6, which is six of the seven images the test name refers to.
        for (int i = 1; i <= 6; i++) {
            // The source path is relative to the working directory, so the test must run from the
            // directory that holds stubs/.
            Files.copy(new File("stubs/storage/d" + i + ".png").toPath(), new File(dir, "d" + i + ".png").toPath());
        }
        // Set before the second log screen is built, which picks up the folder.
        System.setProperty("storage.dir", dir.getPath());
        FoodLoginActivity b = logScreen("dinner");
        // With one image absent, the placeholder shows and the slider has no children.
        assertEquals(View.VISIBLE, b.findViewById(R.id.imageView).getVisibility());
        assertEquals(0, b.sliderView.getChildCount());
    }

    @Test
    public void labelShowsLinesAndPercentagesOfServing() throws Exception {
        FoodLoginActivity login = logScreen("lunch");
        // The label button starts FoodLabelActivity for the serving currently chosen on the log
        // screen.
        login.findViewById(R.id.foodTableButton).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        FoodLabelActivity a = Robolectric.buildActivity(FoodLabelActivity.class, intent).setup().get();
        assertEquals("Banana", text(a, R.id.foodName));
        assertEquals("118g", text(a, R.id.servingUnits));
        assertEquals("105", text(a, R.id.calories));
        assertEquals("Total Fat 0.39g", text(a, R.id.fatText));
        // Each percentage is a whole number followed by a percent sign; the test pins the values
        // for the 118 g serving.
        assertEquals("1%", text(a, R.id.fatPercent));
        assertEquals("Total Carbohydrates 26.95g", text(a, R.id.carbsText));
        assertEquals("9%", text(a, R.id.carbsPercent));
        assertEquals("Dietary Fiber 3.07g", text(a, R.id.fiberText));
        assertEquals("12%", text(a, R.id.fiberPercent));
        assertEquals("Potassium 422mg", text(a, R.id.potassiumText));
        assertEquals("12%", text(a, R.id.potassiumPercent));
        assertEquals("Vitamin C 10.27mg", text(a, R.id.vitaminCText));
        assertEquals("17%", text(a, R.id.vitaminCPercent));
        // after choosing another serving, the label is that serving's
        login.findViewById(R.id.servings).performClick();
        // After picking the second serving, the label shows 150 g and 134 calories, the "cup,
        // sliced" figures.
        login.rg.getChildAt(1).performClick();
        login.findViewById(R.id.foodTableButton).performClick();
        FoodLabelActivity cup = Robolectric.buildActivity(FoodLabelActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("150g 134", text(cup, R.id.servingUnits) + " " + text(cup, R.id.calories));

        // A Serving with only calories set, sent under labelData as JSON together with a foodName.
        Serving bare = new Serving();
        bare.setCalories(new BigDecimal("140"));
        FoodLabelActivity b = Robolectric.buildActivity(FoodLabelActivity.class, new Intent()
                .putExtra("labelData", new Gson().toJson(bare)).putExtra("foodName", "Cola")).setup().get();
        // Every line whose value is absent shows a dash after its name.
        assertEquals("Trans Fat -", text(b, R.id.transText));
        assertEquals("Cholesterol -", text(b, R.id.cholesterolText));
        assertEquals("Sodium -", text(b, R.id.sodiumText));
        assertEquals("Total Sugars -", text(b, R.id.sugarText));
        assertEquals("Vitamin A -", text(b, R.id.vitaminAText));
        assertEquals("Iron -", text(b, R.id.ironText));
        // The percentage of an absent value is left empty.
        assertEquals("", text(b, R.id.ironPercent));
    }
}
