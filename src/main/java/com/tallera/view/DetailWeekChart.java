/*
 * Draws a seven-bar weekly chart whose colours, gap and text sizes come from styled XML
 * attributes. It has day labels along a baseline, top and middle grid lines with scale labels on
 * the left, and one rounded gradient bar per entry. setDailyList stores parallel value and
 * position lists, rescales to a multiple of 600 and calls invalidate. onDraw recomputes the
 * geometry before drawXAxis, drawYAxis and drawBars read it. The attributes must be read before
 * init, because init sizes its paints from them.
 */
package com.tallera.view;

import android.content.Context;
import android.content.res.TypedArray;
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

import com.tallera.R;
import com.tallera.utils.DensityUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DetailWeekChart extends View {
    private Context context;

    int strokeWidth = dpToPx(1);  // 横线宽度
    float columnStep = 0;
    float chartWidth = 0;
    float chartHeight = 0;
    String sampleTime = "00";

    /**
     * Top of the y scale, 20000 to start, which prints as 10.0k and 20.0k. setDailyList and
     * setMAXVALUE replace it.
     */
    private int maxValue = 20000;
    float chartLeft = 0;
    /**
     * Bar i is drawn in column positions.get(i), so positions needs at least as many entries as
     * values.
     */
    List<Integer> values = new ArrayList<>();
    List<Integer> positions = new ArrayList<>();
    List<String> labels = new ArrayList<>();

    // geometry
    float lineWidth = dpToPx(1);
    /**
     * Its width at valueTextSize reserves the left margin for scale labels; it is measured once in
     * init.
     */
    String maxLabel = "10.00k";
    private float textOffset =dpToPx(4); //字体间间距
    float barWidth = 0;
    float baselineY = 0;
    float labelTop = 0;
    float chartTop = 0;
    float barBottom = 0;
    /**
     * Corner radius of each bar, so bars narrower than twice this are fully rounded at the ends.
     */
    float cornerRadius = dpToPx(15);

    DisplayMetrics displayMetrics;
    Rect timeLabelBounds;
    private Rect yLabelBounds;
    DecimalFormat decimalFormat = new DecimalFormat("0.0");

    // Theme resources
    int axisColor;
    int barColor;
    int gridColor;
    int textColor;
    float labelGap = dpToPx(2);
    float valueTextSize;
    float labelTextSize;
    float barGap;         //横向间隔
    float titleTextSize;

    Paint barPaint;
    Paint axisPaint;
    Paint labelPaint;
    int selectedIndex = -1;

    public DetailWeekChart(Context context) {
        this(context, null);
    }

    public DetailWeekChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public DetailWeekChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;

        //读取属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.weekLineChart);
        axisColor = ta.getColor(R.styleable.weekLineChart_weekAxisColor,0xFF929292);
        barColor = ta.getColor(R.styleable.weekLineChart_weekBarColor,0xFF71BE3E);
        // gridColor and textColor read the same attribute as axisColor, so setting it gives all
        // three the same colour; only their defaults differ.
        gridColor = ta.getColor(R.styleable.weekLineChart_weekAxisColor, 0xFF434343);
        // Gap between day columns. onDraw subtracts six of these before dividing the width by 7.
        barGap = ta.getDimension(R.styleable.weekLineChart_weekBarGap,DensityUtils.dpToPx(getContext(), 35));
        labelTextSize = ta.getDimension(R.styleable.weekLineChart_weekLabelSize,DensityUtils.dpToPx(getContext(),12));
        titleTextSize = ta.getDimension(R.styleable.weekLineChart_weekTitleSize,DensityUtils.dpToPx(getContext(),10));
        valueTextSize = ta.getDimension(R.styleable.weekLineChart_weekValueSize,DensityUtils.dpToPx(getContext(),10));
        textColor = ta.getColor(R.styleable.weekLineChart_weekAxisColor,0xFF434343);
        // Releases the TypedArray after all values are copied into fields.
        ta.recycle();
        init();
    }

    /**
     * Left edge of a day column, using chartLeft from onDraw and columnStep from drawBars. E.g.
     * chartLeft 60, step 157.9, index 3 gives about 533.7.
     */
    private float columnX(int index) {
        return chartLeft + columnStep * index;
    }

    /**
     * Converts dp to pixels, rounding half away from zero: 15 dp at density 2.75 is 41.25, which
     * truncates to 41. Field initializers call it after View's constructor has stored the context.
     */
    private int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + (dp >= 0 ? .5f : -.5f));
    }

    /**
     * Builds the paints from the attribute sizes, measures text and loads the day names. It runs
     * after the attributes are read in the three-argument constructor, which the other two
     * delegate to.
     */
    private void init() {
        //基础kuan高
        barPaint = new Paint();
        barPaint.setColor(axisColor);
        barPaint.setStrokeWidth(strokeWidth);
        barPaint.setStrokeJoin(Paint.Join.ROUND);
        barPaint.setAntiAlias(true);
        barPaint.setTextSize(labelTextSize);

        // getWidth() is 0 before layout; onDraw recomputes both sizes.
        chartWidth = getWidth()-getPaddingLeft()-getPaddingRight();
        chartHeight = getHeight();
        timeLabelBounds = new Rect();
        // Measures a two-character sample at labelTextSize. drawXAxis shifts each day label left
        // by a third of this width.
        barPaint.getTextBounds(sampleTime,0,sampleTime.length(),timeLabelBounds);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Seven day names from resources, in order, one per column.
        labels.add(context.getString(R.string.mon));
        labels.add(context.getString(R.string.tue));
        labels.add(context.getString(R.string.wed));
        labels.add(context.getString(R.string.thu));
        labels.add(context.getString(R.string.fri));
        labels.add(context.getString(R.string.sat));
        labels.add(context.getString(R.string.sun));

        axisPaint = new Paint();
        axisPaint.setColor(gridColor);
        axisPaint.setAntiAlias(true);
        axisPaint.setStyle(Paint.Style.STROKE);

        yLabelBounds = new Rect();

        labelPaint = new Paint();
        labelPaint.setColor(axisColor);
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setTextSize(valueTextSize);
        // The only measurement of yLabelBounds, taken at valueTextSize, the size used for the
        // scale text.
        labelPaint.getTextBounds(maxLabel, 0, maxLabel.length(), yLabelBounds);

        // Replaces the axisPaint created above, including its gridColor. The baseline is stroked
        // with this one in axisColor.
        axisPaint = new Paint();
        axisPaint.setColor(axisColor);
        axisPaint.setStrokeWidth(strokeWidth);
        axisPaint.setStrokeJoin(Paint.Join.ROUND);
        axisPaint.setAntiAlias(true);
        axisPaint.setTextSize(labelTextSize);
    }

    /**
     * Draws the baseline 2 dp below labelTop, then one label per column. labelX advances by one
     * bar plus one gap, matching columnStep in drawBars.
     */
    private void drawXAxis(Canvas canvas) {
        float baseLineX = getPaddingLeft()+yLabelBounds.width();
        barPaint.setColor(axisColor);
        axisPaint.setColor(axisColor);
        //基础line底边
        canvas.drawLine(baseLineX, labelTop + dpToPx(2), baseLineX + chartWidth, labelTop + dpToPx(2), axisPaint);
        float labelX = baseLineX;

        for (int i = 0; i < 7; i++) {
            //基础line底部坐标ABCDEFG
            canvas.drawText(labels.get(i), labelX - (timeLabelBounds.width() / 3f), baselineY, labelPaint);
            labelX = labelX + barWidth + barGap;

        }
    }

    /**
     * Draws a bar for every entry, clamped to maxValue, with a gradient across the bar's diagonal.
     * There is no positive check, so a 0 value yields a zero-height rectangle.
     */
    private void drawBars(Canvas canvas) {
        int len=values.size();
        columnStep = barWidth + barGap;
        // Draw bars
        for (int i = 0; i < len; i++) {
            this.barPaint.setColor(barColor);
            int barValue = values.get(i);
            if (barValue> maxValue) {
                barValue = maxValue;
            }
            float left = columnX(positions.get(i));
            // E.g. paddingTop 0, chartHeight 300, maxValue 8400, value 4200: top = 300 − 0.5 × 300
            // = 150.
            float top = getPaddingTop()+chartHeight - (float) (barValue) / maxValue * chartHeight;
            float right = left + barWidth;
            float bottom = barBottom ;

            Shader shader = new LinearGradient(left, top, right, bottom,
                    new int[]{0xFFE9E933, 0xFF71BE3E}, null, Shader.TileMode.MIRROR);

            barPaint.setShader(shader);
            RectF rect = new RectF(left, top, right, bottom);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, barPaint);
        }
    }

    /**
     * Grid lines at chartTop and half height; labels show maxValue and half of it, in thousands
     * with one decimal from 1000 up.
     */
    void drawYAxis(Canvas canvas) {
        float baseLineX = getPaddingLeft()+yLabelBounds.width();
        labelPaint.setColor(axisColor);
        canvas.drawLine(baseLineX, chartHeight / 2f + getPaddingTop(), baseLineX + chartWidth, chartHeight / 2f + getPaddingTop(), labelPaint);
        canvas.drawLine(baseLineX, chartTop, baseLineX + chartWidth, chartTop, labelPaint);

        if (maxValue < 1000) {
            canvas.drawText(String.valueOf(maxValue / 2), baseLineX - yLabelBounds.width(), chartHeight / 2f + textOffset + valueTextSize , labelPaint);
            canvas.drawText(String.valueOf(maxValue), baseLineX - yLabelBounds.width(), textOffset + valueTextSize , labelPaint);
        } else {
            // E.g. 8400 prints 4.2k and 8.4k, and 20000 prints 10.0k and 20.0k.
            canvas.drawText(decimalFormat.format(maxValue / 2000f) + "k", baseLineX - yLabelBounds.width(), chartHeight / 2f + textOffset + valueTextSize, labelPaint);
            canvas.drawText(decimalFormat.format(maxValue / 1000f) + "k", baseLineX - yLabelBounds.width(), textOffset + valueTextSize, labelPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        barPaint.setColor(axisColor);
        // The space left for seven bars and six gaps after padding and the scale margin.
        chartWidth = getWidth() - getPaddingLeft() - getPaddingRight()-yLabelBounds.width();
        baselineY = getHeight() - getPaddingBottom();
        labelTop = baselineY - timeLabelBounds.height() - dpToPx(6);

        // E.g. chartWidth 1000 and barGap 105 give (1000 − 630) / 7 ≈ 52.9 px per bar.
        barWidth = (chartWidth - barGap*6) / 7f;
        // Bars end 2 dp above labelTop, while the baseline sits 2 dp below it, leaving a 4 dp gap.
        barBottom = labelTop-dpToPx(2);
        chartTop = getPaddingTop();
        chartHeight = barBottom - chartTop;

        barPaint.setColor(barColor);
        //底部基础线的绘制
        drawXAxis(canvas);
        // Needed by columnX in drawBars, so it is set before drawBars runs.
        chartLeft = getPaddingLeft()+yLabelBounds.width();

        drawYAxis(canvas);

        if(null!=values&&values.size()>=1) {
            //垂直柱绘制
            drawBars(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Stores the lists and rescales. The maximum is rounded up to a multiple of 600: 8000 passes
     * 7800 and stops at 8400. A null list or no positive value keeps the previous scale, 20000 by
     * default.
     */
    public void setDailyList(List<Integer> values, List<Integer> positions) {
        this.values = values;
        this.positions=positions;
        int maxV = 0;
        if(null!=this.values) {
            for (int v : this.values) {
                maxV = maxV < v ? v : maxV;
            }
            // 最大值向上取整到600的倍数
            if (maxV != 0) {
                int i = 1;
                while (maxV > 600 * i)
                    i++;
                this.maxValue = 600 * i;
            }
        }

        invalidate();
    }

    /**
     * Sets the scale directly until a later setDailyList with a positive maximum. yLabelBounds is
     * not re-measured from the new maxLabel.
     */
    public void setMAXVALUE(int val) {
        this.maxValue = val;
        this.maxLabel = String.valueOf("" + this.maxValue / 2);
    }
}
