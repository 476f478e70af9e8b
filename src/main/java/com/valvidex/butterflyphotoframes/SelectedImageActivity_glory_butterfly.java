/*
 * Puts a photo picked from the gallery behind the frame image from the "img_id" extra and passes
 * the combined picture to the drawing editor. onCreate wires three controls. The gallery button
 * starts a pick for a result. A drag on the frame area adds to the shared matrix. Done draws the
 * whole frame area into one bitmap, saves it with gloryAppUtility, and starts
 * DrawingFingerActivityglory_butterfly with the returned path under "image-uri". onActivityResult
 * decodes the picked photo and resets the matrix so the photo covers the area, and done does
 * nothing but show a toast until that has happened.
 */
package com.valvidex.butterflyphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.valvidex.butterflyphotoframes.myphotoglory.gloryAppUtility;

import java.io.FileNotFoundException;

/**
 * Shows the frame chosen in the grid ("img_id") over a photo picked from the gallery. The photo
 * can be moved behind the frame, and done saves both as one JPEG and opens the editor on it.
 */
public class SelectedImageActivity_glory_butterfly extends Activity {

	/**
	 * Request code that onActivityResult matches, so results for any other request are ignored.
	 */
	static final int PICK_IMAGE = 1;

	FrameLayout frameArea;
	ImageView imgPhoto, imgFrame;
	/**
	 * Stays null until a pick has been decoded, and done checks it before saving.
	 */
	Bitmap photo;
	/**
	 * Holds the photo's scale and offset. onActivityResult replaces it with a fresh scale and
	 * offset, while each drag adds to it.
	 */
	Matrix matrix = new Matrix();
	/**
	 * Position of the previous touch event, updated on every event so that each move is turned
	 * into a delta.
	 */
	float lastX, lastY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selected_image_glory_butterfly);

		frameArea = findViewById(R.id.frameArea);
		imgPhoto = findViewById(R.id.imgPhoto);
		imgFrame = findViewById(R.id.imgFrame);
		imgFrame.setImageResource(getIntent().getIntExtra("img_id", 0));

		findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_GET_CONTENT with an image type lets any picker answer, and its Uri comes
				// back through onActivityResult under PICK_IMAGE.
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
			}
		});

		// A drag moves the photo behind the frame.
		frameArea.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A down event only records the position, so the first move of a new gesture
				// counts from where the finger landed. For example, down at (100,100) then a move
				// to (110,100) translates the photo by (10,0).
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
					imgPhoto.setImageMatrix(matrix);
				}
				lastX = event.getX();
				lastY = event.getY();
				// Returning true for every event claims the gesture, so the move events keep
				// arriving here.
				return true;
			}
		});

		findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (photo == null) {
					Toast.makeText(SelectedImageActivity_glory_butterfly.this, "Please choose a photo first.", Toast.LENGTH_SHORT).show();
					return;
				}
				// The bitmap has the frame area's size, and drawing that view paints the moved
				// photo and the frame together, so the saved picture matches the screen.
				Bitmap framed = Bitmap.createBitmap(frameArea.getWidth(), frameArea.getHeight(), Bitmap.Config.ARGB_8888);
				frameArea.draw(new Canvas(framed));
				String path = new gloryAppUtility(SelectedImageActivity_glory_butterfly.this)
						.saveBitmap(framed, framed.getWidth(), framed.getHeight());
				// A null path from saveBitmap means the picture was not written, so the editor is
				// not opened.
				if (path == null) {
					Toast.makeText(SelectedImageActivity_glory_butterfly.this, "The photo could not be saved.", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(SelectedImageActivity_glory_butterfly.this, DrawingFingerActivityglory_butterfly.class);
				intent.putExtra("image-uri", path);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, a result with no data, or another request code leaves the current
		// photo and matrix untouched.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
			return;
		}
		try {
			photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		imgPhoto.setImageBitmap(photo);
		// The photo is scaled to cover the whole frame and centred in it.
		float scale = Math.max(frameArea.getWidth() / (float) photo.getWidth(),
				frameArea.getHeight() / (float) photo.getHeight());
		matrix.setScale(scale, scale);
		// The offset is applied after setScale, so it is measured in view pixels rather than
		// scaled again.
		matrix.postTranslate((frameArea.getWidth() - photo.getWidth() * scale) / 2,
				(frameArea.getHeight() - photo.getHeight() * scale) / 2);
		imgPhoto.setImageMatrix(matrix);
	}
}
