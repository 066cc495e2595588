/*
 * Builds its two children in code from the XML attributes. The title is a centred TextView holding
 * the layout's android:text. The back image sits vertically centred at the left edge, and its
 * click goes to whichever OnBackListener was set last.
 */
package com.tallera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a back arrow at the left that calls the OnBackListener, and the layout's android:text
 * as the title in the middle.
 */
public class TopTitleLableView extends RelativeLayout {

    private OnBackListener onBackListener;

    public TopTitleLableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:text is read. The TypedArray is recycled once the text has been copied to
        // the title.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView title = new TextView(context);
        title.setText(a.getText(0));
        a.recycle();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(title, params);

        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackListener.onClick();
            }
        });
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        // It is added after the title, so where the two overlap the back image is drawn on top.
        addView(back, params);
    }

    public void setOnBackListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    public interface OnBackListener {
        void onClick();
    }
}
