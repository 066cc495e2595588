/*
 * Connects the exercise row holder to the 21 views of one inflated row and releases them again.
 * Each lookup goes through ButterKnife's Utils, which throws if the id is missing from the source
 * view or names a view of another type. The row layout must therefore contain every id used here.
 * unbind nulls each field and can run only once.
 */
package com.tallera.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;

public class HomeSportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSportAdapter.ViewHolder target;

  public HomeSportAdapter$ViewHolder_ViewBinding(HomeSportAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when this lookup fails.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.ivSportType = Utils.findRequiredViewAsType(source, R.id.ivSportType, "field 'ivSportType'", ImageView.class);
    target.txtSportType = Utils.findRequiredViewAsType(source, R.id.txtSportType, "field 'txtSportType'", TextView.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'ivMap'", ImageView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.calories = Utils.findRequiredViewAsType(source, R.id.calories, "field 'calories'", TextView.class);
    target.haiBaValue = Utils.findRequiredViewAsType(source, R.id.haiBaValue, "field 'haiBaValue'", TextView.class);
    target.llMountainType = Utils.findRequiredViewAsType(source, R.id.llMountainType, "field 'llMountainType'", LinearLayout.class);
    target.step = Utils.findRequiredViewAsType(source, R.id.step, "field 'step'", TextView.class);
    target.llStepType = Utils.findRequiredViewAsType(source, R.id.llStepType, "field 'llStepType'", LinearLayout.class);
    target.rlSportType = Utils.findRequiredViewAsType(source, R.id.rlSportType, "field 'rlSportType'", RelativeLayout.class);
    target.swimCalorie = Utils.findRequiredViewAsType(source, R.id.swimCalorie, "field 'swimCalorie'", TextView.class);
    target.swimDuration = Utils.findRequiredViewAsType(source, R.id.swimDuration, "field 'swimDuration'", TextView.class);
    // Field names and ids differ for this field and the next two: txtTotalStepTip is looked up as
    // txtTotalStep, txtEnergeTip as txtEnerge and txtLichengTip as txtLicheng. Renaming one of
    // these ids means changing it here and in the holder's BindView annotation.
    target.txtTotalStepTip = Utils.findRequiredViewAsType(source, R.id.txtTotalStep, "field 'txtTotalStepTip'", TextView.class);
    target.txtEnergeTip = Utils.findRequiredViewAsType(source, R.id.txtEnerge, "field 'txtEnergeTip'", TextView.class);
    target.txtLichengTip = Utils.findRequiredViewAsType(source, R.id.txtLicheng, "field 'txtLichengTip'", TextView.class);
    target.txtDurationTip = Utils.findRequiredViewAsType(source, R.id.txtDurationTip, "field 'txtDurationTip'", TextView.class);
    target.swimDurationTip = Utils.findRequiredViewAsType(source, R.id.swimDurationTip, "field 'swimDurationTip'", TextView.class);
    target.swimEnergyTip = Utils.findRequiredViewAsType(source, R.id.swimEnergyTip, "field 'swimEnergyTip'", TextView.class);
    target.rlSwim = Utils.findRequiredViewAsType(source, R.id.rlSwim, "field 'rlSwim'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeSportAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second call throws rather than nulling an already
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its references to the row's views.
    target.date = null;
    target.ivSportType = null;
    target.txtSportType = null;
    target.ivMap = null;
    target.distance = null;
    target.duration = null;
    target.calories = null;
    target.haiBaValue = null;
    target.llMountainType = null;
    target.step = null;
    target.llStepType = null;
    target.rlSportType = null;
    target.swimCalorie = null;
    target.swimDuration = null;
    target.txtTotalStepTip = null;
    target.txtEnergeTip = null;
    target.txtLichengTip = null;
    target.txtDurationTip = null;
    target.swimDurationTip = null;
    target.swimEnergyTip = null;
    target.rlSwim = null;
  }
}
