// Stand-in for com.github.glomadrian.dashedcircularprogress.DashedCircularProgress (the library is
// not served here; it is a renderer): a view that draws value between min and max as a plain arc.
package com.github.glomadrian.dashedcircularprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DashedCircularProgress extends View {

    private float min = 0, max = 100, value = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public DashedCircularProgress(Context context) {
        this(context, null);
    }

    public DashedCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
        paint.setColor(Color.rgb(0, 150, 136));
    }

    public void setMin(float min) {
        this.min = min;
        invalidate();
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float range = max - min;
        float fraction = range <= 0 ? 0 : Math.max(0, Math.min(1, (value - min) / range));
        oval.set(6, 6, getWidth() - 6, getHeight() - 6);
        // Draws one solid arc clockwise from the top with a fixed stroke and colour, where the
        // library draws a dashed ring.
        canvas.drawArc(oval, -90, 360 * fraction, false, paint);
    }
}
