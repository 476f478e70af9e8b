/*
 * Static colour state; selecting a colour makes the drawing activity's shared object start a new
 * path.
 */
package com.valvidex.butterflyphotoframes;

import android.graphics.Color;

public class ColorPicker_Dialogglory_butterfly {
	public static int color_number;
	public static int selected_color = Color.BLACK;

	public static void color_selected( int flag ){
		DrawingFingerActivityglory_butterfly.getDrawing_obj().drawnewpath();
	}
}
