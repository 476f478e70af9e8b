/*
 * Shows the frame gallery. A fullscreen activity fills a grid with sixteen frame drawables and
 * opens SelectedImageActivity_glory_butterfly with the tapped frame's resource ID. At creation it
 * also loads a banner and two interstitials. The AdMob interstitial reloads after every close so
 * one can be ready for the next back press. On back press, ads are tried in a fixed order, and the
 * Facebook interstitial is destroyed in onDestroy.
 */
package com.valvidex.butterflyphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class MainActivity_glory_butterfly extends Activity {

	Integer Frame_id[];
	Adapter_grid_glory_butterfly adapter;
	GridView	grid;
	private InterstitialAd interstitialAd;
	com.google.android.gms.ads.InterstitialAd	mInterstitialAd_Admob;
	
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both branches make the window fullscreen. Only on JELLY_BEAN and later is the title bar
		// also removed, which must happen before setContentView.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {	
    		   getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
    		           WindowManager.LayoutParams.FLAG_FULLSCREEN);
    		} else {
    			requestWindowFeature(Window.FEATURE_NO_TITLE);
    			getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
    		           WindowManager.LayoutParams.FLAG_FULLSCREEN);
    		}
		setContentView(R.layout.activity_main_glory_butterfly);
		
        // Create the interstitial.
        interstitialAd = new InterstitialAd(this, "YOUR_FB_PLACEMENT_ID");
        
        //インタースティシャルのロード
        interstitialAd.loadAd();
		
		// Array order sets grid order, so position 0 shows frame_1 and position 15 shows frame_16.
		Frame_id = new Integer[] { 
		R.drawable.frame_1, R.drawable.frame_2,
				R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5,
				R.drawable.frame_6,R.drawable.frame_7,R.drawable.frame_8,R.drawable.frame_9,
				R.drawable.frame_10,R.drawable.frame_11,R.drawable.frame_12,R.drawable.frame_13,
				R.drawable.frame_14,R.drawable.frame_15,R.drawable.frame_16};
			
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		 try{ 
		 grid = findViewById(R.id.gridView1);
		 // The application context is passed, so the adapter's Picasso loads and inflater are not
		 // tied to this activity instance.
		 adapter = new Adapter_grid_glory_butterfly(getApplicationContext(), Frame_id);
		 grid.setAdapter(adapter);
		 }
		 catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		
		// Tapping a cell sends that cell's resource ID as the "img_id" extra. For example, the
		// third cell sends R.drawable.frame_3.
		grid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				Log.i("You are click at...", ""+Frame_id[position]);
				try{
				Intent obj = new Intent(MainActivity_glory_butterfly.this, SelectedImageActivity_glory_butterfly.class);
				obj.putExtra("img_id", Frame_id[position]);
				startActivity(obj);
				}catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}
			
		});	
		 
		mInterstitialAd_Admob=new com.google.android.gms.ads.InterstitialAd(MainActivity_glory_butterfly.this);
		mInterstitialAd_Admob.setAdUnitId(getResources().getString(R.string.admob_interstitial));
		// Requesting a new ad after each close keeps an AdMob interstitial loaded for later back
		// presses.
		mInterstitialAd_Admob.setAdListener(new AdListener() {
			public void onAdClosed() {
				super.onAdClosed();
				requestNewInterstitial();

			}
			
		});
		
		// Initial AdMob load, so an ad may already be available by the first back press.
		requestNewInterstitial();

			
	}
	
	/**
	 * Builds a default request each time; the Google interstitial object is reused across loads.
	 */
	private void requestNewInterstitial()
	{
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd_Admob.loadAd(adRequest);
	}
	
	@Override
	public void onBackPressed() {
		// Ads are tried in order: the Facebook interstitial if loaded, else AdMob if loaded, else
		// StartApp's back-press ad.
		// This listener closes the activity once a Facebook interstitial is dismissed.
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				Log.e("fb", "Displayed");
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				Log.e("fb", "Dismissed");
				finish();
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				Log.e("fb", "OnError");
			}

			@Override
			public void onAdLoaded(Ad ad) {
				Log.e("fb", "OnAdLoaded");
			}

			@Override
			public void onAdClicked(Ad ad) {
				Log.e("fb", "onAdClicked");
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				Log.e("fb", "onLoggingImpression");
			}
		});
		// If the Facebook ad is shown, the activity stays open until the ad is dismissed, and the
		// listener above then calls finish().
		if(interstitialAd.isAdLoaded())
		{
			interstitialAd.show();
		}
		else
		{
			// Default back handling runs before the fallback ads, so the activity is already
			// finishing when the AdMob or StartApp ad appears.
			super.onBackPressed();	
			if (mInterstitialAd_Admob.isLoaded()) 
			{
				mInterstitialAd_Admob.show();
			}
			else
			{
				StartAppAd.onBackPressed(MainActivity_glory_butterfly.this);
				
			}
			
				
		}
	}
	
	/**
	 * Cleaning the resources that have been used by interstitialAd
	 */
	@Override
	protected void onDestroy() {
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		super.onDestroy();
	}

}
