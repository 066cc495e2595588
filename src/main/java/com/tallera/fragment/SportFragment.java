/*
 * Shows the stored exercise records in a list and opens a detail screen for a tapped record.
 * onCreateView inflates and binds the layout, registers with EventBus, queries the records for
 * MyApplication.visitorType and hands them to HomeSportAdapter. The shared exercises list is what
 * both the adapter and the click listener index into. Reloads go through the handler's message
 * 100: a finished sync schedules it with a delay, and a MapNotice sends it at once.
 * releaseResources, called from the base class's onDestroy, drops pending messages, then unbinds
 * the views and leaves EventBus.
 */
package com.tallera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tallera.ProductNeed.db.SqlHelper;
import com.tallera.R;
import com.tallera.activity.ExciseDetailActivity;
import com.tallera.activity.ExciseGoogleMapDetailActivity;
import com.tallera.activity.ExciseHeartDetailActivity;
import com.tallera.activity.ExciseMapDetailActivity;
import com.tallera.adapter.HomeSportAdapter;
import com.tallera.app.MyApplication;
import com.tallera.entry.ExerciseData;
import com.tallera.eventbus.MapNotice;
import com.tallera.eventbus.SyncStatus;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SportFragment extends ZLBaseFragment {
    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.txtNoDataTip)
    TextView txtNoDataTip;

    @BindView(R.id.btnShot)
    Button btnShot;
    /**
     * Kept from ButterKnife.bind in onCreateView and released in releaseResources; the base
     * class's own binding path is not used here.
     */
    Unbinder unbinder;
    HomeSportAdapter adapter;

    /**
     * Replaced as a whole on every reload. The item click listener reads it by position, so it
     * must be the same list the adapter was last given.
     */
    List<ExerciseData> exercises;

    @Override
    protected void releaseResources() {
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This override replaces the base onCreateView and never calls it, so onPrepare, initViews
        // and refreshUi do not run and the base rootView stays null. Inflating with a null parent
        // means the layout root's own layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.sport_home_iteml, null);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        exercises = SqlHelper.getInstance().queryExercises(MyApplication.visitorType);
        // Only shows the empty-state tip and never hides it here, so its default visibility comes
        // from the layout.
        if (exercises.size() == 0) {
            txtNoDataTip.setVisibility(View.VISIBLE);
        }
        adapter = new HomeSportAdapter(getContext(), exercises);
        listview.setAdapter(adapter);
        initListeners();
        return view;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    protected void initListeners() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes exercises directly, which assumes the list has no header
                // rows. A record of type 4, or one without a screenshot path, opens the heart-rate
                // detail; any other record opens a map detail.
                if (exercises.get(i).type == 4 || TextUtils.isEmpty(exercises.get(i).getScreenShortPath())) {
                    //心率
                    Intent intent = new Intent(getActivity(), ExciseHeartDetailActivity.class);
                    intent.putExtra("type", exercises.get(i).type);
                    intent.putExtra("exercise", exercises.get(i));
                    startActivity(intent);
                } else {
                    Intent intent;
                    // ExciseGoogleMapDetailActivity is chosen only when playServicesStatus is 0 and
                    // locatedCountry is non-empty and not "中国". Every other case opens
                    // ExciseMapDetailActivity.
                    if (MyApplication.playServicesStatus == 0) {
                        if (!TextUtils.isEmpty(MyApplication.locatedCountry) && !MyApplication.locatedCountry.equals("中国")) {
                            intent = new Intent(getActivity(), ExciseGoogleMapDetailActivity.class);
                        } else {
                            intent = new Intent(getActivity(), ExciseMapDetailActivity.class);
                        }
                    } else {
                        intent = new Intent(getActivity(), ExciseMapDetailActivity.class);
                    }
                    // Both branches pass the same two extras, the record's type and the record
                    // itself, so each detail screen reads the same keys.
                    intent.putExtra("type", exercises.get(i).type);
                    intent.putExtra("exercise", exercises.get(i));
                    startActivity(intent);
                }
            }
        });
    }

    @Subscribe
    public void backgroundSyncStatus(SyncStatus status) {
        // The end of a sync schedules one reload 1500 ms later, and only when bandConnected is
        // set. The start of a sync does nothing here.
        if (!status.syncing)
            if (MyApplication.bandConnected)
                handler.sendEmptyMessageDelayed(100, 1500);
    }

    @OnClick(R.id.btnShot)
    public void shot() {
        // Builds one ExerciseData with a fixed date and a fixed JSON track string and posts it on
        // EventBus for any subscriber. It then has SqlHelper insert its rows, reloads the list and
        // hides the button, so this runs once per view.
        ExerciseData data = new ExerciseData();
        data.date = "2017-08-08 08:08";
        data.setLatLngs("[{\"latitude\":113.9192,\"longitude\":22.543346},{\"latitude\":113.91882,\"longitude\":22.54334},{\"latitude\":113.91834,\"longitude\":22.54335},{\"latitude\":113.91772,\"longitude\":22.543371},{\"latitude\":113.91696,\"longitude\":22.543398},{\"latitude\":113.9162,\"longitude\":22.543444},{\"latitude\":113.91542,\"longitude\":22.54354},{\"latitude\":113.9146,\"longitude\":22.543718},{\"latitude\":113.913734,\"longitude\":22.543983},{\"latitude\":113.91281,\"longitude\":22.544289},{\"latitude\":113.91187,\"longitude\":22.544588},{\"latitude\":113.91089,\"longitude\":22.544746},{\"latitude\":113.909904,\"longitude\":22.544727},{\"latitude\":113.90891,\"longitude\":22.544699},{\"latitude\":113.907906,\"longitude\":22.544685},{\"latitude\":113.90694,\"longitude\":22.544668},{\"latitude\":113.90599,\"longitude\":22.544695},{\"latitude\":113.905014,\"longitude\":22.544727},{\"latitude\":113.90414,\"longitude\":22.544893},{\"latitude\":113.90337,\"longitude\":22.545256},{\"latitude\":113.90274,\"longitude\":22.545769},{\"latitude\":113.902214,\"longitude\":22.546394},{\"latitude\":113.901695,\"longitude\":22.547037},{\"latitude\":113.90116,\"longitude\":22.547691},{\"latitude\":113.9006,\"longitude\":22.548346},{\"latitude\":113.89997,\"longitude\":22.54898},{\"latitude\":113.899345,\"longitude\":22.549597},{\"latitude\":113.89871,\"longitude\":22.550205},{\"latitude\":113.89812,\"longitude\":22.55079},{\"latitude\":113.897545,\"longitude\":22.551361},{\"latitude\":113.89695,\"longitude\":22.551968},{\"latitude\":113.89632,\"longitude\":22.552599},{\"latitude\":113.895676,\"longitude\":22.55324},{\"latitude\":113.89506,\"longitude\":22.55382},{\"latitude\":113.89449,\"longitude\":22.554344},{\"latitude\":113.89394,\"longitude\":22.554865},{\"latitude\":113.89342,\"longitude\":22.555384},{\"latitude\":113.8929,\"longitude\":22.55589},{\"latitude\":113.89239,\"longitude\":22.556356},{\"latitude\":113.89189,\"longitude\":22.556833},{\"latitude\":113.89137,\"longitude\":22.55733},{\"latitude\":113.89085,\"longitude\":22.557848},{\"latitude\":113.89035,\"longitude\":22.558342},{\"latitude\":113.88987,\"longitude\":22.558805},{\"latitude\":113.889404,\"longitude\":22.559246}]");
        EventBus.getDefault().post(data);
        SqlHelper.getInstance().insertTestData();
        exercises = SqlHelper.getInstance().queryExercises(MyApplication.visitorType);
        adapter.setData(exercises);
        btnShot.setVisibility(View.GONE);
    }

    /**
     * Created without a Looper argument, so it delivers on the looper of the thread that
     * constructs the fragment. Message 100 re-queries the records and switches the empty tip both
     * ways, unlike onCreateView.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Any callback carried by the message still runs first through the normal dispatch;
            // the reload check follows it.
            super.dispatchMessage(msg);
            if (msg.what == 100) {
                exercises = SqlHelper.getInstance().queryExercises(MyApplication.visitorType);
                adapter.setData(exercises);
                if (exercises.size() == 0)
                    txtNoDataTip.setVisibility(View.VISIBLE);
                else
                    txtNoDataTip.setVisibility(View.GONE);
            }
        }
    };

    @Subscribe
    public void updateNow(MapNotice mapNotice) {
        System.out.println("map: -------receivemapNotice");
        // Clearing first cancels a pending delayed sync reload, so one MapNotice yields a single
        // immediate reload instead of two.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(100);
    }

    /**
     * ivStatistic has no field here; the click opens ExciseDetailActivity without extras.
     */
    @OnClick(R.id.ivStatistic)
    public void statics() {
        startActivity(new Intent(getActivity(), ExciseDetailActivity.class));
    }
}
