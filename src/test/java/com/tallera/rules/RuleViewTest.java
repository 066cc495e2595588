package com.tallera.rules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RuleViewTest {

    /**
     * The last setup screen starts the bedtime ruler at 4 * 33 sixth-hours and shows what the
     * ruler reports as a clock time: it must come back as 22 hours.
     */
    @Test
    public void clockRulerScrolledToItsDefaultReportsHours() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MyHorizontalScrollView scrollView = new MyHorizontalScrollView(activity, null);
        final RuleClockView ruler = new RuleClockView(activity, null);
        scrollView.addView(ruler);
        activity.setContentView(scrollView);
        final float[] reported = {-1};
        scrollView.setOnScrollListener(new MyHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScrolled(int x, int y, int oldx, int oldy) {
                ruler.setScrollerChanaged(x, y, oldx, oldy);
            }
        });
        ruler.setChangeListener(new RuleView.onChangedListener() {
            @Override
            public void onValueChanged(float value) {
                reported[0] = value;
            }
        });
        ruler.setHorizontalScrollView(scrollView);
        ruler.setDefaultScaleValue(4 * 33);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(22f, reported[0], 0f);
    }
}
