/*
 * Groups helpers that the app's screens share. It writes a bitmap as a timestamped JPEG into a
 * fixed folder under external storage, reports network and external-storage state, shows and hides
 * one spinner dialog, and keeps two strings in the "MyPrefs" shared preferences. Each instance
 * needs a Context, which backs the dialog, the preferences and the connectivity lookup. saveBitmap
 * records the last path it wrote, which getfilesavedname returns later. Each of the three storage
 * queries calls checkStorage again instead of reusing old flags.
 */
package com.valvidex.butterflyphotoframes.myphotoglory;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class gloryAppUtility {

	String TAG = "APPUTIL";
	ProgressDialog progressDialog;
	private boolean externalStorageAvailable;
	private boolean externalStorageWriteable;
	ProgressDialog pDialog;
	/**
	 * Folder name under the external storage root. gloryMyPhotoActivity lists this same folder, so
	 * images saved here show up in its grid.
	 */
	public static String photodir = "butterfly_Photo_Frames_app";
	public static int HEIGHT;
	
	Context context;
	SharedPreferences sharedpreferences;
	public static int REQFRAMECODE = 10002;
	public static int REQERASECODE = 10001;
	
	public gloryAppUtility(Context mContext) {
		context = mContext;
		// One dialog is made per instance and reused by showProgressDialog and hideProgressDialog.
		pDialog = new ProgressDialog(context);
		sharedpreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
	}

	/**
	 * Stays empty until a save succeeds. A failed save keeps the previous value.
	 */
	String filesavepath="";
	@SuppressLint("SimpleDateFormat")
	public String saveBitmap(Bitmap bmp, int width, int height) {
		Bitmap b;
		// Returns null when the folder can't be created or the image can't be written. A failed
		// write is logged and its path is neither returned nor stored.
		File file_dir = new File(Environment.getExternalStorageDirectory(), photodir);

		// Create the storage directory if it does not exist
		if (!file_dir.exists() && !file_dir.mkdirs()) {
			Log.d("MyCameraApp", "failed to create directory");
			return null;
		}

		// Create a media file name
		File mediaFile;
		// The name has one-second resolution, so two saves within the same second get the same
		// path and the later one overwrites the earlier file.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		mediaFile = new File(file_dir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
		Log.e("PATH", mediaFile.getAbsolutePath());
		// Scales to exactly width by height without filtering. The aspect ratio is whatever the
		// caller passes.
		b = Bitmap.createScaledBitmap(bmp, width, height, false);

		// The output stream is closed on leaving the try, also when a write fails.
		try (FileOutputStream fos = new FileOutputStream(mediaFile)) {

			// Quality 100 is the highest JPEG setting.
			b.compress(Bitmap.CompressFormat.JPEG, 100, fos);

			fos.flush();
		} catch (FileNotFoundException e) {
			Log.e("GREC", e.getMessage(), e);
			return null;
		} catch (IOException e) {
			Log.e("GREC", e.getMessage(), e);
			return null;
		}
		filesavepath= mediaFile.getAbsolutePath();
		return mediaFile.getAbsolutePath();
	}
	
	public String getfilesavedname()
	{
		return filesavepath;
	}
	
	
	@SuppressWarnings("deprecation")
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null)
			return false;

		else {
			NetworkInfo info[] = connectivity.getAllNetworkInfo();

			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;

					}

				}

			} else
				return false;

		}
		return false;
	}

	/**
	 * Mounted means readable and writable. Mounted read-only means readable only. Any other state
	 * clears both flags.
	 */
	private void checkStorage() {
		String state = Environment.getExternalStorageState();

		if (state.equals(Environment.MEDIA_MOUNTED)) {
			externalStorageAvailable = externalStorageWriteable = true;
		} else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			externalStorageAvailable = true;
			externalStorageWriteable = false;
		} else {
			externalStorageAvailable = externalStorageWriteable = false;
		}

	}

	
	public void showProgressDialog() {
		pDialog.setCancelable(true);
		pDialog.setMessage("Please wait...");
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pDialog.show();

	}

	public void hideProgressDialog() {
		if (pDialog != null) {
			pDialog.dismiss();
		}
	}

	public boolean isExternalStorageAvailable() {
		checkStorage();
		return externalStorageAvailable;
	}

	public boolean isExternalStorageWriteable() {
		checkStorage();
		return externalStorageWriteable;
	}

	public boolean isExternalStorageAvailableAndWriteable() {
		checkStorage();
		// Both flags come from the single checkStorage call just above, so they describe the same
		// storage state.
		return externalStorageAvailable && externalStorageWriteable;
	}
	
	

	/**
	 * commit writes synchronously and blocks until the value is stored.
	 */
	public void setTemplate(String id) {
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString("Template", id);
		editor.commit();
	}
	
	/**
	 * Returns an empty string when no template was ever stored. getBackgrounds behaves the same
	 * for its key.
	 */
	public String getTemplate(){
		return sharedpreferences.getString("Template", "");
	}

	
	public void setBackgrounds(String id) {
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString("backgrounds", id);
		editor.commit();
	}
	
	public String getBackgrounds(){
		return sharedpreferences.getString("backgrounds", "");
	}
	
	
	public boolean isExistFaceFolder() {
		// Always false, without looking at the file system.
		return false;
	}
}
