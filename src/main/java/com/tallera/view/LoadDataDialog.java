/*
 * Shows a progress dialog whose message is chosen from a status keyword. The status given to the
 * constructor is applied in onCreate after the layout is inflated, and the window is then sized
 * relative to the screen.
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
import android.widget.TextView;

import com.tallera.R;

public class LoadDataDialog extends Dialog {
    TextView tipsView ;
    private Context context;
    private  String status;
    public LoadDataDialog(Context context, String status) {
        super(context, R.style.myDialog);
        this.context = context;
        this.status=status;
    }

    /**
     * Runs from onCreate, and setStatus is called only after tipsView has been looked up, because
     * it writes to that view.
     */
    public void inflateContent() {
        View container = LayoutInflater.from(context).inflate(
                R.layout.loaddata_dialog, null);
        tipsView=container.findViewById(R.id.tips);
        setContentView(container);
        setStatus(status);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        // The window is 80% of the screen width and 20% of its height, e.g. 864 x 384 px on a 1080
        // x 1920 display.
        lp.width = (int)(displayMetrics.widthPixels * 0.8);
        lp.height = (int)(displayMetrics.heightPixels * 0.2);
        window.setAttributes(lp);
    }

    /**
     * Matching is exact and case-sensitive, and an unknown keyword leaves the text unchanged. A
     * null status throws, and calling this before the dialog is created fails on the null tipsView
     * when the keyword matches.
     */
    public void setStatus(String status){
        this.status=status;
        if(this.status.equals("save")){
            tipsView.setText(R.string.initing);
        }else if(this.status.equals("login")){
            tipsView.setText(R.string.logining);
        }else if(this.status.equals("upDialog")){
            tipsView.setText(R.string.uping);
        }else if(this.status.equals("author")){
            tipsView.setText(R.string.authoring);
        }else if(this.status.equals("link")){
            tipsView.setText(R.string.linking);
        }else if(this.status.equals("unbind")){
            tipsView.setText(R.string.unbindBrecelet);
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent();
	}

}
