package com.tallera.rules;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports each scroll position to its listener; the setup screens hand
 * it on to the ruler inside.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    private OnScrollListener onScrollListener;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // The listener may be unset; x and y are scroll offsets in pixels.
        if (onScrollListener != null) {
            // Runs for programmatic scrollTo as well, so setDefaultScaleValue also reports through
            // here.
            onScrollListener.onScrolled(x, y, oldx, oldy);
        }
    }

    public interface OnScrollListener {
        void onScrolled(int x, int y, int oldx, int oldy);
    }
}
