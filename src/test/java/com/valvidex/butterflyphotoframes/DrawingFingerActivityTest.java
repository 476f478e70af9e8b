/*
 * Drives the drawing editor under Robolectric on a white 300x300 picture written to the app folder
 * on external storage, which the test marks as mounted. Results are checked by rendering the
 * mainContainer layout into a bitmap and reading pixels. The helpers click a button and then idle
 * the main looper so that posted work runs. They also send finger strokes and taps, and fill in
 * the text dialog with the first of three fonts. Together the tests cover stroke colours, undo and
 * redo, text placement, stickers, and saving and cancelling.
 */
package com.valvidex.butterflyphotoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Native graphics mode makes Canvas calls really draw, so getPixel returns the drawn colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingFingerActivityTest {

    File picture;
    DrawingFingerActivityglory_butterfly activity;
    RelativeLayout picked;

    @Before
    public void open() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The selected colour is a static field that outlives each activity, so it is reset to
        // black before every test.
        ColorPicker_Dialogglory_butterfly.selected_color = Color.BLACK;
        // Both halves are white, so any non-white pixel later must come from drawing, text or a
        // sticker.
        picture = Pictures.write(new File(Environment.getExternalStorageDirectory(), "butterfly_Photo_Frames_app/a.jpg"),
                300, 300, Color.WHITE, Color.WHITE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawingFingerActivityglory_butterfly.class);
        activity = Robolectric.buildActivity(DrawingFingerActivityglory_butterfly.class,
                intent.putExtra("image-uri", picture.getPath())).setup().get();
        picked = activity.findViewById(R.id.mainContainer);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs the tasks that the click posted to the main thread before the test looks at
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    int pixel(int x, int y) {
        return Pictures.of(picked).getPixel(x, y);
    }

    void tap(float x, float y) {
        Pictures.touch(picked, MotionEvent.ACTION_DOWN, x, y);
        Pictures.touch(picked, MotionEvent.ACTION_UP, x, y);
    }

    /** Writes the text in the dialog, picks the first font, and taps the picture. */
    void placeText(String text, float x, float y) {
        click(R.id.btnText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtText)).setText(text);
        dialog.findViewById(R.id.btn_font).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog fonts = ShadowAlertDialog.getLatestAlertDialog();
        // The font list must offer exactly three fonts.
        assertEquals(3, fonts.getListView().getAdapter().getCount());
        shadowOf(fonts).clickOnItem(0);
        dialog.findViewById(R.id.btn_ok).performClick();
        // The text is placed by tapping the picture after the dialog closes.
        tap(x, y);
    }

    GridView addSticker() {
        click(R.id.btnEmoji);
        GridView stickers = activity.findViewById(R.id.gridView);
        assertEquals(View.VISIBLE, stickers.getVisibility());
        stickers.getAdapter().getView(0, null, stickers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return stickers;
    }

    /** Whether any pixel in the box is not white. */
    boolean marked(Bitmap bitmap, int left, int top, int right, int bottom) {
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                if (!Pictures.near(bitmap.getPixel(x, y), Color.WHITE)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void strokesTakeTheSelectedAndThePickedColour() {
        Pictures.stroke(picked, 40, 60, 200, 60);
        // Without a colour choice, strokes use the black set in open.
        assertEquals(Color.BLACK, pixel(120, 60));

        click(R.id.btnColor);
        // Confirming the colour dialog without touching it is expected to select red.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Pictures.stroke(picked, 40, 120, 200, 120);
        assertEquals(Color.RED, pixel(120, 120));
        // The earlier black stroke keeps its colour after the colour change.
        assertEquals(Color.BLACK, pixel(120, 60));
    }

    @Test
    public void undoTakesTheNewestStrokeAwayAndRedoBringsItBack() {
        Pictures.stroke(picked, 40, 60, 200, 60);
        Pictures.stroke(picked, 40, 120, 200, 120);
        click(R.id.btnUndo);
        assertEquals(Color.WHITE, pixel(120, 120));
        assertEquals(Color.BLACK, pixel(120, 60));
        click(R.id.btnRedo);
        assertEquals(Color.BLACK, pixel(120, 120));

        // After an undo, a new stroke must be drawn while the undone stroke stays away.
        click(R.id.btnUndo);
        Pictures.stroke(picked, 40, 180, 200, 180);
        assertEquals(Color.BLACK, pixel(120, 180));
        assertEquals(Color.WHITE, pixel(120, 120));
    }

    @Test
    public void textFromTheDialogIsPlacedAtTheTap() {
        placeText("", 120, 60);
        assertEquals(Color.BLACK, pixel(120, 60));

        placeText("Hi", 100, 250);
        Bitmap drawn = Pictures.of(picked);
        // "Hi" tapped at (100,250) must leave ink between x 100 and 160 just above y 250, and none
        // to the left of x 95, so the text starts at the tap's x and ends at its y.
        assertTrue(marked(drawn, 100, 215, 160, 250));
        assertFalse(marked(drawn, 20, 215, 95, 250));
    }

    @Test
    public void stickersAreAddedMovedAndDeletedAndDrawingGoesOnBeside() {
        GridView stickers = addSticker();
        // Picking the first of 131 stickers hides the grid and adds a second child to the
        // container.
        assertEquals(131, stickers.getAdapter().getCount());
        assertEquals(View.GONE, stickers.getVisibility());
        assertEquals(2, picked.getChildCount());

        // The 96 px sticker starts in the middle of the picture; a drag moves it 40 px right.
        int middle = picked.getWidth() / 2;
        Pictures.stroke(picked, middle, middle, middle + 40, middle);
        assertFalse(Pictures.near(pixel(middle + 80, middle), Color.WHITE));

        // In sketch mode, a stroke away from the sticker still reaches the picture.
        click(R.id.btnSketch);
        Pictures.stroke(picked, 20, 30, 100, 30);
        assertEquals(Color.BLACK, pixel(60, 30));

        // The first tap selects the moved sticker. The second lands on its new corner (middle - 8,
        // middle - 48), inside the delete disc, which leaves one child.
        tap(middle + 40, middle);
        tap(middle - 8, middle - 48);
        assertEquals(1, picked.getChildCount());
    }

    @Test
    public void saveWritesThePictureOverTheFileAndOpensSharing() throws IOException {
        Pictures.stroke(picked, 40, 60, 200, 60);
        placeText("Hi", 100, 250);
        addSticker();
        click(R.id.btn_save);

        // The save must overwrite the opened file with the container's width and keep the stroke,
        // the text and the centred sticker.
        Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
        assertEquals(picked.getWidth(), saved.getWidth());
        assertTrue(Pictures.near(saved.getPixel(120, 60), Color.BLACK));
        assertTrue(marked(saved, 100, 215, 160, 250));
        assertFalse(Pictures.near(saved.getPixel(picked.getWidth() / 2, picked.getHeight() / 2), Color.WHITE));
        // Saving must open sharing with the same path under "image-uri".
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImage_glory_butterfly.class.getName(), next.getComponent().getClassName());
        assertEquals(picture.getPath(), next.getStringExtra("image-uri"));
    }

    @Test
    public void cancelLeavesWithoutSaving() throws IOException {
        // The file's bytes from before drawing are compared after cancel, to show that nothing was
        // written.
        byte[] before = Files.readAllBytes(picture.toPath());
        Pictures.stroke(picked, 40, 60, 200, 60);
        click(R.id.btn_cancel);
        assertTrue(activity.isFinishing());
        assertArrayEquals(before, Files.readAllBytes(picture.toPath()));
    }
}
