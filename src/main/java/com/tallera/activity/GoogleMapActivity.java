/*
 * Draws a route from a JSON list of points onto a map in a transparent activity, snapshots it, and
 * then closes. onCreate parses the intent extras into latLngs and requests the map. onMapReady
 * stores the map and calls drawRoute, which adds the line and two markers and queues work on
 * handler. Once the map has loaded, the camera is fitted to the route and message 2 takes the
 * snapshot four seconds later. onSnapshotReady hands the bitmap to GoogleScreenShotHelper, and
 * message 3 ends the activity with a failure toast unless message 1 has removed it first.
 */
package com.tallera.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallera.R;
import com.tallera.app.MyApplication;
import com.tallera.entry.Lats;
import com.tallera.eventbus.MapNotice;
import com.tallera.utils.GoogleScreenShotHelper;
import com.tallera.utils.Utils;
import com.tallera.view.LoadDataDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 生成路线图
 */
public class GoogleMapActivity extends FragmentActivity implements  GoogleMap.SnapshotReadyCallback, OnMapReadyCallback {

    /**
     * Set in onCreate. googleMap below is only assigned once the map is ready via onMapReady;
     * handler message 2 and drawRoute dereference it, so neither may run earlier.
     */
    private MapView mapView;
    private GoogleMap googleMap;
    /**
     * Read from the "fileName" intent extra and passed unchanged to the screenshot helper.
     */
    String fileName;
    /**
     * Route points in drawing order. It is replaced in onCreate when the "latLants" extra is
     * present; otherwise it stays empty.
     */
    List<LatLng> latLngs = new ArrayList<>();
    /**
     * Passed twice to the screenshot helper, together with mapView.
     */
    ViewGroup container;
    private LoadDataDialog loadDataDialog;

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        Log.i("dialog:", "------onSnapshotReady------");
        // Runs after message 2 asks the map for a snapshot. The handler goes along with the
        // bitmap, and success is handled here only through message 1.
        GoogleScreenShotHelper.saveScreenShot(bitmap, container, mapView, fileName, handler, container);
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // The field is set before drawRoute because drawRoute, its load callback and message 2 all
        // read the field, not this parameter.
        this.googleMap = googleMap;
        drawRoute();
    }

    // 1: screenshot saved, 2: take the snapshot, 3: generation timed out
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Success path: posts MapNotice and cancels the pending timeout so message 3 cannot
            // later show a failure toast. It then closes the activity.
            if (msg.what == 1) {
                EventBus.getDefault().post(new MapNotice());
                handler.removeMessages(3);
                Utils.showToast(getApplicationContext(), getString(R.string.generationMapSuccess));
                if (loadDataDialog != null && loadDataDialog.isShowing()) {
                    loadDataDialog.dismiss();
                }
                finish();
            } else if (msg.what == 2) {
                // Queued only from onMapLoaded, so googleMap is already set when this runs.
                googleMap.snapshot(GoogleMapActivity.this);
                Log.i("dialog:", "------snapshot------");
            } else if (msg.what == 3) {
                // The text comes through the application context, not this activity.
                Utils.showToast(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.generationMapFailed));
                if (loadDataDialog != null && loadDataDialog.isShowing()) {
                    loadDataDialog.dismiss();
                }
                finish();
            }
        }
    };

    public void drawRoute() {
        PolylineOptions polylineOptions = new PolylineOptions()
                .width(16.0F)
                .color(0xFF19BFFD);  //颜色
        // The polyline is added even when latLngs is empty.
        polylineOptions.addAll(latLngs);
        googleMap.addPolyline(polylineOptions);

        googleMap.getUiSettings().setZoomControlsEnabled(false);
        // Zoom 16 applies only until the load callback replaces the camera with the route's
        // bounds.
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(16.0F));
        // Markers, bounds fitting, the snapshot and the timeout all require at least one point;
        // with none, only the empty line and the zoom are applied.
        if (latLngs.size() > 0) {
            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < latLngs.size(); i++) {
                builder.include(latLngs.get(i));
            }
            // The first point gets the R.mipmap.qi icon and the last the R.mipmap.zhong icon. With
            // a single point, both markers sit on the same spot.
            googleMap.addMarker(new MarkerOptions()
                    .position(latLngs.get(0))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.qi)));
            googleMap.addMarker(new MarkerOptions()
                    .position(latLngs.get(latLngs.size() - 1))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.zhong)));
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    // The bounds are built from every point. Padding is 30 pixels on each side.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 30));
                    // The snapshot comes 4000 ms after load. It lands before the 10000 ms timeout
                    // only if loading finishes within 6000 ms of drawRoute.
                    handler.sendEmptyMessageDelayed(2, 4000);
                }
            });
            // The timeout counts from drawRoute, so it covers map loading plus the 4000 ms
            // snapshot delay.
            handler.sendEmptyMessageDelayed(3, 10000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Transparent);
        setContentView(R.layout.dialog_googlemapview);
        container = findViewById(R.id.container);
        mapView = findViewById(R.id.mapView);
        // MapView needs each activity lifecycle call forwarded to it: onCreate here, the rest in
        // the overrides below.
        mapView.onCreate(savedInstanceState);
        // onMapReady, and with it drawRoute, runs later once the map is available.
        mapView.getMapAsync(this);
        fileName = getIntent().getStringExtra("fileName");
        String latLngsJson = getIntent().getStringExtra("latLants");
        if (latLngsJson != null) {
            List<Lats> latsList = new Gson().fromJson(latLngsJson, new TypeToken<List<Lats>>() {
            }.getType());
            latLngs = new ArrayList<>();
            for (int j = 0; j < latsList.size(); j++) {
                // Entries whose latitude is exactly 0 are dropped. For example, three entries with
                // one zero latitude yield two points.
                if (latsList.get(j).getLatitude() != 0) {
                    double point[] = {latsList.get(j).getLongitude(), latsList.get(j).getLatitude()};
                    latLngs.add(new LatLng(point[0], point[1]));
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // A dialog still showing at destroy is dismissed, and the reference is cleared.
        if (loadDataDialog != null && loadDataDialog.isShowing()) {
            loadDataDialog.dismiss();
        }
        loadDataDialog = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }
}
