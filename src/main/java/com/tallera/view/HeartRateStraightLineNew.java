/*
 * Draws a live heart-rate strip: rate labels every 20 from minRate up to maxRate on the left, a
 * horizontal line per label coloured by rate band, and the recent rates as a smoothed curve across
 * at least 50 columns. The range starts at 60–120 and only ever widens, either through the setters
 * or through setRecentRateList stepping it by 20 to take in the first rate. onDraw stores the
 * canvas and resets currentX. drawGridLines draws from currentX and then advances it past the
 * labels, and computePoints starts the curve there, so the two must run in that order.
 */
package com.tallera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tallera.R;

import java.util.ArrayList;
import java.util.List;

public class HeartRateStraightLineNew extends View {
    /**
     * Bottom of the scale; it is only ever lowered.
     */
    private int minRate = 60;
    /**
     * Canvas of the current onDraw pass, read by drawGridLines.
     */
    Canvas canvas;
    float chartWidth;
    float chartHeight;


    private int whiteColor;
    private int textColor;
    Rect labelBounds;
    private Paint labelPaint;
    /**
     * Horizontal cursor: 0 at the start of onDraw, past the labels after drawGridLines, and the
     * curve's left edge in computePoints.
     */
    float currentX;
    /**
     * y of minRate, at the bottom inner edge.
     */
    float bottomY;
    Paint curvePaint;
    Point[] points;
    /**
     * Top of the scale; it is only ever raised, and rates above it are clamped.
     */
    int maxRate;
    int centerRate;
    List<Integer> recentRates;
    /**
     * While true, the curve always spans 50 columns.
     */
    boolean measuring;
    int[] zoneColorsAlt;
    int[] zoneBoundaries;
    /**
     * Line colours for the bands below 80, 80–99, 100–119 and 120 and up, in that order.
     */
    int[] zoneColors;
    float labelGap;
    float pointOffsetX;
    /**
     * Number of equal x steps chartWidth is split into for the curve.
     */
    int columnCount;
    int touchStart;
    int touchEnd;
    public HeartRateStraightLineNew(Context context) {
        super(context);
        initDefaults();
        initPaints();
    }
    public HeartRateStraightLineNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
        initPaints();
    }
    private void initDefaults() {
        this.maxRate =120;
        this.centerRate=0;
        recentRates = new ArrayList<>();
        measuring = false;
        zoneColorsAlt = new int[] { 0XFF17A4D4, 0XFF44BD1B, 0XFFF18F3B,  0XFFF62222};
        zoneBoundaries = new int[] { 80, 100, 120};
        zoneColors = new int[] { 0XFFC2DDDF,0XFFC4C2EC , 0XFFF097C7, 0XFFCC8587};
        labelGap = dpToPx(4);
        pointOffsetX = 0;
        columnCount = 0;
        touchStart = -1;
        touchEnd = -1;
    }
    private int dpToPx(float dp) {
        return (int) ((dp >= 0 ? 1 : -1) * 0.5f + dp * getContext()
                .getResources().getDisplayMetrics().density);
    }
    /**
     * Always adds 0.5 before truncating, which rounds half up for the positive sizes passed here:
     * 0.5dp at density 3 gives 2.
     */
    private static int contextDpToPx(Context context, float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }
    /**
     * Same smoothing as the other charts: each neighbouring pair gets a cubic segment whose
     * control points share the midpoint x, so the curve is flat at every sample.
     */
    private void drawCurve(Canvas canvas) {
        curvePaint.setColor(0XFF77C640);//心率线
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
    private void computePoints() {
        int totalHeartRates = recentRates.size();

        points = new Point[totalHeartRates];
        for (int i = 0; i < totalHeartRates; i++) {
            int currentHeart = recentRates.get(i);
            // Only the top is clamped; a rate below minRate maps below bottomY.
            if (currentHeart > maxRate) {
                currentHeart = maxRate;
            }
            // x steps by chartWidth / columnCount from currentX: a 1000 px view with 50 columns
            // spaces samples 20 px apart, so while measuring, samples from index 50 on fall beyond
            // the right edge.
            float currentRateX = currentX + chartWidth/ columnCount * i;
            // Scaled from minRate to maxRate, as the zone lines are.
            float currentRateY = this.getPaddingTop() + chartHeight
                    - (float) (currentHeart - minRate) / (maxRate - minRate) * chartHeight;
            // With minRate 60, maxRate 120 and chartHeight 300, a rate of 90 sits 150 px below the
            // top padding; pointOffsetX is 0, so x changes only by truncation.
            points[i] = new Point(
                    (int) (currentRateX +  pointOffsetX/ 2),
                    (int) currentRateY);
        }
    }
    void initPaints() {

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        // Label text is 6dp; the size of "100" measured below sets both the label column width and
        // the vertical centring.
        labelPaint.setTextSize(contextDpToPx(this.getContext(),6));
        whiteColor = getResources().getColor(R.color.white);
        textColor = getResources().getColor(R.color.text_color);
        //记录"100"尺寸的矩形。
        labelBounds = new Rect();
        labelPaint.getTextBounds("100", 0, "100".length(), labelBounds);

        CornerPathEffect cornerPathEffect = new CornerPathEffect(200);
        curvePaint = new Paint();
        curvePaint.setColor(Color.RED);
        curvePaint.setAntiAlias(true);
        curvePaint.setStrokeJoin(Paint.Join.ROUND);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(contextDpToPx(this.getContext(),2));
        curvePaint.setStrokeCap(Paint.Cap.ROUND);
        //关键代码，圆角的效果
        curvePaint.setPathEffect(cornerPathEffect);

    }
    //重新绘制
    public void redraw() {
        invalidate();
    }
    void drawGridLines() {
        int rateStep = 20;
        // At least 60, since minRate starts at 60 and only falls while maxRate starts at 120 and
        // only rises, so the divisions below never see zero.
        int rateRange = maxRate - minRate;
        // One label per 20 from minRate: 60–120 gives 60 / 20 + 1 = 4 labels, 60, 80, 100 and 120.
        // A range that is not a multiple of 20, such as 55–120 from setHeartRate, gives 55, 75, 95
        // and 115, so no label reaches maxRate.
        int labelCount = rateRange / rateStep + 1;
        int rate = minRate;

        labelPaint.setColor(Color.WHITE);

        for (int i = 0; i < labelCount; i++) {
            // Same mapping as computePoints: minRate lands on bottomY, and each label is centred
            // on its line by half the height of "100".
            float rateGuideY = bottomY - (float) (rate - minRate)
                    / rateRange * (chartHeight);
            canvas.drawText(String.valueOf(rate), currentX,
                    rateGuideY + labelBounds.height() / 2,
                    labelPaint);
            rate += rateStep;
        }
        {
            //刷新X坐标重点注意：一定要在drawText之后。跟前面有关联要注意
            currentX += labelBounds.width() + labelGap;

            // A second pass over the same rates draws each line from the advanced cursor to the
            // view's right edge; the curve later starts at that same cursor.
            rate = minRate;
            for (int i = 0; i < labelCount; i++) {//画线

                // The band follows the line's own rate, so with the default labels, 60 takes the
                // first colour, 80 the second, 100 the third and 120 the last.
                if(rate<80){
                    labelPaint.setColor(zoneColors[0]);
                }else if(rate>=120){
                    labelPaint.setColor(zoneColors[3]);
                }
                else if(rate>=80&&rate<100){
                    labelPaint.setColor(zoneColors[1]);
                }
                else if(rate>=100&&rate<120){
                    labelPaint.setColor(zoneColors[2]);
                }
                float rateY = bottomY - (float) (rate - minRate)
                        / rateRange * (chartHeight);
                canvas.drawLine(currentX, rateY, this.getWidth(),
                        rateY, labelPaint);

                rate += rateStep;
            }
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        // The curve uses the full view width; only the vertical size excludes padding.
        chartWidth = this.getWidth();
        chartHeight = this.getHeight() - this.getPaddingBottom()
                - this.getPaddingTop();
        // Reset on each pass because drawGridLines advances it.
        currentX=0;
        bottomY = chartHeight + this.getPaddingTop();
        labelPaint.setStrokeWidth(contextDpToPx(this.getContext(),0.5f));
        labelPaint.setColor(whiteColor);
        drawGridLines();
        // With fewer than two rates, only the grid is drawn.
        if (recentRates != null && recentRates.size() >= 2) {
            if (measuring) {
                columnCount = 50;
            } else {
                // When not measuring, the curve gets at least 50 columns, or one per rate when
                // there are more, so 80 rates get 80 columns of chartWidth / 80 each.
                columnCount = (recentRates.size() > 50 ? recentRates.size() : 50);
            }
            labelPaint.setStrokeWidth(contextDpToPx(this.getContext(),1.2f));
            computePoints();
            drawCurve(canvas);
        }
    }
    public void setCenterHeart(int centerHeart) {
        centerRate = centerHeart;
    }
    /**
     * Widens the range only: a lower min or a higher max is taken, narrower values are ignored,
     * and the view redraws.
     */
    public void setHeartRate(int minHeart, int centerHeart, int maxHeart) {
        if (minHeart < minRate) {
            minRate = minHeart;
        }
        if (maxHeart > maxRate) {
            maxRate = maxHeart;
        }
        centerRate = centerHeart;
        invalidate();
    }

    /**
     * Raises the top only and does not redraw; the change shows on the next draw.
     */
    public void setHighHeartRate(int maxHeart) {
        if (maxHeart > maxRate) {
            maxRate = maxHeart;
        }
    }

    /**
     * Lowers the bottom only, also without a redraw.
     */
    public void setLowHeartRate(int minHeart) {
        if (minHeart < minRate) {
            minRate = minHeart;
        }
    }

    /**
     * Switches between the fixed 50-column layout and the growing one, then redraws.
     */
    public void setMeasuringStatue(boolean status) {
        this.measuring = status;
        redraw();
    }


    /**
     * Stores the list by reference and widens the range in steps of 20 to include its first rate
     * only. From the default 60–120, a first rate of 25 moves minRate to 40 and then 20, and a
     * first rate of 175 moves maxRate to 140, 160 and 180. minRate stops once it is 21 or less,
     * and maxRate once it is 201 or more. A null or empty list still redraws, showing the grid
     * alone.
     */
    public void setRecentRateList(List<Integer> rates) {
        recentRates = rates;
        if (recentRates != null && recentRates.size() > 0) {
            centerRate = recentRates.get(0);

            while (minRate > centerRate && minRate > 21) {
                minRate -= 20;
            }

            while (maxRate < centerRate && maxRate < 201) {
                maxRate += 20;
            }

        }
        redraw();

    }
}
