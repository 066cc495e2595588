/*
 * Plots up to three per-day heart-rate series across a month as lines with dots, on columns sized
 * from the day count, with a day label every fourth day and guide lines at the maximum and at half
 * of it. setDailyList supplies a list of day indexes and three value lists, and each value goes
 * into the column its day index names. onDraw rebuilds the layout fields from size, padding and
 * dayCount on each pass, before drawXLabels, drawGuideLines and drawSeries read them. A selected
 * index, set through setTouchPos, turns the dot at that index in every series into a larger circle
 * with a tip image showing the value.
 */
package com.tallera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tallera.R;

import java.util.ArrayList;
import java.util.List;

public class HeartRateMonthModeLineChart extends View {
    int selectedIndex;
    Bitmap tipBitmap;
    /**
     * Horizontal inset that centres the value text inside tipBitmap; recomputed for each marker.
     */
    float tipOffsetX;

    int strokeWidth;
    int themeColor;
    /**
     * Top of the value scale; setMAXVALUE sets it together with maxValue.
     */
    int axisMax;

    float chartWidth;
    float chartHeight;
    Paint labelPaint;

    private int maxValue;
    /**
     * Bottom of the scale; values are shifted down by it and floored at 0. Nothing here changes it
     * from 0.
     */
    private int minValue;
    Paint linePaint;
    /**
     * Bounds of "1000" in labelPaint; its width is reserved as the left margin for the guide
     * values.
     */
    private Rect labelBounds;
    /**
     * Bounds of "00" in linePaint at 12dp, used to centre the day labels and size the bottom label
     * band.
     */
    Rect xLabelBounds;
    /**
     * x of day column 0: the left padding plus the label margin, set in onDraw before the series
     * are drawn.
     */
    float originX;

    List<Integer> series1Values;
    List<Integer> series2Values;
    List<Integer> series3Values;

    /**
     * Day column index for each entry of the three series; it must be at least as long as every
     * series.
     */
    List<Integer> timeValues;
    List<String> labels;
    List<String> extraLabels;

    float bottomEdge;
    float baselineY;
    float columnWidth;
    float columnGap;
    float xStep;

