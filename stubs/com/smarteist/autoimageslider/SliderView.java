/*
 * Stand-in for the auto image slider library's SliderView (com.smarteist.autoimageslider), which
 * is not served here: shows one slide of its adapter at a time and, with auto cycle started, moves
 * to the next one every two seconds (backward for direction 1, forward otherwise).
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows one slide at a time as a plain child view, with no swiping between slides, unlike the
 * library's pager.
 */
public class SliderView extends FrameLayout {
    private static final long CYCLE_MILLIS = 2000;

    private SliderViewAdapter<SliderViewAdapter.ViewHolder> adapter;
    private boolean autoCycle;
    private int direction;
    private int position;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getCount();
            if (count > 0) {
                // Direction 2, the library's back-and-forth mode, only moves forward here.
                show((position + (direction == 1 ? count - 1 : 1)) % count);
            }
            postDelayed(this, CYCLE_MILLIS);
        }
    };

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        adapter = (SliderViewAdapter<SliderViewAdapter.ViewHolder>) sliderAdapter;
        show(0);
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle) {
            removeCallbacks(next);
        }
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void startAutoCycle() {
        removeCallbacks(next);
        if (autoCycle && adapter != null) {
            postDelayed(next, CYCLE_MILLIS);
        }
    }

    private void show(int index) {
        removeAllViews();
        position = index;
        if (index < adapter.getCount()) {
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, index);
            addView(holder.itemView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
