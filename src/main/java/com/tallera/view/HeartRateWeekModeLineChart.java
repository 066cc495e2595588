/*
 * Draws a seven-day line chart of up to three integer series over a weekday axis, with a left
 * margin for value labels. onDraw recomputes every layout field from the view size and padding on
 * each pass. It then draws the axis, the guide lines at half and full range, and the series in
 * three fixed colors. Values are clamped into the chart range and placed at x positions taken from
 * xIndexes, so setDailyList must supply an index list that covers every series. setGoalValue or
 * setMAXVALUE sets the vertical range, and setTouchPos picks the point drawn with a larger dot and
 * its value.
 */
package com.tallera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.tallera.R;

import java.util.ArrayList;
import java.util.List;

public class HeartRateWeekModeLineChart extends View {
    Paint linePaint;
    int lineColor = Color.rgb(146, 146, 146);
    int strokeWidth = dpToPx(1);
    int gridColor = Color.rgb(229, 229, 229);
    float pointSpacing = 0;
    DisplayMetrics displayMetrics;
    float chartWidth = 0;
    float chartHeight = 0;
    /**
     * Sample text measured only to size valueBounds, whose width becomes the left margin reserved
     * for value labels.
     */
    String maxLabel = "1000";
    String touchLabel = "1000";
    /**
     * Measured with linePaint to get the height of the weekday label row.
     */
    String minLabel = "00";
    Rect labelBounds;
    Paint textPaint;
    private int minValue = 0;
    /**
     * Divisor of the y mapping; every setter here keeps it equal to maxValue.
     */
    int rangeMax = 160;
    private int maxValue = 160;
    private Context context;

    /**
     * Only the width and height of this bitmap are read, to position the value label in
     * drawTouchBubble.
     */
    Bitmap tipBitmap;

    List<Integer> firstSeries = new ArrayList<>();
    List<Integer> secondSeries = new ArrayList<>();
    List<Integer> thirdSeries = new ArrayList<>();
    List<Integer> xIndexes = new ArrayList<>();
    List<String> touchLabels = new ArrayList<>();
    List<String> weekDayNames = new ArrayList<>();
    /**
     * Overwritten in drawTouchBubble before each use.
     */
    float tipOffsetX = dpToPx(2);
    float bottomY = 0;
    float labelY = 0;
    float columnGap = 0;
    float columnWidth = dpToPx(10);
    float chartBottom = 0;
    float chartTopPadded = 0;
    float touchSlop = dpToPx(8);
    float pointRadius = dpToPx(3);
    float highlightRadius = dpToPx(4);
    /**
     * -1 means no highlighted point; the same index is matched against each of the three series.
     */
    int selectedIndex = -1;
    private Rect valueBounds;
    private Rect tipBounds;
    /**
     * chart top padding in px
     */
    int chartTop;

