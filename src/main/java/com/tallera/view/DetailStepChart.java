/*
 * Draws a one-day bar chart in 24 columns. It has a bottom baseline with a time label at every
 * fourth column, two horizontal grid lines (top and middle) with scale labels on the left, and one
 * rounded gradient bar per positive value. setDailyList stores the values and their column
 * positions, sets the scale from the largest value, and calls invalidate. onDraw then recomputes
 * every geometry field from the current size and padding, and calls drawXAxis, drawYAxis and
 * drawBars, which all read those shared fields. onDraw is the only caller of the draw methods, so
 * their geometry is always fresh.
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

public class DetailStepChart extends View {
    private static final String TAG = DetailStepChart.class.getSimpleName();

    private Context context;

    int axisColor = 0xFF929292;
    int barColor = 0xFF71BE3E;
    int strokeWidth = dpToPx(1);  // 折线宽度
    float columnStep = 0;
    float chartWidth = 0;
    float chartHeight = 0;
    String sampleTime = "00:00";

    /**
     * Top of the y scale, 600 to start. setDailyList replaces it with the largest value rounded up
     * to a multiple of 600, and setMAXVALUE sets it directly.
     */
    private int maxValue = 10 * 60;
    float chartLeft = 0;
    /**
     * Parallel lists filled by setDailyList. values.get(i) is a bar height and positions.get(i) is
     * its column index, so positions needs at least as many entries as values.
     */
    List<Integer> values = new ArrayList<>();
    List<Integer> positions = new ArrayList<>();
    List<String> labels = new ArrayList<>();

    float lineWidth = dpToPx(1);
    /**
     * Only used for measuring: the width of this text at the label size becomes yLabelBounds,
     * which reserves the left margin for the scale labels.
     */
    String maxLabel = "10000";
    private float textOffset =dpToPx(4); //字体间间距
    float valueTextSize = dpToPx(8);
    float baselineY = 0;
    float labelTop = 0;

    // geometry
    float barWidth = 0;
    /**
     * Space between neighbouring columns. onDraw subtracts 23 of these from the chart width before
     * splitting it into 24 bars.
     */
    float barGap = dpToPx(5);  //柱子间距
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

    public DetailStepChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public DetailStepChart(Context context) {
        super(context);
        this.context=context;
        init();
    }

    /**
     * Left edge of a column. columnStep is set in drawBars and chartLeft in onDraw, so the result
     * is valid only during drawing. E.g. chartLeft 60, step 43.125, index 2 gives 146.25.
     */
    private float columnX(int index) {
        return chartLeft + columnStep * index;
    }

    /**
     * Converts dp to pixels, rounding half away from zero: 5 dp at density 2.75 is 13.75 + 0.5,
     * which truncates to 14. Field initializers call it after View's constructor has stored the
     * context, so getContext() is available there.
     */
    private int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + (dp >= 0 ? .5f : -.5f));
    }

    /**
     * Builds the paints, measures the label text and fills the time labels. Both constructors call
     * it once, before the view has any size.
     */
    private void init() {
        //基础kuan高
        barPaint = new Paint();
        barPaint.setColor(axisColor);
        barPaint.setStrokeWidth(strokeWidth);
        barPaint.setStrokeJoin(Paint.Join.ROUND);
        barPaint.setAntiAlias(true);
        barPaint.setTextSize(dpToPx(12));

        // The view is not laid out yet, so these are 0. onDraw recomputes both before they are
        // used.
        chartWidth = getWidth();
        chartHeight = getHeight();
        timeLabelBounds = new Rect();
        // Measures the sample time at 12 dp. drawXAxis uses its width to shift each time label
        // left of its column edge.
        barPaint.getTextBounds(sampleTime,0,sampleTime.length(),timeLabelBounds);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Seven labels: six drawn at columns 0, 4, …, 20 and the last one at column 23.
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
        //右坐标复用
        axisPaint.getTextBounds(maxLabel, 0, maxLabel.length(), yLabelBounds);

        labelPaint = new Paint();
        labelPaint.setColor(axisColor);
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setTextSize(dpToPx(10));
        // This measurement at 10 dp overwrites the one taken with axisPaint, so yLabelBounds
        // matches the paint that actually draws the scale labels.
        labelPaint.getTextBounds(maxLabel, 0, maxLabel.length(), yLabelBounds);

        // Replaces the axisPaint built above. This paint, with its stroke width, draws the
        // baseline in drawXAxis.
        axisPaint = new Paint();
        axisPaint.setColor(axisColor);
        axisPaint.setStrokeWidth(strokeWidth);
        axisPaint.setStrokeJoin(Paint.Join.ROUND);
        axisPaint.setAntiAlias(true);
        axisPaint.setTextSize(dpToPx(12));
    }

    /**
     * Walks the 24 column slots, advancing labelX by one bar plus one gap each step. At each
     * fourth slot it draws labels.get(i / 4); at slot 23 it draws the last label and stops.
     */
    private void drawXAxis(Canvas canvas) {
        float labelX;
        float baseLineX = getPaddingLeft()+yLabelBounds.width();
        barPaint.setColor(axisColor);
        axisPaint.setColor(axisColor);
        //基础line底边
        canvas.drawLine(baseLineX, labelTop + dpToPx(2), baseLineX + chartWidth, labelTop + dpToPx(2), axisPaint);
        labelX = baseLineX;

        for (int i = 0; i < 24; i++) {
            if (i % 4 == 0 || i == 23) {
                if(i==23){
                    // Dividing by 2.3 instead of 3 shifts the end label further left than the
                    // others.
                    canvas.drawText(labels.get(labels.size()-1), labelX - (timeLabelBounds.width() / 2.3f), baselineY, labelPaint);
                    break;
                }
                canvas.drawText(labels.get(i / 4), labelX - (timeLabelBounds.width() / 3f), baselineY, labelPaint);
            }
            labelX = labelX + barWidth + barGap;
        }
    }

    /**
     * Draws one rounded bar per positive value in its assigned column, clamped to maxValue so no
     * bar rises above chartTop.
     */
    private void drawBars(Canvas canvas) {
        Log.d(TAG, "drawRect: run");

        int len=values.size();
        Log.d(TAG, "drawRect: len:"+len);

        // Set here because columnX reads it. It equals the label spacing used in drawXAxis, so
        // bars line up with the labels.
        columnStep = barWidth + barGap;

        this.barPaint.setColor(barColor);
        // Draw bars
        for (int i = 0; i < len; i++) {
            this.barPaint.setColor(barColor);
            int barValue = values.get(i);
            Log.d(TAG, "drawRect: i:"+i+"  potValue:"+barValue);
            // Zero and negative values draw nothing and leave their column empty.
            if ( barValue> 0) {
                if (barValue >maxValue) {
                    barValue = maxValue;
                }

                float left = columnX(positions.get(i));
                // The height is scaled to the value's share of maxValue. E.g. paddingTop 0,
                // chartHeight 300, maxValue 600, value 150 gives top = 300 − 0.25 × 300 = 225, so
                // the bar is 75 px tall.
                float top = getPaddingTop()+chartHeight - (float) (barValue) / maxValue * chartHeight;
                float right = left + barWidth;
                float bottom = barBottom;

                float radius = 12f;
                // The gradient runs diagonally across the bar's own rectangle, so it is rebuilt
                // for each bar.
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
        }
        this.barPaint.clearShadowLayer();
    }

    /**
     * Draws grid lines at chartTop and at half height across the chart, and writes maxValue and
     * half of it in the left margin. Values of 1000 or more are shown in thousands with one
     * decimal.
     */
    void drawYAxis(Canvas canvas) {
        float baseLineX = getPaddingLeft()+yLabelBounds.width();
        labelPaint.setColor(axisColor);
        canvas.drawLine(baseLineX, chartHeight / 2f + getPaddingTop(), baseLineX + chartWidth, chartHeight / 2f + getPaddingTop(), labelPaint);
        canvas.drawLine(baseLineX, chartTop, baseLineX + chartWidth, chartTop, labelPaint);

        // E.g. 600 prints 300 and 600, while 1800 prints 0.9k and 1.8k.
        if (maxValue < 1000) {
            canvas.drawText(String.valueOf(maxValue / 2), baseLineX - yLabelBounds.width(), chartHeight / 2f + textOffset + valueTextSize , labelPaint);
            canvas.drawText(String.valueOf(maxValue), baseLineX - yLabelBounds.width(), textOffset + valueTextSize , labelPaint);
        } else {
            canvas.drawText(decimalFormat.format(maxValue / 2000f) + "k", baseLineX - yLabelBounds.width(), chartHeight / 2f + textOffset + valueTextSize, labelPaint);
            canvas.drawText(decimalFormat.format(maxValue / 1000f) + "k", baseLineX - yLabelBounds.width(), textOffset + valueTextSize, labelPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d(TAG, "onDraw: run");

        barPaint.setColor(axisColor);
        // The width left after padding and the y-label margin, shared by the 24 bars and 23 gaps.
        chartWidth = getWidth() - getPaddingLeft() - getPaddingRight()-yLabelBounds.width();
        baselineY = getHeight() - getPaddingBottom();
        // Leaves room below the bars for the time labels plus 6 dp.
        labelTop = baselineY - timeLabelBounds.height() - dpToPx(6);

        // E.g. chartWidth 1020 and barGap 15 give (1020 − 345) / 24 = 28.125 px per bar.
        barWidth = (chartWidth - barGap*23) / 24f;
        barBottom = labelTop;
        chartTop = getPaddingTop();
        chartHeight = barBottom - chartTop;

        drawXAxis(canvas);
        drawYAxis(canvas);
        // Must be set before drawBars, which positions bars through columnX.
        chartLeft = getPaddingLeft() + yLabelBounds.width();

        if(values!=null&&values.size()>=1) {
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
     * Stores both lists and rescales. The largest value is rounded up to a multiple of 600: 1300
     * passes 600 and 1200 and stops at 1800, while exactly 600 stays 600. A null list or all
     * values at or below 0 keep the previous maxValue.
     */
    public void setDailyList(List<Integer> values, List<Integer> positions) {
        Log.d(TAG, "setDailyList: run");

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

        Log.i("setDailyList:", maxV+"---"+this);
        invalidate();
    }

    /**
     * Sets the scale directly; a later setDailyList with a positive maximum overrides it.
     * yLabelBounds is measured only in init, so the new maxLabel does not change the margin.
     */
    public void setMAXVALUE(int val) {
        this.maxValue = val;
        this.maxLabel = String.valueOf("" + this.maxValue / 2);
    }
}
