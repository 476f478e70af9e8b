/*
 * Supplies a grid with one thumbnail per file path. Each image is loaded from disk through Picasso
 * and resized to 200 by 115 pixels. Row views are reused through convertView, so only the image is
 * bound again for each position.
 */
package com.valvidex.butterflyphotoframes.myphotoglory;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valvidex.butterflyphotoframes.R;
import com.squareup.picasso.Picasso;

import java.io.File;

class gloryMyPhotoAdapter extends BaseAdapter {
	private Context context;
	private String[] filepath;
	public String[] filenames;
	/**
	 * Static, so every new adapter's constructor replaces it and all instances share the most
	 * recent inflater.
	 */
	private static LayoutInflater inflater = null;

	/**
	 * filepath and filenames are parallel arrays. Only the paths decide the count and what is
	 * drawn.
	 */
	public gloryMyPhotoAdapter(Context context, String[] filepath,
							   String[] filenames) {
		this.context = context;
		this.filepath = filepath;
		this.filenames = filenames;

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		return filepath.length;
	}

	@Override
	public Object getItem(int position) {

		// The item is the path string. getItemId below is simply the position.
		return filepath[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with a null parent means the item root's layout parameters are not
			// resolved against the grid.
			convertView = inflater.inflate(R.layout.my_photo_item_glory_butterfly, null);
		}
		Log.e("Path", filepath[position].length() + "");
		ImageView image = convertView
				.findViewById(R.id.imgphpotogridssd);
		Picasso.with(context).load(new File(filepath[position])).resize(200,115).into(image);
		return convertView;
	}
}
