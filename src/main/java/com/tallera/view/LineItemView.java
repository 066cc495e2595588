/*
 * Builds a settings row by inflating the setting_item layout into itself and filling its icon and
 * title from the watchSettingItem XML attributes. Taps on the title text are forwarded to an
 * optional OnClickItemListener, and other parts of the row do not trigger it.
 */
package com.tallera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallera.R;

public class LineItemView extends RelativeLayout implements
        View.OnClickListener {
    int iconRes;
    String title;
    private View itemView;
    private ImageView leftIcon;
    private TextView titleView;
    OnClickItemListener clickListener;


    public LineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout, so itemView is this view and the
        // lookups below search its children.
        itemView = View.inflate(context, R.layout.setting_item, this);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.watchSettingItem);
        this.bindAttributes(a);
        // Recycled only after bindAttributes has read every attribute it needs.
        a.recycle();
    }

    /**
     * Skips inflation, so the child views stay null and getCenterTitle returns null for rows built
     * this way.
     */
    public LineItemView(Context context) {
        super(context);

    }

    private void bindAttributes(TypedArray attrs) {
        // -1 marks a missing icon attribute, and the layout's own background is then left as it
        // is.
        iconRes = attrs.getResourceId(R.styleable.watchSettingItem_icon, -1);
        title = attrs.getString(R.styleable.watchSettingItem_title);
        leftIcon = (ImageView) itemView.findViewById(R.id.left_img);
        titleView = (TextView) itemView.findViewById(R.id.centerTitle);
        if (iconRes != -1) {
            leftIcon.setBackgroundResource(iconRes);
        }
        if (title != null) {
            titleView.setText(title);
        }
        titleView.setOnClickListener(this);
    }

    public TextView getCenterTitle() {
        return titleView;
    }

    @Override
    public void onClick(View v) {
        // Only the title registers this listener, so other ids fall through to default.
        switch (v.getId()) {
            case R.id.centerTitle:
                if (clickListener != null)
                    clickListener.onClick();
                break;

            default:
                break;
        }

    }


    public void setOnItemClick(OnClickItemListener listener) {
        clickListener = listener;
    }

    public interface OnClickItemListener {
        public void onClick();
    }
}
