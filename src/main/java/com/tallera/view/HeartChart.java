/*
 * Plots a day of heart rate readings as a curve over 24 hourly slots. A baseline carries time
 * labels every four hours, and a two-line grid is labeled with half of maxValue and all of it.
 * setDailyList stores parallel lists of rates and hour slots. onDraw lays out the plot, draws both
 * axes and sets originX; computePoints then turns each reading into a pixel point at its slot
 * center, and drawCurve joins neighbors, dashing segments that jump over at least one slot. Layout
 * fields are rewritten on each draw and shared by the helpers, so the call order in onDraw
 * matters.
 */
package com.tallera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class HeartChart extends View {
    Paint axisPaint;
    Paint dashedPaint;
    Paint curvePaint;
    int accentColor = -462870;
    int axisColor = -7171438;
    DisplayMetrics displayMetrics;
    float chartHeight = 0.0F;
    float chartWidth = 0.0F;
    private int maxValue = 160;
    List<Integer> heartRates = new ArrayList<>();
    List<Integer> timeIndexes = new ArrayList<>();
    private Context context;

    public HeartChart(Context context) {
        super(context);
        this.context = context;
        this.initPaints();
    }

    public HeartChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initPaints();
    }

    /**
     * Left edge of an hour slot, originX plus columnStep per hour. columnStep is set in
     * computePoints, so calls outside a draw use the last drawn layout.
     */
    private float getXForIndex(int index) {
        return originX + columnStep * index;
    }


    /**
     * Scales by density and rounds half away from zero. Field initializers call it, which works
     * because super has already set the context.
     */
    private int dpToPx(float dp) {
        return (int)(dp * this.getContext().getResources().getDisplayMetrics().density + (dp >= 0.0F ? 1 : -1) * 0.5F);
    }


    /**
     * Measures "1000" at 10 dp as the left margin for the scale labels and "00:00" at 12 dp to
     * place the time labels. The curve paint rounds its joins through a CornerPathEffect, and
     * dashedPaint gets its dash later in drawCurve.
     */
    private void initPaints() {
        this.axisPaint = new Paint();
        this.axisPaint.setColor(this.axisColor);
        this.axisPaint.setStrokeWidth(this.axisStrokeWidth);
        this.axisPaint.setStrokeJoin(Join.ROUND);
        this.axisPaint.setAntiAlias(true);
        this.axisPaint.setTextSize(this.dpToPx(12.0F));
        this.labelPaint = new Paint();
        this.labelPaint.setColor(this.axisColor);
        this.labelPaint.setAntiAlias(true);
        this.labelPaint.setStyle(Style.STROKE);
        this.labelPaint.setTextSize(this.dpToPx(10.0F));
        this.labelBounds = new Rect();
        this.labelPaint.getTextBounds("1000", 0, "1000".length(), this.labelBounds);
        this.dashedPaint = new Paint();
        this.dashedPaint.setColor(this.axisColor);
        this.dashedPaint.setAntiAlias(true);
        this.dashedPaint.setStyle(Style.STROKE);

        CornerPathEffect cornerPathEffect = new CornerPathEffect(200.0F);
        this.curvePaint = new Paint();
        this.curvePaint.setColor(Color.RED);
        this.curvePaint.setAntiAlias(true);
        this.curvePaint.setStrokeJoin(Join.ROUND);
        this.curvePaint.setStyle(Style.STROKE);
        this.curvePaint.setStrokeWidth(curveStrokeWidth);
        this.curvePaint.setStrokeCap(Cap.ROUND);
        this.curvePaint.setPathEffect(cornerPathEffect);

        this.dashEffect = new DashPathEffect(new float[]{this.dpToPx(2.0F), this.dpToPx(2.0F)}, 0.0F);
        this.dashEffectLong = new DashPathEffect(new float[]{this.dpToPx(4.0F), this.dpToPx(4.0F)}, 0.0F);
        this.path = new Path();
        // Both sizes are zero before layout, so onDraw recomputes them.
        this.chartWidth = this.getWidth();
        this.chartHeight = this.getHeight();
        this.xLabelBounds = new Rect();
        this.axisPaint.getTextBounds(this.sampleLabel, 0, this.sampleLabel.length(), this.xLabelBounds);
        WindowManager wm = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
        this.displayMetrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(this.displayMetrics);

        // drawXAxis reads indexes 0 to 5 for slots 0, 4, ..., 20 and the last entry for slot 23,
        // so these seven labels must stay in this order.
        this.xLabels.add("00:00");
        this.xLabels.add("04:00");

        this.xLabels.add("08:00");
        this.xLabels.add("12:00");
        this.xLabels.add("16:00");
        this.xLabels.add("20:00");
        this.xLabels.add("23:59");
    }


    float originX = 0.0F;
    float columnStep = 0.0F;
    int highColor = Color.rgb(172, 69, 89);



    String sampleLabel = "00:00";
    Paint labelPaint;
    private Rect labelBounds;
    int curveColor = -9322946;
    List<String> xLabels = new ArrayList<>();


    PathEffect dashEffect;
    PathEffect dashEffectLong;
    Path path;
    Rect xLabelBounds;
    Point[] points;


    float labelBaseline = 0.0F;
    float plotBottom = 0.0F;
    float slotWidth = 0.0F;
    float gridBottom = 0.0F;
    float gridTop = 0.0F;

    private float labelPadding = this.dpToPx(4.0F);
    float labelOffset = this.dpToPx(8.0F);


    /**
     * Both lists are read at every index below the size of timeIndexes, so heartRates must be at
     * least that long. Rates above maxValue are clipped, and each x moves by half a slotWidth to
     * the slot center before truncating to whole pixels. With paddingTop 0, chartHeight 300 and
     * rate 80 of 160, y is 300 - 150 = 150.
     */
    private void computePoints() {
        this.columnStep = this.slotWidth + this.slotGap;
        int count = this.timeIndexes.size();
        this.points = new Point[count];

        for(int i = 0; i < count; ++i) {
            int heartRate = this.heartRates.get(i);
            if (heartRate > maxValue) {
                heartRate = maxValue;
            }

            float x = this.getXForIndex(this.timeIndexes.get(i));
            float y = this.getPaddingTop() + this.chartHeight - (float)heartRate / maxValue * this.chartHeight;
            this.points[i] = new Point((int)(x + this.slotWidth / 2.0F), (int)y);
        }

    }

    private void drawXAxis(Canvas canvas) {
        float xStart = (float)this.getPaddingLeft() + this.labelBounds.width();
        this.axisPaint.setColor(this.axisColor);
        canvas.drawLine(xStart, this.plotBottom + this.dpToPx(2.0F), xStart + this.chartWidth, this.plotBottom + this.dpToPx(2.0F), this.axisPaint);

        // Walks all 24 slots but labels only every fourth one and slot 23. Slot 23's label is
        // centered by half its width, the others shift left by a third, and the loop stops there.
        for(int i = 0; i < 24; ++i) {
            if(i % 4 == 0 || i == 23) {
                if(i == 23) {
                    canvas.drawText(this.xLabels.get(this.xLabels.size() - 1), xStart - this.xLabelBounds.width() / 2.0F, this.labelBaseline, this.labelPaint);
                    break;
                }

                canvas.drawText(this.xLabels.get(i / 4), xStart - this.xLabelBounds.width() / 3.0F, this.labelBaseline, this.labelPaint);
            }

            xStart = xStart + this.slotWidth + this.slotGap;
        }
    }

    float curveStrokeWidth = this.dpToPx(1.5F);
    float dashStrokeWidth = this.dpToPx(1.0F);

    /**
     * Joins each pair of neighboring points with a cubic curve. Both control points sit at the
     * midpoint x, one at the start height and one at the end height, so each segment leaves and
     * arrives level. With a single point the loop never runs and nothing is drawn.
     */
    private void drawCurve(Canvas canvas) {
        this.curvePaint.setColor(curveColor);
        this.dashedPaint.setColor(curveColor);
        this.dashedPaint.setStrokeWidth(this.curveStrokeWidth);
        this.dashedPaint.setPathEffect(dashEffectLong);
        Point left = new Point();
        Point right = new Point();

        for(int i = 0; i < points.length - 1; ++i) {
            Point pStart = points[i];
            Point pEnd = points[i + 1];

            int pMid = (pStart.x + pEnd.x) / 2;
            left = new Point();
            right = new Point();

            left.y = pStart.y;
            left.x = pMid;

            right.y = pEnd.y;
            right.x = pMid;

            Path path = new Path();
            path.moveTo(pStart.x, pStart.y);
            path.cubicTo(left.x, left.y, right.x, right.y, pEnd.x, pEnd.y);

            // Neighboring hours sit one columnStep apart, so only a jump of two or more slots
            // passes 1.5 steps and is dashed. With columnStep 20, hours 3 and 5 give 40 > 30.
            if(pEnd.x - pStart.x > this.columnStep * 1.5D) {
                canvas.drawPath(path, this.dashedPaint);
            } else {
                canvas.drawPath(path, this.curvePaint);
            }
        }
    }

    private void drawContent(Canvas canvas) {
        this.drawCurve(canvas);

    }

    int axisStrokeWidth = this.dpToPx(1.0F);

    /**
     * Grid lines sit at half height and at the plot top. They are labeled maxValue / 2 and
     * maxValue with integer division, so 160 gives 80 and 160.
     */
    void drawYAxis(Canvas canvas) {
        float xStart = (float)this.getPaddingLeft() + this.labelBounds.width();

        canvas.drawLine(xStart, this.chartHeight / 2.0F + this.getPaddingTop(), xStart + this.chartWidth, this.getPaddingTop() + this.chartHeight / 2.0F, this.labelPaint);
        canvas.drawLine(xStart, this.gridTop, xStart + this.chartWidth, this.gridTop, this.labelPaint);

        canvas.drawText( String.valueOf(maxValue/2),
                xStart - labelBounds.width(),
                chartHeight / 2.0f + labelPadding + labelOffset, labelPaint);
        canvas.drawText( String.valueOf(maxValue),
                xStart - labelBounds.width(),
                labelPadding + labelOffset, labelPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.axisPaint.setColor(this.axisColor);
        this.chartWidth = (float)(this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) - this.labelBounds.width();

        this.labelBaseline = this.getHeight() - this.getPaddingBottom();
        this.plotBottom = this.labelBaseline - this.xLabelBounds.height() - this.dpToPx(6.0F);
        // Twenty-three gaps and twenty-four slots fill the width, so chartWidth 600 with slotGap 5
        // gives (600 - 115) / 24, about 20.2 per slot.
        this.slotWidth = (this.chartWidth - this.slotGap * 23.0F) / 24.0F;
        this.gridBottom = this.plotBottom;
        this.gridTop = this.getPaddingTop();
        this.chartHeight = this.gridBottom - this.gridTop;

        this.drawXAxis(canvas);
        this.drawYAxis(canvas);

        // Set after the axes but before computePoints, which places every point from it. It equals
        // drawXAxis's starting x, so points line up with the labels.
        this.originX = (float)this.getPaddingLeft() + this.labelBounds.width();
        if(this.heartRates != null && this.heartRates.size() >= 1) {
            this.computePoints();
            this.drawContent(canvas);
        }
    }

    float slotGap = this.dpToPx(5.0F);

    int selectedIndex = -1;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no readings it returns false so the view does not take the gesture. Otherwise every
        // action goes to the View's own handling.
        int size = this.heartRates.size();

        if(size < 1) {
            return false;
        } else {
            List<Float> xValues = new ArrayList<>();

            for(int i = 0; i < size; ++i) {
                xValues.add(this.getXForIndex(this.timeIndexes.get(i)));
            }

            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    float currentX = event.getX();
                    float y = event.getY();

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
            }

            return super.onTouchEvent(event);
        }
    }

    /**
     * The lists are kept by reference and must hold Integer values. hours gives the hour slot 0 to
     * 23 for each rate.
     */
    public void setDailyList(List heart, List hours) {
        this.heartRates = heart;
        this.timeIndexes = hours;
        invalidate();
    }

    /**
     * Changes the clip and scale top. No redraw is requested here.
     */
    public void setMAXVALUE(int max) {
        this.maxValue = max;
    }

}