    float gridBottom;
    float gridTop;
    float pointRadius;
    int topOffset;
    public interface OnItemClicked {
        void onItemSelected(int index);
    }
    private Context context;
    private OnItemClicked itemClickListener;
    /**
     * Days in the month; it stays 0 until setMonthDay, and onDraw divides by it.
     */
    int dayCount;
    float markerRadius;
    private Rect markerTextBounds;
    String markerText;
    String sampleText;
    String maxText;
    public HeartRateMonthModeLineChart(Context context) {
        super(context);
        initDefaults();
        initPaints();
    }
    public HeartRateMonthModeLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initDefaults();
        initPaints();
    }
    private void initDefaults() {
        this.themeColor = 0XFF929292;
        this.axisMax=160;
        this.maxValue=160;
        this.minValue=0;
        this.strokeWidth=dpToPx(1);
        this.xStep = 0;
        this.chartWidth = 0;
        this.chartHeight = 0;
        this.markerText = "100";
        sampleText = "00";
        maxText = "1000";
        originX =0;
        series1Values = new ArrayList<>();
        series2Values = new ArrayList<>();
        series3Values = new ArrayList<>();

        timeValues =new ArrayList<Integer>();
        labels = new ArrayList<>();
        extraLabels=new ArrayList<>();
        tipOffsetX =dpToPx(2);
        bottomEdge = 0;
        baselineY = 0;
        columnWidth = 0;
        // Fixed 3dp gap between day columns; columnWidth takes the rest of the width.
        columnGap = dpToPx(3);
        gridBottom = 0;
        gridTop = 0;
        pointRadius =dpToPx(3);
        markerRadius = dpToPx(4);
        selectedIndex = -1;
    }
    private float columnX(int column) {
        return originX+ xStep *column;
    }
    /**
     * Same rounding as the other charts: adds ±0.5 before truncating, so 1dp at density 2.75 gives
     * 3.
     */
    private int dpToPx(float dp) {
        return (int) ((dp >= 0 ? 1 : -1) * 0.5f + dp * getContext()
                .getResources().getDisplayMetrics().density);
    }

    private void initPaints() {




        linePaint = new Paint();
        linePaint.setColor(themeColor);

        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setAntiAlias(true);
        linePaint.setTextSize(dpToPx(12));                                          //设置文字大小。

        chartWidth = getWidth();
        chartHeight = getHeight();
        labelPaint = new Paint();
        labelPaint.setColor(themeColor);
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setTextSize(dpToPx(10));
        labelBounds = new Rect();
        labelPaint.getTextBounds(maxText, 0, maxText.length(), labelBounds);


        //以上为计算预备工作
        tipBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.tip);
        xLabelBounds = new Rect();
        linePaint.getTextBounds(sampleText, 0, sampleText.length(),
                xLabelBounds);

    }
    /**
     * Starts where originX will be and steps by columnWidth + columnGap, so day i's label sits
     * over column i. Only days 1, 5, 9 and so on get text, zero padded below 10: "01", "05", "09",
     * then "13".
     */
    private void drawXLabels(Canvas canvas) {
        float x = getPaddingLeft() + labelBounds.width();
        // draw bottom dates and Axis line
        linePaint.setColor(themeColor);
        // The axis line sits 2dp below baselineY, 4dp under gridBottom, so zero values stay clear
        // of it.
        canvas.drawLine(x, baselineY + dpToPx(2),
                x + chartWidth, baselineY+dpToPx(2), linePaint);

        for (int i=0;i<dayCount;i++) {
            if (i % 4 == 0) {           //每4个画一个名称，显示坐标
                String s = String.valueOf(i+1);
                if (i < 10) {
                    s = "0" + s;
                }
                // The text baseline is the bottom inner edge, moved left by a quarter of the width
                // of "00".
                canvas.drawText(s, x - xLabelBounds.width() / 4,
                        bottomEdge, linePaint);
            }

            x = x + columnWidth + columnGap;
        }
    }
    /**
     * Maps each value to the column its day index names and to a y between gridBottom and gridTop,
     * drawing in linePaint's current colour. A single value gives one dot. Two or more give one
     * line per neighbouring pair with a dot at each start, and the final pair adds the end dot, so
     * each value gets exactly one dot or marker. An empty list draws nothing.
     */
    private void drawSeries(Canvas canvas, List<Integer> values) {

        int total = values.size();
        xStep = columnWidth + columnGap;
        // setMAXVALUE sets axisMax too, so this keeps the value it set.
        maxValue = axisMax;
        if (total == 1) {
            int value = values.get(0);

            if (value > maxValue) {
                value = maxValue;
            }
            // Values below minValue are floored so they sit on gridBottom.
            value = value - minValue;
            if(value<0)value=0;
            float x = columnX(timeValues.get(0));
            // With axisMax 160, minValue 0 and chartHeight 320, a value of 80 gives y = gridTop
            // + 160.
            float y = gridTop+ chartHeight -(float)value / (axisMax-minValue) * chartHeight;
            // selectedIndex is shared by all three series, so one selection marks the same index
            // in each.
            if (selectedIndex == 0) {
                drawValueMarker(canvas, x, y, values.get(0));
            } else {
                canvas.drawCircle(x, y, pointRadius, linePaint);
            }

        } else {
            for (int i = 0; i < total - 1;i++) {
                int value0 = values.get(i);
                int value1 =values.get(i+1);

                if (value0 > maxValue) {
                    value0 = maxValue;
                }
                if (value1 > maxValue) {
                    value1 = maxValue;
                }
                value0=value0-minValue;
                if(value0<0)value0=0;
                value1=value1-minValue;
                if(value1<0)value1=0;
                // x comes from the day index rather than from i, so missing days leave gaps:
                // indexes 3 and 5 put the two points two columns apart.
                float x0 = columnX(timeValues.get(i));
                float x1 = columnX(timeValues.get(i+1));
                float y0 = gridTop+ chartHeight -(float)value0 / (axisMax-minValue)* chartHeight;
                float y1 = gridTop +chartHeight -(float)value1 / (axisMax-minValue) * chartHeight;
                canvas.drawLine(x0, y0, x1, y1, linePaint);

                if (selectedIndex == i) {
                    drawValueMarker(canvas, x0, y0, values.get(i));
                } else {
                    canvas.drawCircle(x0, y0, pointRadius, linePaint);
                }
                if(i==total-2){
                    if (selectedIndex == total-1) {
                        drawValueMarker(canvas, x1, y1, values.get(total-1));
                    } else {
                        canvas.drawCircle(x1, y1, pointRadius, linePaint);
                    }
                }

            }
        }

    }
    /**
     * Draws lines at maxValue / 2, using integer division, and at maxValue, with their values left
     * of the chart. With maxValue equal to axisMax, the top line sits on gridTop and the other
     * halfway down; an odd 165 gives a line labelled 82, a little below the middle.
     */
    private void drawGuideLines(Canvas canvas) {
        float x = getPaddingLeft() + labelBounds.width();
        float y0 =gridTop + chartHeight -(float)(maxValue /2)/ (axisMax-minValue) * chartHeight;
        float y1 =gridTop + chartHeight -(float)maxValue / (axisMax-minValue) * chartHeight;

        { // y0 guide line
            labelPaint.setColor(themeColor);
            canvas.drawLine(x, y0, x + chartWidth, y0, labelPaint);
            canvas.drawLine(x, y1, x + chartWidth, y1, labelPaint);

            // The text starts at the left padding edge, inside the reserved margin, and is centred
            // on its line by half the height of "1000".
            canvas.drawText(String.valueOf(maxValue/2), x - labelBounds.width(), y0
                    + labelBounds.height() / 2, labelPaint);
            canvas.drawText(String.valueOf(maxValue), x - labelBounds.width(), y1
                    + labelBounds.height() / 2, labelPaint);

        }
    }
    /**
     * Series are drawn in setDailyList order, so where they meet, later series paint over earlier
     * ones; each call relies on the colour set just before it.
     */
    private void drawAllSeries(Canvas canvas) {
        linePaint.setColor(0XFF73BF3E);
        drawSeries(canvas, series1Values);

        linePaint.setColor(0XFF135ED0);
        drawSeries(canvas, series2Values);

        linePaint.setColor(0XFFE8E833);
        drawSeries(canvas, series3Values);
    }
    /**
     * Draws a markerRadius circle, then places the tip image above the point for values up to half
     * of maxValue and below it for larger ones. Low values sit near gridBottom and high ones near
     * gridTop. The text uses linePaint, so it takes the series colour and the fill style onDraw
     * set.
     */
    void drawValueMarker(Canvas canvas, float centerX, float centerY, int value) {
        // value is the unclamped original, so a value above maxValue shows its own number while
        // the marker sits at the top; markerText is replaced on every call.
        markerText = String.valueOf(value);
        markerTextBounds = new Rect();
        canvas.drawCircle(centerX, centerY, markerRadius, linePaint);

        linePaint.getTextBounds(markerText, 0,
                markerText.length(), markerTextBounds);
        // Centres the text in the image using integer division: a 60 px image and 20 px text give
        // an inset of 20.
        tipOffsetX =(tipBitmap.getWidth() - markerTextBounds.width() )/2;

        if(value<=maxValue/2){

            // The image ends at the circle's top; the baseline sits one text height above that
            // plus 1dp, near the image's bottom.
            float tipY = centerY-markerRadius-markerTextBounds.height()+dpToPx(1);

            canvas.drawBitmap(tipBitmap, centerX - tipBitmap.getWidth()/2, centerY - markerRadius-tipBitmap.getHeight(), linePaint);
            canvas.drawText(markerText, centerX - tipBitmap.getWidth()/2
                    + tipOffsetX, tipY, linePaint);
        }
        else{
            // The image starts at the circle's bottom; the baseline is one image height below the
            // circle's top plus 5dp.
            float tipY = tipBitmap.getHeight()+centerY-markerRadius+dpToPx(5);

            canvas.drawBitmap(tipBitmap, centerX - tipBitmap.getWidth()/2, centerY + markerRadius, linePaint);
            canvas.drawText(markerText, centerX - tipBitmap.getWidth()/2
                    + tipOffsetX, tipY, linePaint);
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width left after the padding and the label margin.
        chartWidth = getWidth() - getPaddingLeft() - getPaddingRight() - labelBounds.width();

        bottomEdge = getHeight() - getPaddingBottom();

        baselineY = bottomEdge - xLabelBounds.height() - dpToPx(6);
        // dayCount columns and dayCount − 1 gaps fill chartWidth: 900 px, a 9 px gap and 30 days
        // give (900 − 261) / 30 = 21.3 px columns and a step of 30.3. With dayCount 0 the float
        // division gives no finite width.
        columnWidth = (chartWidth - columnGap * (dayCount - 1)) / dayCount;
        topOffset = dpToPx(4);
        // Data stops 2dp above baselineY and starts 4dp below the top padding.
        gridBottom = baselineY - dpToPx(2);
        gridTop = getPaddingTop() + topOffset;



        chartHeight = gridBottom - gridTop;
        drawXLabels(canvas);
        drawGuideLines(canvas);

        // Labels and guides are drawn even with no data; this check covers only the first series.
        if (series1Values == null || series1Values.size() < 1) {
            return;
        }
        originX = getPaddingLeft() + labelBounds.width();
        // FILL makes the dots solid, and the style stays on linePaint for the text and lines that
        // follow.
        linePaint.setColor(themeColor);
        linePaint.setStyle(Paint.Style.FILL);
        canvas.save();
        drawAllSeries(canvas);
        canvas.restore();

        }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean result = false;
        int totalHeartRates = series1Values == null ? 0 : series1Values.size();
        // With an empty or null first series, the touch is not consumed.
        if (totalHeartRates == 0) return result;

        if (totalHeartRates > 0&&false) {
            List<Float> originPoints = new ArrayList<>();
            for (int i = 0; i < totalHeartRates; i++) {
                originPoints.add(columnX(timeValues.get(i)));
            }
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    float offsetX = motionEvent.getX();
                    float offsetY = motionEvent.getY();
                    if (offsetX >= originPoints.get(totalHeartRates - 1) - markerRadius
                            && offsetX <= originPoints.get(totalHeartRates - 1) + xStep) {
                        selectedIndex = totalHeartRates - 1;
                        invalidate();
                        break;
                    }
                    for (int i = 0; i < totalHeartRates - 1; i++) {
                        if (offsetX >= originPoints.get(i) - markerRadius
                                && offsetX <= originPoints.get(i + 1) - markerRadius) {

                            selectedIndex = i;
                            invalidate();
                            if (itemClickListener != null) {
                                itemClickListener.onItemSelected(selectedIndex);
                            }
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
            result = super.onTouchEvent(motionEvent);
        }

        return result;
    }

    /**
     * timeList holds the day indexes; the next three lists become series one to three and take the
     * three colours in that order. All are kept by reference.
     */
    public void setDailyList(List<Integer> timeList,List<Integer> dailyHeartsMinList,List<Integer> dailyHeartsAvgList,List<Integer> dailyHeartsMaxList) {

        series1Values = dailyHeartsMinList;
        series2Values = dailyHeartsAvgList;
        series3Values=dailyHeartsMaxList;
        timeValues = timeList;
        this.invalidate();
    }

    /**
     * No redraw is scheduled; the new scale applies on the next draw.
     */
    public void setMAXVALUE(int maxHeart) {
        this.maxValue = maxHeart;
        this.axisMax = maxHeart;
    }

    /**
     * Must be positive before the view draws, since onDraw divides the width by it.
     */
    public void setMonthDay(int dayOfMonth) {
        dayCount = dayOfMonth;
        this.invalidate();
    }

    public void setOnItemClicked(OnItemClicked listener) {
        itemClickListener = listener;
    }

    /**
     * pos must index the first series.
     */
    public void setTouchPos(int pos) {
        // The index applies to all three series; during the redraw, drawValueMarker replaces the
        // markerText stored here with each series' own value.
        selectedIndex = pos;
        markerText = String.valueOf(series1Values.get(pos));
        invalidate();
    }
}
