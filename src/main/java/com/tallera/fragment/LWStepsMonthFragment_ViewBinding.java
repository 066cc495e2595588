/*
 * Connects the five views of LWStepsMonthFragment to its fields. The constructor looks up three
 * TextViews, the ListView and the DetailMonthStepChart by id in the source view, each as its
 * expected type. unbind clears all five fields so the fragment holds no references to the
 * destroyed layout.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.DetailMonthStepChart;

public class LWStepsMonthFragment_ViewBinding implements Unbinder {
  private LWStepsMonthFragment target;

  public LWStepsMonthFragment_ViewBinding(LWStepsMonthFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view has another type,
    // naming the field in its message.
    target.tvTodayOne = Utils.findRequiredViewAsType(source, R.id.tv_today_one, "field 'tvTodayOne'", TextView.class);
    target.tvTodayTwo = Utils.findRequiredViewAsType(source, R.id.tv_today_two, "field 'tvTodayTwo'", TextView.class);
    target.tvTodayThree = Utils.findRequiredViewAsType(source, R.id.tv_today_three, "field 'tvTodayThree'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.detailStepChart = Utils.findRequiredViewAsType(source, R.id.detailStepChart, "field 'detailStepChart'", DetailMonthStepChart.class);
  }

  @Override
  public void unbind() {
    LWStepsMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a second unbind call into an IllegalStateException.
    this.target = null;

    // After this point, any fragment code touching these fields sees null.
    target.tvTodayOne = null;
    target.tvTodayTwo = null;
    target.tvTodayThree = null;
    target.listView = null;
    target.detailStepChart = null;
  }
}
