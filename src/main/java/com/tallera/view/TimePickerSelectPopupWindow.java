/*
 * A bottom popup holding a 12-hour time picker preset to the given hour and minute. Every change
 * of the picker is passed to the optional TimeChange callback, while the OK and Cancel texts both
 * go to the single click listener the caller supplies. The window spans the full width, wraps its
 * height and animates in with the AnimBottom style.
 */
package com.tallera.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.tallera.R;

/**
 * 选择时间弹出菜单
 */
public class TimePickerSelectPopupWindow extends PopupWindow {

	private View contentView;
	private TextView okButton;
	private TextView cancelButton;
	private TimePicker timePicker;
	TimeChange timeChangeListener;

	/**
	 * construct
	 */
	public TimePickerSelectPopupWindow(Activity context, View.OnClickListener clickListener,int defaultHour,int defaultMin,TimeChange timeChangeListener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.view_selecttime, null);
		okButton = (TextView) contentView.findViewById(R.id.txtOk);
		cancelButton = (TextView) contentView.findViewById(R.id.txtCancel);
		timePicker = (TimePicker)contentView.findViewById(R.id.timePicker1);
		// Only the display is 12-hour; the preset hour and the hourOfDay reported on change stay
		// in the 0–23 range.
		timePicker.setIs24HourView(false);
		timePicker.setCurrentHour(defaultHour);
		timePicker.setCurrentMinute(defaultMin);
		this.timeChangeListener =timeChangeListener;
		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				// With no callback given, picker changes are simply not reported.
				if (TimePickerSelectPopupWindow.this.timeChangeListener != null){
					TimePickerSelectPopupWindow.this.timeChangeListener.onTimeChange(hourOfDay,minute);
				}
			}
		});
		// Both buttons share one listener, so the caller tells OK from Cancel by the clicked
		// view's id.
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		
		// 设置弹出窗体的View
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体不获取焦点
		this.setFocusable(false);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// Together with the non-focusable setting, touches outside the window do not dismiss it.
		this.setOutsideTouchable(false);
	}

	public interface TimeChange{
		public void onTimeChange(int hour, int min);
	}
}
