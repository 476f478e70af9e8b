/*
 * Checks the frame grid, the framing screen and the share screen under Robolectric, with native
 * graphics and external storage marked as mounted. framing builds the framing activity for a given
 * frame drawable. The main test feeds a two-colour PNG through the gallery result, drags it,
 * presses done and decodes the saved picture. The others check done without a photo, and the share
 * screen's image and intents.
 */
package com.valvidex.butterflyphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesTest {

    File dir;

    @Before
    public void mount() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The folder where saved pictures are expected, and which must stay empty when nothing is
        // saved.
        dir = new File(Environment.getExternalStorageDirectory(), "butterfly_Photo_Frames_app");
    }

    SelectedImageActivity_glory_butterfly framing(int frame) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectedImageActivity_glory_butterfly.class);
        return Robolectric.buildActivity(SelectedImageActivity_glory_butterfly.class, intent.putExtra("img_id", frame))
                .setup().get();
    }

    @Test
    public void gridShowsSixteenFramesAndOpensTheTappedOne() {
        MainActivity_glory_butterfly activity = Robolectric.setupActivity(MainActivity_glory_butterfly.class);
        GridView grid = activity.findViewById(R.id.gridView1);
        assertEquals(16, grid.getAdapter().getCount());
        // Position 5 in the grid must open frame_6.
        grid.performItemClick(null, 5, 5);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectedImageActivity_glory_butterfly.class.getName(), next.getComponent().getClassName());
        assertEquals(R.drawable.frame_6, next.getIntExtra("img_id", 0));
        // Back from the grid must finish it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void framedPhotoIsSavedAndOpenedInTheEditor() throws IOException {
        SelectedImageActivity_glory_butterfly activity = framing(R.drawable.frame_1);
        // The photo is green for x < 200 and blue from x = 200, so its halves meet at its centre.
        File photo = Pictures.write(new File(activity.getCacheDir(), "photo.png"), 400, 300, Color.GREEN, Color.BLUE);
        activity.findViewById(R.id.btnGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Either picker action is accepted.
        assertTrue(Intent.ACTION_GET_CONTENT.equals(pick.intent.getAction()) || Intent.ACTION_PICK.equals(pick.intent.getAction()));
        // Delivering the result runs onActivityResult with a file Uri, which decodes and places
        // the photo.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The photo's halves meet in the middle; dragging it right brings its green half there.
        View area = activity.findViewById(R.id.frameArea);
        // The photo is centred, so its seam starts at the area's centre. A 40 px drag to the right
        // moves the seam to centre + 40, which puts green at centre + 20 and blue at centre + 60.
        Pictures.stroke(area, 100, 100, 140, 100);
        activity.findViewById(R.id.btnDone).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawingFingerActivityglory_butterfly.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("image-uri"));
        // The saved file must lie directly in the app folder.
        assertEquals(dir, saved.getParentFile());
        Bitmap framed = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(area.getWidth(), framed.getWidth());
        assertTrue(Pictures.near(framed.getPixel(framed.getWidth() / 2 + 20, framed.getHeight() / 2), Color.GREEN));
        assertTrue(Pictures.near(framed.getPixel(framed.getWidth() / 2 + 60, framed.getHeight() / 2), Color.BLUE));
        // The corner pixel is checked against a fixed colour.
        assertTrue(Pictures.near(framed.getPixel(5, 5), 0xFFE52222));
    }

    @Test
    public void doneWithoutAPhotoSavesNothing() {
        SelectedImageActivity_glory_butterfly activity = framing(R.drawable.frame_1);
        activity.findViewById(R.id.btnDone).performClick();
        assertEquals("Please choose a photo first.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Passes whether the folder was never created or is empty.
        assertTrue(!dir.exists() || dir.list().length == 0);
    }

    @Test
    public void shareScreenShowsAndSendsThePicture() throws IOException {
        // A 40x40 red file in the app folder stands for a saved picture.
        File picture = Pictures.write(new File(dir, "framed.jpg"), 40, 40, Color.RED, Color.RED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImage_glory_butterfly.class);
        ShareImage_glory_butterfly activity = Robolectric.buildActivity(ShareImage_glory_butterfly.class,
                intent.putExtra("image-uri", picture.getPath())).setup().get();
        assertNotNull(((ImageView) activity.findViewById(R.id.imgShare)).getDrawable());

        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent must carry the
        // picture's file Uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
