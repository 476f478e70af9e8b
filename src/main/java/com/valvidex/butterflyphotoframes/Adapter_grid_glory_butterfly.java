/*
 * Fills a grid with one cell per drawable resource ID it is given, and loads each image with
 * Picasso. A cell view is inflated only when the grid has none to recycle. Its ImageView is then
 * cached in a Holder stored as the view's tag, so reused cells skip findViewById.
 */
package com.valvidex.butterflyphotoframes;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class Adapter_grid_glory_butterfly extends BaseAdapter {
	
    /**
     * Resource IDs in display order: the array length is the cell count and an item's ID is simply
     * its index.
     */
    Integer[] Frame_id;
    Context context;
    /**
     * Overwritten on every getView call, so it only refers to the current cell during that call.
     */
    Holder holder;
    LayoutInflater inflater = null;
	
	public Adapter_grid_glory_butterfly(Context con, Integer[]fidArray) {
        Frame_id = fidArray;
        context=con;
        inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
    }
 
    @Override
    public int getCount() {
        return Frame_id.length;
    }
 
    @Override
    public Object getItem(int position) {
        return Frame_id[position];
    }
 
    @Override
    public long getItemId(int position) {
        return position;
    }
  
    public class Holder
    {
        ImageView img;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        // A null convertView means no recycled cell exists, so the layout is inflated and its
        // ImageView is cached in a new Holder; otherwise the tag set here is read back.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.activity_grid_glorybutterfly, null);
            holder.img= convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);
        }else {
        	holder = (Holder) convertView.getTag();
		}
        
        Log.i("ok...", ""+Frame_id[position]);
        // A recycled ImageView gets a fresh request for the current position, so the cell shows
        // this position's frame rather than the one it held before.
        Picasso.with(context)
		.load(Frame_id[position].intValue())
		.into(holder.img);
 
        return convertView;
    }
 
}
