/*
 * Draws a month of daily step counts as rounded bar columns, each filled with a two-color linear
 * gradient. setMonthDay sets how many day slots the width is split into, and setDailyList stores
 * the step counts and their day indexes and rounds the y maximum up to a multiple of 600; both
 * request a redraw. onDraw computes the layout and then calls drawGrid for the axis and day ticks
 * and drawStepLabels for the top and middle lines with their values. It calls drawBars only when
 * step data exists.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DetailMonthStepChart extends View {
    /**
     * 坐标轴颜色
     */
    int axisColor = 0xff929292;
    /**
     * 月柱形图色
     */
    int barColor = 0xffeb5f12;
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
     * Y轴最大刻度值
     */
    private int maxValue = 20000;
    /**
     * 画笔
     */
    Paint axisPaint;
    Paint gridPaint, barPaint;
    /**
     * 每个字符宽度和高度
     */
    Rect dayLabelBounds;
    /**
     * 左边距
     */
    float leftOffset = 0;
    /**
     * 指定月份每天的步数
     */
    List<Integer> dailySteps = new ArrayList<>(),
    dayIndexes = new ArrayList<>();
    List<String> bottomLabels = new ArrayList<>();

    /**
     * 网格线宽度
     */
    float gridWidth = dpToPx(1);
    /**
     * 用于测量刻度文字宽度的文字
     */
    String maxLabel = "10.00k";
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
    int secondaryColor = 0xff434343;
    float barCornerRadius = dpToPx(15);//柱形圆角半径
    DisplayMetrics metrics;
    private Rect labelBounds;
    DecimalFormat kiloFormat = new DecimalFormat("0.0");
    private Context context;
    float spacing = dpToPx(2);
    int textColor = 0xffffffff;
    int dayCount;

    public DetailMonthStepChart(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public DetailMonthStepChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    /**
     * dp转px
     */
    private int dpToPx(float dp) {
        // Rounds to the nearest pixel by adding 0.5 toward the sign of dp before truncating; field
        // initializers can call it because they run after the View constructor.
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
        // The width of "10.00k" reserves the left column for step labels; onDraw subtracts it from
        // chartWidth and adds it to leftOffset.
        axisPaint.getTextBounds(maxLabel, 0, maxLabel.length(), labelBounds);


        gridPaint.setColor(axisColor);
        // gridPaint draws the axis line, and these settings give it the axis stroke width.
        gridPaint.setStrokeWidth(strokeWidth);
        gridPaint.setStrokeJoin(Paint.Join.ROUND);
        gridPaint.setAntiAlias(true);
        gridPaint.setTextSize(dpToPx(12));
    }

    /**
     * 获取每天数据对应的x坐标
     *
     * @param dayIndex 第几天
     * @return 相对段坐标
     */
    private float dayToX(int dayIndex) {
        // columnStep is assigned in drawBars before any bar is placed, so this gives each bar's
        // left edge from its day index.
        return leftOffset + (columnStep * dayIndex);
    }


    /**
     * 绘制时间刻度尺和网格
     */
    private void drawGrid(Canvas canvas) {

        /**绘制每天对应的刻度*/
        float beforeX = getPaddingLeft() + labelBounds.width();
        barPaint.setColor(axisColor);
        gridPaint.setColor(axisColor);
        // The axis line runs 2 dp below axisY, spanning the bar area right of the label column.
        canvas.drawLine(beforeX, axisY + dpToPx(2), beforeX + chartWidth, axisY + dpToPx(2), gridPaint);
        for (int j = 0; j < dayCount; j++) {
            // Every fourth day gets a label, e.g. j = 0 gives "01", j = 8 gives "09" and j = 12
            // gives "13".
            if (j % 4 == 0) {
                String text = String.valueOf(j + 1);
                if (j < 10) {
                    text = "0" + text;
                }
                canvas.drawText(text, beforeX - (dayLabelBounds.width() / 4), bottomY, axisPaint);
            }
            float barEndX = barWidth + beforeX;
            // The walk steps by barWidth + barGap, the same step drawBars uses, so labels line up
            // with bar left edges.
            beforeX = barGap + barEndX;
        }
    }

    /**
     * 绘制柱状图
     */
    private void drawBars(Canvas canvas) {
        // This local count is the number of data entries and hides the dayCount field, which holds
        // the number of days in the month.
        int dayCount = dailySteps.size();
        columnStep = barWidth + barGap;
        barPaint.setColor(barColor);
        for (int j = 0; j < dayCount; j++) {
            barPaint.setColor(barColor);
            int dayStep = dailySteps.get(j);
            // Counts above maxValue are clamped so the bar stops at the grid top.
            if (dayStep > maxValue) {
                dayStep = maxValue;
            }
            float befXp = dayToX(dayIndexes.get(j));
            // Since gridTop equals paddingTop, the bottom of this range is gridBottom. Example:
            // maxValue 7800, chartHeight 390 and 3900 steps give a bar 195 px tall.
            float befYp = getPaddingTop() + chartHeight - ((float) dayStep / (float) maxValue * chartHeight);
            float afterXp = befXp + barWidth;
            float afterYp = gridBottom;
            //渐变色画法
            int[] colors = new int[2];
            colors[0] = 0xffe9e933;
            colors[1] = 0xff71be3e;
            // A new shader is built for each bar, running corner to corner across that bar's own
            // rectangle, so each bar shows the full blend between the two fixed colors whatever
            // its height.
            LinearGradient linearGradient = new LinearGradient(befXp, befYp, afterXp, afterYp, colors, null, Shader.TileMode.MIRROR);
            barPaint.setShader(linearGradient);
            RectF barRect = new RectF(befXp, befYp, afterXp, afterYp);
            // Corners use a 15 dp radius; on bars narrower than twice that, the rounding takes up
            // the whole width.
            canvas.drawRoundRect(barRect, barCornerRadius, barCornerRadius, barPaint);
        }
        barPaint.clearShadowLayer();
    }

    /**
     * 绘制左边刻度折线和刻度值
     *
     * @param canvas
     */
    void drawStepLabels(Canvas canvas) {
        float beforeX = getPaddingLeft() + labelBounds.width();
        axisPaint.setColor(axisColor);
        //中间刻度线
        canvas.drawLine(beforeX, getPaddingTop() + (chartHeight / 2), beforeX + chartWidth, getPaddingTop() + (chartHeight / 2), axisPaint);
        //顶部刻度线
        canvas.drawLine(beforeX, gridTop, beforeX + chartWidth, gridTop, axisPaint);
        // Under 1000 the labels are plain integers, e.g. 600 gives "300" and "600"; otherwise they
        // are thousands with one decimal, e.g. 7800 gives "3.9k" and "7.8k".
        if (maxValue < 1000) {
            canvas.drawText(String.valueOf(maxValue / 2), beforeX - labelBounds.width(), (chartHeight / 2) + labelGap + labelOffset, axisPaint);
            canvas.drawText(String.valueOf(maxValue), beforeX - labelBounds.width(), labelGap + labelOffset, axisPaint);
        } else {
            // The y values do not add paddingTop; each is the line's offset plus labelGap and
            // labelOffset.
            canvas.drawText(kiloFormat.format(((float) maxValue / 2000)) + "k", beforeX - labelBounds.width(), (chartHeight / 2) + labelGap + labelOffset, axisPaint);
            canvas.drawText(kiloFormat.format(((float) maxValue / 1000)) + "k", beforeX - labelBounds.width(), labelGap + labelOffset, axisPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        barPaint.setColor(axisColor);
        chartWidth = getWidth() - getPaddingLeft() - getPaddingRight() - labelBounds.width();
        bottomY = getHeight() - getPaddingBottom();
        axisY = bottomY - dayLabelBounds.height() - dpToPx(6);
        // Fits dayCount bars with dayCount − 1 gaps into the width, e.g. chartWidth 600, barGap 10
        // and 30 days give about 10.3 px. This is float division, so setMonthDay must have set a
        // positive count or the width is infinite or NaN.
        barWidth = (chartWidth - barGap * (dayCount - 1)) / dayCount;
        gridBottom = axisY - dpToPx(2);
        gridTop = getPaddingTop();
        chartHeight = gridBottom - gridTop;
        barPaint.setColor(barColor);
        drawGrid(canvas);
        // Set before drawBars so bars start at the same x as the tick walk in drawGrid.
        leftOffset = getPaddingLeft() + labelBounds.width();
        drawStepLabels(canvas);
        // With no step data the axis, ticks and value lines are still drawn.
        if (dailySteps == null || dailySteps.size() < 1) {
            return;
        }
        drawBars(canvas);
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
     * 设置每天的步数数据
     */
    public void setDailyList(List dayIndexes, List dailySteps) {
        // The lists are kept by reference and read as Integer when drawing; dayIndexes needs at
        // least as many entries as dailySteps.
        this.dailySteps = dailySteps;
        this.dayIndexes = dayIndexes;

        //步数最大值向上取整
        if (this.dailySteps != null) {
            // Starting from 0 means that if all counts are 0 or negative, maxValue keeps its
            // previous value.
            int dailyMaxStep = 0;
            for (int daySteps : this.dailySteps) {
                dailyMaxStep = dailyMaxStep < daySteps ? daySteps : dailyMaxStep;
            }
            //Y坐标按600点分段

            if (dailyMaxStep != 0) {
                // Finds the smallest multiple of 600 at or above the daily maximum, e.g. 7400
                // steps: 12 × 600 = 7200 is too small, so maxValue becomes 13 × 600 = 7800.
                int times = 1;
                while (dailyMaxStep > times * 600) {
                    times++;
                }
                this.maxValue = times * 600;
            }
        }

        invalidate();
    }

    /**
     * No redraw is requested, and a later setDailyList with a positive maximum overrides this
     * value.
     */
    public void setMAXVALUE(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMonthDay(int monthDay) {
        // This count sets the number of bar slots in onDraw and the tick walk in drawGrid.
        this.dayCount = monthDay;
        invalidate();
    }
}
