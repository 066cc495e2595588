/*
 * Draws one heart-rate curve over five evenly spaced dashed vertical grid lines, with a bottom
 * axis carrying five labels and fixed 160, 120 and 80 marks on the left. onDraw rebuilds the
 * layout fields from the current size and padding on every pass. It then draws the axis, the y
 * labels and the grid, and only when rates are present turns them into screen points joined by
 * smooth cubic segments. These layout fields are shared state: computePoints and drawGrid read
 * leftOffset, columnGap and chartHeight, which onDraw sets earlier in the same pass, so neither
 * may run before it. Of the three data setters, only setDailyList schedules a redraw.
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

public class HeartDetailChart extends View {
    int strokeWidth;
    int curveColor;
    int accentColor;
    float chartWidth;
    float chartHeight;
    int textColor;
    String sampleText;

    /**
     * Top of the value scale: rates above it are clamped, and a rate equal to it lands on the top
     * padding edge.
     */
    private int maxValue;
    Paint curvePaint;
    Paint textPaint;
    private Rect labelBounds;
    /**
     * Bounds of "00:00" in linePaint's 12dp text; its height sets the band above the bottom
     * labels, and an eighth of its width shifts grid lines and points right.
     */
    Rect bottomTextBounds;
    /**
     * Left edge of column 0; onDraw sets it to the left padding before drawGrid and computePoints
     * read it.
     */
    float leftOffset;

    /**
     * Heart rates in drawing order; setDailyList stores the caller's list itself, not a copy.
     */
    List<Integer> heartRates;
    /**
     * Column indexes, one per heart rate, read only by onTouchEvent.
     */
    List<Integer> times;
    List<String> bottomLabels;
    /**
     * Top of the bottom label band; the grid ends here and the axis line is drawn 2dp below it.
     */
    float bottomY;
    float columnWidth;
    float curveStrokeWidth;
    /**
     * Distance between grid columns, columnWidth plus columnGap, recomputed by drawGrid and
     * computePoints.
     */
    float columnStep;
    Paint linePaint;
    float minorStrokeWidth;
    private Context context;
    DisplayMetrics displayMetrics;
    float columnGap;
    /**
     * Bottom inner edge of the view, where the bottom label text sits.
     */
    float baselineY;
    float gridBottom;
    float gridTop;
    Path gridPath;
    Paint gridPaint;
    PathEffect gridDashEffect;
    PathEffect curveDashEffect;
    Point[] points;
    float labelOffset;
    int selectedIndex;
    private float pointRadius;
    int highlightColor;
    public HeartDetailChart(Context context) {
        super(context);
        this.context=context;
        initDefaults();
        initPaints();
    }
    public HeartDetailChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initDefaults();
        initPaints();
    }
    private void initDefaults() {
        this.maxValue=170;
        this.highlightColor=0XFFF8EFEA;
        this.accentColor=Color.rgb(172, 69, 89);
        this.curveColor=0XFF71BE3E;
        this.textColor=0XFFFFFFFF;
        this.strokeWidth=dpToPx(1);
        this.columnStep = 0;
        this.chartWidth = 0;
        this.chartHeight = 0;
        sampleText = "00:00";
        leftOffset =0;
        heartRates = new ArrayList<>();
        times = new ArrayList<>();
        bottomLabels = new ArrayList<>();
        curveStrokeWidth=dpToPx(1.5f);
        minorStrokeWidth = dpToPx(1);
        baselineY = 0;
        bottomY = 0;
        columnGap = 0;
        columnWidth = dpToPx(50);
        gridBottom = 0;
        gridTop = 0;
        pointRadius = dpToPx(4);
        labelOffset = dpToPx(8);
        selectedIndex = -1;
    }
    private float columnX(int column) {
        return leftOffset + columnStep*column;
    }
    /**
     * Rounds half away from zero by adding ±0.5 before the int cast: 1.5dp at density 3 gives 4.5
     * + 0.5 = 5, and -1dp at density 1.5 gives -1.5 - 0.5 = -2.
     */
    private int dpToPx(float dp) {
        return (int) ((dp >= 0 ? 1 : -1) * 0.5f + dp * getContext()
                .getResources().getDisplayMetrics().density);
    }
    /**
     * Text bounds are measured once here, so changing a text size later leaves labelBounds and
     * bottomTextBounds out of step with the drawn text.
     */
    private void initPaints() {
        linePaint = new Paint();
        linePaint.setColor(textColor);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setAntiAlias(true);
        linePaint.setTextSize(dpToPx(12));                                          //设置文字大小。

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(dpToPx(10));
        // labelBounds holds the size of "100" at 10dp; drawYLabels uses its width to place the
        // labels left of the padding edge.
        labelBounds = new Rect();
        textPaint.getTextBounds("100", 0, "100".length(), labelBounds);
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
        gridDashEffect = new DashPathEffect(new float[]{dpToPx(2),
                dpToPx(2)}, 0);
        curveDashEffect = new DashPathEffect(new float[]{dpToPx(4),
                dpToPx(4)}, 0);
        gridPath = new Path();

        // getWidth and getHeight are still 0 before layout; onDraw overwrites both.
        chartWidth = getWidth();
        chartHeight = getHeight();

        bottomTextBounds = new Rect();
        linePaint.getTextBounds(sampleText, 0, sampleText.length(),
                bottomTextBounds);
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

        displayMetrics = new DisplayMetrics();

//获取当前屏幕属性DisplayMetrics参数
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Default bottom labels; setBottomText replaces all five, and drawAxis needs at least five
        // entries.
        bottomLabels.add("0");
        bottomLabels.add("5");
        bottomLabels.add("10");
        bottomLabels.add("15");
        bottomLabels.add("20");
    }

    private void computePoints() {
        // Same step drawGrid uses, so the points line up with the grid lines.
        columnStep = columnWidth + columnGap;

        int total = heartRates.size();

        float pointCount = heartRates.size();
        // Keeps pointCount at least 1 when the list is empty; onDraw already returns early in that
        // case. Only lists of two or more divide by pointCount - 1 below.
        if(pointCount == 0) pointCount = pointCount + 1;
        points = new Point[total];
        for (int i = 0; i < total; i++) {
            int value = heartRates.get(i);

            // Only the top is clamped; a negative rate is kept and maps below the bottom end of
            // the grid.
            if (value > maxValue) {
                value = maxValue;
            }
            float x = 0;
            // The last point is pinned to the fifth grid line, under the last bottom label.
            // Earlier points are spaced evenly from the first grid line up to it, so the curve
            // runs left to right across the five labels.
            if(i == total - 1) {
                x = columnX(4)  + bottomTextBounds.width() / 8;
            } else {
                // With leftOffset 20, columnStep 100 and five rates, columnX(4) is 420, so x is 20
                // + 100·i for the first four and the fifth sits at 420, all before the shared
                // shift. bottomTextBounds.width() / 8 is integer division.
                x = leftOffset + (columnX(4) - leftOffset) / (pointCount - 1) * i + bottomTextBounds.width() / 8;
            }

            // y runs from the top padding edge for maxValue down to gridBottom for 0, because
            // onDraw makes chartHeight equal gridBottom minus the top padding: with maxValue 170
            // and chartHeight 340, a rate of 85 sits 170 px below the top padding.
            float y = getPaddingTop() + chartHeight - (float) value / maxValue * chartHeight;
            points[i] = new Point((int) x, (int) y);
        }

    }

    /**
     * Draws five dashed vertical lines, one under each bottom label, at the x positions
     * computePoints uses for the first and last points.
     */
    private void drawGrid(Canvas canvas) {
        columnStep = columnWidth + columnGap;

        gridPaint.setColor(0XFF7BD53A);
        gridPath.reset();
        for (int i=0;i<5;i++) {
            float x = columnX(i) + bottomTextBounds.width() / 8;
            float yTop = getPaddingTop();
            float yBot = gridBottom;
            gridPath.moveTo(x, yTop);
            gridPath.lineTo(x, yBot);
        }
        // The dash is set again on every pass because drawCurve leaves the longer curve dash on
        // gridPaint.
        gridPaint.setPathEffect(gridDashEffect);
        canvas.drawPath(gridPath, gridPaint);
    }
    /**
     * The axis line spans chartWidth from the left padding edge. The labels step by columnWidth +
     * columnGap, the same spacing as the grid, and each is pulled left by a third of the width of
     * "00:00".
     */
    private void drawAxis(Canvas canvas) {
        float x = getPaddingLeft();
        // draw bottom labels and Axis line
        linePaint.setColor(textColor);
        canvas.drawLine(x, bottomY + dpToPx(2), x + chartWidth, bottomY
                + dpToPx(2), linePaint);




        for (int i=0;i<5;i++) {
            // Labels sit on baselineY; bottomLabels.get(i) throws if fewer than five labels are
            // present.
            canvas.drawText(bottomLabels.get(i), x - (float) bottomTextBounds.width() / 3, baselineY, textPaint);
            x = x + columnGap + columnWidth;
        }
    }
    /**
     * Each pair of neighbouring points is joined by its own cubic Bézier. Both control points
     * share the midpoint x and keep the y of their own end, so each segment leaves and enters its
     * points flat and stays between their two y values. A single point draws nothing, because the
     * loop needs two.
     */
    private void drawCurve(Canvas canvas) {
        curvePaint.setColor(curveColor);
        // These two calls change gridPaint, not curvePaint; the stroke width stays on gridPaint
        // for later grid draws, while drawGrid resets only the dash.
        gridPaint.setStrokeWidth(curveStrokeWidth);
        gridPaint.setPathEffect(curveDashEffect);

        Point point0 = new Point();
        Point point1 = new Point();
        for (int i = 0; i < (points.length - 1); i++) {
            int aveX = 0;
            Point p1 = points[i];
            Point p2 = points[i + 1];
            aveX = (p1.x + p2.x) / 2;
            Point control1 = new Point();
            Point control2 = new Point();
            control1.y = p1.y;
            control1.x = aveX;
            control2.y = p2.y;
            control2.x = aveX;
            Path curvePath = new Path();
            curvePath.moveTo(p1.x, p1.y);
            curvePath.cubicTo(control1.x, control1.y, control2.x, control2.y, p2.x, p2.y);
            canvas.drawPath(curvePath, curvePaint);
        }
    }
    private void drawData(Canvas canvas) {
        drawCurve(canvas);
    }
    /**
     * The fixed labels 160, 120 and 80 use the same y formula as computePoints, moved down by
     * labelOffset. With maxValue 170 and chartHeight 340, the 160 label sits 20 px plus
     * labelOffset below the top padding; a maxValue below 160 puts it above the padding. x lies
     * one "100" width left of the padding edge, so the text draws into the left padding.
     */
    void drawYLabels(Canvas canvas) {
        float x = getPaddingLeft() - labelBounds.width();
        float y = getPaddingTop()
                + chartHeight - (float) 160 / maxValue * chartHeight + labelOffset;
        canvas.drawText(String.valueOf(160), x, y, textPaint);

        y = getPaddingTop()
                + chartHeight - (float) 120 / maxValue * chartHeight + labelOffset;
        canvas.drawText(String.valueOf(120), x, y, textPaint);

        y = getPaddingTop()
                + chartHeight - (float) 80 / maxValue * chartHeight + labelOffset;
        canvas.drawText(String.valueOf(80), x, y, textPaint);
    }
    /**
     * Layout is rebuilt from the current size on each pass, so size or padding changes need no
     * extra handling.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePaint.setColor(textColor);
        chartWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        baselineY = getHeight() - getPaddingBottom();

        // bottomY leaves room above baselineY for the label height plus 6dp.
        bottomY = baselineY - bottomTextBounds.height() - dpToPx(6);

        // Five gaps and four column widths fill chartWidth: 1000 px wide with columnWidth 150
        // gives (1000 − 600) / 5 = 80, a step of 230, and columnX(4) at left padding + 920.
        columnGap = (chartWidth - 4 * columnWidth) /5;
        gridBottom = bottomY;
        gridTop = getPaddingTop();
        chartHeight = gridBottom - gridTop;

        drawAxis(canvas);
        drawYLabels(canvas);
        // Set before drawGrid and computePoints, which read it; drawAxis and drawYLabels use the
        // padding directly.
        leftOffset = getPaddingLeft();
        drawGrid(canvas);

        // Without rates, only the axis, the y labels and the grid are drawn.
        if (heartRates == null || heartRates.size() < 1) {
            return;
        }
        computePoints();
        drawData(canvas);

    }
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean result = false;
        int totalHeartRates = heartRates == null ? 0 : heartRates.size();
        // Below 100000 rates the method returns false, so the view does not consume the touch.
        if(totalHeartRates >= 100000) {
            List<Float> xList = new ArrayList<>();
            for (int i = 0; i < totalHeartRates; i++) {
                // times must be at least as long as heartRates here, because each of its indexes
                // is read.
                xList.add(columnX(times.get(i)));
            }
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    float offsetX = motionEvent.getX();
                    float offsetY = motionEvent.getY();
                    break;
                default:
                    break;
            }
            result = super.onTouchEvent(motionEvent);
        }
        return result;
    }

    /**
     * Builds labels for 0, a quarter, half, three quarters and all of sportLength, each written as
     * value / 60, a colon and value % 60 with no zero padding: 600 gives "0", "2:30", "5:0",
     * "7:30" and "10:0". The three-quarter mark is the sum of the truncated quarter and half, so
     * 602 gives 451. No redraw is scheduled.
     */
    public void setBottomText(int sportLength) {
        bottomLabels.clear();
        bottomLabels.add(""+String.valueOf(0));
        bottomLabels.add(String.valueOf(sportLength / 4 / 60)+":"+String.valueOf(sportLength / 4 % 60));
        bottomLabels.add(String.valueOf(sportLength / 2 / 60)+":"+String.valueOf(sportLength / 2 % 60));
        bottomLabels.add(String.valueOf((sportLength / 4 + sportLength / 2) / 60)+":"+String.valueOf((sportLength / 4 + sportLength / 2) % 60));
        bottomLabels.add(String.valueOf(sportLength / 60)+":"+String.valueOf(sportLength % 60));
    }

    /**
     * Keeps both lists by reference and redraws; later edits to those lists reach the chart on its
     * next draw.
     */
    public void setDailyList(List<Integer> dailyHeartsList, List<Integer> leftMinList) {
        heartRates = dailyHeartsList;
        times = leftMinList;
        this.invalidate();
    }

    /**
     * Takes effect only on the next draw, since nothing is invalidated here.
     */
    public void setMAXVALUE(int maxHeart) {
        this.maxValue = maxHeart;
    }
}
