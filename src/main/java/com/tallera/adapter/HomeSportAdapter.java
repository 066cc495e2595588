/*
 * Renders a list of ExerciseData records as rows, each showing a type icon and label, date,
 * distance, duration, calories, steps and an optional map image. getView reuses rows through a
 * ViewHolder stored in the row's tag. The record's type then chooses the icon, the label and which
 * of two panels, general or swim, is visible. Values are written into both panels, so whichever
 * one is shown is filled. setData swaps the list and triggers a redraw, and language enlarges the
 * tip labels when it holds certain codes.
 */
package com.tallera.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallera.R;
import com.tallera.entry.ExerciseData;
import com.tallera.utils.BitmapUtil;

import java.text.DecimalFormat;
import java.util.List;

public class HomeSportAdapter extends BaseAdapter {

    private Context context;
    private List<ExerciseData> exerciseList;
    /**
     * Package-private and empty at start; no method here assigns it, and only "pt", "it" or "de"
     * change the tip sizes in getView.
     */
    String language = "";

    public HomeSportAdapter(Context context, List<ExerciseData> exerciseList) {
        this.context = context;
        this.exerciseList = exerciseList;
    }

    /**
     * Keeps the given reference as is; a null list is allowed and shows no rows.
     */
    public void setData(List<ExerciseData> exerciseList) {
        this.exerciseList = exerciseList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return exerciseList == null ? 0 : exerciseList.size();
    }

