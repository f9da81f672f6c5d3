/*
 * Lets the user search a food database for a meal and lists the results. onCreate reads the meal
 * from the "from" extra, sets the toolbar title, and sends an initial search for that meal word
 * while the search bar is still disabled. Each reply reaches Listener, which enables the bar,
 * hides the loading image and installs a new FoodAdapter over the results. Each later edit of the
 * search bar shows the loading image again and sends a new page-0 search for the typed text.
 */
package com.jalvalix.health.calorie.steps.meter.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.adapters.FoodAdapter;
import com.jalvalix.health.calorie.steps.meter.foodAPI.Request;
import com.fatsecret.platform.model.CompactFood;
import com.fatsecret.platform.model.Serving;
import com.fatsecret.platform.services.Response;
import com.fatsecret.platform.services.android.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class FoodSearchActivity extends AppCompatActivity implements View.OnFocusChangeListener {

    private static final String CONSUMER_KEY = "YOUR_FATSECRET_CONSUMER_KEY";
    private static final String CONSUMER_SECRET = "YOUR_FATSECRET_CONSUMER_SECRET";

    RecyclerView foodRecyclerview;
    EditText searchText;
    /**
     * A single Listener instance receives every reply, both from the initial search and from each
     * edit.
     */
    Listener responseListener;
    RequestQueue requestQueue;
    Request req;
    Toolbar mToolbar;
    GifImageView loading;
    String query = "";
    String intentFrom,sequence;
    List<CompactFood> foods;
    FoodAdapter foodAdapter;
    ProgressBar progressBar;

    ArrayList<List<Serving>> foodArrayList = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_search);

        requestQueue = Volley.newRequestQueue(this);
        responseListener = new Listener();
        mToolbar = findViewById(R.id.toolbar);
        foodRecyclerview = findViewById(R.id.foodSearchRV);
        loading = findViewById(R.id.loadingFoodSearch);
        progressBar = findViewById(R.id.progressBarFoodSearch);

        searchText = findViewById(R.id.search_bar);
        // Stays disabled until the first reply arrives in Listener, so typing can only start after
        // the initial list has loaded.
        searchText.setEnabled(false);
        searchText.setOnFocusChangeListener(this);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                foodArrayList = new ArrayList<>();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // TextWatcher calls beforeTextChanged, onTextChanged and afterTextChanged in that
                // order, so sequence holds the new text by the time afterTextChanged sends it.
                sequence = String.valueOf(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                loading.setVisibility(View.VISIBLE);
                req = new Request(CONSUMER_KEY, CONSUMER_SECRET,responseListener);
                // Every edit sends a fresh request for page 0 and cancels those still pending, so
                // a late reply to an older text cannot replace the list of the current one.
                requestQueue.cancelAll(request -> true);
                req.searchFoods(requestQueue,sequence,0);
            }
        });

        mToolbar.setTitleTextAppearance(this,R.style.RobotoBoldTextAppearance);
        if (getIntent() != null) {
            intentFrom = getIntent().getStringExtra("from");
            // The switch needs a non-null extra, because switching on a null String throws
            // NullPointerException, and the assert is checked only when assertions are enabled. A
            // value outside the four cases leaves query empty and the title unchanged.
            assert intentFrom != null;
            switch (intentFrom) {
                case "breakfast":
                    mToolbar.setTitle("Search Breakfast");
                    query = "breakfast";
                    break;
                case "lunch":
                    mToolbar.setTitle("Search Lunch");
                    query = "lunch";
                    break;
                case "dinner":
                    mToolbar.setTitle("Search Dinner");
                    query = "dinner";
                    break;
                case "snack":
                    mToolbar.setTitle("Search Snacks");
                    query = "snack";
                    break;
            }
        }

        // Sends the initial search for page 0, using the meal word as the query, or an empty query
        // if no case matched.
        req = new Request(CONSUMER_KEY, CONSUMER_SECRET,responseListener);
        req.searchFoods(requestQueue,query,0);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    public class Listener implements ResponseListener {

        @Override
        public void onFoodListRespone(Response<CompactFood> food) {
            System.out.println("TOTAL FOOD ITEMS: "+food.getTotalResults());
            foods = food.getResults();
            searchText.setEnabled(true);
            loading.setVisibility(View.GONE);
            foodAdapter = new FoodAdapter(foods,FoodSearchActivity.this,intentFrom,progressBar);
            foodRecyclerview.setHasFixedSize(true);
            foodRecyclerview.setLayoutManager(new LinearLayoutManager(FoodSearchActivity.this));
            foodRecyclerview.setAdapter(foodAdapter);
        }
    }
}
