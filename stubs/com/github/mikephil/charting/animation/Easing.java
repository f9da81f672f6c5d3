// Stand-in for com.github.mikephil.charting.animation.Easing (MPAndroidChart is not served here):
// the names of the animation curves the charts are given.
package com.github.mikephil.charting.animation;

public enum Easing {
    Linear, EaseInOutQuad
}
