/*
 * Draws a circular progress gauge: a gray 300-degree track with a gap at the bottom, overlaid by a
 * gradient-coloured arc whose length is proportional to progress divided by max. The centre is
 * placed at half the view's width on both axes, so the drawing assumes a view at least as tall as
 * it is wide. setProgress clamps the value to max and requests a redraw, which runs onDraw again
 * with the new sweep.
 */
package com.tallera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class RingView extends View {

    private final String TAG = RingView.class.getSimpleName();
    private final Context context;
    /**
     * Field initializers run after the super constructor returns, so getContext() is already set
     * here; 83dp and 8dp are converted to pixels once, at construction.
     */
    int radius = dpToPx(getContext(), 83);
    int strokeWidth = dpToPx(getContext(), 8);
    int progress = 0;
    /**
     * Full-scale value: progress equal to max fills the whole 300-degree track.
     */
    int max = 7000;
    private   int colorAngle = 120;
    private   int []colors = {0xff00ff00, 0xffffff00, 0xffff0000};
    private final Paint arcPaint;
    private final Paint shaderPaint;

    public RingView(final Context context) {
        this(context, null);
    }

    public RingView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        this.arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);

        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);

        shaderPaint = new Paint();
        shaderPaint.setAntiAlias(true);
        shaderPaint.setStrokeJoin(Paint.Join.ROUND);
        shaderPaint.setStyle(Paint.Style.STROKE);
        shaderPaint.setStrokeCap(Paint.Cap.ROUND);
    }
    /**
     * Multiplying by the density and adding 0.5 before the int cast rounds to the nearest pixel;
     * at density 1.5, 83dp gives 124.5 + 0.5 = 125.
     */
    public static int dpToPx(Context context,float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final int xc = getWidth() / 2;
        final int yc = xc;

        arcPaint.setColor(0xffadadad);
        arcPaint.setStrokeWidth(strokeWidth);
        shaderPaint.setColor(0xffadadad);
        shaderPaint.setStrokeWidth(strokeWidth);
        // The oval is inset by radius plus 1 plus half the stroke from the centre, so a stroke
        // drawn centred on it spans one stroke width; the progress arc reuses this oval so it lies
        // exactly over the track.
        RectF bigRectF = new RectF(xc-(radius + 1+(strokeWidth/2)), yc -(radius + 1+(strokeWidth/2)),
                xc+ radius + 1+(strokeWidth/2), xc+ radius + 1+(strokeWidth/2));
        // Angles run clockwise from 3 o'clock: starting at 120 and sweeping 300 ends at 60,
        // leaving a 60-degree gap centred straight down.
        canvas.drawArc(bigRectF, 120, 300, false, this.arcPaint);

        if (progress!=0){
            RectF rectF = new RectF(xc-(radius + strokeWidth), yc -(radius + strokeWidth),
                    xc+ radius + strokeWidth, xc+ radius + strokeWidth);

            int colors[] = {0xFFFF9C00, 0xFFFF1300, 0xFF0FFF00, 0xFFFCFF00, 0xFFFF9C00,};
            // Gradient positions are fractions of a full circle measured from 3 o'clock; the first
            // and last colours match so the seam at 0 degrees shows no jump.
            SweepGradient mSweepGradient = new SweepGradient(xc, yc, colors, new float[]{0,0.167f,0.33f,0.75f,1});
            shaderPaint.setShader(mSweepGradient);
            // The float cast keeps the fraction from truncating to 0 for any progress below max;
            // progress 3500 with max 7000 sweeps 150 degrees.
            canvas.drawArc(bigRectF, 120, 300 * ((float) progress / max), false, this.shaderPaint);

            super.onDraw(canvas);
        }
    }

    public void setColorAngle(final int colorAngle) {
        this.colorAngle = colorAngle;
        invalidate();
    }

    public void setMax(int max) {
        // Takes effect at the next draw; no redraw is requested and the current progress is not
        // re-clamped.
        this.max = max;
    }

    public void setProgress(final int progress) {
        this.progress = progress;
        // Only the upper bound is clamped: a value of 9000 with max 7000 is stored as 7000.
        if (progress>=max){
            this.progress =max;
        }
        invalidate();
    }

}