    public HeartRateWeekModeLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public HeartRateWeekModeLineChart(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    /**
     * Rounds half away from zero after scaling by density, e.g. 3dp at density 2.75 is 8.25, plus
     * 0.5 gives 8.75, truncated to 8 px.
     */
    private int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + (dp >= 0 ? 0.5f : -0.5f));
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setAntiAlias(true);
        linePaint.setTextSize(dpToPx(12));
        // The view has not been laid out during construction, so both are zero here; onDraw
        // recomputes them before anything is drawn.
        chartWidth = getWidth();
        chartHeight = getHeight();
        textPaint = new Paint();
        textPaint.setColor(lineColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(dpToPx(10));
        valueBounds = new Rect();
        // valueBounds.width() is reused on every draw as the offset of the plot area from the left
        // padding.
        textPaint.getTextBounds(maxLabel, 0, maxLabel.length(), valueBounds);
        tipBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.tip);
        labelBounds = new Rect();
        // Measured at linePaint's 12dp size; onDraw uses this height to place the weekday row.
        linePaint.getTextBounds(minLabel, 0, minLabel.length(), labelBounds);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Exactly seven names, Monday first; drawWeekAxis reads indexes 0 to 6.
        weekDayNames.add(getResources().getString(R.string.mon));
        weekDayNames.add(getResources().getString(R.string.tue));
        weekDayNames.add(getResources().getString(R.string.wed));
        weekDayNames.add(getResources().getString(R.string.thu));
        weekDayNames.add(getResources().getString(R.string.fri));
        weekDayNames.add(getResources().getString(R.string.sat));
        weekDayNames.add(getResources().getString(R.string.sun));
    }

    private float indexToX(int index) {
        // leftX is set in onDraw and pointSpacing in drawSeries, so positions are only meaningful
        // during or after a draw pass; index 2 with spacing 104 px lands 208 px right of leftX.
        float xPos = leftX + pointSpacing * index;
        System.out.println("xpos: " + xPos);
        return xPos;
    }

    private void drawWeekAxis(Canvas canvas) {
        // Same x as leftX, the right edge of the value-label margin.
        float xPos = getPaddingLeft() + valueBounds.width();
        linePaint.setColor(lineColor);
        // The axis line sits 2dp below labelY while the plot area ends 2dp above it, leaving a 4dp
        // gap.
        canvas.drawLine(xPos, labelY + dpToPx(2), xPos + chartWidth, labelY + dpToPx(2), linePaint);
        for (int i = 0; i < 7; i++) {
            // Names use the bottom padding edge as baseline and shift left by a third of the
            // measured "00" width to sit under their column.
            canvas.drawText(weekDayNames.get(i), xPos - labelBounds.width() / 3.0f, bottomY, textPaint);
            // Steps by the same columnGap + columnWidth that drawSeries uses for pointSpacing, so
            // day i lines up with an x index of i.
            xPos = xPos + columnGap + columnWidth;
        }
    }

    private void drawSeries(Canvas canvas, List<Integer> values) {
        int count = values.size();
        pointSpacing = columnGap + columnWidth;
        // setGoalValue and setMAXVALUE set rangeMax too, so this keeps the value they set.
        maxValue = rangeMax;
        //only one point
        if (count == 1) {
            // Clamps to maxValue, shifts by minValue and floors at zero, so 200 with a max of 160
            // plots as 160 and negatives plot on the bottom edge.
            int value = values.get(0);
            value = (value > maxValue ? maxValue : value) - minValue;
            value = value < 0 ? 0 : value;
            // Only the first x index is read, so a one-point series still needs a non-empty
            // xIndexes.
            int x = xIndexes.get(0);
            float dx = indexToX(x);
            // Maps the value to screen y: 80 of 160 lands halfway between chartTopPadded and
            // chartTopPadded + chartHeight.
            float dy = chartTopPadded + chartHeight - ((float) value / (rangeMax - minValue)) * chartHeight;
            // Index 0 selected swaps the plain dot for the highlight dot and value label.
            if (selectedIndex == 0) {
                drawTouchBubble(canvas, dx, dy, values.get(0));
            } else {
                canvas.drawCircle(dx, dy, pointRadius, linePaint);

            }
        } else {
            //connect consecutive points
            for (int i = 0; i < count - 1; i++) {
                int value = values.get(i);
                int nextValue = values.get(i + 1);
                value = (value > maxValue ? maxValue : value) - minValue;
                value = value < 0 ? 0 : value;
                nextValue = (nextValue > maxValue ? maxValue : nextValue) - minValue;
                nextValue = nextValue < 0 ? 0 : nextValue;
                // Both ends come from xIndexes, so gaps in the index list span days, e.g. indexes
                // 0 and 3 draw one line across three columns.
                float startX = indexToX(xIndexes.get(i));
                float endX = indexToX(xIndexes.get(i + 1));
                float startY = chartTopPadded + chartHeight - ((float) value / (rangeMax - minValue)) * chartHeight;
                float endY = chartTopPadded + chartHeight - ((float) nextValue / (rangeMax - minValue)) * chartHeight;
                canvas.drawLine(startX, startY, endX, endY, linePaint);
                // Each segment draws only its start point and the last point is drawn once in the
                // final iteration, so no dot is drawn twice.
                if (selectedIndex == i) {
                    drawTouchBubble(canvas, startX, startY, values.get(i));
                } else {
                    canvas.drawCircle(startX, startY, pointRadius, linePaint);

                }
                if (i == count - 2) {
                    if (selectedIndex == i + 1) {
                        drawTouchBubble(canvas, endX, endY, values.get(count - 1));
                    } else {
                        canvas.drawCircle(endX, endY, pointRadius, linePaint);
                    }

                }
            }
        }
    }

    private void drawGuideLines(Canvas canvas) {
        float xPos = getPaddingLeft() + valueBounds.width();

        /**
         * 中间线y position
         */
        float yHalfMaxPos = chartTopPadded + chartHeight - ((float) (maxValue / 2) / (rangeMax - minValue)) * chartHeight;
        // When maxValue equals rangeMax, as every setter leaves them, this is chartTopPadded, the
        // top of the plot area; the middle line uses integer division, so 161 gives 80.
        float yMaxPos = chartTopPadded + chartHeight - ((float) maxValue / (rangeMax - minValue)) * chartHeight;

        // Guide lines and labels use textPaint, whose stroke width is never set, so the lines are
        // hairlines; labels start at the margin's left edge and drop by half the text height to
        // center on their line.
        textPaint.setColor(lineColor);
        //热门图中间画横线y
        canvas.drawLine(xPos, yHalfMaxPos, xPos + chartWidth, yHalfMaxPos, textPaint);
        //热门图最大的横线y
        canvas.drawLine(xPos, yMaxPos, xPos + chartWidth, yMaxPos, textPaint);
        //label of the middle line
        canvas.drawText(String.valueOf(maxValue / 2),
                xPos - valueBounds.width(),
                yHalfMaxPos + valueBounds.height() / 2,
                textPaint);
        //label of the max line
        canvas.drawText(String.valueOf(maxValue),
                xPos - valueBounds.width(),
                yMaxPos + valueBounds.height() / 2,
                textPaint);
    }

    /**
     * 画三条画线
     *
     * @param canvas
     */
    private void drawAllSeries(Canvas canvas) {
        // Colors are set before each call because drawSeries and drawTouchBubble paint with
        // linePaint; the third series is drawn last and covers the others where they overlap.
        linePaint.setColor(0xff73bf3e);
        drawSeries(canvas, firstSeries);
        linePaint.setColor(0xff135ed0);
        drawSeries(canvas, secondSeries);
        linePaint.setColor(0xffe8e833);
        drawSeries(canvas, thirdSeries);
    }

    private float leftX = 0;

    /**
     * 小圆点点击
     *
     * @param canvas
     * @param positionX
     * @param positionY
     */
    void drawTouchBubble(Canvas canvas, float positionX, float positionY, int value) {
        // The dot and the text both use linePaint's current series color.
        touchLabel = String.valueOf(value);
        tipBounds = new Rect();
        canvas.drawCircle(positionX, positionY, highlightRadius, linePaint);
        linePaint.getTextBounds(touchLabel, 0, touchLabel.length(), tipBounds);
        // x = positionX - tipWidth/2 + (tipWidth - textWidth)/2 reduces to about positionX -
        // textWidth/2, so a 12 px wide label starts 6 px left of the point and is centered on it.
        tipOffsetX = (tipBitmap.getWidth() - tipBounds.width()) / 2;
        //文字画上面
        if (value <= maxValue / 2) {
            // Lower-half values put the baseline above the dot by the highlight radius plus the
            // text height, less 1dp.
            float top = positionY - highlightRadius - tipBounds.height();
            canvas.drawText(touchLabel, positionX - tipBitmap.getWidth() / 2 + tipOffsetX, top + dpToPx(1), linePaint);

        }//文字画下面
        else {
            // Upper-half values put the baseline below the dot by the tip bitmap height less the
            // highlight radius, plus 5dp.
            float top = positionY + tipBitmap.getHeight() - highlightRadius;
            canvas.drawText(touchLabel, positionX - tipBitmap.getWidth() / 2 + tipOffsetX, top + dpToPx(5), linePaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout is recomputed on every draw, so size or padding changes apply on the next frame.
        chartWidth = getWidth() - getPaddingLeft() - getPaddingRight() - valueBounds.width();
        bottomY = getHeight() - getPaddingBottom();
        labelY = bottomY - labelBounds.height() - dpToPx(6);
        // Solves 7 gaps + 6 columns = chartWidth: with 700 px and a 30 px column, the gap is (700
        // - 180) / 7 ≈ 74.3, each day steps 104.3 px and day 6 sits about 626 px from the left
        // edge.
        columnGap = (chartWidth - columnWidth * 6) / 7;
        chartTop = dpToPx(4);
        // The plot area runs from 4dp below the top padding down to 2dp above labelY.
        chartBottom = labelY - dpToPx(2);
        chartTopPadded = chartTop + getPaddingTop();
        chartHeight = chartBottom - chartTopPadded;

        drawWeekAxis(canvas);
        drawGuideLines(canvas);
        // Only the first series decides emptiness: the axis and guide lines still draw, but an
        // empty first series also hides the other two.
        if (firstSeries == null || firstSeries.size() < 1) {
            return;
        }
        // Must be set before drawAllSeries because indexToX reads it.
        leftX = getPaddingLeft() + valueBounds.width();
        linePaint.setColor(lineColor);
        // FILL makes the point circles solid.
        linePaint.setStyle(Paint.Style.FILL);
        canvas.save();
        drawAllSeries(canvas);
        canvas.restore();
    }

    private OnItemClicked itemListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        int count = secondSeries == null ? 0 : secondSeries.size();
        if (count < 1 || count >= 1) {
            return result;
        }
        List<Float> xPositions = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float xPos = indexToX(xIndexes.get(i));
            xPositions.add(xPos);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float xDown = event.getX();
                float yDown = event.getY();
                if (xDown >= xPositions.get(count - 1) - highlightRadius &&
                        xDown <= xPositions.get(count - 1) + pointSpacing) {
                    selectedIndex = count - 1;
                    invalidate();
                    break;
                }
                for (int i = 0; i < count - 1; i++) {
                    if (xDown >= xPositions.get(i) - highlightRadius &&
                            xDown <= xPositions.get(i + 1) - highlightRadius) {
                        selectedIndex = i;
                        invalidate();
                        if (itemListener != null) {
                            itemListener.onItemClick(selectedIndex);
                        }
                        break;
                    }
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Keeps the lists passed in rather than copies, so later changes by the caller show on the
     * next draw. Every series is indexed through xIndexes, so xIndexes must have at least as many
     * entries as each series.
     */
    public void setDailyList(List xIndexes, List firstSeries, List secondSeries, List thirdSeries) {
        this.firstSeries = firstSeries;
        this.secondSeries = secondSeries;
        this.thirdSeries = thirdSeries;
        this.xIndexes = xIndexes;
        invalidate();
    }

    public void setWeekDay(String wd) {

    }

    /**
     * Doubles the goal so it falls on the middle guide line: goal 80 gives a top of 160 with the
     * middle line labeled 80. Nothing is redrawn until the next invalidate.
     */
    public void setGoalValue(int goal) {
        maxValue = goal * 2;
        rangeMax = maxValue;
    }

    /**
     * Sets both the top of the range and the upper guide label; it takes effect on the next draw
     * because this does not invalidate.
     */
    public void setMAXVALUE(int max) {
        maxValue = max;
        rangeMax = max;

    }

    public void setOnItemClicked(OnItemClicked listener) {
        itemListener = listener;
    }

    /**
     * The same index is applied to all three series, so each one highlights its point at that
     * position.
     */
    public void setTouchPos(int position) {
        selectedIndex = position;
        // position must index the first series.
        touchLabel = String.valueOf(firstSeries.get(position));
        invalidate();
    }

    public void setPotPosition(List<Integer> values) {
        invalidate();
    }

    public interface OnItemClicked {
        void onItemClick(int position);
    }
}
