package com.tallera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One night's sleep as a timeline: a bar per segment, placed by its start minute and as wide as its
 * duration against the whole night; deep sleep tallest, light lower, awake lowest, in the colours
 * of the sleep charts. The start and end times are written under the two ends.
 */
public class SleepStraightLineChart extends View {

    private String startSleepTime = "";
    private String endSleepTime = "";
    /**
     * Minutes of the whole night, the sum of the segment durations.
     */
    private int allDurationTime;
    private int[] perDurationTime = new int[0];
    /**
     * 0 deep, 1 light, 2 awake per segment.
     */
    private int[] durationStatus = new int[0];
    /**
     * Minute of the day at which each segment starts.
     */
    private List<Integer> durationStartPos = new ArrayList<>();
    /**
     * Both arrays are indexed by durationStatus, so a status outside 0 to 2 throws.
     */
    private final int[] statusColors = {0xffff9300, 0xff91d261, 0xffebe8e8};
    /**
     * Fraction of the bar area: deep reaches the top, awake a third of the way up.
     */
    private final float[] statusHeights = {1f, 0.66f, 0.33f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SleepStraightLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 scaled by density, i.e. 12 dp.
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setStartSleepTime(String startSleepTime) {
        this.startSleepTime = startSleepTime;
    }

    public void setEndSleepTime(String endSleepTime) {
        this.endSleepTime = endSleepTime;
    }

    public void setAllDurationTime(int allDurationTime) {
        this.allDurationTime = allDurationTime;
    }

    public void setPerDurationTime(int[] perDurationTime) {
        this.perDurationTime = perDurationTime;
    }

    public void setDurationStatus(int[] durationStatus) {
        this.durationStatus = durationStatus;
    }

    public void setDurationStartPos(List<Integer> durationStartPos) {
        this.durationStartPos = durationStartPos;
    }

    /**
     * Draws again with the values set so far.
     */
    public void refreshChart() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Leaves 1.5 text heights under the bars for the time labels.
        float bottom = getHeight() - paint.getTextSize() * 1.5f;
        // Skips the bars when no duration is set, avoiding a division by zero.
        if (allDurationTime > 0) {
            // durationStatus and durationStartPos need at least as many entries as
            // perDurationTime.
            for (int i = 0; i < perDurationTime.length; i++) {
                // Minutes after the first segment's start; a night goes past midnight.
                int from = (durationStartPos.get(i) - durationStartPos.get(0) + 1440) % 1440;
                paint.setColor(statusColors[durationStatus[i]]);
                // The float cast comes before the multiply so x keeps its fraction; x is minutes
                // times width over the night's length.
                canvas.drawRect((float) from * getWidth() / allDurationTime, bottom * (1 - statusHeights[durationStatus[i]]),
                        (float) (from + perDurationTime[i]) * getWidth() / allDurationTime, bottom, paint);
            }
        }
        paint.setColor(0xff929292);
        // Alignment is set before each label because the paint is shared.
        paint.setTextAlign(Paint.Align.LEFT);
        // Baselines sit a quarter of the text size above the bottom edge.
        canvas.drawText(startSleepTime, 0, getHeight() - paint.getTextSize() / 4, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(endSleepTime, getWidth(), getHeight() - paint.getTextSize() / 4, paint);
    }
}
