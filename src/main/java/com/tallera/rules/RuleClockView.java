package com.tallera.rules;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Time-of-day ruler of the last setup screen, 00:00 to 23:50 in sixth-hours; see RuleView.
 */
public class RuleClockView extends RuleView {

    public RuleClockView(Context context, AttributeSet attrs) {
        // 143 sixth-hours is 23:50; 144 would be 24:00, the same time as 00:00.
        super(context, attrs, 0, 143, 1, 6);
    }
}
