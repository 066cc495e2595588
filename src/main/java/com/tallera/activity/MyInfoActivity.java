/*
 * Shows and edits the user's profile (name, age, sex, height, weight and a round head picture),
 * reading every value from MySharedPf and writing each change straight back to it. initView fills
 * the views from the stored values. initData sends height, weight, age and sex to HardSdk when a
 * band is connected and no sync is running. Picking a head picture runs a chain: face click,
 * popup, permission check, camera or document picker, then a system crop into a fixed file.
 * onActivityResult then decodes that file into the view and stores it as a string. Each edit
 * dialog saves its value the moment it is chosen, so there is no separate save step.
 */
package com.tallera.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallera.ProductList.HardSdk;
import com.tallera.R;
import com.tallera.app.MyApplication;
import com.tallera.utils.Conversion;
import com.tallera.utils.ImageUtil;
import com.tallera.utils.MySharedPf;
import com.tallera.utils.Utils;
import com.tallera.view.CircleImageView;
import com.tallera.view.HeadSelectPopupWindow;
import com.tallera.view.PersonalSetDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MyInfoActivity extends ZLBaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback{
	@BindView(R.id.myinfo_rootview_rl)
	RelativeLayout mRootView;
	@BindView(R.id.myinfo_top_rl)
	RelativeLayout mTopView;
	@BindView(R.id.myinfo_top_sv)
	ScrollView mTopSv;

	@BindView(R.id.myinfo_face)
	CircleImageView mFace;

	@BindView(R.id.myinfo_back_rl)
	RelativeLayout mBackRl;

	@BindView(R.id.myinfo_age_rl)
	RelativeLayout mAgeRl;
	@BindView(R.id.myinfo_sex_rl)
	RelativeLayout mSexRl;
	@BindView(R.id.myinfo_height_rl)
	RelativeLayout mHeightRl;
	@BindView(R.id.myinfo_weight_rl)
	RelativeLayout mWeightRl;


	@BindView(R.id.myinfo_age_tv)
	TextView mAgeTv;
	@BindView(R.id.myinfo_sex_tv)
	TextView mSexTv;
	@BindView(R.id.myinfo_height_tv)
	TextView mHeightTv;
	@BindView(R.id.myinfo_weight_tv)
	TextView mWeightTv;

	@BindView(R.id.myinfo_name)
	EditText mNameEt;

	/**
	 * Assigned in initView, which must run before initData and before any click handler, since all
	 * of them read and write profile values through it.
	 */
	MySharedPf sharedPf;
	/**
	 * Holds the last picture passed to setHeadImage; the picture loaded at start in initView is
	 * shown but not kept here.
	 */
	Bitmap headBitmap;

	/**
	 * Holds the name as stored when the screen opened. onViewClick restores it if the field is
	 * left empty, because the TextWatcher has already saved every edit, including the empty one.
	 */
	String originalName;

	/**
	 * These request codes are shared by the permission requests and startActivityForResult, and
	 * onPermissionsGranted and onActivityResult branch on them.
	 */
	private static final int CAMERA_REQUEST_CODE = 1;
	private static final int ALBUM_REQUEST_CODE = 2;
	private static final int CROP_REQUEST_CODE = 3;
	/**
	 * Fixed output of every crop, at the root of external storage; each crop overwrites it, and
	 * onActivityResult reads it back for CROP_REQUEST_CODE.
	 */
	File cropFile = new File(Environment.getExternalStorageDirectory(), "PHOTO_FILE_NAME.jpg");
	private HeadSelectPopupWindow popupWindow;
	/**
	 * Target of the camera shot, named by createPhotoFileName; it is saved in onSaveInstanceState
	 * so the camera result can still be cropped after the activity is recreated.
	 */
	private File photoFile;

	private int requestType = -1;

	/**
	 * Starts the system crop action on inputUri and asks for a square 250 by 250 JPEG written to
	 * cropFile rather than returned in the Intent; the outcome arrives in onActivityResult as
	 * CROP_REQUEST_CODE.
	 */
	private void cropImage(Uri inputUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		Uri outputUri = null;
		// From Android N on, the input is a content URI, so the crop app is given read and write
		// URI grants.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			//裁剪后的图片输出
			outputUri = Uri.fromFile(cropFile);
			intent.setDataAndType(inputUri, "image/*");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		} else {
			outputUri = Uri.fromFile(cropFile);
			// Before N, from KitKat on, the input is turned into a plain file URI built from the
			// path that ImageUtil resolves.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				inputUri = Uri.fromFile(new File(ImageUtil.getImagePath(this, inputUri)));
			}
			intent.setDataAndType(inputUri, "image/*");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
		}
		intent.putExtra("crop", "true");
		//裁剪框的比例，1：1
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		//裁剪后输出图片的尺寸大小
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("return-data", false); // 若为false则表示不返回数据
		intent.putExtra("noFaceDetection", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, CROP_REQUEST_CODE);
	}

	/**
	 * Takes Object so the picker's "data" extra can be passed in directly; a value that is not a
	 * Bitmap throws ClassCastException before the view changes. The picture is stored as a string
	 * under "headimage", which initView decodes on the next start.
	 */
	private void setHeadImage(Object bitmap){
		headBitmap = (Bitmap) bitmap;
		mFace.setImageBitmap(headBitmap);
		Log.d(TAG, "startPhotoZoom: step5.5");
		sharedPf.putString("headimage", Conversion.bitmapToString(headBitmap));
	}

	@Override
	protected void initContent() {
		setContentLayout(R.layout.activity_myinfo);
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		super.onPermissionsDenied(requestCode, perms);
		Toast.makeText(this, this.getString(R.string.needPermissionUse), Toast.LENGTH_LONG).show();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		sharedPf = MySharedPf.getInstance(getApplicationContext());
		// The camera may outlive the previous instance; its photo file is kept in the saved state.
		if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null)
			photoFile = new File(savedInstanceState.getString("photoFile"));
		Calendar now = Calendar.getInstance();
		int nowYear = now.get(Calendar.YEAR);
		// Age is derived, not stored: a stored birth year 30 below the current year shows 30
		// followed by the years label.
		mAgeTv.setText((nowYear - sharedPf.getBirthYear()) + getString(R.string.years));
		mSexTv.setText(sharedPf.getSex());
		// Any stored sex other than the literal "男" or the localized male label is shown as
		// female, so an empty or unknown value also reads as female.
		String sex = sharedPf.getSex();
		if(!sex.equals("男") && !sex.equals(getString(R.string.male))){
			sex = getString(R.string.female);
			mSexTv.setText(sex);
		}else{
			mSexTv.setText(getString(R.string.male));
		}
		// Height and weight are stored as plain strings in whichever unit the setting names; only
		// the label changes here.
		boolean imperialUnit = sharedPf.isImperialUnit();
		if(!imperialUnit){
			mHeightTv.setText(sharedPf.getHeight() + getString(R.string.cm));
			mWeightTv.setText(sharedPf.getWeight()+ getString(R.string.kg));
		}else{
			mHeightTv.setText(sharedPf.getHeight() + getString(R.string.inch));
			mWeightTv.setText(sharedPf.getWeight() + getString(R.string.pound));
		}
		originalName = sharedPf.getUserName();
		if(!TextUtils.isEmpty(originalName)){
			mNameEt.setText(originalName);
		}
		// Every edit is saved at once, so an emptied field stays stored as empty until onViewClick
		// restores originalName.
		mNameEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				sharedPf.setUserName(mNameEt.getText().toString());
			}
		});
		// Puts the cursor after the loaded name.
		mNameEt.setSelection(mNameEt.getText().length());

		String headimageString = sharedPf.getString("headimage");
		// With no stored picture, the layout's default face stays.
		if(headimageString!= null){
			Bitmap bitmap = Conversion.stringToBitmap(headimageString);
			mFace.setImageBitmap(bitmap);
		}
		// Making the picture and root focusable and moving focus onto the picture keeps the name
		// field from holding focus when the screen opens.
		mFace.setFocusable(true);
		mFace.setFocusableInTouchMode(true);

		mRootView.setFocusable(true);
		mRootView.setFocusableInTouchMode(true);
		mFace.requestFocus();
	}
	@Override
	protected void initData(Bundle savedInstanceState) {
		// Nothing is sent unless a band is connected and no sync is running.
		if (MyApplication.bandConnected) {
			if (!MyApplication.syncInProgress) {
				int height, weight;
				boolean imperialUnit = sharedPf.isImperialUnit();
				// The device call takes metric whole numbers: metric strings are parsed directly,
				// and imperial ones go through the Utils converters first. A value that is not a
				// whole number throws NumberFormatException here.
				if (!imperialUnit) {
					height = Integer.valueOf(sharedPf.getHeight());
					weight = Integer.valueOf(sharedPf.getWeight());
				} else {
					weight = Integer.parseInt(Utils.weightToMetric(sharedPf.getWeight()));
					height = Integer.parseInt(Utils.heightToMetric(sharedPf.getHeight()));
				}
				Calendar c = Calendar.getInstance();
				// Uses the same current-year-minus-birth-year rule as initView.
				int age = c.get(Calendar.YEAR) - sharedPf.getBirthYear();
				HardSdk.getInstance().setHeightAndWeight(height, weight, age, sharedPf.getSex());
			}
		}

	}

	/**
	 * A new popup is built on each face click and shown at the bottom centre of the root view; its
	 * buttons report to popupClickListener.
	 */
	private void showHeadSelectPopup() {
		popupWindow = new HeadSelectPopupWindow(this, popupClickListener);
		popupWindow.showAtLocation(mRootView, (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL), 0, 0);

	}

	/**
	 * Each button checks its permissions first. If any is missing, EasyPermissions asks with the
	 * matching request code and onPermissionsGranted later opens that source; otherwise the source
	 * opens at once.
	 */
	private View.OnClickListener popupClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.takephoto: {
					requestType = CAMERA_REQUEST_CODE;
					String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
					if (!EasyPermissions.hasPermissions(MyInfoActivity.this, permission)) {
						EasyPermissions.requestPermissions(MyInfoActivity.this, getString(R.string.needTakePhotoPermission), CAMERA_REQUEST_CODE, permission);
					} else {
						openCamera();
					}
				}
				break;
				case R.id.selectfromAlbum: {
					requestType = ALBUM_REQUEST_CODE;
					String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE};
					if (!EasyPermissions.hasPermissions(MyInfoActivity.this, permission[0])) {
						EasyPermissions.requestPermissions(MyInfoActivity.this, getString(R.string.needPhotoPermission), ALBUM_REQUEST_CODE, permission);
					} else {
						openAlbum();
					}
				}
				break;
			}
		}
	};

	/**
	 * 生成一个当前日期格式的图片名称
	 */
	private String createPhotoFileName() {
		// The name is IMG_ plus the date and the time to the second, then .jpg, so two shots taken
		// in the same second get the same file.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		String fileName = dateFormat.format(date) + ".jpg";
		return fileName;
	}

	/**
	 * 打开相机
	 */
	public void openCamera() {
		requestType = ALBUM_REQUEST_CODE;
		// The file sits at the external storage root and is handed to the camera as a FileProvider
		// content URI with read permission; the shot is written there, not returned in the Intent.
		photoFile = new File(Environment.getExternalStorageDirectory(), createPhotoFileName());
		Uri imageUri = FileProvider.getUriForFile(this, "com.tallera.fileProvider", photoFile);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, CAMERA_REQUEST_CODE);
	}

	/**
	 * 打开相册
	 */
	public void openAlbum() {
		// ACTION_OPEN_DOCUMENT returns a content URI in the result's data, which onActivityResult
		// passes on to cropImage.
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		intent.putExtra("return-data", true);
		startActivityForResult(intent, ALBUM_REQUEST_CODE);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the path is saved; initView rebuilds the File from it.
		if (photoFile != null)
			outState.putString("photoFile", photoFile.getPath());
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		super.onPermissionsGranted(requestCode, perms);

		// Dispatches by request code, so each grant opens the source whose button asked for it.
		if(requestCode == CAMERA_REQUEST_CODE){
			openCamera();
		}else if(requestCode == ALBUM_REQUEST_CODE){
			openAlbum();
		}
	}

	/**
	 * Gets the image from the camera or album, then handles the cropped result.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// popupWindow is created only in showHeadSelectPopup; a recreated screen has none.
		if (popupWindow != null)
			popupWindow.dismiss();
		// The album branch needs a result Intent: a returned URI is cropped, and without one the
		// "data" extra is used as the picture directly.
		if (data != null && !"".equals(data)) {
			if (requestCode == ALBUM_REQUEST_CODE) {
				Uri uri = data.getData();
				if (uri != null) {
					try {
						// The path is resolved and logged before cropping; if ImageUtil throws
						// here, the catch skips the crop.
						File f = new File(ImageUtil.getImagePath(getApplicationContext(), uri));
						Log.d(TAG, "onActivityResult: " + f.getPath());
						cropImage(uri);

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					try {
						// A null extras bundle or a value that is not a Bitmap throws, and the
						// exception is only printed.
						Object image = data.getExtras().get("data");
						setHeadImage(image);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Only a taken photo is cropped; photoFile is set by openCamera or restored in initView.
		if(requestCode ==CAMERA_REQUEST_CODE && resultCode == RESULT_OK){
			// The photo is cropped only on RESULT_OK and needs photoFile to be set; from N on it
			// is passed as a FileProvider URI, before that as a file URI.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

				Uri photoURI = FileProvider.getUriForFile(this,
						"com.tallera.fileProvider", photoFile);
				cropImage(photoURI);
			} else {
				cropImage(Uri.fromFile(photoFile));
			}
		}
		// Runs whatever resultCode is: cropFile is opened through the FileProvider and decoded,
		// and if it cannot be opened the exception is printed and setHeadImage is not called.
		if(requestCode == CROP_REQUEST_CODE){
			Log.d(TAG, "startPhotoZoom: step4");
			Log.d(TAG, "startPhotoZoom: step5");
			Uri photoURI = FileProvider.getUriForFile(this,
					"com.tallera.fileProvider", cropFile);
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(photoURI));
				setHeadImage(bitmap);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * One handler for all the bound clicks, wired up by MyInfoActivity_ViewBinding; an id without
	 * a case, such as the scroll view, does nothing.
	 */
	@OnClick({R.id.myinfo_back_rl, R.id.myinfo_top_rl, R.id.myinfo_face, R.id.myinfo_age_rl, R.id.myinfo_sex_rl, R.id.myinfo_height_rl, R.id.myinfo_weight_rl,R.id.myinfo_top_sv })
	public void onViewClick(View view){
		switch (view.getId()){
			case R.id.myinfo_back_rl:
				finish();
				break;
			case R.id.myinfo_top_rl:
				Log.d(TAG, "onViewClick: 11" );
				// Tapping the top area ends name editing: focus moves to the picture, the keyboard
				// hides, and an empty name is put back to originalName in both the field and the
				// preferences.
				if(mNameEt.hasFocus()){
					mFace.requestFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(mNameEt.getWindowToken(), 0);
					if(TextUtils.isEmpty(mNameEt.getText())){
						mNameEt.setText(originalName);
						sharedPf.setUserName(originalName);
					}
				}
				break;
			case R.id.myinfo_face:
				Log.d(TAG, "onViewClick: R.id.myinfo_face" );
				showHeadSelectPopup();
				break;
			case R.id.myinfo_age_rl:
				PersonalSetDialog ageDialog = new PersonalSetDialog(this, PersonalSetDialog.Type.Age, new PersonalSetDialog.OnSelectItemValue() {
					@Override
					public void onValueSelected(String value, PersonalSetDialog.Type type) {
						mAgeTv.setText(value + getString(R.string.years));
						Calendar calendar= Calendar.getInstance();
						int year = calendar.get(Calendar.YEAR);
						// The dialog gives an age, which is stored as a birth year, so age 30
						// stores the current year minus 30; a value that is not a number throws
						// NumberFormatException.
						int reYear = year - Integer.valueOf(value);
						sharedPf.setBirthYear(reYear);
					}
				});
				ageDialog.show();
				break;
			case R.id.myinfo_sex_rl:
				PersonalSetDialog sexDialog = new PersonalSetDialog(this, PersonalSetDialog.Type.Sex, new PersonalSetDialog.OnSelectItemValue() {
					@Override
					public void onValueSelected(String value, PersonalSetDialog.Type type) {
						mSexTv.setText("" +value);
						// Stored as the dialog's text; initView later maps it to male or female by
						// comparing it with the male values.
						sharedPf.setSex(value);
					}
				});
				sexDialog.show();
				break;
			case R.id.myinfo_height_rl:
				PersonalSetDialog heightDialog = new PersonalSetDialog(this, PersonalSetDialog.Type.Height, new PersonalSetDialog.OnSelectItemValue() {
					@Override
					public void onValueSelected(String value, PersonalSetDialog.Type type) {
						// The value is stored unconverted, in whatever unit the setting currently
						// names; only the label depends on that setting.
						boolean imperialUnit = sharedPf.isImperialUnit();
						if(imperialUnit){
							mHeightTv.setText(value + getString(R.string.inch));
						}else{
							mHeightTv.setText(value + getString(R.string.cm));
						}
						sharedPf.setHeight(value);
					}
				});
				heightDialog.show();
				break;
			case R.id.myinfo_weight_rl:
				PersonalSetDialog weightDialog = new PersonalSetDialog(this, PersonalSetDialog.Type.Weight, new PersonalSetDialog.OnSelectItemValue() {
					@Override
					public void onValueSelected(String value, PersonalSetDialog.Type type) {
						// Same rule as height: the value is stored unconverted, and the label
						// follows the unit setting.
						boolean imperialUnit = sharedPf.isImperialUnit();
						if(imperialUnit){
							mWeightTv.setText(value + getString(R.string.pound));
						}else{
							mWeightTv.setText(value + getString(R.string.kg));
						}
						sharedPf.setWeight(value);
					}
				});
				weightDialog.show();
				break;

		}
	}


}
