/*
 * Binds each Food entry to a row showing its name, calories, carbs, protein and fat, and wires the
 * row's remove icon to two chained single-value reads under calories/<selectedDateStr>. The first
 * read finds the signed-in user's record and writes back total_calories and the matching meal
 * subtotal, all kept as numeric strings, reduced by the item's calories. Inside that callback a
 * second read queries the record's meals by foodName, picks the entry whose type and calories also
 * match, and deletes it. The row then leaves the local list with the matching notify calls, so the
 * database and the list change in that order.
 */
package com.jalvalix.health.calorie.steps.meter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.modelClass.Food;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Lists the meals logged for one date. Each row's remove button subtracts that item's calories
 * from the user's day totals in Firebase, then deletes the meal entry. The fields recordKey,
 * removedCalories and type are shared by every row and are overwritten on each remove.
 */
public class MealsAdapter extends RecyclerView.Adapter<MealsAdapter.MealsViewHolder> {

    /**
     * Used only to show Toast messages from the Firebase callbacks.
     */
    Context context;
    /**
     * The constructor stores the given list itself, so removals here also change the caller's
     * list; it is the only source for row count and row content.
     */
    ArrayList<Food> foodList;
    /**
     * selectedDateStr is the child key under "calories" that every read and write in this adapter
     * targets.
     */
    String selectedDateStr,recordKey="";
    /**
     * Set to 0 and then replaced by the parsed calories of the tapped item before any subtraction
     * uses it.
     */
    Integer removedCalories;
    /**
     * Read again in the nested meals callback to match an entry's "type", so it must hold the
     * tapped item's type when that callback runs.
     */
    String type="";

    public MealsAdapter(Context context, ArrayList<Food> foodList, String selectedDateStr) {
        this.context = context;
        this.foodList=foodList;
        this.selectedDateStr=selectedDateStr;
    }

