/*
 * Displays the picture at the file path given in the "image-uri" extra and offers it to other
 * apps. The same file Uri built from that path feeds both the ImageView and the EXTRA_STREAM of an
 * ACTION_SEND intent, which is started through a chooser.
 */
package com.valvidex.butterflyphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the picture saved by the editor, passed as a file path under "image-uri", and shares it.
 */
public class ShareImage_glory_butterfly extends Activity {

	/**
	 * Kept as a field so that the share click handler can build the same Uri again.
	 */
	File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_image_glory_butterfly);

		file = new File(getIntent().getStringExtra("image-uri"));
		ImageView imgShare = findViewById(R.id.imgShare);
		imgShare.setImageURI(Uri.fromFile(file));

		findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/jpeg");
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				startActivity(Intent.createChooser(intent, "Share Via"));
			}
		});
	}
}
