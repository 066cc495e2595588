/*
 * A WebView that reports whether its content can still scroll vertically in a chosen direction.
 */
package com.tallera.view.widget.date;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ExtendedWebView extends WebView {

	public ExtendedWebView(Context context) {
		super(context);
	}

	public ExtendedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// a negative direction checks upward scrolling, otherwise downward
	public boolean isScrollable(int direction) {
		boolean canScroll = true;
		boolean result = false;
		int offset = computeVerticalScrollOffset();
		// range is the largest possible scroll offset; when it is 0 the content fits and false is
		// returned for both directions.
		int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
		if (range != 0) {
			if (direction < 0) {
				if (offset <= 0)
					canScroll = false;
			} else if (offset >= --range) {
				canScroll = false;
			}
			result = canScroll;
		}
		return result;
	}
}
