/*
 * Shows one recorded exercise: the ExerciseData passed in the launching intent supplies the date,
 * the route drawn on an AMap 2D map, and the distance, step, calorie, duration and pace text.
 * onCreate binds the views, hands the saved state to the map view, reads the extras, then calls
 * drawTrack and updateStats, and both of these need exerciseData set first. The share button
 * captures the window into the media store and sends it through a chooser. shareImagePath
 * remembers the stored file so that onResume and releaseResources can delete it afterwards.
 * activate, onLocationChanged and deactivate implement the map location source and share the
 * locationClient and locationListener fields.
 */
package com.tallera.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallera.R;
import com.tallera.entry.ExerciseData;
import com.tallera.entry.Lats;
import com.tallera.utils.GPSUtil;
import com.tallera.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class ExciseMapDetailActivity extends ZLBaseFragmentActivity implements AMapLocationListener, LocationSource {

    @BindView(R.id.rlDetail)
    RelativeLayout rlDetail;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.rlStep)
    RelativeLayout rlStep;
    @BindView(R.id.rlHb)
    RelativeLayout rlHb;

    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.txtStep)
    TextView txtStep;
    @BindView(R.id.txtAltitude)
    TextView txtAltitude;

    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.caloies)
    TextView caloies;
    @BindView(R.id.ivShare)
    ImageView ivShare;

    /**
     * Read from the "type" extra with a default of 0. updateStats shows rlStep only for 1 or 2,
     * and clickDetail passes it on unchanged.
     */
    int exerciseType;
    String mapType;
    /**
     * onCreate and updateStats read this without null checks, so the launching intent must carry a
     * serializable "exercise" extra.
     */
    ExerciseData exerciseData;
    private AMap aMap;
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    final String logTag = ExciseMapDetailActivity.class.getSimpleName();
    /**
     * Formats distance in kilometres with one decimal using the default locale, so 5234 becomes
     * 5.234 and is shown as "5.2".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.0");
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {

                case 1:
                    break;
                default:
            }
        }
    };
    /**
     * Lets onLocationChanged recentre the camera only on the first successful fix. Later fixes
     * leave the camera where the user put it.
     */
    boolean isFirstLocate = true;

    /**
     * 开始划线
     *
     */
    private void drawTrack() {
        // Fetched lazily from the view. onCreate passes the saved state to mMapView before it
        // calls this method.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        List<LatLng> latList = new ArrayList<>();
        if (exerciseData != null && exerciseData.getLatLngs()!=null) {
            Gson gson=new Gson();
            // latLngs holds a JSON array of Lats objects, which Gson turns into a typed list
            // through the anonymous TypeToken.
            List<Lats> storedPoints= gson.fromJson(exerciseData.getLatLngs(), new TypeToken<List<Lats>>(){}.getType());
            latList = new ArrayList<>();
            for (int i = 0; i <storedPoints.size() ; i++) {
                // A point is dropped if its latitude or its longitude is exactly 0. Each kept
                // point is converted by GPSUtil.toMapCoordinate, and index 0 of the result is read
                // as latitude and index 1 as longitude.
                if(storedPoints.get(i).getLatitude()!=0&&storedPoints.get(i).getLongitude()!=0){
                    double[] locations= GPSUtil.toMapCoordinate(storedPoints.get(i).getLatitude(),storedPoints.get(i).getLongitude());
                    latList.add(new LatLng(locations[0],locations[1]));
                }
            }
        }

        // The line is 16 px wide in an opaque colour, and it is added even when no points survived
        // the filter.
        PolylineOptions polylineOptions = new PolylineOptions().width(16f).color(0xFF19BFFD);
        polylineOptions.addAll(latList);
        aMap.addPolyline(polylineOptions);

        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Sets a fixed zoom when there is no track. When there are points, the animated bounds
        // update below replaces it.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
        if (latList.size() > 0) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (int i = 0; i < latList.size(); i++) {
                boundsBuilder.include(latList.get(i));
            }
            // Fits every point into view with a 15 px margin.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 15));

            // The first point gets the R.mipmap.qi icon and the last gets the R.mipmap.zhong icon.
            // With a single point, both markers sit on the same spot.
            aMap.addMarker(new MarkerOptions().position(latList.get(0)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.qi)));
            aMap.addMarker(new MarkerOptions().position(latList.get(latList.size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.zhong)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);
        ButterKnife.bind(this);
        // The map view gets the saved state before anything uses its map; onPause, onResume,
        // onLowMemory and onDestroy forward later lifecycle events to it.
        mMapView.onCreate(savedInstanceState);
        exerciseType=getIntent().getIntExtra("type",0);
        mapType=getIntent().getStringExtra("maptype");
        exerciseData= (ExerciseData) getIntent().getSerializableExtra("exercise");
        date.setText(exerciseData.getDate());
        drawTrack();
        // The permission request does not block anything: updateStats runs straight after it, and
        // the grant and deny callbacks only defer to the superclass.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.needPositionPermision),
                    0, perms);
        }
        updateStats();

    }

    @OnClick(R.id.ivBack)
    public void back() {
        ExciseMapDetailActivity.this.finish();
    }

    @OnClick(R.id.rlDetail)
    public void clickDetail(){
        // Opens the heart detail screen with the same type and the same exercise object.
        Intent intent=new Intent(ExciseMapDetailActivity.this,ExciseHeartDetailActivity.class);
        intent.putExtra("type",exerciseType);
        intent.putExtra("exercise",exerciseData);
        startActivity(intent);
    }

    /**
     * An empty string means there is no shared screenshot left to clean up.
     */
    String shareImagePath = "";

    @OnClick(R.id.ivShare)
    public void share() {
        // Captures the screen, inserts it into MediaStore, turns the returned URL into a Uri, and
        // resolves a file path for later deletion. Any exception along the way, including a null
        // URL reaching Uri.parse, is only printed, and no chooser appears.
        try {
            Bitmap bitmap = captureScreen(ExciseMapDetailActivity.this);
            String url = MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), bitmap, null, null);
            Uri uri = Uri.parse(url);
            shareImagePath = Utils.getPathFromUri(getApplicationContext(), uri);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, getTitle()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crops the decor view's drawing cache below the status bar. On a 1080x1920 display with a
     * visible frame top of 72, the bitmap starts at y=72 and is 1080x1848. Bitmap.createBitmap
     * throws if the cache is smaller than that region, and share catches the exception.
     */
    public Bitmap captureScreen(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.buildDrawingCache();
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // The top of the visible display frame is used as the status bar height to skip.
        int statusBarHeight = rect.top; //状态栏高度

        Display display = activity.getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        view.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(),
                0, statusBarHeight, screenWidth, screenHeight - statusBarHeight);

        view.destroyDrawingCache();
        return bmp;
    }

    /**
     * Stops and destroys the location client and clears both references. If no client exists, only
     * the listener is cleared, so releaseResources can call it whatever the state.
     */
    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        super.onPermissionsGranted(requestCode, list);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        super.onPermissionsDenied(requestCode, list);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // AMap reports a successful fix with error code 0, and any other code is ignored.
        if (aMapLocation.getErrorCode() == 0) {
            Log.i(logTag, "onLocationChanged :" + aMapLocation.getLatitude() + " Long: " + aMapLocation.getLongitude());
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            if (isFirstLocate) {
                // Zooms to 17 before centring so that the first fix appears at street level.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(17f));
                aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                isFirstLocate = false;
            }

            // Passes the fix on to the listener stored by activate.
            locationListener.onLocationChanged(aMapLocation);

        }
    }

    /**
     * Stores the listener on every call but builds the client only once. The client uses
     * high-accuracy mode and requests a fix every 1000 ms, with this activity as the callback.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            // 设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位间隔,单位毫秒
            locationOption.setInterval(1000L);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 开始定位
            locationClient.startLocation();
        }
    }

    @Override
    protected void releaseResources() {
        deactivate();
        // The length check skips the empty default, so deletion is only attempted for a path that
        // share stored.
        if (shareImagePath.length() > 1) {
            Utils.deleteFile(shareImagePath);
        }
    }

    /**
     * Types 1 and 2 reveal rlStep, and other types keep the layout's visibility. Duration is
     * treated as seconds, so 3725 is shown as "1:2" because 3725/3600 = 1 and 125/60 = 2, with
     * minutes not zero-padded.
     */
    void updateStats() {
        switch (exerciseType) {
            case 1:
                rlStep.setVisibility(View.VISIBLE);
                break;
            case 2:
                rlStep.setVisibility(View.VISIBLE);
                break;
        }
        distance.setText(decimalFormat.format(exerciseData.getDistance() / 1000f) + "");
        txtStep.setText(exerciseData.getStep() + "");
        caloies.setText(exerciseData.getCalories() + "");
        duration.setText(exerciseData.getDuration() / 3600 + ":" + (exerciseData.getDuration() % 3600) / 60);
        if (exerciseData.getDistance() != 0) {
            // Pace is minutes per kilometre. For 1950 s over 5000 m, 32.5/5 = 6.5, which is
            // formatted as "6.5" and shown as 6'30".
            float paceNumber = ((exerciseData.getDuration() / 60f) / (exerciseData.getDistance() / (1000f)));
            // The English symbols guarantee a '.' separator, which the split on the next lines
            // depends on.
            DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));
            String pace = df.format(paceNumber);
            int paceMinutes = Integer.valueOf(pace.split("\\.")[0]);
            // The single tenth digit is scaled to seconds, so the seconds value is always a
            // multiple of 6. A zero distance leaves speed with its layout text.
            int paceSeconds = (int) (Integer.valueOf(pace.split("\\.")[1]) * (6f));
            speed.setText(paceMinutes + "'" + paceSeconds + "\"");
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards the destroy to the map view after the base class has torn down.
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

        // This runs after returning from the share chooser. It removes the MediaStore row whose
        // DATA column equals the path, then deletes the file and resets the path. On the first
        // resume the path is empty, so nothing happens.
        if (!shareImagePath.equals("")) {
            String where = MediaStore.Images.Media.DATA + "=?";
            getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, new String[]{shareImagePath});
            Utils.deleteFile(shareImagePath);
            shareImagePath = "";
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
