package com.tallera.rules;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Sleep-length ruler of the third setup screen, 0 to 24 h in sixth-hours; see RuleView.
 */
public class RuleTimeView extends RuleView {

    public RuleTimeView(Context context, AttributeSet attrs) {
        // The top tick reports 24.0 h; 48 ticks report 8.0.
        super(context, attrs, 0, 144, 1, 6);
    }
}
