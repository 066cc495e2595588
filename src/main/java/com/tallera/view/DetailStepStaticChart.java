/*
 * Draws a one-day bar chart in 48 columns. It has a baseline with a time label at every eighth
 * column, two grid lines with scale labels on the left, and a rounded gradient bar for each entry.
 * setDailyList stores parallel value and position lists, rounds the largest value up to a multiple
 * of 600 for the scale, and calls invalidate. onDraw recomputes all geometry from the current size
 * and padding, then runs drawXAxis, drawYAxis and drawBars, which read those shared fields.
 */
package com.tallera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DetailStepStaticChart extends View {

    private Context context;

    int axisColor = 0xFF929292;
    int barColor = 0xFF71BE3E;
    int strokeWidth = dpToPx(1);  // 折线宽度
    float columnStep = 0;
    float chartWidth = 0;
    float chartHeight = 0;
    String sampleTime = "00:00";

    /**
     * Top of the y scale, 600 to start. setDailyList rounds the data maximum up to a multiple of
     * 600, and setMAXVALUE sets it directly.
     */
    private int maxValue = 10 * 60;
    float chartLeft = 0;
    /**
     * values.get(i) is drawn in column positions.get(i), so positions must be at least as long as
     * values.
     */
    List<Integer> values = new ArrayList<>();
    List<Integer> positions = new ArrayList<>();
    List<String> labels = new ArrayList<>();

    float lineWidth = dpToPx(1);
    /**
     * Measured once in init; its width becomes the left margin reserved for the scale labels.
     */
    String maxLabel = "10000";
    private float textOffset =dpToPx(4); //字体间间距
    float valueTextSize = dpToPx(8);
    float baselineY = 0;
    float labelTop = 0;

    // geometry
    float barWidth = 0;
    /**
     * Column gap; onDraw subtracts 47 of these before dividing the width into 48 bars.
     */
    float barGap = dpToPx(4);  //柱子间距
    float barBottom = 0;
    float chartTop = 0;

    DisplayMetrics displayMetrics;
    Rect timeLabelBounds;
    private Rect yLabelBounds;
    DecimalFormat decimalFormat = new DecimalFormat("0.0");

    Paint barPaint;
    Paint axisPaint;
    Paint labelPaint;
    float strokeSpacing = dpToPx(2);
    int selectedIndex = -1;

    public DetailStepStaticChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public DetailStepStaticChart(Context context) {
        super(context);
        this.context=context;
        init();
    }

    /**
     * Left edge of a column. It depends on chartLeft from onDraw and columnStep from drawBars.
     * E.g. chartLeft 60, step 21, index 10 gives 270.
     */
    private float columnX(int index) {
        return chartLeft + columnStep * index;
    }

    /**
     * Converts dp to pixels with half-away-from-zero rounding: 4 dp at density 3 is 12.5, which
     * truncates to 12.
     */
    private int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + (dp >= 0 ? .5f : -.5f));
    }

    /**
     * Creates the paints and measures the sample time and max label, once per constructor, before
     * any size exists.
     */
    private void init() {
        //基础kuan高
        barPaint = new Paint();
        barPaint.setColor(axisColor);
        barPaint.setStrokeWidth(strokeWidth);
        barPaint.setStrokeJoin(Paint.Join.ROUND);
        barPaint.setAntiAlias(true);
        barPaint.setTextSize(dpToPx(12));

        // Zero until layout; onDraw replaces both.
        chartWidth = getWidth();
        chartHeight = getHeight();
        timeLabelBounds = new Rect();
        // Width at 12 dp, used to shift time labels left of their column edge.
        barPaint.getTextBounds(sampleTime,0,sampleTime.length(),timeLabelBounds);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Six labels go at columns 0, 8, …, 40 and the last at column 47.
        labels.add("00:00");
        labels.add("04:00");
        labels.add("08:00");
        labels.add("12:00");
        labels.add("16:00");
        labels.add("20:00");
        labels.add("23:59");

        axisPaint = new Paint();
        axisPaint.setColor(axisColor);
        axisPaint.setAntiAlias(true);
        axisPaint.setStyle(Paint.Style.STROKE);

        yLabelBounds = new Rect();

        labelPaint = new Paint();
        labelPaint.setColor(axisColor);
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setTextSize(dpToPx(10));
        // The only measurement of yLabelBounds, taken at labelPaint's 10 dp size, which is the
        // size the scale text is drawn with.
        labelPaint.getTextBounds(maxLabel, 0, maxLabel.length(), yLabelBounds);

        // Replaces the axisPaint built above; the baseline in drawXAxis uses this one.
        axisPaint = new Paint();
        axisPaint.setColor(axisColor);
        axisPaint.setStrokeWidth(strokeWidth);
        axisPaint.setStrokeJoin(Paint.Join.ROUND);
        axisPaint.setAntiAlias(true);
        axisPaint.setTextSize(dpToPx(12));
    }

    /**
     * Steps through 48 slots, moving labelX by one bar plus one gap each step. Every eighth slot
     * gets labels.get(i / 8), and slot 47 gets the final label, after which the loop ends.
     */
    private void drawXAxis(Canvas canvas) {
        float baseLineX =  getPaddingLeft()+yLabelBounds.width();
        barPaint.setColor(axisColor);
        axisPaint.setColor(axisColor);
        //基础line底边
        canvas.drawLine(baseLineX, labelTop + dpToPx(2), baseLineX + chartWidth, labelTop + dpToPx(2), axisPaint);
        float labelX = baseLineX;

        for (int i = 0; i < 48; i++) {
            //每8个柱子一个轴坐标
            if (i % 8 == 0 || i == 47) {
                barPaint.setColor(axisColor);
                if(i==47){
                    // Half the sample width is subtracted here instead of a third, shifting the
                    // end label further left.
                    canvas.drawText(labels.get(labels.size()-1), labelX - (timeLabelBounds.width() / 2f), baselineY, labelPaint);

                    break;

                }
                canvas.drawText(labels.get(i / 8), labelX - (timeLabelBounds.width() / 3f), baselineY, labelPaint);

            }
            labelX = labelX + barWidth + barGap;

        }
    }

    /**
     * Draws a rounded gradient bar for every entry in its assigned column, clamped to maxValue. A
     * value of 0 gives top equal to bottom, so nothing is visible.
     */
    private void drawBars(Canvas canvas) {
        int len=values.size();

        // Same spacing as the label walk in drawXAxis, so bars and labels share column edges.
        columnStep = barWidth + barGap;

        this.barPaint.setColor(barColor);
        // Draw bars
        for (int i = 0; i < len; i++) {
            this.barPaint.setColor(barColor);
            int barValue = values.get(i);
            if (barValue> maxValue) {
                barValue = maxValue;
            }
            float left = columnX(positions.get(i));
            // E.g. paddingTop 0, chartHeight 200, maxValue 1200, value 300: top = 200 − 0.25 × 200
            // = 150.
            float top = getPaddingTop()+chartHeight - (float) (barValue) / maxValue * chartHeight;
            float right = left + barWidth;
            float bottom = barBottom;
            float radius = 12f;
            // The gradient spans the bar's own diagonal, so it is rebuilt for each bar.
            Shader shader = new LinearGradient(left, top, right, bottom,
                    new int[]{0xFFE9E933, 0xFF71BE3E}, null, Shader.TileMode.MIRROR);


            barPaint.setShader(shader);
            RectF rect = new RectF(left, top, right, bottom);
            canvas.drawRoundRect(rect, radius, radius, barPaint);

            String value = String.valueOf(barValue);
            barPaint.setTextSize(valueTextSize);
            barPaint.setColor(0xFF000000);
            Rect bounds = new Rect();
            barPaint.getTextBounds(value, 0, value.length(), bounds);
        }
        this.barPaint.clearShadowLayer();
    }

    /**
     * Draws grid lines at chartTop and half height, with maxValue and half of it in the left
     * margin.
     */
    void drawYAxis(Canvas canvas) {
        float baseLineX = getPaddingLeft()+yLabelBounds.width();
        labelPaint.setColor(axisColor);

        canvas.drawLine(baseLineX, chartHeight / 2f + getPaddingTop(), baseLineX + chartWidth, chartHeight / 2f + getPaddingTop(), labelPaint);
        canvas.drawLine(baseLineX, chartTop, baseLineX + chartWidth, chartTop, labelPaint);


        if (maxValue < 1000) {

            canvas.drawText(String.valueOf(maxValue / 2), baseLineX - yLabelBounds.width(), chartHeight / 2f + textOffset + valueTextSize , labelPaint);
            canvas.drawText(String.valueOf(maxValue), baseLineX - yLabelBounds.width(), textOffset + valueTextSize , labelPaint);
        } else {
            // Thousands here use Float's own text form, not decimalFormat: maxValue 3000 prints
            // 1.5k and 3.0k.
            canvas.drawText(String.valueOf(maxValue / 2000f) + "k", baseLineX - yLabelBounds.width(), chartHeight / 2f + textOffset + valueTextSize, labelPaint);
            canvas.drawText(String.valueOf(maxValue / 1000f) + "k", baseLineX - yLabelBounds.width(), textOffset + valueTextSize, labelPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        barPaint.setColor(axisColor);
        chartWidth = getWidth() - getPaddingLeft() - getPaddingRight()-yLabelBounds.width();
        // Also subtracts the y-label width, lifting the label row and the whole chart above the
        // bottom padding by that amount.
        baselineY = getHeight() - getPaddingBottom()-yLabelBounds.width();
        labelTop = baselineY - timeLabelBounds.height() - dpToPx(6);

        // E.g. chartWidth 1020 and barGap 12 give (1020 − 564) / 48 = 9.5 px per bar.
        barWidth = (chartWidth - barGap*47) / 48f;  //柱子宽度
        barBottom = labelTop;
        chartTop = getPaddingTop();
        chartHeight = barBottom - chartTop;

        //图bottom 和 kuan ，border
        drawXAxis(canvas);
        // Set before drawBars, which places bars through columnX.
        chartLeft = getPaddingLeft()+yLabelBounds.width();
        //左侧 坐标 和 border
        drawYAxis(canvas);

        if(null!=values && values.size()>=1) {
            //垂直柱绘制
            drawBars(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Stores the lists and rescales. The maximum is rounded up to a multiple of 600: 700 becomes
     * 1200 and 600 stays 600. A null list or no value above 0 keeps the old maxValue.
     */
    public void setDailyList(final List<Integer> values, List<Integer> positions) {
        this.values = values;
        this.positions=positions;
        int maxV = 0;
        if(null!=this.values) {
            for (int v : this.values) {
                maxV = maxV < v ? v : maxV;
            }
            // 最大值向上取整到600的倍数
            if (maxV != 0) {
                int i = 1;
                while (maxV > 600 * i)
                    i++;
                this.maxValue = 600 * i;
            }
        }
        Log.i("setDailyList: detail", maxV+"---"+this);
        invalidate();
    }

    /**
     * Overrides the scale until the next setDailyList with a positive maximum. yLabelBounds is not
     * re-measured, so the margin stays as measured in init.
     */
    public void setMAXVALUE(int val) {
        this.maxValue = val;
        this.maxLabel = String.valueOf("" + this.maxValue / 2);
    }
}
