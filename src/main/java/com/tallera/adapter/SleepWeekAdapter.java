package com.tallera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallera.R;
import com.tallera.entry.SportData;
import com.tallera.utils.TimeUtils;
import com.tallera.view.ProgressCircle;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

/**
 * 类功能:说明 睡眠一周显示的adapter
 */
public class SleepWeekAdapter extends BaseAdapter {

  SimpleDateFormat dateFormat = new SimpleDateFormat("MM月-dd日");
  private List<SportData> sportDataList;
  private Context context;

  public SleepWeekAdapter(Context context, List<SportData> sportDataList) {
    Collections.reverse(sportDataList);
    this.context = context;
    this.sportDataList = sportDataList;
  }

  @Override public int getCount() {
    return sportDataList == null ? 0 : sportDataList.size();
  }

  @Override public Object getItem(int i) {
    return sportDataList.get(i);
  }

  @Override public long getItemId(int i) {
    return i;
  }

  @Override public View getView(int i, View view, ViewGroup viewGroup) {

    SportData sportData = sportDataList.get(i);
    ViewHolder viewHolder;
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.item_sleepdate, null);
      viewHolder = new ViewHolder(view);
      view.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) view.getTag();
    }

    viewHolder.deepSleepProgress.setProgress(sportData.progress);

    if (i == sportDataList.size() - 1) {
      viewHolder.bottomView.setVisibility(View.GONE);
    } else {
      viewHolder.bottomView.setVisibility(View.VISIBLE);
    }

    viewHolder.week.setText(sportData.week);

    viewHolder.date.setText(sportData.getDate());

    if (sportData.sleepTime > 0) {
      viewHolder.step.setText(TimeUtils.getHour(sportData.sleepTime)
          + "h" + TimeUtils.getMinute(sportData.sleepTime) + "m");
    } else {
      viewHolder.step.setText("--");
    }

    return view;
  }

  static class ViewHolder {
    @BindView(R.id.deepSleepProgress) ProgressCircle deepSleepProgress;
    @BindView(R.id.week) TextView week;
    @BindView(R.id.step) TextView step;
    @BindView(R.id.topView) View topView;
    @BindView(R.id.bottomView) View bottomView;
    @BindView(R.id.date) TextView date;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
