/*
 * Draws a one-week line chart as a custom view: an x axis with day labels, three y-axis value
 * labels, dashed vertical grid lines and a smoothed curve through one point per supplied value.
 * setDailyList stores the values with their day positions, rounds the y maximum up to a multiple
 * of 600 and requests a redraw. onDraw recomputes the layout from the current size and padding on
 * each pass, then calls drawAxis, drawYLabels and drawGrid, and computePoints and drawCurve only
 * when values exist. The later steps read columnGap, leftOffset, dayStep and chartHeight set by
 * the earlier ones, so that order matters.
 */
package com.tallera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.tallera.R;

import java.util.ArrayList;
import java.util.List;

public class CaloWeekDetailChart extends View {
    int secondaryColor = 0xfff8efea;

    int accentColor = Color.rgb(172, 69, 89);
    /**
     * 曲线颜色
     */
    int curveColor = 0xff71be3e;

    int textColor = Color.WHITE;
    /**
     * 坐标轴线宽
     */
    int strokeWidth = dpToPx(1);
    /**
     * 每天坐标点之间的x间距
     */
    float dayStep;
    /**
     * 图表宽度和高度
     */
    float chartWidth = 0f, chartHeight = 0f;
    String sampleText = "00";
    /**
     * 曲线各点的坐标
     */
    Point[] points;
    /**
     * Y轴最大刻度值
     */
    private int maxValue = 170;

    Paint axisPaint, axisTextPaint, gridPaint, linePaint;
    Path gridPath;

    /**
     * 每个字符宽度和高度
     */
    Rect valueBounds;
    /**
     * 左边距
     */
    float leftOffset = 0;
    /**
     * 一周每天的统计值
     */
    List<Integer> dailyValues = new ArrayList<>();

    List<Integer> dayIndexes = new ArrayList<>();

    List<String> bottomLabels = new ArrayList<>();
    /**
     * 曲线宽度
     */
    float curveWidth = dpToPx(1.5F);
    /**
     * 网格线宽度
     */
    float gridWidth = dpToPx(1);
    /**
     * 底部一周时间Y坐标
     */
    float labelY = 0;
    /**
     * 坐标轴Y坐标
     */
    float axisY = 0f;
    /**
     * 两条柱形间距
     */
    float columnGap = 0;
    /**
     * 每天柱形宽度
     */
    float columnWidth = dpToPx(35);
    /**
     * 网格底部Y坐标
     */
    float gridBottom = 0f;

    float gridTop = 0f;

    int defaultColor = Color.WHITE;
    DisplayMetrics metrics;
    private float cornerRadius = dpToPx(4);//圆角半径
    private Rect labelBounds;
    private Context context;

   float labelOffset = dpToPx(8);

