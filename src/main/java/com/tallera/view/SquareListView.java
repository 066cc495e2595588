/*
 * A ListView that measures to the full height of all its rows instead of a bounded, scrolling
 * height.
 */
package com.tallera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自适应的ListView
 */
public class SquareListView extends ListView {

	public SquareListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A measure spec keeps its mode in the top two bits, so the size is shifted right by two;
		// AT_MOST lets the list add up every row's height.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
						MeasureSpec.AT_MOST));
	}

}
