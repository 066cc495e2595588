/*
 * A list row for one sport that inflates sport_item into itself and fills an icon plus times,
 * minutes and calories texts from the sportItemType XML attributes. Each attribute that is absent
 * leaves the layout's default in place. A click on the rlLine container is forwarded to an
 * optional OnClickItemListener. The three value setters update the texts later and skip null
 * values.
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

public class SportItemView extends RelativeLayout implements View.OnClickListener {

    //运动类型图片资源
    int iconResId;

    //次数、分钟、卡路里文字内容
    String timesText;
    String minsText;
    String calText;

    private View contentView;
    private ImageView sportIcon;
    private TextView timesView;
    private TextView minsView;
    private TextView calView;
    RelativeLayout lineLayout;


    /**
     * constructor
     * @param context
     */
    public SportItemView(Context context) {
        super(context);
    }

    /**
     * constructor
     * @param context
     * @param attrs
     */
    public SportItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root attaches the inflated rows and returns this view, so contentView is
        // the row itself; the child-view fields are only filled on this constructor's path.
        contentView = View.inflate(context,R.layout.sport_item,this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.sportItemType);
        applyAttributes(a);
        // The TypedArray must not be read after recycling, so all values are copied out in
        // applyAttributes first.
        a.recycle();
    }

    private void applyAttributes(TypedArray a) {


        // -1 stands for "no icon given" and suppresses the background call below.
        iconResId = a.getResourceId(R.styleable.sportItemType_icon,-1);
        // Each getString returns null for a missing attribute; the null checks below then keep the
        // layout's default text.
        timesText = a.getString(R.styleable.sportItemType_times);
        minsText = a.getString(R.styleable.sportItemType_mins);
        calText = a.getString(R.styleable.sportItemType_cal);


        lineLayout = (RelativeLayout) contentView.findViewById(R.id.rlLine);
        sportIcon = (ImageView)contentView.findViewById(R.id.ivSportType);
        timesView = (TextView)contentView.findViewById(R.id.times);
        minsView = (TextView)contentView.findViewById(R.id.minitues);
        calView = (TextView)contentView.findViewById(R.id.caloies);

        if (iconResId != -1){
            sportIcon.setBackgroundResource(iconResId);
        }
        if (timesText != null){
            timesView.setText(timesText);
        }
        if (minsText != null){
            minsView.setText(minsText);
        }
        if (calText != null){
            calView.setText(calText);
        }

        // The listener goes on the container holding the line, so a tap anywhere on it counts, not
        // only on the texts.
        lineLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch(id){
            // Only taps on rlLine reach the item listener, and only when one has been registered.
            case R.id.rlLine:
                if (itemListener != null){
                    itemListener.onClick();
                }
        }
    }

    public void setCalValue(String calValue) {
        // A null value is ignored, so the previous text stays rather than being cleared.
        if (calValue != null){
            calView.setText(calValue);
        }

    }

    public void setMinsValue(String minsValue) {
        if (minsValue != null){
            minsView.setText(minsValue);
        }

    }

    public void setTimesValue(String timesValue) {
        if (timesValue != null){
            timesView.setText(timesValue);
        }

    }

    OnClickItemListener itemListener;

    public void setOnItemClick(OnClickItemListener onItemClick){
        this.itemListener = onItemClick;
    }


    public interface OnClickItemListener{
        public void onClick();
    }
}
