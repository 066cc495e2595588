/*
 * Draws a line chart of heart readings over five dashed vertical guides, with time labels along
 * the bottom and fixed 160, 120 and 80 labels on the left. onDraw recomputes the layout from the
 * view's size and padding on every frame. It then draws the axis and bottom labels, the value
 * labels, the guides, and the line when data exists. setDailyList supplies parallel lists of
 * readings and x-indices, while setBottomText and setMAXVALUE change the labels and the vertical
 * scale. drawDashLines and drawList both rewrite stepX, and drawList also rewrites chartWidth, so
 * the order of calls inside onDraw matters.
 */
package com.tallera.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class PolyLineHeartDetailChart extends View {

    private Context context;

    int backgroundColor = 0xFFF8EFEA;
    int heartColor = Color.rgb(0xAC, 0x45, 0x59);
    int lineColor = 0xFF71BE3E;
    int textColor = 0xFFFFFFFF;
    int defaultColor = 0xFFFFFFFF;

    Paint linePaint;
    Paint textPaint;
    Paint gridPaint;
    Paint curvePaint;
    Path path;

    PathEffect dashEffect;
    PathEffect longDashEffect;

    //画笔的宽度
    int strokeWidth = dpToPx(1.0f);
    /**
     * 柱宽度
     */
    float stepX = 0;

    float chartWidth = 0;
    float chartHeight = 0;

    Rect textBounds;
    Rect labelBounds;
    String sampleText = "00:00";
    /**
     * drawList clips readings above maxValue, and drawHeightLabels places the left labels against
     * it.
     */
    private int maxValue = 170;
    /**
     * 底始点X坐标
     */
    float originX = 0;

    DisplayMetrics displayMetrics;

    /**
     * These are parallel lists: dailyList holds the readings and timeList holds each reading's
     * x-index on a 0 to length−1 scale.
     */
    List<Integer> dailyList = new ArrayList<>();
    List<Integer> timeList = new ArrayList<>();

    /**
     * Holds five labels, one per guide, which setBottomText replaces.
     */
    List<String> bottomLabels = new ArrayList<>();

    /**
     * Field initializers run after the View constructor returns, so dpToPx can already reach
     * getContext() here.
     */
    float curveStrokeWidth = dpToPx(1.5f);
    float thinStrokeWidth = dpToPx(1.0f);

    /**
     * 底始点Y坐标
     */
    float bottomY = 0;

    /**
     * 顶始点Y坐标
     */
    float topY = 0;

    /**
     * 列间隔
     */
    float columnSpacing = 0;

    /**
     * 5个区域的宽度 ， 在坐标轴上表示的小区域
     */
    float sectionWidth = dpToPx(50.0f);

    /**
     * 图表底部的Y坐标
     */
    float chartBottom = 0;

    /**
     * 图表顶部Y坐标
     */
    float chartTop = 0;

    /**
     * y轴数据的最小值
     */
    private int minValue = 0;

    /**
     * y轴数据的最大值
     */
    private int maxDisplayValue = maxValue;

    /**
     * 点半径
     */
    float pointRadius = dpToPx(3.0f);

    /**
     * 垂直方向上的上下偏移值
     */
    private float verticalOffset = dpToPx(4.0f);

    /**
     * y轴刻度文字的垂直偏移
     */
    float labelOffset = dpToPx(8.0f);


    public PolyLineHeartDetailChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public PolyLineHeartDetailChart(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    /**
     * Maps an index to x using whatever stepX was set last: the guide spacing from drawDashLines
     * or the point spacing from drawList.
     */
    private float indexToX(int index) {
        return originX + stepX * index;
    }

    /**
     * Rounds half away from zero: 3dp at density 1.5 gives 4.5 + 0.5 = 5 px, and −3dp gives −5 px.
     */
    private int dpToPx(float dipValue) {
        Resources res = getContext().getResources();
        float scale = res.getDisplayMetrics().density;
        int sign = dipValue >= 0 ? 1 : -1;
        return (int) ((dipValue * scale + sign * 0.5f));
    }


    private void initPaints() {
        linePaint = new Paint();
        linePaint.setColor(textColor);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setAntiAlias(true);
        linePaint.setTextSize(dpToPx(12.0f));


        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(dpToPx(10.0f));

        // The width of "100" sets how far left of the left padding the value labels start.
        labelBounds = new Rect();
        String longestLabel = "100";
        textPaint.getTextBounds(longestLabel, 0, longestLabel.length(), labelBounds);

        gridPaint = new Paint();
        gridPaint.setColor(textColor);
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);

        CornerPathEffect cornerPathEffect = new CornerPathEffect(200);


        curvePaint = new Paint();
        curvePaint.setColor(Color.RED);
        curvePaint.setAntiAlias(true);
        curvePaint.setStrokeJoin(Paint.Join.ROUND);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(curveStrokeWidth);
        curvePaint.setStrokeCap(Paint.Cap.ROUND);
        curvePaint.setPathEffect(cornerPathEffect);


        dashEffect = new DashPathEffect(new float[]{dpToPx(2.0f), dpToPx(2.0f)}, 0);
        longDashEffect = new DashPathEffect(new float[]{dpToPx(4.0f), dpToPx(4.0f)}, 0);
        path = new Path();


        // The view has no size yet during construction, so these are 0. onDraw sets the real
        // sizes.
        chartWidth = getWidth();
        chartHeight = getHeight();

        // The bounds of "00:00" give the bottom label height used to place the axis. An eighth of
        // its width nudges the guides and points to the right.
        textBounds = new Rect();
        linePaint.getTextBounds(sampleText, 0, sampleText.length(), textBounds);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);


        bottomLabels.add("0");
        bottomLabels.add("5");
        bottomLabels.add("10");
        bottomLabels.add("15");
        bottomLabels.add("20");
    }

    /**
     * Rescales x so that indices 0 to length−1 span from the first guide to the fifth. chartWidth
     * becomes the fifth guide's x, which depends on the stepX left by drawDashLines, and stepX
     * becomes that span divided by length−1. With 6 readings and guides reaching 400 px past the
     * origin, each index step is 80 px. A single reading draws no segment.
     */
    private void drawList(Canvas canvas, List<Integer> list) {
        int start, stop;
        int length = list.size();
        System.out.println("drawList:  mWidth: " + chartWidth);
        chartWidth = indexToX(4);
        float startX = indexToX(0);
        System.out.println("drawList: after mWidth: " + chartWidth);
        columnSpacing = (chartWidth - startX) / (length - 1);
        stepX = columnSpacing;
        linePaint.setColor(lineColor);
        for (int i = 0; i < length - 1; i++) {
            start = list.get(i);
            stop = list.get(i + 1);
            // Each end is clipped to maxValue, shifted down by minValue and floored at 0, then
            // scaled against maxDisplayValue − minValue. With max 170 and min 0, a reading of 85
            // sits half the chart height above the base, and the base lies verticalOffset below
            // chartBottom.
            start = start > maxValue ? maxValue : start;
            start = start - minValue;
            start = start < 0 ? 0 : start;
            stop = stop > maxValue ? maxValue : stop;
            stop = stop - minValue;
            stop = stop < 0 ? 0 : stop;

            float sx = indexToX(timeList.get(i));
            sx += textBounds.width() / 8;
            float ex = indexToX(timeList.get(i + 1));
            ex += textBounds.width() / 8;

            canvas.drawLine(sx, getPaddingTop() + chartHeight + verticalOffset - (start / (float) (maxDisplayValue - minValue)) * chartHeight,
                    ex, getPaddingTop() + chartHeight + verticalOffset - (stop / (float) (maxDisplayValue - minValue)) * chartHeight, linePaint);

            System.out.println("drawList: startX startX: " + sx + " endX: " + ex);

        }

    }


    /**
     * Draws five dashed verticals from the top padding down to the axis, each one column gap plus
     * one section width apart. It sets the stepX that drawList reads next.
     */
    private void drawDashLines(Canvas canvas) {


        stepX = columnSpacing + sectionWidth;
        gridPaint.setColor(0xFF7BD53A);

        float startX;
        float startY;
        float stopY;
        path.reset();
        for (int i = 0; i < 5; i++) {
            startX = indexToX(i) + textBounds.width() / 8;
            System.out.println("drawHeighDash:i =" + i + " startX: " + startX);
            startY = getPaddingTop();
            stopY = chartBottom;
            path.moveTo(startX, startY);
            path.lineTo(startX, stopY);
        }


        gridPaint.setPathEffect(dashEffect);
        canvas.drawPath(path, gridPaint);
    }

    /**
     * Draws the axis 2dp below topY across the chart width, then draws the five labels at bottomY.
     * Each label is shifted left by a third of the sample label's width and steps by the same
     * spacing as the guides.
     */
    private void drawBottomText(Canvas canvas) {
        float startX = getPaddingLeft();
        linePaint.setColor(textColor);
        canvas.drawLine(startX, topY + dpToPx(2.0f), startX + chartWidth, topY + dpToPx(2.0f), linePaint);
        for (int i = 0; i < 5; i++) {
            canvas.drawText(bottomLabels.get(i), startX - textBounds.width() / 3f, bottomY, textPaint);
            startX = startX + columnSpacing;
            startX = startX + sectionWidth;
        }

    }


    /**
     * Draws 160, 120 and 80 at their heights on a 0-to-maxValue scale, lowered by labelOffset and
     * placed left of the left padding, so a left padding is needed to see them. With maxValue 170,
     * the 80 label sits about 47% of the way up.
     */
    void drawHeightLabels(Canvas canvas) {

        float startX = getPaddingLeft();

        canvas.drawText(String.valueOf(160), startX - labelBounds.width(),
                getPaddingTop() + (chartHeight - (160 / (float) maxValue) * chartHeight + labelOffset), textPaint);
        canvas.drawText(String.valueOf(120), startX - labelBounds.width(),
                getPaddingTop() + (chartHeight - (120 / (float) maxValue) * chartHeight + labelOffset), textPaint);
        canvas.drawText(String.valueOf(80), startX - labelBounds.width(),
                getPaddingTop() + (chartHeight - (80 / (float) maxValue) * chartHeight + labelOffset), textPaint);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePaint.setColor(textColor);
        // The chart spans the padded width. The axis sits one label height plus 6dp above the
        // bottom labels. Four section widths plus five equal gaps fill the width, so the fifth
        // guide stands one gap short of the right edge.
        chartWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        bottomY = getHeight() - getPaddingBottom();
        topY = bottomY - textBounds.height() - dpToPx(6.0f);
        columnSpacing = (chartWidth - sectionWidth * 4) / (5);

        chartBottom = topY;
        chartTop = getPaddingTop();

        chartHeight = chartBottom - chartTop;
        drawBottomText(canvas);
        drawHeightLabels(canvas);
        // originX must be set before the guides and the line are placed; drawBottomText uses the
        // padding directly instead.
        originX = getPaddingLeft();
        drawDashLines(canvas);
        if (dailyList != null && dailyList.size() >= 1) {
            drawList(canvas, dailyList);
        }
    }

    /**
     * Touches are handed to the base View only when the list holds at least 100000 readings.
     * Otherwise false is returned and the view takes no part in the touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int i;
        int listSize = dailyList == null ? 0 : dailyList.size();

        if (listSize >= 100000) {
            List<Float> xIndexList = new ArrayList<>();
            for (i = 0; i < listSize; i++) {
                xIndexList.add(indexToX(timeList.get(i)));
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    float touchX = event.getX();
                    float touchY = event.getY();

                    break;
            }

            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * Treats all as minutes and labels 0, a quarter, a half, three quarters and the whole as
     * hours:minutes without zero padding. For example, all = 90 gives 0, 0:22, 0:45, 1:7 and 1:30.
     * No redraw is requested.
     */
    public void setBottomText(int all) {
        bottomLabels.clear();
        bottomLabels.add(String.valueOf(0) + "");
        bottomLabels.add(all / 4 / 60 + ":" + all / 4 % 60);
        bottomLabels.add(all / 2 / 60 + ":" + all / 2 % 60);
        bottomLabels.add(((all / 2) + (all / 4)) / 60 + ":" + ((all / 2) + (all / 4)) % 60);
        bottomLabels.add(all / 60 + ":" + all % 60);
    }

    /**
     * Stores the caller's lists themselves, not copies, and redraws. timeList needs at least as
     * many entries as dailyList, since drawList reads it at every index of dailyList.
     */
    public void setDailyList(List dailyList, List timeList) {
        this.dailyList = dailyList;
        this.timeList = timeList;
        invalidate();
    }

    /**
     * Sets both the clip limit and the top of the scale; no redraw is requested.
     */
    public void setMAXVALUE(int max) {

        maxValue = max;
        maxDisplayValue = max;
    }
}
