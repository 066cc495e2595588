/*
 * Shows a full-width popup with take-photo, choose-from-album and cancel rows. The cancel row only
 * dismisses the popup. The other two rows share the caller's listener, which can tell them apart
 * by view id and must dismiss the popup itself if needed.
 */
package com.tallera.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallera.R;

public class HeadSelectPopupWindow extends PopupWindow{

    private View contentView;
    private TextView takePhoto;
    private TextView selectAlbum;
    private TextView cancel;

    public HeadSelectPopupWindow(Activity context, OnClickListener onClickListener) {
        super(context);


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflater.inflate(R.layout.headselect_pop, null);
        takePhoto = (TextView) contentView.findViewById(R.id.takephoto);
        selectAlbum = (TextView) contentView.findViewById(R.id.selectfromAlbum);
        cancel = (TextView) contentView.findViewById(R.id.cancel);

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                HeadSelectPopupWindow.this.dismiss();
            }
        });

        takePhoto.setOnClickListener(onClickListener);
        selectAlbum.setOnClickListener(onClickListener);

        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // With outside touches enabled and a non-null background set, a tap outside the popup
        // closes it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }
}