    @Override
    public Object getItem(int i) {
        return exerciseList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Always two decimals, so 1.234 formats as "1.23" and 2.5 as "2.50".
     */
    DecimalFormat distanceFormat = new DecimalFormat("0.00");

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        ExerciseData exerciseData = exerciseList.get(i);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.lw_sportl, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Logs on each bind, including binds of recycled rows.
        Log.i("getView exercise: ", "getType: " + exerciseData.getType() + " circle : " + exerciseData.getCircles()
                + " time: " + exerciseData.getDate());
        // Types 0 to 2 show the general panel with the step line, type 3 hides the step line, and
        // type 4 shows the swim panel instead. Any other value sets nothing, so a recycled row
        // keeps its previous icon, label and panels.
        switch (exerciseData.type) {
            case 0:
                viewHolder.ivSportType.setBackgroundResource(R.mipmap.walk);
                viewHolder.txtSportType
                        .setText(context.getString(R.string.ExerciseTable_walk));
                viewHolder.rlSportType.setVisibility(View.VISIBLE);
                viewHolder.rlSwim.setVisibility(View.GONE);
                viewHolder.llMountainType.setVisibility(View.GONE);
                viewHolder.llStepType.setVisibility(View.VISIBLE);
                break;
            case 1:
                viewHolder.ivSportType.setBackgroundResource(R.mipmap.paobu);
                viewHolder.txtSportType.setText(context.getString(R.string.running));
                viewHolder.rlSportType.setVisibility(View.VISIBLE);
                viewHolder.rlSwim.setVisibility(View.GONE);
                viewHolder.llMountainType.setVisibility(View.GONE);
                viewHolder.llStepType.setVisibility(View.VISIBLE);

                break;
            case 2:
                viewHolder.ivSportType.setBackgroundResource(R.mipmap.dengshan);
                viewHolder.txtSportType.setText(context.getString(R.string.Climbing));
                viewHolder.rlSportType.setVisibility(View.VISIBLE);
                viewHolder.rlSwim.setVisibility(View.GONE);
                viewHolder.llMountainType.setVisibility(View.GONE);
                viewHolder.llStepType.setVisibility(View.VISIBLE);

                break;
            case 3:
                viewHolder.ivSportType.setBackgroundResource(R.mipmap.qixing);
                viewHolder.txtSportType.setText(context.getString(R.string.riding));
                viewHolder.rlSportType.setVisibility(View.VISIBLE);
                viewHolder.rlSwim.setVisibility(View.GONE);
                viewHolder.llMountainType.setVisibility(View.GONE);
                viewHolder.llStepType.setVisibility(View.GONE);

                break;
            case 4:

                // Only the two panels are toggled here; llMountainType and llStepType keep
                // whatever state the reused row had.
                viewHolder.ivSportType.setBackgroundResource(R.mipmap.youyong);
                viewHolder.txtSportType.setText(context.getString(R.string.swiming));
                viewHolder.rlSportType.setVisibility(View.GONE);
                viewHolder.rlSwim.setVisibility(View.VISIBLE);

                break;
        }

        // Exact, case-sensitive comparison; for any other value the six tip labels keep the size
        // they already have.
        if (language.equals("pt") || language.equals("it") || language.equals("de")) {
            viewHolder.txtLichengTip
                    .setTextSize(context.getResources().getDimension(R.dimen.sportText3_5));
            viewHolder.txtEnergeTip
                    .setTextSize(context.getResources().getDimension(R.dimen.sportText3_5));
            viewHolder.txtTotalStepTip
                    .setTextSize(context.getResources().getDimension(R.dimen.sportText3_5));
            viewHolder.txtDurationTip
                    .setTextSize(context.getResources().getDimension(R.dimen.sportText3_5));

            viewHolder.swimEnergyTip
                    .setTextSize(context.getResources().getDimension(R.dimen.sportText3_5));
            viewHolder.swimDurationTip
                    .setTextSize(context.getResources().getDimension(R.dimen.sportText3_5));

        }

        // Calories and duration go into both panels, so the visible one is filled whatever the
        // type.
        viewHolder.calories.setText(exerciseData.getCalories() + "");
        viewHolder.swimCalorie.setText(exerciseData.getCalories() + "");
        // Dividing by 1000f forces float division: 2500 becomes 2.5 and prints "2.50", where
        // integer division would give 2.
        viewHolder.distance.setText(distanceFormat.format(exerciseData.getDistance() / 1000f) + "");

        viewHolder.step.setText(exerciseData.getStep() + "");

        // Splits the duration into whole hours and leftover minutes and drops the remaining
        // seconds. For an integer value of 5430, 5430 / 3600 = 1 and 5430 % 3600 / 60 = 30, giving
        // "1h30m".
        viewHolder.duration.setText(exerciseData.getDuration() / 3600 + "h" + exerciseData.getDuration() % 3600 / 60 + "m");
        // Copies the text just built, so both panels match.
        viewHolder.swimDuration.setText(viewHolder.duration.getText());
        viewHolder.date.setText(exerciseData.getDate());

        // TextUtils.isEmpty covers both a null and an empty path. Only a non-empty path shows
        // ivMap and loads the image, passing R.drawable.test for both drawable arguments.
        if (!TextUtils.isEmpty(exerciseData.getScreenShortPath())) {
            viewHolder.ivMap.setVisibility(View.VISIBLE);
            BitmapUtil.loadImage(context, exerciseData.getScreenShortPath(), R.drawable.test, R.drawable.test, viewHolder.ivMap);
        } else {
            viewHolder.ivMap.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Unlike a static nested class, each holder here keeps a reference to its adapter.
     */
    class ViewHolder {
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.ivSportType)
        ImageView ivSportType;
        @BindView(R.id.txtSportType)
        TextView txtSportType;
        @BindView(R.id.ivMap)
        ImageView ivMap;

        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.duration)
        TextView duration;
        @BindView(R.id.calories)
        TextView calories;
        @BindView(R.id.haiBaValue)
        TextView haiBaValue;
        @BindView(R.id.llMountainType)
        LinearLayout llMountainType;

        @BindView(R.id.step)
        TextView step;
        @BindView(R.id.llStepType)
        LinearLayout llStepType;
        @BindView(R.id.rlSportType)
        RelativeLayout rlSportType;

        @BindView(R.id.swimCalorie)
        TextView swimCalorie;
        @BindView(R.id.swimDuration)
        TextView swimDuration;

        /**
         * These three fields are bound to ids with different names: txtTotalStep, txtEnerge and
         * txtLicheng.
         */
        @BindView(R.id.txtTotalStep)
        TextView txtTotalStepTip;
        @BindView(R.id.txtEnerge)
        TextView txtEnergeTip;
        @BindView(R.id.txtLicheng)
        TextView txtLichengTip;
        @BindView(R.id.txtDurationTip)
        TextView txtDurationTip;

        @BindView(R.id.swimDurationTip)
        TextView swimDurationTip;
        @BindView(R.id.swimEnergyTip)
        TextView swimEnergyTip;


        @BindView(R.id.rlSwim)
        RelativeLayout rlSwim;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
