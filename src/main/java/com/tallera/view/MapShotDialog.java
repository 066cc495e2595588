/*
 * Shows a recorded track on an AMap 2D map inside a dialog and turns the rendered map into a saved
 * screenshot. The constructor parses the track JSON into map coordinates. onCreate inflates the
 * map view, and showMap draws the route with start and end markers, then schedules the capture
 * once the map reports it has loaded. Results and the timeout arrive as handler messages, and both
 * outcomes dismiss this dialog and any loading dialog set through setLoadingDialog.
 */
package com.tallera.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallera.R;
import com.tallera.entry.Lats;
import com.tallera.eventbus.MapNotice;
import com.tallera.utils.GPSUtil;
import com.tallera.utils.ScreenShotHelper;
import com.tallera.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MapShotDialog extends Dialog implements AMap.OnMapScreenShotListener {
    String title;
    ViewGroup container;
    MapView mapView;
    AMap aMap;
    List<LatLng> trackPoints = new ArrayList<LatLng>();
    private Context context;
    private final String logTag = MapShotDialog.class.getSimpleName();
    private LoadDataDialog loadingDialog;
    /**
     * A Handler built without a looper binds to the looper of the thread that constructs the
     * dialog, so the map and dialog calls below run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Message 1 means the save succeeded, 2 asks for the screenshot and 3 is the timeout.
            // The success path cancels the pending timeout, and the timeout cancels a pending
            // screenshot.
            if (msg.what == 1) {
                System.out.println("map: -------sendmapmapNotice");
                handler.removeMessages(3);
                EventBus.getDefault().post(new MapNotice());
                Utils.showMessage(getContext(), getContext().getString(R.string.generationMapSuccess));
                dismiss();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } else if (msg.what == 2) {
                // The captured bitmap comes back through onMapScreenShot.
                aMap.getMapScreenShot(MapShotDialog.this);
            } else if (msg.what == 3) {
                handler.removeMessages(2);
                Utils.showMessage(getContext(), getContext().getString(R.string.generationMapFailed));
                dismiss();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }

        }

    };

    public MapShotDialog(Context context, String title, String points) {
        super(context, R.style.mapDialog);
        this.context = context;
        this.title = title;
        // A null points string leaves trackPoints empty, so no route or markers are drawn.
        if (points != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<Lats>>() {
            }.getType();
            List<Lats> list = gson.fromJson(points, type);
            trackPoints = new ArrayList<LatLng>();
            for (int i = 0; i < list.size(); i++) {
                // Entries with latitude 0 are dropped as having no position.
                if (list.get(i).getLatitude() != 0) {
                    // Converted into the map's coordinate system; index 0 of the result is
                    // latitude and index 1 is longitude.
                    double[] latlng = GPSUtil.convertToMapCoordinates(list.get(i).getLatitude(), list.get(i).getLongitude());
                    trackPoints.add(new LatLng(latlng[0], latlng[1]));
                }
            }
        }


    }

    public void showMap() {
        // The map is taken from mapView, so onCreate must have set mapView up first.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        PolylineOptions po = new PolylineOptions().width(16f).color(0xff19bffd);
        po.addAll(trackPoints);
        aMap.addPolyline(po);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Fixed zoom first; with any points, the bounds animation then refits the camera around
        // the whole route with 15 px padding.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
        if (trackPoints.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < trackPoints.size(); i++) {
                builder.include(trackPoints.get(i));
            }
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 15));

            // The first point gets the start marker and the last the end marker, so a single point
            // gets both at one spot.
            aMap.addMarker(new MarkerOptions().position(trackPoints.get(0)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.qi)));
            aMap.addMarker(new MarkerOptions().position(trackPoints.get(trackPoints.size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.zhong)));
        }


        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                Log.e(logTag, "onMapLoaded: 加载完成了");
                // The capture is requested 2.5 s after loading, while the 10 s timeout below has
                // been counting since showMap ran.
                handler.sendEmptyMessageDelayed(2, 2500);


            }
        });

        // fail after a timeout if no screenshot arrived
        handler.sendEmptyMessageDelayed(3, 10000);
        System.out.println("map:-----startLoad");


        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        context.getResources()
                .getDisplayMetrics();
        window.setAttributes(lp);
    }


    @Override
    public void onMapScreenShot(final Bitmap bitmap) {
        // Passes the bitmap, the views, the title and this dialog's handler to ScreenShotHelper.
        ScreenShotHelper.saveMapScreenShot(bitmap, container, mapView, title, handler, container);
    }


    public void setLoadingDialog(LoadDataDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView.onCreate must run with the saved state before showMap reads the map.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_mapview, null);
        container = (ViewGroup) contentView.findViewById(R.id.container);
        mapView = (MapView) contentView.findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        this.setContentView(contentView);
        Utils.showMessage(getContext(), getContext().getString(R.string.generationMap));
        showMap();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the map view and closes a loading dialog that is still showing, so neither
        // outlives this dialog's window.
        mapView.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
