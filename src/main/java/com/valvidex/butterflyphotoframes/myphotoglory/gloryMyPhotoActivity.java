/*
 * Shows a grid of the files in the app's photo folder on external storage and opens the tapped one
 * in gloryResultActivity, with AdMob interstitials shown on navigation. onCreate builds the views
 * and adapter first, then wires the listeners, then sets up the interstitial. The ad listener
 * loads a new ad whenever one is closed, so a fresh ad can be ready for later taps. The click
 * listener indexes the same path array the adapter was built from, so grid positions match array
 * indices.
 */
package com.valvidex.butterflyphotoframes.myphotoglory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvidex.butterflyphotoframes.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;

public class gloryMyPhotoActivity extends Activity {

	/**
	 * Filled in the unsorted order that listFiles returns. Stays null when storage is not mounted
	 * writable.
	 */
	private String FilePathStrings[];
	private File[] listFile;
	private String FileNameStrings[];
	private GridView photoList;
	gloryMyPhotoAdapter myPhotoAdapter;
	gloryApplicationManager applicationManager;
	private TextView txtTitle;
	private LinearLayout imgBack;
	gloryAppUtility appUtility;
	private static String APP_ID;
	private static String AD_UNIT_ID;
	InterstitialAd mInterstitialAd_Admob;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_photo_glory_butterfly);

		// The cast only works if the manifest's application class is gloryApplicationManager.
		// Otherwise it throws ClassCastException.
		applicationManager = (gloryApplicationManager) getApplication();
		initComponent();
		initAddListner();

		txtTitle.setText("My Photos Work");
		mInterstitialAd_Admob = new InterstitialAd(this);
		mInterstitialAd_Admob.setAdUnitId(getResources().getString(R.string.admob_interstitial));
		mInterstitialAd_Admob.setAdListener(new AdListener() {
			
			
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				requestNewInterstitial();
			}

			
		});
		requestNewInterstitial();
	}
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd_Admob.loadAd(adRequest);
	}
	void initComponent() {

		try {
			appUtility= new gloryAppUtility(this);
			photoList = findViewById(R.id.photoList);
			txtTitle = findViewById(R.id.txtTitle);
			imgBack = findViewById(R.id.imgBack);

			// The folder is created and listed only when storage is mounted writable. Otherwise no
			// adapter is set and the grid stays empty.
			if (appUtility.isExternalStorageAvailable()
					&& appUtility.isExternalStorageAvailableAndWriteable()) {
				File dir = Environment.getExternalStorageDirectory();
				File file = new File(dir.getAbsolutePath() + "/"
						+ gloryAppUtility.photodir + "/");
				if (!file.exists()) {
					if (!file.mkdirs()) {
						Log.e("error", "failed to create directory");

					}
				}

				// listFiles returns null when the path is not a readable directory. The length
				// access then throws, the catch below prints it, and the grid stays empty.
				listFile = file.listFiles();
				Log.e("Size", listFile.length + "=======================");
				// Create a String array for FilePathStrings
				FilePathStrings = new String[listFile.length];
				// Create a String array for FileNameStrings
				FileNameStrings = new String[listFile.length];

				// Every entry is taken, including subfolders and non-image files, since nothing is
				// filtered.
				for (int i = 0; i < listFile.length; i++) {
					// Get the path of the image file
					FilePathStrings[i] = listFile[i].getAbsolutePath();
					
					Log.e("Size", FilePathStrings[i] + "=======================");
					// Get the name image file
					FileNameStrings[i] = listFile[i].getName();
					

				}
				// An empty folder sets no adapter, so the grid shows nothing.
				if (FilePathStrings.length > 0 && FileNameStrings.length > 0) {
					

					myPhotoAdapter = new gloryMyPhotoAdapter(
							gloryMyPhotoActivity.this, FilePathStrings,
							FileNameStrings);
					photoList.setAdapter(myPhotoAdapter);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}


	/**
	 * Must run after initComponent, which finds the views used here. A missing view throws
	 * NullPointerException, which is only printed.
	 */
	void initAddListner() {
		try {
			photoList.setOnItemClickListener(new ItemClickListener());
			imgBack.setOnClickListener(new BackClickListener());
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
		}
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> l, View v, int position, long id) {
			// Stores the tapped path on the application object, where gloryResultActivity reads it
			// back with getImagesavepath. The interstitial opens after the new screen is started,
			// if one has loaded.
			applicationManager.setImagesavepath(FilePathStrings[position]);
			startActivity(new Intent(gloryMyPhotoActivity.this,
					gloryResultActivity.class));
			if (mInterstitialAd_Admob.isLoaded()) {
				mInterstitialAd_Admob.show();
			}

		}

	}

	@Override
	public void onBackPressed() {
		// Both ad branches still fall through to super.onBackPressed, so the screen finishes
		// whether or not an ad appears.
		if (mInterstitialAd_Admob.isLoaded()) {
			mInterstitialAd_Admob.show();
		} else {
			StartAppAd.onBackPressed(this);
		}
		super.onBackPressed();

	}
}
