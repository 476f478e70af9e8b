package com.valvidex.butterflyphotoframes.myphotoglory;

import android.app.Application;

/**
 * The app's Application. It keeps the path of the photo picked in My Photos for the result screen.
 */
public class gloryApplicationManager extends Application {

	private String imagesavepath;

	public void setImagesavepath(String path) {
		imagesavepath = path;
	}

	public String getImagesavepath() {
		return imagesavepath;
	}
}
