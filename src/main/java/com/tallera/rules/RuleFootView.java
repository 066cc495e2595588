package com.tallera.rules;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Step-goal ruler of the third setup screen, 1000 to 20000 steps by 100; see RuleView.
 */
public class RuleFootView extends RuleView {

    public RuleFootView(Context context, AttributeSet attrs) {
        // Reported as tenths, so 8000 steps come as 800.0; numbers are drawn every 1000 steps.
        super(context, attrs, 1000, 20000, 100, 10);
    }
}
