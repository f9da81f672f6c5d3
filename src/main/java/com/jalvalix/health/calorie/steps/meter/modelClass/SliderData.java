/*
 * Wraps one image Uri for a slider item, set once in the constructor and exposed read-only.
 */
package com.jalvalix.health.calorie.steps.meter.modelClass;

import android.net.Uri;

public class SliderData {


    private Uri imgUrl;


    public SliderData(Uri imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Uri getImgUrl() {
        return imgUrl;
    }


}
