/*
 * Plots a day of heart rate readings as straight segments across 24 hourly slots, with the same
 * axes, labels and grid as HeartChart. setDailyList stores parallel lists of rates and hour slots.
 * onDraw lays out the plot area, draws both axes, sets originX and then hands the readings to
 * drawLineSegments. That method scales heights against a fixed defaultMax of 160, joins neighbors
 * at most six hours apart and draws a lone reading as a dot. Layout fields written in onDraw and
 * drawLineSegments are shared by the helpers, so their call order matters.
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
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class HeartChartBak extends View {
    Paint axisPaint;
    Paint dashedPaint;
    Paint curvePaint;
    int accentColor = -462870;
    int axisColor = -7171438;
    DisplayMetrics displayMetrics;
    float chartHeight = 0.0F;
    float chartWidth = 0.0F;
    private int maxValue = 160;
    /**
     * Fixed scale top for y positions, used in place of maxValue when mapping rates to pixels.
     */
    final int defaultMax;
    final int minValue;
    List<Integer> heartRates = new ArrayList<>();
    List<Integer> timeIndexes = new ArrayList<>();
    private Context context;

    /**
     * The final fields must be set in every constructor, and all are set before initPaints runs.
     * spareStroke calls dpToPx after super(context), when getContext is available.
     */
    public HeartChartBak(Context context) {
        super(context);
        this.defaultMax = 160;
        this.minValue = 0;
        this.spareStroke = this.dpToPx(1.0F);
        this.selectedIndex = -1;
        this.context = context;
        this.initPaints();
    }

    public HeartChartBak(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.defaultMax = 160;
        this.minValue = 0;
        this.spareStroke = this.dpToPx(1.0F);
        this.selectedIndex = -1;
        this.context = context;
        this.initPaints();
    }

    /**
     * stepX is set only in drawLineSegments, so positions reflect the last draw that had readings.
     */
    private float getXForIndex(int index) {
        return originX + stepX * index;
    }


    /**
     * Scales by density and rounds half away from zero, so 1 dp at density 1.5 gives 2 px.
     */
    private int dpToPx(float dp) {
        return (int)(dp * this.getContext().getResources().getDisplayMetrics().density + (dp >= 0.0F ? 1 : -1) * 0.5F);
    }


    /**
     * Measures "1000" at 10 dp for the left label margin and "00:00" at 12 dp for placing time
     * labels. getWidth and getHeight are zero here, so onDraw recomputes both sizes.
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
        this.chartWidth = this.getWidth();
        this.chartHeight = this.getHeight();
        this.xLabelBounds = new Rect();
        this.axisPaint.getTextBounds(this.sampleLabel, 0, this.sampleLabel.length(), this.xLabelBounds);
        WindowManager wm = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
        this.displayMetrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(this.displayMetrics);

        this.xLabels.add("00:00");
        this.xLabels.add("04:00");

        this.xLabels.add("08:00");
        this.xLabels.add("12:00");
        this.xLabels.add("16:00");
        this.xLabels.add("20:00");
        this.xLabels.add("23:59");
    }


    float stepX = 0.0F;
    float originX = 0.0F;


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

    float labelBaseline = 0.0F;
    float axisY = 0.0F;
    float slotWidth = 0.0F;
    float plotBottom = 0.0F;
    float slotGap = this.dpToPx(5.0F);
    float plotTop = 0.0F;

    private float labelPadding = this.dpToPx(4.0F);
    float labelOffset = this.dpToPx(8.0F);

    private void drawXAxis(Canvas canvas) {
        float xStart = (float) this.getPaddingLeft() + this.labelBounds.width();
        this.axisPaint.setColor(this.axisColor);
        // The baseline sits 2 dp below axisY. Labels then follow HeartChart's scheme: every fourth
        // slot from xLabels[i / 4], and the last entry at slot 23.
        canvas.drawLine(xStart, this.axisY + this.dpToPx(2.0F), xStart + this.chartWidth, this.axisY + this.dpToPx(2.0F), this.axisPaint);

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

    int axisStrokeWidth = this.dpToPx(1.0F);
    float curveStrokeWidth = this.dpToPx(1.5F);
    float dashStrokeWidth = this.dpToPx(1.0F);
    float spareStroke;

    private void drawLineSegments(Canvas canvas) {
        int count = this.heartRates.size();
        int heartRate = 0;

        // slotWidth and stepX are recomputed first because getXForIndex reads stepX.
        this.slotWidth = (this.chartWidth - this.slotGap * 23.0F) / 24.0F;
        this.stepX = this.slotWidth + this.slotGap;

        // maxValue is reset to 160 on every call, so clipping here always uses 160. drawYAxis runs
        // earlier in onDraw, so that frame's labels use the value held before this reset.
        this.maxValue = 160;

        this.curvePaint.setColor(this.curveColor);
        // Switches to fill for the single-reading dot; onDraw sets stroke again at the start of
        // each frame.
        this.curvePaint.setStyle(Style.FILL);
        int heartRate1;
        float startX;
        float endX;
        float startY;
        float endY;
        // A lone reading becomes a dot of radius curveStrokeWidth at its slot's left edge.
        if(count == 1) {
            heartRate = this.heartRates.get(0);
            if (heartRate > maxValue) {
                heartRate = maxValue;
            }

            heartRate1 = heartRate + 0;
            // Adding 0 leaves the rate unchanged; the checks keep it within 0 to 160.
            if (heartRate1 < 0) {
                heartRate1 = 0;
            }

            startX = this.getXForIndex(this.timeIndexes.get(0));
            // With chartHeight 300, labelPadding 8 and rate 80 of 160, startY is
            // 300 + 8 - 150 = 158.
            startY = this.chartHeight + this.labelPadding - (float)heartRate1 / this.defaultMax * this.chartHeight;
            canvas.drawCircle(startX, startY, this.curveStrokeWidth, this.curvePaint);
        } else {
            // Both lists are read up to index count - 1, so timeIndexes must be at least as long
            // as heartRates.
            for(int i = 0; i < count - 1; ++i) {
                heartRate = this.heartRates.get(i);
                heartRate1 = this.heartRates.get(i + 1);
                if (heartRate > maxValue) {
                    heartRate = maxValue;
                }

                heartRate += 0;
                if (heartRate < 0) {
                    heartRate = 0;
                }

                if (heartRate1 > maxValue) {
                    heartRate1 = maxValue;
                }

                heartRate1 += 0;
                if (heartRate1 < 0) {
                    heartRate1 = 0;
                }

                startX = this.getXForIndex(this.timeIndexes.get(i));
                endX = this.getXForIndex(this.timeIndexes.get(i + 1));
                startY = this.chartHeight + this.labelPadding - (float)heartRate / this.defaultMax * this.chartHeight;
                endY = this.chartHeight + this.labelPadding - (float)heartRate1 / this.defaultMax * this.chartHeight;
                // Neighbors are joined only when their hours are at most six apart, so hours 2 and
                // 8 get a line and 2 and 9 do not.
                if (this.timeIndexes.get(i + 1) - this.timeIndexes.get(i) <= 3 * 2 ) {
                    canvas.drawLine(startX, startY, endX, endY, this.curvePaint);
                }
            }
        }

    }


    /**
     * Grid lines sit at half height and at the plot top. The labels show maxValue / 2 and maxValue
     * with integer division, offset by labelPadding + labelOffset.
     */
    void drawYAxis(Canvas canvas) {
        float xStart = (float)this.getPaddingLeft() + this.labelBounds.width();

        canvas.drawLine(xStart, this.chartHeight / 2.0F + this.getPaddingTop(), xStart + this.chartWidth, this.getPaddingTop() + this.chartHeight / 2.0F, this.labelPaint);
        canvas.drawLine(xStart, this.plotTop, xStart + this.chartWidth, this.plotTop, this.labelPaint);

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
        // Restores stroke style because drawLineSegments may have left the curve paint on fill.
        this.curvePaint.setStyle(Style.STROKE);
        this.chartWidth = (float)(this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) - this.labelBounds.width();
        this.labelBaseline = this.getHeight() - this.getPaddingBottom();
        this.axisY = this.labelBaseline - this.xLabelBounds.height() - this.dpToPx(6.0F);
        this.slotWidth = (this.chartWidth - this.slotGap * 23.0F) / 24.0F;
        this.plotBottom = this.axisY;
        this.plotTop = this.getPaddingTop();
        // chartHeight is the span from the top padding down to axisY, so a full-scale rate reaches
        // near the top line.
        this.chartHeight = this.plotBottom - this.plotTop;

        this.drawXAxis(canvas);
        this.drawYAxis(canvas);

        // Set before drawLineSegments, which positions every reading from it.
        this.originX = (float)this.getPaddingLeft() + this.labelBounds.width();
        if(this.heartRates != null && this.heartRates.size() >= 1) {
            this.drawLineSegments(canvas);
        }
    }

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
     * The next drawLineSegments call resets maxValue to 160, so this value reaches only the y-axis
     * labels drawn before that reset.
     */
    public void setMAXVALUE(int max) {
        this.maxValue = max;
    }

}
