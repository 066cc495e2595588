package com.tallera.rules;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Weight ruler of the second setup screen, 30 to 150 kg; see RuleView.
 */
public class RuleWeightView extends RuleView {

    public RuleWeightView(Context context, AttributeSet attrs) {
        super(context, attrs, 30, 150, 1, 10);
    }
}
