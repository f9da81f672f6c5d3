/*
 * Feeds the image slider on the food log screen. For each position, the SliderData Uri is opened
 * through the ContentResolver, decoded into a bitmap and set on the slide's ImageView. The slide
 * count is the size of the list. A Uri that cannot be opened is logged with its position and gets
 * no new image.
 */
package com.jalvalix.health.calorie.steps.meter.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvalix.health.calorie.steps.meter.R;
import com.jalvalix.health.calorie.steps.meter.modelClass.SliderData;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Slides of the meal images on the food log screen, one image Uri each.
 */
public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterViewHolder> {

    Context context;
    /**
     * Kept by reference from the constructor, so getCount and binding always see the caller's
     * current list.
     */
    List<SliderData> mSliderItems;

    public SliderAdapter(Context context, List<SliderData> sliderDataArrayList) {
        this.context = context;
        this.mSliderItems = sliderDataArrayList;
    }

    @Override
    public SliderAdapterViewHolder onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.slider_layout, parent, false);
        return new SliderAdapterViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterViewHolder viewHolder, int position) {
        // try-with-resources closes the stream after decoding, including when decoding throws.
        try (InputStream in = context.getContentResolver().openInputStream(mSliderItems.get(position).getImgUrl())) {
            // decodeStream returns null for data it cannot decode, and setting null leaves the
            // ImageView with no image.
            viewHolder.imageViewBackground.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // The exception goes to the warning log under the tag SliderAdapter, and nothing is
            // shown to the user.
            Log.w("SliderAdapter", "Cannot read slide " + position, e);
        }
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    static class SliderAdapterViewHolder extends SliderViewAdapter.ViewHolder {
        ImageView imageViewBackground;

        public SliderAdapterViewHolder(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.myimage);
        }
    }
}
