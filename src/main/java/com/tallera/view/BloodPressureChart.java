/*
 * Draws a 24-hour blood pressure bar chart. Each entry's bar sits in the hour slot given by
 * indexes, filled green from the plot bottom up to the diastolic value and yellow from there up to
 * the systolic value. onDraw recomputes every layout field from the current size and padding, then
 * draws the time axis, the top and middle gridlines with their labels, and the bars. Data arrives
 * through setDailyList, which triggers a redraw, and setMAXVALUE sets the value mapped to the plot
 * top.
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

public class BloodPressureChart extends View {

    Path path;

    /**
     * Used for the axis line, gridlines and label text; onDraw resets mainPaint to it because
     * drawBars leaves the bar colours on that paint.
     */
    int mainColor = 0xff929292;

    // 默认的颜色
    int barColor = 0xff6ac919;
    /**
     * Fill for the span between the diastolic and systolic tops, drawn after and above each green
     * bar.
     */
    int highlightColor = 0xffe8e833;

    // 主画笔
    Paint mainPaint;

    // 线条宽度
    int strokeWidth = dipToPx(1);
    // 步宽
    float stepWidth = 0;

    // view的宽度
    float chartWidth = 0;
    /**
     * Plot height in pixels, recomputed in onDraw as plotBottom minus plotTop; the value taken in
     * initPaints comes from a view not yet laid out and is replaced before any bar is drawn.
     */
    float chartHeight = 0;

    // 测量时间长度
    String sampleTime = "00:00";

    // Y轴的最大值，默认140
    private int maxValue = 140;

    // 图表原点的x轴, 即初始X轴偏移值
    float leftOffset = 0;

    // 柱状数据
    List<Integer> diastolicValues = new ArrayList<>();
    List<Integer> systolicValues = new ArrayList<>();
    /**
     * Hour slot for each entry, read by drawBars in step with the two value lists.
     */
    List<Integer> indexes = new ArrayList<>();
    // 字符串列表
    List<String> timeLabels = new ArrayList<>();

    // 表格的线宽
    float gridStrokeWidth = dipToPx(1);

    // 文字的画笔
    Paint labelPaint;

    // 时间轴上文字所需的矩形
    Rect timeTextBounds;

    // Y轴顶部文字显示的最大值
    String maxLabel = "1000";

    // 虚线
    PathEffect dashEffect;

    // Y轴上最大值文字宽度
    private Rect maxLabelBounds;
    // Y轴文字的出示间距y
    private float textMargin = dipToPx(4);
    // Y轴时间顶部的外边距
    float topMargin = dipToPx(8);

    // 底部时间轴的Y轴坐标
    float viewBottom = 0;

    // X轴线的Y轴坐标
    float timeLabelY = 0;

    // 每个item的宽度
    float barWidth = 0;

    // 每个宽度间的间距
    float gap = dipToPx(5);

    // 图表底部的y坐标
    float plotBottom = 0;

    // 图表的顶部y坐标
    float plotTop = 0;

    // 画笔
    Paint gridPaint;

    // 进行屏幕适配
    DisplayMetrics displayMetrics;

    // 保留一位小数
    DecimalFormat decimalFormat = new DecimalFormat("0.0");

    // 点围绕圈圈描边偏移
    float lineOffset = dipToPx(2);

    // 选中的索引
    int selectedIndex = -1;

    private Context context;

    public BloodPressureChart(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public BloodPressureChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    /**
     * 获取第i个点对应x轴坐标
     *
     * @param i
     * @return
     */
    private float getXPosition(int i) {
        // Left edge of hour slot i, with slots stepWidth apart from leftOffset, e.g. leftOffset
        // 30, barWidth 10 and gap 5 put slot 4 at 30 + 15 * 4 = 90. stepWidth is only set in
        // drawBars.
        return leftOffset + stepWidth * (i);
    }

    /**
     * dp转px
     *
     * @param dp: dp数据
     * @return px的int类型数据
     */
    private int dipToPx(float dp) {
        // Field initializers call this too; that works because they run after View's constructor
        // has stored the context. The result rounds half away from zero, e.g. 1dp at density 2.75
        // gives 3.25 and then 3.
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + (dp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * 数据初始化
     */
    private void initPaints() {
        // 画笔的颜色
        mainPaint = new Paint();
        mainPaint.setColor(mainColor);
        // 画笔的宽度
        mainPaint.setStrokeWidth(strokeWidth);
        // 设置边框
        mainPaint.setStrokeJoin(Paint.Join.ROUND);
        // 设置抗锯齿
        mainPaint.setAntiAlias(true);

        // This 12dp size only serves to measure the sample time text; axis labels are drawn with
        // labelPaint at 10dp.
        mainPaint.setTextSize(dipToPx(12));

        chartWidth = getWidth();
        chartHeight = getHeight();
        timeTextBounds = new Rect();
        // A fraction of this width shifts each time label left so it roughly centres on its slot's
        // left edge.
        mainPaint.getTextBounds(sampleTime, 0, sampleTime.length(), timeTextBounds);
        // 获取屏幕信息
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        // 0到23h
        timeLabels.add("00:00");
        // Seven labels: drawXAxis reads index hour / 4 for hours 0 to 20 and the last one for hour
        // 23.
        timeLabels.add("04:00");
        timeLabels.add("08:00");
        timeLabels.add("12:00");
        timeLabels.add("16:00");
        timeLabels.add("20:00");
        timeLabels.add("23:59");

        // 网格样式
        // 颜色和座标轴一样
        gridPaint = new Paint();
        gridPaint.setColor(mainColor);
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);

        maxLabelBounds = new Rect();

        // 文本
        labelPaint = new Paint();
        labelPaint.setColor(mainColor);
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setTextSize(dipToPx(10));
        // Measured once here; its width is the column left of the plot reserved for Y labels, used
        // by drawXAxis, drawYAxis and onDraw.
        labelPaint.getTextBounds(maxLabel, 0, maxLabel.length(), maxLabelBounds);

        dashEffect = new DashPathEffect(new float[]{dipToPx(2), dipToPx(2)}, 0);

        path = new Path();

        gridPaint.setStrokeWidth(gridStrokeWidth); // 设置网格线的宽度
    }

    /**
     * 绘制底部的时间轴
     *
     * @param canvas
     */
    private void drawXAxis(Canvas canvas) {
        // Starts at the plot's left edge and advances barWidth plus gap per hour, so labels line
        // up with the left edges of the bar slots.
        float startPosition = getPaddingLeft() + maxLabelBounds.width();

        // 绘制x轴
        mainPaint.setColor(mainColor); // 设置mainPaint的颜色, 方便绘制x轴
        // The axis line sits 2dp below plotBottom, so bars end just above it.
        canvas.drawLine(startPosition, timeLabelY + dipToPx(2),
                startPosition + chartWidth, timeLabelY + dipToPx(2), mainPaint); // 绘制X轴

        // 绘制字体
        for (int i = 0; i < 24; i++) {
            if ((i % 4 == 0) || (i == 23)) { // 每隔4小时或第23个时刻执行
                if (i == 23) { // 剩余一小时间隔，直接显示23:59
                    // Hour 23 takes the last label with a slightly smaller left shift and ends the
                    // loop.
                    canvas.drawText(timeLabels.get(timeLabels.size() - 1), startPosition - (timeTextBounds.width() / 2.3f), viewBottom, labelPaint);
                    break;
                } else { // 4、8、12、16、20小时文字的对应的显示坐标
                    // i / 4 maps hours 0, 4, ..., 20 to labels 0 to 5; e.g. hour 8 shows index 2.
                    canvas.drawText(timeLabels.get(i / 4), startPosition - (timeTextBounds.width() / 3.0f), viewBottom, labelPaint);
                }
            }
            startPosition = startPosition + barWidth; // 移动到下一个小时的位置
            startPosition = startPosition + gap; // 加上间距
        }
    }

    /**
     * 绘制柱状条
     *
     * @param canvas
     */
    private void drawBars(Canvas canvas) {
        // 1.数据个数
        int len = diastolicValues.size();
        // Slot pitch; it must be set before getXPosition is used below.
        stepWidth = barWidth + gap;

        // 2.设置默认的颜色
        mainPaint.setColor(barColor);
        for (int i = 0; i < len; i++) {
            mainPaint.setColor(barColor);

            // Values above maxValue are clamped so the bar stops at the top line.
            int diastolic = diastolicValues.get(i) > maxValue ? maxValue : diastolicValues.get(i);
            // indexes and systolicValues must be at least as long as diastolicValues. indexes holds
            // slot numbers, not list positions, and slot 24 or more falls past the right edge.
            float x = getXPosition(indexes.get(i));
            // Linear scale from plotBottom (value 0) to paddingTop (maxValue): with paddingTop 0,
            // chartHeight 200 and maxValue 140, a diastolic of 70 gives y = 200 - 100 = 100.
            float y = (getPaddingTop() + chartHeight) - ((float) diastolic / maxValue) * chartHeight;
            RectF rect = new RectF(x, y, x + barWidth, plotBottom);
            canvas.drawRect(rect, mainPaint);

            int systolic = systolicValues.get(i) > maxValue ? maxValue : systolicValues.get(i);
            // Overdraws the span between low and high, reusing the diastolic bar's top as its
            // bottom.
            rect.set(x, (getPaddingTop() + chartHeight) - ((float) systolic / maxValue) * chartHeight, x + barWidth, y);
            mainPaint.setColor(highlightColor);
            canvas.drawRect(rect, mainPaint);
        }

        // 3.移除阴影
        mainPaint.clearShadowLayer();
    }

    /**
     * 绘制Y轴的刻度和横线
     *
     * @param canvas
     */
    void drawYAxis(Canvas canvas) {
        // Only the top and middle gridlines are drawn, labelled maxValue and maxValue / 2 in
        // integer math (140 gives 70); label baselines use the two margins but not the top
        // padding.
        float lineStartPositionX = getPaddingLeft() + maxLabelBounds.width();

        // 绘制数字
        labelPaint.setColor(mainColor);

        // 中间的横线
        canvas.drawLine(lineStartPositionX, getPaddingTop() + (chartHeight / 2),
                lineStartPositionX + chartWidth, getPaddingTop() + (chartHeight / 2), labelPaint);

        // 最顶部的横线
        canvas.drawLine(lineStartPositionX, plotTop,
                lineStartPositionX + chartWidth, plotTop, labelPaint);

        // 中间的数值
        canvas.drawText(String.valueOf(maxValue / 2), lineStartPositionX - maxLabelBounds.width(), (chartHeight / 2) + textMargin + topMargin, labelPaint);
        // 顶部的数字
        canvas.drawText(String.valueOf(maxValue), lineStartPositionX - maxLabelBounds.width(), textMargin + topMargin, labelPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mainPaint.setColor(mainColor);

        // Width left for the plot after padding and the Y label column.
        chartWidth = getWidth() - getPaddingLeft() - getPaddingRight() - maxLabelBounds.width();

        viewBottom = getHeight() - (getPaddingBottom());
        // Leaves the time text height plus 6dp under the plot for the labels.
        timeLabelY = viewBottom - timeTextBounds.height() - dipToPx(6);

        // 24 slots and 23 gaps fill chartWidth, e.g. chartWidth 500 and gap 10 give (500 - 230) /
        // 24 = 11.25 per bar.
        barWidth = (chartWidth - gap * 23) / 24; // 平均每个小时对应多少像素

        plotBottom = timeLabelY;

        plotTop = (getPaddingTop());
        chartHeight = plotBottom - plotTop;

        // 绘制X轴
        drawXAxis(canvas);

        drawYAxis(canvas);

        // 考虑到padding和Y轴Text所占的宽度
        leftOffset = getPaddingLeft() + maxLabelBounds.width();

        // Axes and gridlines are still drawn when there is no data.
        if (diastolicValues == null) {
            return;
        }

        if (diastolicValues.size() < 1) {
            return;
        }

        drawBars(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                float x = event.getX();
                float y = event.getY();

                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * The lists are kept as given, not copied. Elements must be Integer, which is checked only
     * when drawn. Null diastolicValues draws the axes only.
     */
    public void setDailyList(List indexes, List diastolicValues, List systolicValues) {
        this.diastolicValues = diastolicValues;
        this.indexes = indexes;
        this.systolicValues = systolicValues;
        // Schedules onDraw, which recomputes the layout before drawing the new lists.
        invalidate();
    }

    public void setMAXVALUE(int maxValue) {
        // The new scale takes effect at the next draw, since no redraw is scheduled here. maxLabel
        // is read only in initPaints, so the reserved Y label width keeps the size measured at
        // construction.
        this.maxValue = maxValue;
        maxLabel = "" + this.maxValue / 2; // Y轴顶部文字为最大值的一半
    }
}
