/*
 * Draws a week of sleep as stacked columns, one slot per weekday, over a baseline, a two-line grid
 * and scale labels ending in h. Callers pass parallel lists through setDailyList. onDraw then lays
 * out the plot area from the view size and padding, draws the day labels, then the grid, then the
 * bars. Each bar stacks deep sleep, light sleep and the rest of the total, each clipped to
 * maxValue. Layout fields such as originX, barWidth, stepX and chartHeight are rewritten on every
 * draw and read by the helpers, so the helpers give usable positions only within onDraw's pass.
 */
package com.tallera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.tallera.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DetailWeekSleepChart extends View {
    Paint axisPaint;
    int axisColor = -7171438;
    DisplayMetrics displayMetrics;
    float stepX = 0.0F;
    /**
     * Top of the scale, in the same units as the list values. 12 * 60 is 720, and every height
     * divides by it, so it must be positive.
     */
    private int maxValue = 12 * 60;

    private Context context;
    public DetailWeekSleepChart(Context context) {
        super(context);
        this.context = context;
        this.initPaints();
    }

    public DetailWeekSleepChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initPaints();
    }

    /**
     * Left edge of a day's column, originX plus one stepX per day. onDraw sets originX and
     * drawSleepBars sets stepX, so both come from the current draw; day 3 with originX 40 and
     * stepX 80 gives 280.
     */
    private float columnX(int index) {
        return originX + stepX * index;
    }

    /**
     * Scales by screen density and rounds half away from zero, so 1 dp at density 1.5 gives 1.5 +
     * 0.5 = 2.0, that is 2 px. Field initializers call it, which works because super(context) has
     * already set the context.
     */
    private int dpToPx(float dp) {
        return (int)(dp * this.getContext().getResources().getDisplayMetrics().density + (dp >= 0.0F ? 1 : -1) * 0.5F);
    }

    /**
     * Relies on field initializers such as strokeWidthPx, sampleText, maxLabel and weekLabels,
     * which Java runs before the constructor body calls this. tickBounds, the size of "00" at 12
     * dp, places the day labels. labelBounds, the size of maxLabel at 10 dp, sets the left margin
     * that keeps the scale labels clear of the plot.
     */
    private void initPaints() {
        this.axisPaint = new Paint();
        this.axisPaint.setColor(this.axisColor);
        this.axisPaint.setStrokeWidth(this.strokeWidthPx);
        this.axisPaint.setStrokeJoin(Join.ROUND);
        this.axisPaint.setAntiAlias(true);
        this.axisPaint.setTextSize(this.dpToPx(12.0F));
        // getWidth and getHeight are zero until layout, so onDraw recomputes both sizes.
        this.chartWidth = this.getWidth();
        this.chartHeight = this.getHeight();
        this.tickBounds = new Rect();
        this.axisPaint.getTextBounds(this.sampleText, 0, this.sampleText.length(), this.tickBounds);
        WindowManager wm = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
        this.displayMetrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(this.displayMetrics);
        // drawXAxis reads exactly seven labels in this order, so day index 0 lines up with the
        // first label added here.
        this.weekLabels.add(this.getResources().getString(R.string.mon));
        this.weekLabels.add(this.getResources().getString(R.string.tue));
        this.weekLabels.add(this.getResources().getString(R.string.wed));
        this.weekLabels.add(this.getResources().getString(R.string.thu));
        this.weekLabels.add(this.getResources().getString(R.string.fri));
        this.weekLabels.add(this.getResources().getString(R.string.sat));
        this.weekLabels.add(this.getResources().getString(R.string.sun));
        this.gridPaint = new Paint();
        this.gridPaint.setColor(this.axisColor);
        this.gridPaint.setAntiAlias(true);
        this.gridPaint.setStyle(Style.STROKE);
        this.labelBounds = new Rect();
        this.labelPaint = new Paint();
        this.labelPaint.setColor(this.axisColor);
        this.labelPaint.setAntiAlias(true);
        this.labelPaint.setStyle(Style.STROKE);
        this.labelPaint.setTextSize(this.dpToPx(10.0F));
        this.labelPaint.getTextBounds(this.maxLabel, 0, this.maxLabel.length(), this.labelBounds);
        this.dashEffect = new DashPathEffect(new float[]{this.dpToPx(2.0F), this.dpToPx(2.0F)}, 0.0F);
        this.path = new Path();
        this.gridPaint.setStrokeWidth(this.gridStrokeWidth);
    }

    List<String> weekLabels = new ArrayList<>();
    /**
     * Day labels advance by barWidth + barGap, the same step as stepX, so each label sits
     * under its bar.
     */
    private void drawXAxis(Canvas canvas) {
        // Starts at the same x that onDraw gives originX, so labels and bars share one left edge.
        float xStart = (float)this.getPaddingLeft() + this.labelBounds.width();
        this.axisPaint.setColor(this.axisColor);

        //绘制x轴
        canvas.drawLine(xStart, this.labelTop + this.dpToPx(2.0F), xStart + this.chartWidth, this.labelTop + this.dpToPx(2.0F), this.axisPaint);

        for(int i = 0; i < 7; ++i) {
            // All labels share the bottom baseline and move left by a third of the width of "00".
            canvas.drawText(this.weekLabels.get(i), xStart - this.tickBounds.width() / 3.0F, this.bottomY, this.labelPaint);
            xStart = xStart + this.barWidth + this.barGap;
        }
    }

    List<Integer> totalList = new ArrayList<>();
    List<Integer> deepList = new ArrayList<>();
    List<Integer> lightList = new ArrayList<>();
    List<Integer> awakeList = new ArrayList<>();
    List<Integer> dayIndexes = new ArrayList<>();

    private void drawSleepBars(Canvas canvas) {
        // Every list is read at the same index i, so deepList, lightList, awakeList and dayIndexes
        // must each be at least as long as totalList.
        int size = this.totalList.size();

        stepX = this.barWidth + this.barGap;

        for(int i = 0; i < size; ++i) {
            int deepSleep = this.deepList.get(i);
            int lightSleep = this.lightList.get(i);
            int awakeVal = this.awakeList.get(i);
            int totalVal = this.totalList.get(i);
            if (totalVal > maxValue) {
                totalVal = maxValue;
            }

            if(deepSleep > maxValue ){
                deepSleep = maxValue;
            }
            if(awakeVal > maxValue ){
                awakeVal = maxValue;
            }

            //绘制深睡部分

            float xLeft = this.columnX(this.dayIndexes.get(i));
            // A value v maps to paddingTop + chartHeight - v / maxValue * chartHeight. Since
            // chartHeight is plotBottom minus paddingTop, 0 lands on plotBottom and maxValue on
            // the top padding. With paddingTop 10, chartHeight 300 and deep 180 of 720, top is 10
            // + 300 - 75 = 235.
            float top = this.getPaddingTop() + this.chartHeight - (float)deepSleep / maxValue * this.chartHeight;
            // Bars are barWidth wide, and bar starts are barWidth + barGap apart.
            float xRight = xLeft + this.barWidth;
            float bottom = this.plotBottom;

            this.axisPaint.setColor(this.deepColor);
            RectF rect = new RectF(xLeft, top, xRight, bottom);
            canvas.drawRect(rect, this.axisPaint);
            // The light segment runs from the deep top up to deep plus light, clipped to maxValue,
            // so it starts where the deep segment ends.
            int valueToSum = deepSleep+lightSleep;
            if(valueToSum > maxValue ){
                valueToSum = maxValue;
            }

            top = this.getPaddingTop() + this.chartHeight - (float)valueToSum / maxValue * this.chartHeight;
            bottom = this.getPaddingTop() + this.chartHeight - (float)deepSleep / maxValue * this.chartHeight;
            rect.set(xLeft, top, xRight, bottom);
            this.axisPaint.setColor(this.lightColor);
            canvas.drawRect(rect, this.axisPaint);

            // The last segment spans from the deep-plus-light top to the total top, so its height
            // is the clipped total minus that sum.
            top = this.getPaddingTop() + this.chartHeight - (float)totalVal / maxValue * this.chartHeight;
            bottom = this.getPaddingTop() + this.chartHeight - (float)valueToSum / maxValue * this.chartHeight;
            rect.set(xLeft, top, xRight, bottom);
            this.axisPaint.setColor(this.awakeColor);
            canvas.drawRect(rect, this.axisPaint);
        }
    }

    int highlightColor = -7733782;
    int strokeWidthPx = this.dpToPx(1.0F);
    private Rect labelBounds;
    private float labelPadding = this.dpToPx(4.0F);

    float originX = 0.0F;
    int awakeColor = -1316632;
    int deepColor = -27904;
    int lightColor = -7220639;
    float labelOffset = this.dpToPx(8.0F);

    float bottomY = 0.0F;


    float labelTop = 0.0F;
    Paint labelPaint;
    float barWidth = 0.0F;
    float barGap = this.dpToPx(30.0F);
    float plotBottom = 0.0F;
    float plotTop = 0.0F;
    Paint gridPaint;
    String maxLabel = "10.00h";
    float chartHeight;
    PathEffect dashEffect;
    Path path;
    Rect tickBounds;
    String sampleText = "00";
    float gridStrokeWidth = this.dpToPx(1.0F);
    float chartWidth;

    /**
     * Grid lines sit at half height and at the plot top. Label baselines are labelPadding +
     * labelOffset below chartHeight / 2 and below zero, so with no top padding the text sits just
     * under each line.
     */
    void drawYAxis(Canvas canvas) {
        float xStart = (float)this.getPaddingLeft() + this.labelBounds.width();

        this.labelPaint.setColor(this.axisColor);

        //绘制y轴
        canvas.drawLine(xStart, this.chartHeight / 2.0F + this.getPaddingTop(), xStart + this.chartWidth, this.getPaddingTop() + this.chartHeight / 2.0F, this.labelPaint);
        canvas.drawLine(xStart, this.plotTop, xStart + this.chartWidth, this.plotTop, this.labelPaint);

        //绘制纵坐标解释
        DecimalFormat df = new DecimalFormat("0.0");
        // With maxValue 720 this label reads 6.0h and the top one 12.0h.
        String maxStr = df.format(maxValue / 120.0F)+"h";
        canvas.drawText( maxStr,
                xStart - labelBounds.width(),
                chartHeight / 2.0f + labelPadding + labelOffset, labelPaint);
        maxStr = df.format(maxValue / 60.0F)+"h";
        canvas.drawText( maxStr,
                xStart - labelBounds.width(),
                labelPadding + labelOffset, labelPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.axisPaint.setColor(this.axisColor);
        this.chartWidth = (float)(this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) - this.labelBounds.width();
        this.bottomY = this.getHeight() - this.getPaddingBottom();
        // Vertical layout runs upward from the label baseline. labelTop is the tick text height
        // plus 6 dp higher, and plotBottom is 2 dp above that. Height 400, bottom padding 10, text
        // height 20 and density 1 give 390, 364 and 362.
        this.labelTop = this.bottomY - this.tickBounds.height() - this.dpToPx(6.0F);
        // Six gaps plus seven bar widths fill the chart width. With chartWidth 700 and barGap
        // 60, each bar is (700 - 360) / 7, about 48.6.
        this.barWidth = (this.chartWidth - this.barGap * 6.0F) / 7.0F;
        this.plotBottom = this.labelTop - this.dpToPx(2.0F);
        this.plotTop = this.getPaddingTop();
        this.chartHeight = this.plotBottom - this.plotTop;
        this.drawXAxis(canvas);
        this.axisPaint.setColor(this.highlightColor);
        // drawSleepBars places every column from originX, so it is set before that call.
        this.originX = (float)this.getPaddingLeft() + this.labelBounds.width();
        this.drawYAxis(canvas);
        // setDailyList can store null, so bars are skipped when the total list is null or empty.
        if(this.totalList != null && this.totalList.size() >= 1) {
            this.drawSleepBars(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action ends in super.onTouchEvent, so touches get the View's own handling.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x1 = event.getX();
                float y1 = event.getY();
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The lists are kept by reference, and the redraw is requested here. dayIndexes holds the
     * day index 0 to 6 for each entry.
     */
    public void setDailyList(List dayIndexes, List total, List deep, List light, List awake) {
        this.dayIndexes = dayIndexes;
        this.totalList = total;
        this.deepList = deep;
        this.lightList = light;
        this.awakeList = awake;
        this.invalidate();
    }

    /**
     * No redraw is requested, so the new scale shows at the next draw. maxLabel becomes half of
     * maxValue as text, so 720 gives "360".
     */
    public void setMAXVALUE(int max) {
        this.maxValue = max;
        this.maxLabel = String.valueOf("" + maxValue / 2);
    }
}
