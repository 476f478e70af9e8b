/*
 * Robolectric tests of the saved-photos screens: a grid lists the files in one folder on mocked
 * external storage, and tapping a photo stores its path on the application object and opens the
 * result screen. That screen deletes the photo only after a confirming dialog and shares it
 * through a chooser. Before each test the storage is mounted and the folder is created. Helpers
 * write dummy files, set the stored path before launching the result screen, and answer the delete
 * dialog.
 */
package com.valvidex.butterflyphotoframes.myphotoglory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.valvidex.butterflyphotoframes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MyPhotosTest {

    File dir;
    gloryApplicationManager app;

    @Before
    public void mount() {
        // Robolectric's shadow then reports external storage as mounted, so the code under test
        // sees it as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dir = new File(Environment.getExternalStorageDirectory(), "butterfly_Photo_Frames_app");
        // The return value is ignored, since the folder may already exist from an earlier test.
        dir.mkdirs();
        // This cast only works if the manifest's application class is gloryApplicationManager.
        app = (gloryApplicationManager) RuntimeEnvironment.getApplication();
    }

    /**
     * Writes three arbitrary bytes, not a real image, because the tests only need the file to
     * exist.
     */
    File photo(String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        return file;
    }

    /**
     * The path must be set before setupActivity, because the activity is created inside that call.
     */
    gloryResultActivity showing(File file) {
        app.setImagesavepath(file.getPath());
        return Robolectric.setupActivity(gloryResultActivity.class);
    }

    void answerDelete(gloryResultActivity activity, int button) {
        activity.findViewById(R.id.btn_delete_photo).performClick();
        // Presses the chosen button on the dialog that the delete click opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs the tasks queued on the main looper, so any work posted by the button has finished
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsThePicturesAndOpensTheTappedOne() throws IOException {
        // The listing order is not assumed, so the check at the end of this test accepts either
        // path.
        String a = photo("a.jpg").getPath(), b = photo("b.jpg").getPath();
        gloryMyPhotoActivity activity = Robolectric.setupActivity(gloryMyPhotoActivity.class);
        GridView grid = activity.findViewById(R.id.photoList);
        assertEquals(2, grid.getAdapter().getCount());

        // Clicks position 1 with id 1 and no item view.
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(gloryResultActivity.class.getName(), next.getComponent().getClassName());
        // The stored path must be the adapter's item at the tapped position.
        assertEquals(grid.getAdapter().getItem(1), app.getImagesavepath());
        assertTrue(app.getImagesavepath().equals(a) || app.getImagesavepath().equals(b));
    }

    @Test
    public void emptyFolderLeavesTheGridEmpty() {
        gloryMyPhotoActivity activity = Robolectric.setupActivity(gloryMyPhotoActivity.class);
        // An empty folder is expected to leave no adapter at all, not an adapter with zero items.
        assertNull(((GridView) activity.findViewById(R.id.photoList)).getAdapter());
    }

    @Test
    public void deleteAsksAndOnlyYesRemovesThePhotoAndReopensTheList() throws IOException {
        File file = photo("a.jpg");
        gloryResultActivity activity = showing(file);
        answerDelete(activity, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(file.exists());
        // getNextStartedActivity removes the intent it returns, so null here means that answering
        // No started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The same activity is reused, so this opens a second dialog.
        answerDelete(activity, AlertDialog.BUTTON_POSITIVE);
        assertFalse(file.exists());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(gloryMyPhotoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Launches the list from the returned intent. The folder is now empty, so the grid must
        // have no adapter.
        gloryMyPhotoActivity list = Robolectric.buildActivity(gloryMyPhotoActivity.class, next).setup().get();
        assertNull(((GridView) list.findViewById(R.id.photoList)).getAdapter());
    }

    @Test
    public void shareSendsThePhoto() throws IOException {
        File file = photo("a.jpg");
        gloryResultActivity activity = showing(file);
        activity.findViewById(R.id.btn_share_photo).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
