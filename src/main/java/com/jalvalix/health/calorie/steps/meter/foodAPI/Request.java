package com.jalvalix.health.calorie.steps.meter.foodAPI;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.fatsecret.platform.model.CompactFood;
import com.fatsecret.platform.model.Food;
import com.fatsecret.platform.services.android.ResponseListener;
import com.fatsecret.platform.utils.FoodUtility;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends fatsecret REST calls through Volley and hands parsed results to the ResponseListener given
 * at construction. Failures are printed or logged, not thrown to the caller.
 */
public class Request {
    /**
     * Passed as method to getResponse to choose how the JSON reply is parsed. Only SEARCH_FOODS
     * and GET_FOOD have a branch, so other values never reach the listener.
     */
    public interface Method {
        int SEARCH_FOODS = 1;
        int GET_FOOD = 2;
        int SEARCH_RECIPES = 3;
        int GET_RECIPE = 4;
    }

    private RequestBuilder builder;
    private ResponseListener responseListener;

    public Request(String appKey, String appSecret, ResponseListener responseListener) {
        this.builder = new RequestBuilder(appKey, appSecret);
        this.responseListener = responseListener;
    }

    /**
     * This method starts the search food process with specified expression, by setting
     * the page number to 0 it basically starts the search by using the default page number.
     *
     * @param expression the query is made up of one or more terms (a term is a word which
     *                   is found in a food description), separated by spaces (all
     *                   operators must be UPPER CASE):
     *                   "{term1} {term2} {term3}" = find any foods that match terms 1,
     *                   2 or 3 (up to {maxResults} of these). The first items displayed
     *                   will be the foods that match the most number of terms specified.
     */
    public void searchFoodsWithoutPageNumber(RequestQueue requestQueue, String expression) {
        this.searchFoods(requestQueue, expression, 0);
    }

    /**
     * Returns the details available for a food item. The details can be of a
     * generic food (e.g. and apple) or a branded food
     * (e.g. as available from a restaurant).
     *
     * @param foodId the ID of the food to retrieve as returned from any other API call
     */
    public void getFood(RequestQueue requestQueue, Long foodId) {
        // If the URL cannot be built, the exception is only printed. No request is sent and no
        // callback fires.
        try {
            String url = builder.buildFoodGetUrl(foodId);
            this.getResponse(requestQueue, url, Method.GET_FOOD);
        } catch (Exception ex) {
            System.out.println("Exception: " + ex.getMessage());
        }
    }

    /**
     * This method starts the search food process with specified expression, by setting
     * the page number to 0 it basically starts the search by using the default page number.
     *
     * @param expression the query is made up of one or more terms (a term is a word which
     *                   is found in a food description), separated by spaces (all
     *                   operators must be UPPER CASE):
     *                   "{term1} {term2} {term3}" = find any foods that match terms 1,
     *                   2 or 3 (up to {maxResults} of these). The first items displayed
     *                   will be the foods that match the most number of terms specified.
     * @param pageNumber specify which page (of {maxResults} number of results) of the
     *                   total results to return.
     */
    public void searchFoods(RequestQueue requestQueue, final String expression, int pageNumber) {
        try {
            // Build url
            String url = builder.buildFoodsSearchUrl(expression, pageNumber);

            this.getResponse(requestQueue, url, Method.SEARCH_FOODS);
        } catch (Exception ex) {
            System.out.println("Exception: " + ex.getMessage());
        }
    }

    /**
     * This method sends request to the specified url to fetch the response.
     * It sends the method parameter along with StringRequest object in order to assign
     * it to related event.
     *
     * @param requestQueue The {@link RequestQueue}
     *                     {@see com.android.volley.toolbox.Volley}
     * @param urlString    The parameter is an API url (food search, food get...)
     * @param method       The parameter is the request method which is any of
     *                     {@link Method}
     *                     Fetches response with the specified url and method
     */

    public void getResponse(RequestQueue requestQueue, final String urlString, final int method) {
        try {
            // Checks that the string is a well-formed URL. A MalformedURLException lands in the
            // catch below, and nothing is queued.
            final URL url = new URL(urlString);

            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET,
                    url.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Food food = null;
                    JSONArray foodListArray = null;

                    JSONObject jsonResponse = null;
                    try {
                        jsonResponse = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    switch (method) {
                        case Request.Method.GET_FOOD:
                            JSONObject foodObject = null;
                            if (jsonResponse != null) {
                                try {
                                    foodObject = jsonResponse.getJSONObject("food");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (foodObject != null) {
                                food = FoodUtility.parseFoodFromJSONObject(foodObject);
                            }
                            // Receives null when the reply is not JSON, has no "food" object or it
                            // could not be read.
                            responseListener.onFoodResponse(food);
                            break;

                        case Request.Method.SEARCH_FOODS:
                            JSONObject foods = null;
                            JSONObject foodsResult = null;
                            try {
                                foodsResult = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (foodsResult != null) {
                                try {
                                    foods = foodsResult.getJSONObject("foods");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Each count stays 0 when the reply is not JSON or "foods" or its key
                            // is missing.
                            int maxResult = 0;
                            if (foods != null) {
                                try {
                                    maxResult = foods.getInt("max_results");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            int totalResults = 0;
                            if (foods != null) {
                                try {
                                    totalResults = foods.getInt("total_results");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            int pageNumber = 0;
                            if (foods != null) {
                                try {
                                    pageNumber = foods.getInt("page_number");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            List<CompactFood> foodsList = new ArrayList<CompactFood>();
                            // The list is parsed only if results remain beyond the pages before
                            // this one. Example: max_results 40 and page_number 2 give 80. A
                            // total_results of 85 leaves 5 items on this page, while a total of 80
                            // leaves the list empty.
                            if (totalResults > maxResult * pageNumber) {
                                try {
                                    foodListArray = foods.getJSONArray("food");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                foodsList =
                                        FoodUtility.parseCompactFoodListFromJSONArray(foodListArray);
                            }

                            // The counts are copied from the reply so the caller can ask for
                            // further pages.
                            com.fatsecret.platform.services.Response<CompactFood> foodsResponse =
                                    new com.fatsecret.platform.services.Response<CompactFood>();
                            foodsResponse.setMaxResults(maxResult);
                            foodsResponse.setPageNumber(pageNumber);
                            foodsResponse.setTotalResults(totalResults);
                            foodsResponse.setResults(foodsList);

                            responseListener.onFoodListRespone(foodsResponse);
                            break;
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP errors are logged, and the listener gets no food or an
                    // empty list, as for a reply that could not be read.
                    VolleyLog.e("Error: ", error.getMessage());
                    if (method == Request.Method.GET_FOOD) {
                        responseListener.onFoodResponse(null);
                    } else if (method == Request.Method.SEARCH_FOODS) {
                        com.fatsecret.platform.services.Response<CompactFood> noFoods =
                                new com.fatsecret.platform.services.Response<CompactFood>();
                        noFoods.setResults(new ArrayList<CompactFood>());
                        responseListener.onFoodListRespone(noFoods);
                    }
                }
            });

            // add returns at once. The listener is called later, when Volley delivers the reply.
            requestQueue.add(stringRequest);
        } catch (Exception ex) {
            System.out.println("Exception: " + ex.getMessage());
        }
    }

}
