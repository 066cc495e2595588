/*
 * A reusable title bar built on BaseView: getContentViewId supplies title_layout and findViews
 * looks up the left, centre and right parts in the inherited contentView. The attribute, listener
 * and data hooks are left empty, so everything is configured through the public setters. Most
 * setters first make their element visible and then fill it, and the click-listener setters ignore
 * null so a null argument keeps any earlier listener.
 */
package com.tallera.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallera.R;
import com.tallera.tool.IntentUtil;

/**
 * 封装对应UI的通用的自定义TitleView
 */
public class TitleView extends BaseView {

	private RelativeLayout leftLayout;
	private TextView leftText;
	private TextView titleText;
	private ImageView leftImage;
	private FrameLayout rightLayout;
	private ImageView rightImage;
	private TextView rightText;
	private RelativeLayout rootLayout;


	public TitleView(Context context) {
		super(context);
	}


	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	/**
	 * Returns the right image view itself, so callers can change it directly.
	 */
	public ImageView getRightIv(){
		return rightImage;
	}

	@Override
	protected void findViews() {
		leftLayout = (RelativeLayout) contentView
				.findViewById(R.id.rl_title_left);
		rootLayout = (RelativeLayout) contentView.findViewById(R.id.rl_title_root);
		leftText = (TextView) contentView.findViewById(R.id.txt_title_left);
		leftImage = (ImageView) contentView.findViewById(R.id.iv_title_left);
		titleText = (TextView) contentView.findViewById(R.id.txt_title_center);
		rightLayout = (FrameLayout) contentView.findViewById(R.id.fl_title_right);
		rightImage = (ImageView) contentView.findViewById(R.id.iv_title_right);
		rightText = (TextView) contentView.findViewById(R.id.txt_title_right);
	}

	@Override
	protected void initAttributes(Context context, AttributeSet attrs) {

	}

	@Override
	protected void setListeners() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected int getContentViewId() {
		return R.layout.title_layout;
	}
	

	public void setTitle(String title){
		// Made visible here because the centre text may start hidden in the layout.
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(title);
	}
	
	public void setTitle(int resId){
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(resId);
	}
	
	/**
	 * Only true hides the left icon and text; false leaves their visibility unchanged.
	 */
	public void setLeftShow(boolean isGone){
		if(isGone){
			leftImage.setVisibility(View.GONE);
			leftText.setVisibility(View.GONE);
		}
	}
	
	public void setTitleBg(int color){
		rootLayout.setBackgroundColor(color);
	}

	/**
	 * Sets a gray background with an alpha of 0x66, about 40% opacity.
	 */
	public void setBgTranslate(){
		rootLayout.setBackgroundColor(0x66999999);
	}
	
	/**
	 * The listener is set on the whole left area, so a tap anywhere there passes the activity to
	 * IntentUtil.finish.
	 */
	public void setLeftFinish(final Activity activity){
		leftImage.setVisibility(View.VISIBLE);
		leftLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				IntentUtil.finish(activity);
			}
		});
	}
	
	public void setLeftImage(int res){
		leftImage.setVisibility(View.VISIBLE);
		leftImage.setImageResource(res);
	}
	
	
	public void setLeftImageFinish(final Activity activity){
		// Attaches the handler only if the left image is already visible, so call it after
		// setLeftImage or setLeftFinish.
		if(leftImage.getVisibility() == View.VISIBLE){
			leftImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					IntentUtil.finish(activity);
				}
			});
		}
	}
	

	
	public void setLeftImageClickListener(OnClickListener listener){
		// Null is ignored rather than clearing, so an earlier listener stays in place.
		if(listener != null){
			leftImage.setOnClickListener(listener);
		}
	}
	
	public void setRightImage(int res){
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageResource(res);
	}
	
	public void setRightIvClickListener(OnClickListener listener){
		if(listener != null){
			rightImage.setOnClickListener(listener);
		}
	}

	/**
	 * Shows the right text before filling it; the overload taking a string behaves the same way.
	 */
	public void setRightText(int resId) {
		this.rightText.setVisibility(View.VISIBLE);
		this.rightText.setText(resId);
	}
	public void setRightText(String text) {
		this.rightText.setVisibility(View.VISIBLE);
		this.rightText.setText(text);
	}

	public void setRightTxtClickListener(OnClickListener listener){
		if(listener != null){
			rightText.setOnClickListener(listener);
		}
	}

	/**
	 * Toggles only the enabled state, leaving visibility and any listener as they are.
	 */
	public void setRightTxtEable(boolean isEnable) {
		rightText.setEnabled(isEnable);
	}

}
