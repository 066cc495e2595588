package com.tallera.rules;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.Calendar;

/**
 * Birth-year ruler of the first setup screen and the base of the other rulers: one tick per unit
 * from min to max, the direct child of a MyHorizontalScrollView. The tick under the middle of the
 * scroll view is the value; it is reported divided by divisor, so years, centimetres, kilograms
 * and steps come as tenths (1990 as 199.0) and sixth-hours as hours (48 as 8.0).
 */
public class RuleView extends View {

    private final int min;
    private final int max;
    private final int unit;
    private final int divisor;
    /**
     * Pixels between two ticks.
     */
    private final float spacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private HorizontalScrollView scrollView;
    private onChangedListener listener;

    public RuleView(Context context, AttributeSet attrs) {
        // The last 100 years up to the current one, read from the calendar when the view is
        // inflated.
        this(context, attrs, Calendar.getInstance().get(Calendar.YEAR) - 100, Calendar.getInstance().get(Calendar.YEAR), 1, 10);
    }

    RuleView(Context context, AttributeSet attrs, int min, int max, int unit, int divisor) {
        super(context, attrs);
        this.min = min;
        this.max = max;
        this.unit = unit;
        this.divisor = divisor;
        float density = getResources().getDisplayMetrics().density;
        spacing = 10 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setHorizontalScrollView(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Scrolls the value under the middle once the scroll view is laid out; the scroll then reports
     * it like any other.
     */
    public void setDefaultScaleValue(float value) {
        // value is in ruler units (1990, not 199.0). setHorizontalScrollView must have run first.
        // On the foot ruler, 8000 gives (8000 - 1000) / 100 = 70 spacings.
        final int x = Math.round((value - min) / unit * spacing);
        // post waits for layout; before layout the scroll view cannot scroll to x.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(x, 0);
            }
        });
    }

    public void setScrollerChanaged(int x, int y, int oldx, int oldy) {
        // Rounds to the nearest tick: at a 10 px spacing, x 14 gives tick 1 and x 15 gives tick 2.
        // A listener must be set before the first scroll.
        int value = min + Math.round(x / spacing) * unit;
        // The cast comes before the division, so the tenth is kept: 1990 gives 199.0.
        listener.onValueChanged((float) value / divisor);
        // Redraws so the pointer follows the scroll.
        invalidate();
    }

    public void setOnChangedListener(onChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The foot and clock rulers' name for setOnChangedListener.
     */
    public void setChangeListener(onChangedListener listener) {
        this.listener = listener;
    }

    /**
     * A scroll view measures its child with its own width as the size, so the ruler is that width
     * wider than its ticks: the first and the last tick can both reach the middle.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // (max - min) / unit is integer division; every ruler's range divides evenly, for example
        // 19000 / 100 = 190 spacings.
        int width = MeasureSpec.getSize(widthMeasureSpec) + Math.round((max - min) / unit * spacing);
        setMeasuredDimension(width, resolveSize(Math.round(6 * spacing), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Leaves half the scroll view's width on each side, so min sits under the middle at scroll
        // 0.
        float left = (getWidth() - (max - min) / unit * spacing) / 2;
        // Numbers every ten ticks, or every hour on the sixth-hour rulers.
        int mark = divisor == 10 ? 10 * unit : divisor;
        paint.setColor(0xff929292);
        for (int value = min; value <= max; value += unit) {
            float x = left + (value - min) / unit * spacing;
            // Marks fall on multiples of mark, not on every tenth tick counted from min.
            if (value % mark == 0) {
                canvas.drawLine(x, 0, x, getHeight() / 2f, paint);
                // The sixth-hour rulers label hours, so 48 is drawn as 8.
                canvas.drawText(String.valueOf(divisor == 10 ? value : value / divisor), x, getHeight() * 0.85f, paint);
            } else {
                canvas.drawLine(x, 0, x, getHeight() / 4f, paint);
            }
        }
        // The pointer stays in the middle of the scroll view.
        paint.setColor(0xff19bffd);
        // left equals half the visible width, so left plus the scroll offset is the middle of the
        // visible part. scrollView must be set before the first draw.
        float middle = left + scrollView.getScrollX();
        canvas.drawRect(middle - spacing / 8, 0, middle + spacing / 8, getHeight() * 0.6f, paint);
    }

    public interface onChangedListener {
        void onValueChanged(float value);
    }
}
