/*
 * Shows one recorded exercise, taking its type and ExerciseData from the intent extras. onCreate
 * fills the summary text views and asks for location and storage permissions. The MapView's async
 * callback then draws the stored route. Each lifecycle callback is passed on to the MapView, which
 * needs them to work. The share button saves a capture of the window as a MediaStore image and
 * offers it to other apps; sharedImagePath keeps its path so onResume can delete it after the
 * chooser returns. Tapping the detail row opens the heart-rate screen with the same extras.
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
import com.tallera.entry.ExerciseData;
import com.tallera.entry.Lats;
import com.tallera.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class ExciseGoogleMapDetailActivity extends ZLBaseFragmentActivity implements OnMapReadyCallback {

	final String tag = ExciseGoogleMapDetailActivity.class.getSimpleName();
	@BindView(R.id.duration)
	TextView duration;
	@BindView(R.id.speed)
	TextView speed;
	@BindView(R.id.date)
	TextView date;
	@BindView(R.id.caloies)
	TextView caloies;
	@BindView(R.id.distance)
	TextView distance;
	@BindView(R.id.rlHb)
	RelativeLayout rlHb;
	@BindView(R.id.rlDetail)
	RelativeLayout rlDetail;
	@BindView(R.id.rlStep)
	RelativeLayout rlStep;
	@BindView(R.id.ivShare)
	ImageView ivShare;
	@BindView(R.id.googleMapView)
	MapView mGoogeMapView;
	@BindView(R.id.txtStep)
	TextView txtStep;
	@BindView(R.id.txtAltitude)
	TextView txtAltitude;


	/**
	 * Read from the "type" extra, 0 when absent; in bindData, types 1 and 2 show the step row.
	 */
	int exerciseType;
	/**
	 * Deserialized from the "exercise" extra; onCreate dereferences it without a null check, so
	 * the launching intent must supply it.
	 */
	ExerciseData exercise;
	/**
	 * Null until onMapReady assigns it; drawRoute is called only from there, right after the
	 * assignment.
	 */
	GoogleMap googleMap;
	/**
	 * One decimal place for kilometres, e.g. 5234 m becomes 5.234 and prints as 5.2.
	 */
	DecimalFormat distanceFormat = new DecimalFormat("0.0");
	Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			if (msg.what == 1) {
			}
		}
	};
	boolean isFirst = true;

	@OnClick(R.id.rlDetail)
	public void clickDetail() {

		// Passes the same "type" and "exercise" keys that the heart screen reads back in its
		// initView.
		Intent intent = new Intent(ExciseGoogleMapDetailActivity.this, ExciseHeartDetailActivity.class);
		intent.putExtra("type", exerciseType);
		intent.putExtra("exercise", exercise);
		startActivity(intent);
	}

	@OnClick(R.id.ivShare)
	public void share() {

		try {
			// insertImage stores the captured bitmap in the shared image collection and returns
			// its content URI as a string; any exception here or below is printed and nothing is
			// shared.
			Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), captureScreen(ExciseGoogleMapDetailActivity.this), null, null));
			// Kept so that onResume, after the chooser returns, can remove both the MediaStore row
			// and the file.
			sharedImagePath = Utils.getPathFromUri(getApplicationContext(), uri);
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("android.intent.extra.STREAM", uri);
			intent.setType("image/*");
			startActivity(Intent.createChooser(intent, getTitle()));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Crops off the status bar: rect.top is its height, so on a 1080x1920 display with a 72 px bar
	 * the result is 1080x1848, taken from y = 72.
	 */
	public Bitmap captureScreen(Activity activity) {

		View decorView = activity.getWindow().getDecorView();
		decorView.buildDrawingCache();
		Rect rect = new Rect();
		// 获取屏幕整体的矩形区域
		decorView.getWindowVisibleDisplayFrame(rect);
		// 获取状态栏高度
		int statusBarHeight = rect.top;
		// 获得Display对象
		Display display = activity.getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth(); // 获取显示区域宽度
		int screenHeight = display.getHeight(); // 获取显示区域高度
		// The cache has to be enabled for getDrawingCache to return the rendered window; it is
		// destroyed once the cropped bitmap has been made from it.
		decorView.setDrawingCacheEnabled(true);
		Bitmap bmp = Bitmap.createBitmap(decorView.getDrawingCache(), 0, statusBarHeight, screenWidth, screenHeight - statusBarHeight);
		decorView.destroyDrawingCache();
		return bmp;
	}

	/**
	 * Parses the exercise's JSON point list into Lats, drops points whose latitude is zero, and
	 * draws the rest as an opaque 16 px polyline. It then fits the camera to them and marks the
	 * first and last points kept.
	 */
	private void drawRoute(){
		if(exercise==null)
			return;
		String lats = exercise.getLatLngs();

		PolylineOptions lineOptions = new PolylineOptions();
		lineOptions.color(0xff19bffd);
		lineOptions.width(16f);

		Gson gson = new Gson();
		List<Lats> traceList = gson.fromJson(lats, new TypeToken<List<Lats>>() {}.getType());

		if(traceList.size()>0){
			List<LatLng> latlist = new ArrayList<LatLng>();
			for(int i=0;i<traceList.size();i++){
				// If every point has a zero latitude, latlist stays empty; an empty polyline is
				// still added before the early return below.
				if(traceList.get(i).getLatitude()!=0){
					latlist.add(new LatLng(traceList.get(i).getLongitude(), traceList.get(i).getLatitude()));
				}
			}
			lineOptions.addAll(latlist);
			googleMap.addPolyline(lineOptions);
			googleMap.getUiSettings().setZoomControlsEnabled(false);
			// Zooms to level 16 at once; the bounds fit in onMapLoaded replaces this view once the
			// map has loaded.
			googleMap.animateCamera(CameraUpdateFactory.zoomTo(16f));
			// The bounds fit and the start/end markers need at least one kept point.
			if(latlist.isEmpty())
				return;
			
			LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
			for (LatLng p : latlist) {
				boundsBuilder.include(p);
			}
			
			// newLatLngBounds needs the map's laid-out size, so the fit waits for the load
			// callback; 30 is the padding in pixels around the bounds.
			googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
				@Override
				public void onMapLoaded() {
					// we need wait loaded 
					Log.i(tag, "onMapLoaded");
					googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 30));
				}

			});
			// The two camera listeners only log.
			googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
				
				@Override
				public void onCameraMove() {

					Log.i(tag, "onCameraMove");
					
					
				}
			});
			
			googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
				@Override
				public void onCameraMoveStarted(int reason) {
					Log.i(tag, "onCameraMoveStarted");
				}
			});
			
			Log.i(tag, "----------------------");
			
			// Start and end markers come from the first and last kept points.
			MarkerOptions options = new MarkerOptions();
			options.position(latlist.get(0));
			options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.qi));
			googleMap.addMarker(options);
			
			options = new MarkerOptions();
			options.position(latlist.get(latlist.size()-1));
			options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.zhong));
			googleMap.addMarker(options);
		} 
	}

	@OnClick(R.id.ivBack)
	public void back() {

		finish();
	}

	/**
	 * Empty while no shared image is pending; share sets it and onResume clears it.
	 */
	String sharedImagePath="";
	@Override
	protected void releaseResources() {
		// Deletes a shared image file that onResume has not yet removed.
		if(sharedImagePath.length()>1)
			Utils.deleteFile(sharedImagePath);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}
	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		super.onPermissionsDenied(requestCode, perms);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		super.onPermissionsGranted(requestCode, perms);
	}

	/**
	 * Fills the summary views from exercise. Distance is in metres and duration in seconds, as the
	 * /1000 and /3600 show; e.g. 5400 s prints as "1:30".
	 */
	void bindData() {

		// Types 1 and 2 show the step row; any other type leaves the layout's own visibility.
		switch (exerciseType) {
			case 1:
				rlStep.setVisibility(View.VISIBLE);
				break;
			case 2:
				rlStep.setVisibility(View.VISIBLE);
				break;
		}
		distance.setText(distanceFormat.format(exercise.getDistance() / 1000f) + "");
		txtStep.setText(exercise.getStep() + "");
		caloies.setText(exercise.getCalories() + "");
		duration.setText(exercise.getDuration() / 3600 + ":" + exercise.getDuration() % 3600 / 60);

		// With zero distance the pace would divide by zero, so the speed view keeps its layout
		// text.
		if (exercise.getDistance() != 0) {
			// Locale.ENGLISH fixes '.' as the decimal separator, so the split below finds it.
			DecimalFormat format = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));

			// Pace in minutes per km: 1950 s over 5000 m is 32.5 / 5 = 6.5, formatted "6.5".
			String pace = format.format(exercise.getDuration() / 60f / (exercise.getDistance() / 1000f));
			int paceMinutes = Integer.valueOf(pace.split("\\.")[0]);
			String paceTenths = pace.split("\\.")[1];
			// The single tenths digit times 6 gives seconds: "6.5" becomes 6 minutes and 5 * 6 =
			// 30 seconds, shown as 6'30".
			int paceSeconds = (int) (Integer.valueOf(paceTenths) * 6f);

			speed.setText(paceMinutes + "'" + paceSeconds + "\"");
		}

	}

	@Override
	protected void initView() {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_googleexercise);
		ButterKnife.bind(this);
		// MapView must get onCreate before getMapAsync; the ready callback later runs drawRoute.
		mGoogeMapView.onCreate(savedInstanceState);
		mGoogeMapView.getMapAsync(this);
		exerciseType = getIntent().getIntExtra("type", 0);
		exercise = (ExerciseData) getIntent().getSerializableExtra("exercise");

		date.setText(exercise.getDate());
		String[] perms = {
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE
		};
		// Asks only when at least one listed permission is missing; the result callbacks below
		// just pass on to the base class.
		if (!EasyPermissions.hasPermissions(this, perms)) {
			EasyPermissions.requestPermissions(this, getString(R.string.needPositionPermision), 0, perms);
		}

		bindData();
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		// Stored before drawRoute, which uses this field for every map call.
		this.googleMap = googleMap;
		drawRoute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mGoogeMapView.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mGoogeMapView.onLowMemory();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGoogeMapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGoogeMapView.onResume();
		
		// A non-empty path means a share happened. This deletes the MediaStore row matched by its
		// file path, then the file, and clears the path so the cleanup runs once.
		if(!sharedImagePath.equals("")){
			String where=MediaStore.Images.ImageColumns.DATA + "=?";
			getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, new String[]{sharedImagePath});
			Utils.deleteFile(sharedImagePath);
			sharedImagePath="";
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The MapView's state goes in its own nested bundle, created on the first save.
		Bundle mapViewBundle = outState.getBundle("MapViewBundleKey");
		if (mapViewBundle == null) {
			mapViewBundle = new Bundle();
			outState.putBundle("MapViewBundleKey", mapViewBundle);
		}
		mGoogeMapView.onSaveInstanceState(mapViewBundle);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mGoogeMapView.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mGoogeMapView.onStop();
	}
}