    @NonNull
    @Override
    public MealsAdapter.MealsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.meal_items_recyclerview_layout,parent,false);
        return new MealsAdapter.MealsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MealsAdapter.MealsViewHolder holder, int position) {

        holder.foodName.setText(foodList.get(position).getFoodName());
        // Calories are stored as strings, so "250" is shown as "250 cal"; the three macros get a "
        // g" suffix the same way.
        holder.cals.setText(foodList.get(position).getCalories()+" cal");
        holder.carbs.setText(foodList.get(position).getCarbs()+" g");
        holder.protein.setText(foodList.get(position).getProtein()+" g");
        holder.fat.setText(foodList.get(position).getFat()+" g");


       // A new listener is set on each bind and captures the holder, not position, so the row's
       // index is read only when the callbacks run.
       holder.remove.setOnClickListener(v->{

           DatabaseReference ref= FirebaseDatabase.getInstance().getReference("calories").child(selectedDateStr);
           // Restricts the day's records to those whose userID equals the current Firebase Auth
           // uid.
           Query query=ref.orderByChild("userID").equalTo(FirebaseAuth.getInstance().getUid());
           query.addListenerForSingleValueEvent(new ValueEventListener() {
               @Override
               public void onDataChange(@NonNull DataSnapshot snapshot) {
                   // With no record for this user, nothing is written, deleted or shown.
                   if (snapshot.exists()) {
                       // If several records match this user, recordKey ends as the key of the
                       // last child iterated, and every write below goes to that one record.
                       for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                           recordKey = dataSnapshot.getKey();
                       }

                       //update total calories
                       removedCalories=0;
                      // getAdapterPosition is read here, after the read completes, so the index
                      // reflects any rows removed since this row was bound.
                      String foodName=foodList.get(holder.getAdapterPosition()).getFoodName();
                      String foodCals=foodList.get(holder.getAdapterPosition()).getCalories();
                      type=foodList.get(holder.getAdapterPosition()).getType();

                       // Example: stored "1800" and an item of "250" give 1800 - 250 = 1550,
                       // written back as "1550".
                       String storedTotal=snapshot.child(recordKey).child("total_calories").getValue(String.class);
                       // Integer.parseInt throws NumberFormatException if the item's calories
                       // string is not a plain integer, and then no write in this callback runs.
                       removedCalories=Integer.parseInt(foodList.get(holder.getAdapterPosition()).getCalories());
                       if(storedTotal!=null){
                           int number=Integer.parseInt(storedTotal);
                           int total=number-removedCalories;
                           FirebaseDatabase.getInstance().getReference("calories").child(selectedDateStr)
                                   .child(recordKey)
                                   .child("total_calories")
                                   .setValue(String.valueOf(total));


                       }else{
                           // A missing total is written as "0" rather than computed.
                           FirebaseDatabase.getInstance().getReference("calories").child(selectedDateStr)
                                   .child(recordKey)
                                   .child("total_calories")
                                   .setValue("0");
                       }


                       //update each category
                       switch (type){
                           // Only these four type values touch a subtotal; any other string skips
                           // the switch and goes straight to deleting the entry.
                           case "breakfast":
                                   // Unlike the total, the subtotal has no null check: if
                                   // breakfast_calories is absent, parseInt receives null and
                                   // throws NumberFormatException.
                                   int number=Integer.parseInt(snapshot.child(recordKey).child("breakfast_calories").getValue(String.class));
                                   int total=number- removedCalories;
                                   FirebaseDatabase.getInstance().getReference("calories").child(selectedDateStr)
                                           .child(recordKey)
                                           .child("breakfast_calories")
                                           .setValue(String.valueOf(total));
                               break;
                           case "lunch":
                                // number and total are the variables declared under the breakfast
                                // case; all cases share one switch scope, so later cases assign
                                // them instead of declaring new ones.
                                number=Integer.parseInt(snapshot.child(recordKey).child("lunch_calories").getValue(String.class));
                                total=number-removedCalories;
                               FirebaseDatabase.getInstance().getReference("calories").child(selectedDateStr)
                                       .child(recordKey)
                                       .child("lunch_calories")
                                       .setValue(String.valueOf(total));


                               break;
                           case "snack":
                               number=Integer.parseInt(snapshot.child(recordKey).child("snack_calories").getValue(String.class));
                               total=number-removedCalories;
                               FirebaseDatabase.getInstance().getReference("calories").child(selectedDateStr)
                                       .child(recordKey)
                                       .child("snack_calories")
                                       .setValue(String.valueOf(total));


                               break;
                           case "dinner":
                               number=Integer.parseInt(snapshot.child(recordKey).child("dinner_calories").getValue(String.class));
                               total=number-removedCalories;
                               FirebaseDatabase.getInstance().getReference("calories").child(selectedDateStr)
                                       .child(recordKey)
                                       .child("dinner_calories")
                                       .setValue(String.valueOf(total));

                               break;
                       }


                       //delete food items

                      DatabaseReference ref= FirebaseDatabase.getInstance().getReference("calories").child(selectedDateStr)
                              .child(recordKey).child("meals");
                      // The entry is matched by its name, meal and calories, not by a key. If several
                      // entries of that meal share all three, key ends as the last one iterated.
                      Query query = ref.orderByChild("foodName").equalTo(foodName);

                      // Runs only after the totals writes above have been issued, and uses
                      // foodName and foodCals captured from the tapped item.
                      query.addListenerForSingleValueEvent(new ValueEventListener() {
                          @Override
                          public void onDataChange(@NonNull DataSnapshot snapshot) {
                              if (snapshot.exists()) {
                                  // key keeps its initial value unless a child of this meal type
                                  // with equal calories is found.
                                  String key="";
                                  for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                                      if (type.equals(dataSnapshot.child("type").getValue(String.class))
                                              && foodCals.equals(dataSnapshot.child("calories").getValue(String.class))) {
                                          key = dataSnapshot.getKey();
                                      }
                                  }


                                  // Several rows remain, so only the tapped row is taken out and
                                  // the rows after it are rebound.
                                  if (foodList.size() > 1) {
                                      // Read once: after notifyItemRemoved the holder has no position.
                                      int position = holder.getAdapterPosition();
                                      foodList.remove(position);
                                      notifyItemRemoved(position);
                                      // Example: removing index 1 from four rows leaves size 3, so
                                      // rows from index 1 onward are rebound with their new
                                      // positions.
                                      notifyItemRangeChanged(position, foodList.size());
                                  } else {
                                      // The last row is cleared locally, and its meal entry is set
                                      // to 0 here before the delete below removes it.
                                      foodList.clear();
                                      FirebaseDatabase.getInstance().getReference("calories").child(selectedDateStr)
                                              .child(recordKey).child("meals").child(key).setValue(0);
                                      // The single row was at index 0, so that is the position
                                      // reported as removed.
                                      notifyItemRemoved(0);
                                      notifyItemRangeChanged(0, foodList.size());
                                  }
                                  // Both branches reach this delete of the matched meal entry.
                                  FirebaseDatabase.getInstance().getReference("calories").child(selectedDateStr)
                                          .child(recordKey).child("meals").child(key).removeValue();

                                  // Shown only when the foodName query returned results.
                                  Toast.makeText(context, "Item Removed", Toast.LENGTH_SHORT).show();


                              }
                          }

                          @Override
                          public void onCancelled(@NonNull DatabaseError error) {
                              // The totals were already written by the outer callback before this
                              // inner read failed.
                              Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                          }
                      });

                   }
               }

               @Override
               public void onCancelled(@NonNull DatabaseError error) {
                   // Reports the outer read failure; in that case no totals or meal entries were
                   // changed.
                   Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
               }
           });

       });


    }


    @Override
    public int getItemCount() {
        // The row count always follows foodList, including the removals made in the click
        // callbacks.
        return foodList.size();
    }

    /**
     * Caches the row's views once so binding a reused row does not repeat findViewById.
     */
    public static class MealsViewHolder extends RecyclerView.ViewHolder {
        public TextView foodName,cals,carbs,protein,fat;
        ImageView remove;
        public MealsViewHolder(@NonNull View itemView) {
            super(itemView);
            foodName=itemView.findViewById(R.id.foodName);
            cals=itemView.findViewById(R.id.cals);
            carbs=itemView.findViewById(R.id.carbs);
            protein=itemView.findViewById(R.id.protein);
            fat=itemView.findViewById(R.id.fat);
            // The remove icon is looked up by the id removeItem and gets its click listener in
            // onBindViewHolder.
            remove=itemView.findViewById(R.id.removeItem);

        }
    }
}