    public CaloWeekDetailChart(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public CaloWeekDetailChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    /**
     * dp转px
     */
    private int dpToPx(float dp) {
        // Field initializers call this too; they run after the View superclass constructor, so
        // getContext() is already available. Adding 0.5 toward the sign of dp before truncating
        // rounds to the nearest pixel, e.g. 1.5 dp at density 3 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) ((dp >= 0 ? 1 : -1) * 0.5F + dp * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * 初始化画笔和其他参数
     */
    private void initPaints() {
        axisPaint = new Paint();
        axisPaint.setColor(textColor);
        axisPaint.setStrokeWidth(strokeWidth);
        axisPaint.setStrokeJoin(Paint.Join.ROUND);
        axisPaint.setAntiAlias(true);
        axisPaint.setTextSize(dpToPx(12));

        axisTextPaint = new Paint();
        axisTextPaint.setColor(textColor);
        axisTextPaint.setAntiAlias(true);
        axisTextPaint.setStyle(Paint.Style.STROKE);
        axisTextPaint.setTextSize(dpToPx(10));

        labelBounds = new Rect();
        // The width of "1000" sets how far the y-axis labels are shifted left of the left padding
        // in drawYLabels.
        axisTextPaint.getTextBounds("1000", 0, "1000".length(), labelBounds);

        gridPaint = new Paint();
        gridPaint.setColor(textColor);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(gridWidth);
        gridPaint.setStyle(Paint.Style.STROKE);

        CornerPathEffect cornerPathEffect = new CornerPathEffect(200);
        linePaint = new Paint();
        linePaint.setColor(Color.RED);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(curveWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setPathEffect(cornerPathEffect);
        shortDashEffect = new DashPathEffect(new float[]{dpToPx(2), dpToPx(2)}, 0);
        longDashEffect = new DashPathEffect(new float[]{dpToPx(4), dpToPx(4)}, 0);

        gridPath = new Path();
        // The view is not laid out yet inside the constructor, so both sizes are 0 here; onDraw
        // replaces them with real values before anything reads them.
        chartWidth = getWidth();
        chartHeight = getHeight();

        valueBounds = new Rect();
        axisPaint.getTextBounds(sampleText, 0, sampleText.length(), valueBounds);
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        // drawAxis and drawGrid loop over this list's size, so the number of labels also sets the
        // number of grid lines (seven by default, five after setBottomText).
        bottomLabels.add(context.getString(R.string.mon));
        bottomLabels.add(context.getString(R.string.tue));
        bottomLabels.add(context.getString(R.string.wed));
        bottomLabels.add(context.getString(R.string.thu));
        bottomLabels.add(context.getString(R.string.fri));
        bottomLabels.add(context.getString(R.string.sat));
        bottomLabels.add(context.getString(R.string.sun));
    }

    /**
     * 获取一周7天数据每天对应的x坐标
     *
     * @param dayIndex
     * @return段坐标
     */
    private float dayToX(int dayIndex) {
        // Example: leftOffset 40, dayStep 110 and dayIndex 3 give 40 + 330 = 370. dayStep and
        // leftOffset must already be set for the current pass, which drawGrid and onDraw do.
        return leftOffset + dayStep * dayIndex;
    }

    /**
     * 计算每天数据所对应的坐标点
     */
    private void computePoints() {
        dayStep = columnGap + columnWidth;
        int size = dailyValues.size();
        points = new Point[size];
        for (int i = 0; i < size; i++) {
            int value = dailyValues.get(i);
            // Values above maxValue are clamped so their point sits on the top edge instead of
            // above the chart.
            if (value > maxValue) {
                value = maxValue;
            }
            // The integer shift of one eighth of the "00" width matches the shift drawGrid uses,
            // so each point lands on its day's vertical grid line. dayIndexes must hold at least
            // as many entries as dailyValues.
            float xp = dayToX(dayIndexes.get(i)) + (valueBounds.width() / 8);
            // 0 maps to paddingTop + chartHeight (the grid bottom) and maxValue maps to
            // paddingTop. Example: paddingTop 10, chartHeight 200, maxValue 600, value 300 gives
            // 10 + 200 − 100 = 110.
            float yp = getPaddingTop() + chartHeight - (float) value / (float) maxValue * chartHeight;
            points[i] = new Point((int) xp, (int) yp);
        }
    }

    PathEffect shortDashEffect, longDashEffect;

    /**
     * 绘制Y轴刻度值
     *
     * @param canvas
     */
    void drawYLabels(Canvas canvas) {
        float startX = getPaddingLeft();
        //最大值
        float y = getPaddingTop() + chartHeight - (float) maxValue / (float) maxValue * chartHeight;
        // The labels are right-shifted only by their own position, starting labelBounds.width()
        // left of the padding; the middle value uses integer arithmetic, e.g. maxValue 600 gives
        // (600 + 300) / 2 = 450 and maxValue 170 gives (170 + 85) / 2 = 127.
        canvas.drawText(String.valueOf(maxValue), startX - labelBounds.width(), y + labelOffset, axisTextPaint);
        //最大值的3/4
        canvas.drawText(String.valueOf((maxValue + maxValue / 2) / 2), startX - labelBounds.width(), getPaddingTop() + chartHeight - (float) ((maxValue + maxValue / 2) / 2) / maxValue * chartHeight + labelOffset, axisTextPaint);
        //最大值的一半
        canvas.drawText(String.valueOf(maxValue / 2), startX - labelBounds.width(), getPaddingTop() + chartHeight - (float) (maxValue / 2) / maxValue * chartHeight + labelOffset, axisTextPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        axisPaint.setColor(textColor);

        // Layout is redone on each draw so padding or size changes take effect without extra
        // calls.
        chartWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        labelY = getHeight() - getPaddingBottom();
        // The axis sits the height of the "00" text plus 6 dp above the label baseline, leaving
        // room for the day labels below it.
        axisY = labelY - valueBounds.height() - dpToPx(6);
        // Six column widths plus seven gaps fill the width, e.g. chartWidth 700 and columnWidth 70
        // give (700 − 420) / 7 = 40, so days step 110 px apart. If chartWidth is under six column
        // widths the gap becomes negative and the days overlap.
        columnGap = (chartWidth - columnWidth * 6) / 7;
        gridBottom = axisY;
        gridTop = getPaddingTop();
        chartHeight = gridBottom - gridTop;
        //绘制X轴和底部标签
        drawAxis(canvas);
        //绘制Y轴刻度
        drawYLabels(canvas);
        // leftOffset must be set before drawGrid and computePoints, which both position through
        // dayToX.
        leftOffset = getPaddingLeft();
        //绘制网格
        drawGrid(canvas);
        // With no values the axis, y labels and grid are still drawn; only the curve is skipped.
        if (dailyValues == null || dailyValues.size() < 1) {
            return;
        }
        //准备好需要绘制的点的数据
        computePoints();
        //绘制曲线
        drawData(canvas);

    }

    /**
     * 绘制坐标轴
     *
     * @param canvas
     */
    private void drawAxis(Canvas canvas) {
        float labelX = getPaddingLeft();
        int labelSize = bottomLabels.size();
        axisPaint.setColor(textColor);
        float axisEndX = labelX + chartWidth;
        //绘制X轴
        canvas.drawLine(labelX - dpToPx(5), axisY + dpToPx(2), axisEndX, axisY + dpToPx(2), axisPaint);
        for (int i = 0; i < labelSize; i++) {
            //绘制一周底部时间
            canvas.drawText(bottomLabels.get(i), labelX - valueBounds.width() / 2f, labelY, axisTextPaint);
            // Advancing by columnWidth + columnGap equals dayStep, so label i lines up with grid
            // line i.
            labelX = columnWidth + (columnGap + labelX);
        }
    }

    private void drawCurve(Canvas canvas) {
        linePaint.setColor(curveColor);
        gridPaint.setPathEffect(longDashEffect);
        Point prevPoint = new Point();
        Point point = new Point();
        // Each adjacent pair is drawn as its own cubic with both control points at the middle x
        // and at each end's own y, giving flat tangents at every point. Example: (100, 50) to
        // (200, 150) uses controls (150, 50) and (150, 150). With a single point the loop does not
        // run and nothing is drawn.
        for (int i = 0; i < points.length - 1; i++) {
            Point point1 = points[i], point2 = points[i + 1];
            int mid = (point1.x + point2.x) / 2;
            Point control1 = new Point(), control2 = new Point();
            control1.y = point1.y;
            control1.x = mid;
            control2.y = point2.y;
            control2.x = mid;
            Path path = new Path();
            path.moveTo(point1.x, point1.y);
            path.cubicTo(control1.x, control1.y, control2.x, control2.y, point2.x, point2.y);
            canvas.drawPath(path, linePaint);
        }
    }

    private void drawData(Canvas canvas) {
        drawCurve(canvas);
    }

    /**
     * 绘制网格线
     *
     * @param canvas
     */
    private void drawGrid(Canvas canvas) {
        // drawGrid runs before computePoints, so it sets dayStep itself from the columnGap
        // computed in onDraw.
        dayStep = columnGap + columnWidth;
        gridPaint.setColor(0xff7bd53a);
        int dayCount = bottomLabels.size();
        gridPath.reset();
        // All vertical lines go into one path reset on each pass, then are stroked once with the
        // short dash, from the top padding down to gridBottom.
        for (int j = 0; j < dayCount; j++) {
            float x = dayToX(j) + (valueBounds.width() / 8);
            float y = getPaddingTop();
            float bottom = gridBottom;
            //绘制时间轴垂直线
            gridPath.moveTo(x, y);
            gridPath.lineTo(x, bottom);
        }
        gridPaint.setPathEffect(shortDashEffect);
        canvas.drawPath(gridPath, gridPaint);
    }

    /**
     * 触摸事件
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no data lets the view decline the gesture.
        if (dailyValues == null || dailyValues.size() < 1) {
            return false;
        }
        int dayCount = dailyValues.size();
        List<Float> dayXes = new ArrayList<>();
        for (int j = 0; j < dayCount; j++) {
            float x = dayToX(dayIndexes.get(j));
            dayXes.add(x);
        }
        boolean selected = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float chartX = event.getX();
                float chartY = event.getY();
                break;
        }
        return selected || super.onTouchEvent(event);
    }

    /**
     * 设置底部刻度尺
     *
     * @param bottomText
     */
    public void setBottomText(String bottomText) {
        // Replaces the day labels with five numbers counting up by 5 from the given value, e.g.
        // "10" gives 10, 15, 20, 25, 30. Integer.valueOf throws NumberFormatException for text
        // that is not a decimal integer. No redraw is requested here; the labels show on the next
        // draw.
        bottomLabels.clear();
        for (int i = 0; i < 5; i++) {
            bottomLabels.add((Integer.valueOf(bottomText) + (5 * i)) + "");
        }

    }

    public void setDailyList(List dailyList, List dayIndexes) {

        // The caller's lists are kept by reference, not copied, and their elements are read as
        // Integer when drawing.
        this.dailyValues = dailyList;
        this.dayIndexes = dayIndexes;
        this.dailyValues = dailyList;
        this.dayIndexes = dayIndexes;
        //根据数据最大值计算Y轴最大刻度
        if (dailyValues != null) {
            // Starting from 0 means that if every value is 0 or negative, maxValue keeps its
            // previous value.
            int maxDaily = 0;
            for (int v : dailyValues) {
                maxDaily = maxDaily < v ? v : maxDaily;
            }
            //Y坐标按600分段
            if (maxDaily != 0) {
                // Finds the smallest multiple of 600 that is at least maxDaily, e.g. 1300 gives
                // times 3 and maxValue 1800, while exactly 600 stays 600.
                int times = 1;
                while (maxDaily > times * 600) {
                    times++;
                }
                this.maxValue = times * 600;
            }
        }
        invalidate();
    }

    /**
     * No redraw is requested, and a later setDailyList with a positive maximum replaces this
     * value.
     */
    public void setMAXVALUE(int maxValue) {
        this.maxValue = maxValue;
    }
}
