package com.tallera.rules;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Height ruler of the second setup screen, 100 to 250 cm; see RuleView.
 */
public class RuleHeightView extends RuleView {

    public RuleHeightView(Context context, AttributeSet attrs) {
        // Reported as tenths, so 170 cm comes as 17.0.
        super(context, attrs, 100, 250, 1, 10);
    }
}
