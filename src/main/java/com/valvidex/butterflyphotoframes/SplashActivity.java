package com.valvidex.butterflyphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvidex.butterflyphotoframes.myphotoglory.gloryMyPhotoActivity;

/**
 * Start screen opened once the privacy policy is accepted. It leads on to the frame grid and to
 * My Photos.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_glory_butterfly);

		findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SplashActivity.this, MainActivity_glory_butterfly.class));
			}
		});
		findViewById(R.id.btnMyPhotos).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SplashActivity.this, gloryMyPhotoActivity.class));
			}
		});
	}
}
