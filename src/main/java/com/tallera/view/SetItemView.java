/*
 * A settings row that inflates setting_layout into itself, then shows an icon and a title read
 * from the watchSettingItem XML attributes. Clicks on the title text, not the whole row, are
 * forwarded to an optional OnClickItemListener. The setters change the icon or text afterwards,
 * ignoring the same "absent" values the attribute reading ignores.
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

public class SetItemView extends RelativeLayout implements View.OnClickListener {


    //左侧图片资源
    int leftImageId;

    //中间文字内容
    String centerText;

    private View contentView;
    private ImageView leftImage;
    private TextView centerTitle;

    /**
     * constructor
     * @param context
     */
    public SetItemView(Context context) {
        super(context);
    }

    /**
     * constructor
     * @param context
     * @param attrs
     */
    public SetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as the root the layout is attached as children and the root is returned, so
        // contentView is this view; only this constructor inflates, so the child-view fields stay
        // null after the single-argument constructor.
        contentView = View.inflate(context,R.layout.setting_layout,this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.watchSettingItem);
        applyAttributes(a);
        // Recycling must come after applyAttributes has read every value from the array.
        a.recycle();
    }
    private void applyAttributes(TypedArray a) {


        // -1 marks a missing icon attribute and is checked below before setting the background.
        leftImageId = a.getResourceId(R.styleable.watchSettingItem_icon,-1);
        // getString yields null when the title attribute is absent, leaving the layout's own text.
        centerText = a.getString(R.styleable.watchSettingItem_title);


        leftImage = (ImageView)contentView.findViewById(R.id.left_img);
        centerTitle = (TextView)contentView.findViewById(R.id.centerTitle);

        if (leftImageId != -1){
            leftImage.setBackgroundResource(leftImageId);
        }
        if (centerText != null){
            centerTitle.setText(centerText);
        }


        centerTitle.setOnClickListener(this);
    }

    public TextView getCenterTitle() {
        return centerTitle;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch(id){
            // Only the title's id is handled; with no listener set the click is dropped.
            case R.id.centerTitle:
                if (itemListener != null){
                    itemListener.onClick();
                }
        }
    }

    public void setCenterContent(String centerContent) {
        if (centerContent != null){
            centerTitle.setText(centerContent);
        }

    }

    public void setLeftImg(int leftImgId) {
        // Uses the same -1 "no icon" value as the attribute reading, so passing -1 keeps the
        // current icon.
        if (leftImgId != -1) {
            leftImage.setBackgroundResource(leftImgId);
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
