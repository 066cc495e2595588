/*
 * Draws a month line chart with one slot per day, dayCount slots in all, 30 until setMonthDay
 * changes it. Each value is plotted in the slot given by the matching xIndexes entry, and
 * neighbouring points are joined by solid cubic Bézier segments. onDraw recomputes slot width and
 * plot bounds from the current size, padding and dayCount, then draws the axis with day numbers,
 * three Y labels and a dashed gridline per day, and with data the points and curve. setDailyList
 * sets the data, rounds the Y scale up to a multiple of 600 and redraws.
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

import java.util.ArrayList;
import java.util.List;

public class CaloMonthDetailChart extends View {

    Paint axisPaint;

    // 线条的颜色
    int primaryColor = 0xfff8efea;
    int secondaryColor = Color.rgb(172, 69, 89);


    /**
     * Colour for every curve segment, applied to curvePaint in drawCurve over the red set in
     * initPaints.
     */
    int curveColor = 0xff71be3e;

    // 坐标轴和文字的颜色
    int axisColor = 0xffffffff;

    // 画笔
    Paint gridPaint;

    // 坐标轴线的宽度
    int strokeWidth = dipToPx(1);
    /**
     * Pixel pitch between day slots, set in drawGrid and computePoints before use.
     */
    float xStep = 0;

    // View的宽度
    float chartWidth = 0;
    /**
     * Plot height, recomputed in onDraw as plotBottom minus plotTop.
     */
    float plotHeight = 0;

    // 默认采样值所需要的空间
    String sampleValue = "00";

    // y轴的最大值
    private int maxValue = 170;

    // 图的原点x坐标，即初始X轴偏移
    float leftOffset = 0;

    // y值
    List<Integer> values = new ArrayList<>();
    // 坐标
    List<Integer> xIndexes = new ArrayList<>();
    // 字符串列表
    List<String> bottomLabels = new ArrayList<>();

    float curveWidth = dipToPx(1.5f);

    float lineWidth = dipToPx(1);

    // 文字的画笔
    Paint labelPaint;

    /**
     * Draws every curve segment; the distance between points never changes the style here.
     */
    Paint curvePaint;

    // 底部时间轴的Y轴坐标
    float viewBottom = 0;

    // 底部label的Y轴坐标
    float labelTop = 0;

    // 每个item的宽
    float slotWidth = 0;

    // 每个item的间距
    float slotGap = dipToPx(3);

    // 图表的底部Y坐标
    float plotBottom = 0;

    // 图表的顶部Y坐标
    float plotTop = 0;

    // Y轴文字所占的矩形
    private Rect maxLabelBounds;

    // 采样文字所占用的矩形
    Rect valueBounds;

    /**
     * One pixel point per value, rebuilt by computePoints on each draw that has data.
     */
    Point[] points;

    // Y轴文字的出示间距
    private float textMargin = dipToPx(4);

    // Y轴文字的纵向偏移
    float labelOffset = dipToPx(8);

    // 进行屏幕适配
    DisplayMetrics displayMetrics;

    // 网格的路径
    Path gridPath;

    // 画线时的虚线式样 - 网格
    PathEffect gridDashEffect;

    // 画线时的虚线式样 - 曲线
    PathEffect curveDashEffect;

    // 当月的天数
    int dayCount = 30;

    // 选中的索引
    int selectedIndex = -1;

    private Context context;

    public CaloMonthDetailChart(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public CaloMonthDetailChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    /**
     * 返回每个item的x轴坐标
     *
     * @param i
     * @return
     */
    private float getXPosition(int i) {
        // Left edge of day slot i, e.g. leftOffset 40 and xStep 20 put slot 9 (day 10) at 220.
        return leftOffset + xStep * (i);
    }

    /**
     * dp转px成int
     *
     * @param dp
     * @return
     */
    private int dipToPx(float dp) {
        // Field initializers call this too, which works because they run after View's constructor
        // has set the context; the result rounds half away from zero.
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + (dp >= 0 ? 0.5f : -0.5f));
    }

    private void initPaints() {
        // 画笔
        axisPaint = new Paint();
        axisPaint.setColor(axisColor);
        axisPaint.setStrokeWidth(strokeWidth);
        axisPaint.setStrokeJoin(Paint.Join.ROUND);
        axisPaint.setAntiAlias(true);

        // 设置文字的大小
        axisPaint.setTextSize(dipToPx(12));

        // 文本
        labelPaint = new Paint();
        labelPaint.setColor(axisColor);
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setTextSize(dipToPx(10));

        maxLabelBounds = new Rect();
        // Width of four digits at label size; Y labels are drawn that far left of paddingLeft,
        // inside the left padding.
        labelPaint.getTextBounds("1000", 0, "1000".length(), maxLabelBounds);

        // 网格
        gridPaint = new Paint();
        gridPaint.setColor(axisColor);
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        // Gridline width; drawCurve leaves it unchanged in this chart.
        gridPaint.setStrokeWidth(lineWidth);

        // 曲线
        CornerPathEffect cornerPathEffect = new CornerPathEffect(200);
        // 折线的画笔
        curvePaint = new Paint();
        // Replaced by curveColor in drawCurve before this paint draws anything.
        curvePaint.setColor(0xffff0000);
        curvePaint.setAntiAlias(true);
        curvePaint.setStrokeJoin(Paint.Join.ROUND);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(curveWidth);
        curvePaint.setStrokeCap(Paint.Cap.ROUND);
        curvePaint.setPathEffect(cornerPathEffect);

        // 虚线效果
        // 网格
        gridDashEffect = new DashPathEffect(new float[]{dipToPx(2), dipToPx(2)}, 0);
        // 曲线
        curveDashEffect = new DashPathEffect(new float[]{dipToPx(4), dipToPx(4)}, 0);


        gridPath = new Path();

        // view的宽度
        chartWidth = getWidth();
        plotHeight = getHeight();
        valueBounds = new Rect();
        // Points and gridlines shift right by an eighth of this width, and day numbers shift left
        // by half of it.
        axisPaint.getTextBounds(sampleValue, 0, sampleValue.length(), valueBounds);
        // 获取屏幕信息
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

    }

    /**
     * 保存计算好的点
     */
    private void computePoints() {
        // Same pitch drawGrid used, so points share the gridline positions.
        xStep = slotWidth + slotGap;

        int len = values.size();
        points = new Point[len];


        for (int i = 0; i < len; i++) {
            // Values above maxValue are clamped to the top line; y then scales linearly, e.g.
            // paddingTop 10, plotHeight 300 and maxValue 1200 put 600 at 310 - 150 = 160.
            int value = values.get(i) > maxValue ? maxValue : values.get(i);
            // xIndexes needs an entry for each value; the eighth-width shift matches drawGrid, so
            // each point lies on its day's gridline.
            float x = getXPosition(xIndexes.get(i)) + (valueBounds.width() / 8);
            // 计算出每个点对应的y值
            float y = (getPaddingTop() + plotHeight) - ((float) value / maxValue) * plotHeight;
            // 保留计算好的点
            points[i] = new Point((int) x, (int) y);
        }
    }

    /**
     * 绘制网格
     *
     * @param canvas
     */
    private void drawGrid(Canvas canvas) {
        // Set here as well because onDraw calls drawGrid before computePoints.
        xStep = slotWidth + slotGap;

        // 绘制每一天的竖线网格
        gridPaint.setColor(0xff7bd53a);
        gridPath.reset();
        // One dashed line per day slot, the first slot included.
        for (int i = 0; i < dayCount; i++) {
            float x = (getXPosition(i) + (valueBounds.width() / 8));
            float startY = (getPaddingTop());
            float stopY = plotBottom;
            gridPath.moveTo(x, startY);
            gridPath.lineTo(x, stopY);
        }
        // 绘制竖线网格
        gridPaint.setPathEffect(gridDashEffect);
        canvas.drawPath(gridPath, gridPaint);
    }

    /**
     * 绘制底部的X轴和日期文字
     *
     * @param canvas
     */
    private void drawDayLabels(Canvas canvas) {
        // Walks the same slot positions as drawGrid, starting at paddingLeft without the
        // eighth-width shift.
        float startPosition = getPaddingLeft();

        axisPaint.setColor(axisColor);

        // The axis line begins 5dp left of the first slot and runs chartWidth past it.
        canvas.drawLine(startPosition - dipToPx(5), labelTop + dipToPx(2),
                startPosition + chartWidth, labelTop + dipToPx(2), axisPaint);

        for (int i = 0; i < dayCount; i++) {
            // Shows days 1, 5, 9, 13 and so on; with 30 days the last label is 29.
            if (i % 4 == 0) { // 每隔4天显示一次日期

                String dayLabel = String.valueOf(i + 1);
                // Only the first ten slots get a leading zero, so the padded labels shown are 01,
                // 05 and 09.
                if (i < 10) {
                    dayLabel = "0" + dayLabel;
                }
                // Drawn with axisPaint at 12dp, shifted left by half the sample width to centre on
                // the slot edge.
                canvas.drawText(dayLabel, startPosition - (valueBounds.width() / 2), (viewBottom), axisPaint);
            }
            startPosition = startPosition + slotWidth;
            startPosition = startPosition + slotGap;
        }
    }

    /**
     * 绘制具体数据表示的的波线
     *
     * @param canvas
     */
    private void drawCurve(Canvas canvas) {

        // 由于需要设置虚线，所以需要单独设置颜色
        curvePaint.setColor(curveColor);
        gridPaint.setPathEffect(curveDashEffect);

        // 1.遍历生成贝塞尔曲线

        Point control1 = new Point();
        Point control2 = new Point();

        // Walks pairs of neighbouring points; a single point draws nothing.
        for (int i = 0; i < (points.length - 1); i++) {
            Point point = points[i];
            Point nextPoint = points[i + 1];

            // 设置两个控制点
            int mid = (point.x + nextPoint.x) / 2;
            // Both control points share the midpoint x, giving flat tangents at each point: x 100
            // and 141 give mid 120 and controls (120, y0) and (120, y1).
            control1.y = point.y;
            control1.x = mid;

            control2.y = nextPoint.y;
            control2.x = mid;

            // 绘制三次贝塞尔曲线
            // 根据点及控制点生成path
            Path path = new Path();
            // 这里必须得Move
            path.moveTo(point.x, point.y);
            path.cubicTo(control1.x, control1.y, control2.x, control2.y, nextPoint.x, nextPoint.y);

            // A fresh path per segment, each drawn solid with curvePaint.
            canvas.drawPath(path, curvePaint);
        }
    }

    /**
     * 绘制平滑过的数据坐标所对应贝塞尔曲线
     *
     * @param canvas
     */
    private void drawData(Canvas canvas) {
        // 2.绘制具体数据表示的的波线
        drawCurve(canvas);
    }

    /**
     * Three labels at full, three-quarter and half scale in integer math, each baseline
     * labelOffset below its level; the default 170 gives 170, 127 and 85.
     */
    void drawYLabels(Canvas canvas) {
        // 底部轴线的起始位置计算
        float lineStartPositionX = getPaddingLeft();
        float lineStartPositionY = getPaddingTop();

        // 2.最大值
        canvas.drawText(String.valueOf(maxValue), lineStartPositionX - maxLabelBounds.width() - (valueBounds.width() / 2),
                lineStartPositionY + plotHeight - ((float) maxValue / maxValue) * plotHeight + labelOffset, labelPaint);
        // 3.最大值的四分之三
        canvas.drawText(String.valueOf((maxValue + maxValue / 2) / 2), lineStartPositionX - maxLabelBounds.width() - (valueBounds.width() / 2),
                lineStartPositionY + plotHeight - ((float) ((maxValue + maxValue / 2) / 2) / maxValue) * plotHeight + labelOffset, labelPaint);
        // 4.最大值的一半
        canvas.drawText(String.valueOf(maxValue / 2), lineStartPositionX - maxLabelBounds.width() - (valueBounds.width() / 2),
                lineStartPositionY + plotHeight - ((float) (maxValue / 2) / maxValue) * plotHeight + labelOffset, labelPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        axisPaint.setColor(axisColor);

        // Only padding is taken off, because the Y labels are drawn inside the left padding.
        chartWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        viewBottom = getHeight() - (getPaddingBottom());

        labelTop = viewBottom - valueBounds.height() - dipToPx(6);

        // dayCount slots and dayCount - 1 gaps fill the width, e.g. 600px, a 6px gap and 30 days
        // give (600 - 174) / 30 = 14.2; a dayCount of 0 makes this float division infinite.
        slotWidth = (chartWidth - slotGap * (dayCount - 1)) / dayCount; // 每一天的平均像素

        plotBottom = labelTop;

        plotTop = (getPaddingTop());
        plotHeight = plotBottom - plotTop;

        drawDayLabels(canvas);

        drawYLabels(canvas);

        // 考虑到padding
        leftOffset = getPaddingLeft();

        // leftOffset, set just above, must come before drawGrid and computePoints, which read it
        // through getXPosition.
        drawGrid(canvas); // 绘制网格

        // Axes, labels and grid are still drawn when there is no data.
        if (values == null) {
            return;
        }

        if (values.size() < 1) {
            return;
        }

        computePoints();

        drawData(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data it returns false, so the view takes no part in the gesture; otherwise it
        // returns View's default handling.
        boolean handled = false;
        int size = values == null ? 0 : values.size();
        // 没有数据时不处理触摸事件
        if (size >= 1) {
            List<Float> xPositions = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                xPositions.add(getXPosition(xIndexes.get(i)));
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    float x = event.getX();
                    float y = event.getY();

                    break;
            }

            handled = super.onTouchEvent(event);
        }

        return handled;
    }


    /**
     * 以传入值作为第一个label，之后的依次加5
     *
     * @param firstLabel
     */
    public void setBottomText(String firstLabel) {
        // Integer.valueOf throws NumberFormatException on non-numeric text; otherwise five numbers
        // 5 apart are stored, e.g. "10" gives 10 to 30. No redraw is scheduled.
        bottomLabels.clear();
        for (int j = 0; j < 5; j++) {
            bottomLabels.add("" + (Integer.valueOf(firstLabel) + (j * 5)));
        }
    }

    /**
     * Rounds the scale up to the smallest multiple of 600 not below the largest value, e.g. 1300
     * gives 1800 and 600 stays 600; if no value is above 0 the previous maxValue stays. A null
     * element throws on unboxing.
     */
    public void setDailyList(List values, List xIndexes) {
        this.values = values;
        this.xIndexes = xIndexes;

        this.values = values;
        this.xIndexes = xIndexes;
        if (this.values != null) {
            int maxDaily = 0;
            for (Integer integer : this.values) {
                if (maxDaily < integer) maxDaily = integer;
            }

            if (maxDaily != 0) {
                int j = 1;
                while (maxDaily > j * 600) {
                    j++;
                }
                this.maxValue = j * 600;
            }
        }

        invalidate();
    }

    /**
     * No redraw is scheduled, and the next setDailyList with a positive value replaces this scale.
     */
    public void setMAXVALUE(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Changes the slot count, e.g. 31 narrows every slot; xIndexes at or beyond the new count fall
     * right of the last gridline.
     */
    public void setMonthDay(int day) {
        this.dayCount = day;
        invalidate();
    }
}
