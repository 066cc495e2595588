/*
 * Profile page showing the avatar, nickname, BMI, a target heart-rate range and the app version,
 * with rows that open the info and goal screens. initListeners fetches MySharedPf and fills in the
 * nickname. onResume then reloads every displayed value from it, so edits made in the opened
 * activities appear on return. onResume reads sharedPref, which initListeners assigns, so it
 * relies on that having run first.
 */
package com.tallera.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallera.R;
import com.tallera.activity.MyGoalActivity;
import com.tallera.activity.MyInfoActivity;
import com.tallera.utils.AppUtils;
import com.tallera.utils.Conversion;
import com.tallera.utils.MySharedPf;
import com.tallera.utils.Utils;

import java.util.Calendar;

public class MineFragment extends ZLBaseFragment {

    @BindView(R.id.mine_face) ImageView mFace;
    @BindView(R.id.mine_nickname) TextView mNickName;
    @BindView(R.id.mine_version_rl) RelativeLayout mVersionRl;
    @BindView(R.id.mine_info_rl) RelativeLayout mInfoRl;
    @BindView(R.id.mine_bmi_rl) RelativeLayout mBMIRl;
    @BindView(R.id.mine_goal_rl) RelativeLayout mGoalRl;
    @BindView(R.id.mine_heart_rl) RelativeLayout mHeartRl;
    @BindView(R.id.txtBMI) TextView txtBMI;
    @BindView(R.id.txtVersion) TextView txtVersion;
    @BindView(R.id.rzHeart) TextView rzHeart;

    private MySharedPf sharedPref;

    @Override
    protected void releaseResources() { }


    /**
     * 计算靶心率的范围
     * 最大运动频率：最大运动频率= 220 – 年龄
     * 保持心脏血管效率，提高心脏功能需达到最大运动频率的60%~75%。
     */
    private String getHeartRateRange() {
        // Age counts years only, not month or day; age 30 gives 190 * 0.6 = 114 and 190 * 0.75 =
        // 142.5, truncated to "114~142".
        int age = Calendar.getInstance().get(Calendar.YEAR) - sharedPref.getBirthYear();
        return (int)((220 - age) * 0.6) + "~" + (int)((220 - age) * 0.75);
    }

    @Override
    protected void initViews() {
        inflateAndBind(R.layout.fragment_mine);
    }

    /**
     * Height and weight are stored as strings, converted first in imperial mode and parsed with
     * Float.parseFloat, which throws on text that is not a number. The result is truncated: 170
     * and 65 give 65 / 2.89 = 22.49, shown as "22".
     */
    public String calculateBmi() {
        // height in meters
        boolean isImperial = sharedPref.isImperialUnit();
        String height = isImperial ? Utils.convertHeight(sharedPref.getHeight()) : sharedPref.getHeight(); // cm
        float weight = Float.parseFloat(isImperial ? Utils.convertWeight(sharedPref.getWeight()) : sharedPref.getWeight());
        double heightMeters = Float.parseFloat(height) / 100.0;
        double heightSquared = heightMeters * heightMeters;

        // When the squared height truncates to 0, that is under 1 m, the divisor becomes 1 and the
        // weight itself is returned.
        int bmi = (int) (weight / ((int) heightSquared == 0 ? 1 : heightSquared));

        return String.valueOf(bmi);
    }

    @Override
    protected void initListeners() {
        sharedPref = MySharedPf.getInstance(getContext());
        String nickname = sharedPref.getNickName();
        if (!TextUtils.isEmpty(nickname)) {
            mNickName.setText(nickname);
        }
    }

    @OnClick({R.id.mine_info_rl, R.id.mine_goal_rl, R.id.mine_bmi_rl, R.id.mine_heart_rl, R.id.mine_version_rl})
    public void onViewClicked(View view) {
        // Info and goal open activities, the BMI and heart rows only log, and the version row
        // shows a toast.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mine_info_rl:
                Log.d(tag, "onViewClicked: 0");
                intent.setClass(activity, MyInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_goal_rl:
                Log.d(tag, "onViewClicked: 1");
                intent.setClass(activity, MyGoalActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_bmi_rl:
                Log.d(tag, "onViewClicked: 2");
                break;
            case R.id.mine_heart_rl:
                Log.d(tag, "onViewClicked: 3");
                break;
            case R.id.mine_version_rl:
                Log.d(tag, "onViewClicked: 4");
                Toast.makeText(getContext(), getString(R.string.isNewestVersion), Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String imagePath = sharedPref.getString("headimage");
        // Only a null value skips the avatar; any other stored string goes to
        // Conversion.stringToBitmap.
        if (null != imagePath) {
            Bitmap bitmap = Conversion.stringToBitmap(imagePath);
            mFace.setImageBitmap(bitmap);
        }
        String nickname = sharedPref.getNickName();
        if (!TextUtils.isEmpty(nickname)) {
            mNickName.setText(nickname);
        }
        txtBMI.setText(calculateBmi());
        rzHeart.setText(getHeartRateRange());
        txtVersion.setText(AppUtils.getVersionName(getContext()) + "");
    }
}
