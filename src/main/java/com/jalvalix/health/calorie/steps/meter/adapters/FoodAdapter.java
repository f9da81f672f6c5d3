/*
 * Shows each CompactFood search result as a row with its name and description, and turns a tap
 * into a details lookup. A tap shows the shared progress bar and sends the food id to
 * Request.getFood through one Volley queue, which is made on the first tap and reused after that.
 * The listener hides the bar. When details arrive, it starts FoodLoginActivity with three extras:
 * the food name, the caller's meal tag from intentFrom, and the servings as Gson JSON. Nothing is
 * started when the reply holds no food.
 */
package com.jalvalix.health.calorie.steps.meter.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.activities.FoodLoginActivity;
import com.jalvalix.health.calorie.steps.meter.foodAPI.Request;
import com.fatsecret.platform.model.CompactFood;
import com.fatsecret.platform.model.Food;
import com.fatsecret.platform.services.android.ResponseListener;
import com.google.gson.Gson;

import java.util.List;

/**
 * Lists food search results. A tap fetches the food's servings from the food API and opens
 * FoodLoginActivity with its name, the meal and the servings as JSON.
 */
public class FoodAdapter extends RecyclerView.Adapter<FoodAdapter.FoodViewHolder> {

    /**
     * The credentials given to every Request built on a tap.
     */
    private static final String CONSUMER_KEY = "YOUR_FATSECRET_CONSUMER_KEY";
    private static final String CONSUMER_SECRET = "YOUR_FATSECRET_CONSUMER_SECRET";

    /**
     * The constructor keeps the caller's list itself. getItemCount and onBindViewHolder read it on
     * each call, so changes to it show only after the owner notifies the adapter.
     */
    List<CompactFood> foods;
    Context context;
    /**
     * Passed on unchanged as the "from" extra, so the next screen knows which meal the picked food
     * belongs to.
     */
    String intentFrom;
    /**
     * Owned by the hosting screen. Each tap shows it, and it is hidden when the answer comes back.
     */
    ProgressBar progressBar;
    RequestQueue requestQueue;

    public FoodAdapter(List<CompactFood> foods, Context context, String intentFrom, ProgressBar progressBar) {
        this.foods = foods;
        this.context = context;
        this.intentFrom = intentFrom;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public FoodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_search_recyclerview, parent, false);
        return new FoodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FoodViewHolder holder, int position) {
        CompactFood food = foods.get(position);
        holder.foodName.setText(food.getName());
        holder.description.setText(food.getDescription());

        // The lambda captures this position's food, so the id sent is the one shown when the row
        // was bound. Rebinding a recycled row replaces the listener.
        holder.itemView.setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            // One queue per adapter, made on the first tap.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            new Request(CONSUMER_KEY, CONSUMER_SECRET, new ResponseListener() {
                @Override
                public void onFoodResponse(Food details) {
                    // Hidden before the null check, so a reply without a food also stops the
                    // spinner.
                    progressBar.setVisibility(View.GONE);
                    // null when the reply held no food, e.g. an API error.
                    if (details == null) {
                        return;
                    }
                    Intent intent = new Intent(context, FoodLoginActivity.class);
                    intent.putExtra("foodName", details.getName());
                    intent.putExtra("from", intentFrom);
                    // The servings travel as one JSON string under private_list. The receiving
                    // screen has to turn it back into a list with a matching type.
                    intent.putExtra("private_list", new Gson().toJson(details.getServings()));
                    context.startActivity(intent);
                }
            }).getFood(requestQueue, food.getId());
        });
    }

    @Override
    public int getItemCount() {
        return foods.size();
    }

    public static class FoodViewHolder extends RecyclerView.ViewHolder {
        TextView foodName, description;

        public FoodViewHolder(@NonNull View itemView) {
            super(itemView);
            foodName = itemView.findViewById(R.id.foodName);
            // The description text goes into the view with id foodAmount.
            description = itemView.findViewById(R.id.foodAmount);
        }
    }
}
