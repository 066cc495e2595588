/*
 * A dialog explaining a tip; tapping OK closes it and stores true under the key "bmdtip" through
 * MySharedPf. The view is built in onCreate and the window is sized relative to the screen.
 */
package com.tallera.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tallera.R;
import com.tallera.utils.MySharedPf;

/**
 * 提示说明dialog，点击确定后记录已提示
 */
public class TipsDialog extends Dialog {
	private Context context;

	public TipsDialog(Context context) {
		super(context);
		// Window features must be requested before any content is set, which happens later in
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
	}

	public void initView(){
		
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_bmdtip,null);
		View okView = view.findViewById(R.id.txtOk);
		okView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first, then recording the flag, so the dialog closes whether or not
				// the write takes time.
				dismiss();
				MySharedPf.getInstance(getContext()).putBoolean("bmdtip",true);
			}
		});
		setContentView(view);

		
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// On a 1080 by 1920 screen the dialog becomes 972 by 1632 pixels, 90% of the width and 85%
		// of the height.
		lp.width = (int)(metrics.widthPixels*0.9);
		lp.height = (int)(metrics.heightPixels*0.85);
		dialogWindow.setAttributes(lp);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	
}
