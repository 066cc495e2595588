/*
 * Draws a month of sleep data as stacked bars, one slot per day of the month: deep sleep from the
 * bottom, light sleep above it, and awake time up to the day's total. setMonthDay sets the slot
 * count that onDraw divides the width by, and setDailyList stores five parallel lists; both
 * request a redraw. onDraw lays out the axis, bar width and chart height, then drawGrid draws the
 * axis with a tick label every fourth day, drawHourLabels draws the top and middle lines with hour
 * values, and drawSleepBars draws the bars only when totals exist.
 */
package com.tallera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DetailMonthSleepChart extends View {
    /**
     * 坐标轴颜色
     */
    int axisColor = 0xff929292;

    int gridColor = 0xff89fdea;
    /**
     * 坐标轴线宽
     */
    int strokeWidth = dpToPx(1);
    /**
     * 每天柱形之间的x间距
     */
    float columnStep;
    /**
     * 图表宽度和高度
     */
    float chartWidth = 0f, chartHeight = 0f;
    String sampleText = "00";
    /**
     * Y轴最大值(分钟)
     */
    private int maxValue = 720;
    /**
     * 画笔
     */
    Paint barPaint, axisPaint, gridPaint;
    /**
     * 每个字符宽度和高度
     */
    Rect dayLabelBounds;
    /**
     * 左边距
     */
    float leftOffset = 0;
    /**
     * 指定月份每天的分钟数
     */
    List<Integer> sleepTotals = new ArrayList<>(),

    /**
     * 深睡眠时长
     */
    deepSleeps = new ArrayList<>(),
    /**
     * 浅睡眠时长
     */
    lightSleeps = new ArrayList<>(),
    /**
     * 醒着的时长
     */
    awakeSleeps = new ArrayList<>(),
    /**
     * 每条数据对应的日期序号
     */
    dayIndexes = new ArrayList<>();
    List<String> bottomLabels = new ArrayList<>();

    /**
     * 网格线宽度
     */
    float gridWidth = dpToPx(1);
    /**
     * 用于测量刻度文字宽度的文字
     */
    String maxLabel = "10.00h";
    /**
     * 清醒、深睡、浅睡柱形颜色
     */
    int awakeColor = 0xffebe8e8;
    int deepColor = 0xffff9300;
    int lightColor = 0xff91d261;

    /**
     * 图注文字和刻度线之间的间隔
     */
    private float labelGap = dpToPx(4);

    float labelOffset = dpToPx(8);

    /**
     * 底部日期Y坐标
     */
    float bottomY = 0f;

    /**
     * 坐标轴Y坐标
     */
    float axisY = 0f;
    /**
     * 柱形宽度
     */
    float barWidth = 0;
    /**
     * 柱形间距
     */
    float barGap = dpToPx(5);
    /**
     * 柱形底部Y坐标
     */
    float gridBottom = 0f;

    //网格顶部Y坐标
    float gridTop = 0f;
    int defaultColor = 0xff434343;
    float roundRadius = dpToPx(15);
    DisplayMetrics metrics;
    private Rect labelBounds;
    DecimalFormat hourFormat = new DecimalFormat("0.0");
    private Context context;
    int textColor = 0xffffffff;
    int monthDay;

    public DetailMonthSleepChart(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public DetailMonthSleepChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    /**
     * dp转px
     */
    private int dpToPx(float dp) {
        // Rounds to the nearest pixel by adding 0.5 toward the sign of dp before truncating; it
        // works from field initializers because they run after the View constructor.
        return (int) ((dp >= 0 ? 1 : -1) * 0.5F + dp * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * 初始化画笔和其他参数
     */
    private void initPaints() {
        barPaint = new Paint();
        barPaint.setColor(axisColor);
        barPaint.setStrokeWidth(strokeWidth);
        barPaint.setStrokeJoin(Paint.Join.ROUND);
        barPaint.setAntiAlias(true);
        barPaint.setTextSize(dpToPx(12));
        chartWidth = getWidth();
        chartHeight = getHeight();

        dayLabelBounds = new Rect();
        barPaint.getTextBounds(sampleText, 0, sampleText.length(), dayLabelBounds);
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        gridPaint = new Paint();
        gridPaint.setColor(axisColor);
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);


        labelBounds = new Rect();
        axisPaint = new Paint();
        axisPaint.setColor(axisColor);
        axisPaint.setAntiAlias(true);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setTextSize(dpToPx(10));
        // The width of "10.00h" reserves the left column for hour labels; onDraw subtracts it from
        // chartWidth and adds it to leftOffset.
        axisPaint.getTextBounds(maxLabel, 0, maxLabel.length(), labelBounds);

        dashEffect = new DashPathEffect(new float[]{dpToPx(2), dpToPx(2)}, 0);

        gridPath = new Path();
        gridPaint.setStrokeWidth(gridWidth);
    }

    /**
     * 获取每天数据对应的x坐标
     *
     * @param dayIndex 第几天
     * @return 相对段坐标
     */
    private float dayToX(int dayIndex) {
        // columnStep is set in drawSleepBars before the bars are placed, so this gives each bar's
        // left edge from its day index.
        return leftOffset + (columnStep * dayIndex);
    }

    Path gridPath;
    PathEffect dashEffect;

    /**
     * 绘制时间刻度尺和网格
     */
    private void drawGrid(Canvas canvas) {

        /**绘制每天对应的刻度*/
        // The tick walk starts after the label column and uses the same step as the bars, so each
        // label lines up with the left edge of its bar.
        float beforeX = getPaddingLeft() + labelBounds.width();
        barPaint.setColor(axisColor);
        // The axis line runs 2 dp below axisY, across the whole bar area.
        canvas.drawLine(beforeX, axisY + dpToPx(2), beforeX + chartWidth, axisY + dpToPx(2), barPaint);
        for (int j = 0; j < monthDay; j++) {
            // Days 1, 5, 9, 13 and so on get labels; indexes under 10 are zero-padded, so j = 0
            // gives "01" and j = 8 gives "09", while j = 12 gives "13".
            if (j % 4 == 0) {
                String text = String.valueOf(j + 1);
                if (j < 10) {
                    text = "0" + text;
                }
                canvas.drawText(text, beforeX - (dayLabelBounds.width() / 4), bottomY, barPaint);
            }
            float barEndX = barWidth + beforeX;
            beforeX = barGap + barEndX;
        }
    }

    /**
     * 绘制睡眠柱状图
     */
    private void drawSleepBars(Canvas canvas) {
        int dayCount = sleepTotals.size();
        // drawGrid walks with the same barWidth + barGap step, so bar j sits directly over the
        // tick walk's slot j.
        columnStep = barWidth + barGap;
        barPaint.setColor(gridColor);
        for (int j = 0; j < dayCount; j++) {

            // All five lists must be at least as long as sleepTotals.
            int deepMins = deepSleeps.get(j);
            int lightMins = lightSleeps.get(j);
            int awakeMins = awakeSleeps.get(j);

            int totalMins = sleepTotals.get(j);

            // Clamping keeps a segment's top from rising above the grid top; light minutes are
            // clamped later as part of the deep + light sum.
            if (totalMins > maxValue) {
                totalMins = maxValue;
            }
            if (deepMins > maxValue) {
                deepMins = maxValue;
            }

            if (awakeMins > maxValue) {
                awakeMins = maxValue;
            }
            float befXp = dayToX(dayIndexes.get(j));
            // Because gridTop equals paddingTop, paddingTop + chartHeight equals gridBottom, so
            // the bar starts at the axis. Example: maxValue 720, chartHeight 360 and 120 deep
            // minutes give a segment 60 px tall.
            float beforeYp = getPaddingTop() + chartHeight - ((float) (deepMins) / (float) maxValue * chartHeight);
            float afterXp = befXp + barWidth;
            float afterYp = gridBottom;
            /**画深睡眠方块*/
            barPaint.setColor(deepColor);
            RectF barRect = new RectF(befXp, beforeYp, afterXp, afterYp);
            canvas.drawRect(barRect, barPaint);
            /**画浅睡眠方块*/
            afterYp = beforeYp;
            // The light segment runs from the top of the deep segment up to deep + light, capped
            // at maxValue; with 240 light minutes on the example above its top is 180 px above the
            // bottom.
            beforeYp = getPaddingTop() + chartHeight - ((float) (((deepMins + lightMins) > maxValue) ? maxValue : (deepMins + lightMins)) / (float) maxValue * chartHeight);
            barRect.set(befXp, beforeYp, afterXp, afterYp);
            barPaint.setColor(lightColor);
            canvas.drawRect(barRect, barPaint);
            /**画清醒时间方块*/
            afterYp = beforeYp;
            // The awake segment fills the rest up to the day's total, e.g. a total of 420 puts its
            // top 210 px above the bottom; the stacking expects totalMins to be at least deep +
            // light.
            beforeYp = getPaddingTop() + chartHeight - ((float) (totalMins) / (float) maxValue * chartHeight);
            barRect.set(befXp, beforeYp, afterXp, afterYp);
            barPaint.setColor(awakeColor);
            canvas.drawRect(barRect, barPaint);
        }
    }

    /**
     * 绘制左边刻度折线和刻度值
     *
     * @param canvas
     */
    void drawHourLabels(Canvas canvas) {
        float beforeX = getPaddingLeft() + labelBounds.width();
        axisPaint.setColor(axisColor);
        //中间刻度线
        canvas.drawLine(beforeX, getPaddingTop() + (chartHeight / 2), beforeX + chartWidth, getPaddingTop() + (chartHeight / 2), axisPaint);
        //顶部刻度线
        canvas.drawLine(beforeX, gridTop, beforeX + chartWidth, gridTop, axisPaint);
        // The labels' y values do not add paddingTop; each is the line's offset plus labelGap and
        // labelOffset, and both values come from maxValue in minutes, e.g. 720 / 60 = 12.0h and
        // 720 / 120 = 6.0h.
        canvas.drawText(hourFormat.format(((float) maxValue / 120)) + "h", beforeX - labelBounds.width(), (chartHeight / 2) + labelGap + labelOffset, axisPaint);
        canvas.drawText(hourFormat.format(((float) maxValue / 60)) + "h", beforeX - labelBounds.width(), labelGap + labelOffset, axisPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        barPaint.setColor(axisColor);
        // Each pass recomputes the layout from the current size, padding and monthDay.
        chartWidth = getWidth() - getPaddingLeft() - getPaddingRight() - labelBounds.width();
        bottomY = getHeight() - getPaddingBottom();
        axisY = bottomY - dayLabelBounds.height() - dpToPx(6);
        // Fits monthDay bars with monthDay − 1 gaps into the width, e.g. chartWidth 600, barGap 10
        // and 30 days give (600 − 290) / 30 ≈ 10.3 px per bar. This is float division, so a
        // monthDay of 0 yields an infinite or NaN width.
        barWidth = (chartWidth - barGap * (monthDay - 1)) / monthDay;
        gridBottom = axisY - dpToPx(2);
        gridTop = getPaddingTop();
        chartHeight = gridBottom - gridTop;
        barPaint.setColor(gridColor);
        drawGrid(canvas);
        // Set before the bars so dayToX starts at the same x as the tick walk in drawGrid.
        leftOffset = getPaddingLeft() + labelBounds.width();
        drawHourLabels(canvas);
        // With no totals, the axis, day labels and hour lines are still drawn.
        if (sleepTotals == null || sleepTotals.size() < 1) {
            return;
        }
        drawSleepBars(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();//触点x坐标
                float y = event.getY();//触点y坐标
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 设置每天的睡眠数据
     */
    public void setDailyList(List dayIndexes, List sleepTotals, List deepSleeps, List lightSleeps, List awakeSleeps) {
        // The lists are kept by reference and read as Integer when drawing; all five must be
        // index-aligned, and maxValue is not recalculated here.
        this.dayIndexes = dayIndexes;
        this.sleepTotals = sleepTotals;
        this.deepSleeps = deepSleeps;
        this.lightSleeps = lightSleeps;
        this.awakeSleeps = awakeSleeps;
        invalidate();
    }

    /**
     * No redraw is requested; the new maximum applies on the next draw.
     */
    public void setMAXVALUE(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * The value sets both the number of bar slots and how many tick positions drawGrid walks.
     */
    public void setMonthDay(int monthDay) {

        this.monthDay = monthDay;
        invalidate();
    }
}
