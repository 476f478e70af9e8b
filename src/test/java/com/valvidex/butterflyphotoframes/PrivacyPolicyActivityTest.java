/*
 * Checks the consent gate and the start screen under Robolectric. Start must refuse with a toast
 * until the checkbox is ticked, and the tick must swap the start button's background drawable.
 * Once consent is given it must last, so a fresh PrivacyPolicyActivity goes straight to
 * SplashActivity and finishes, and unticking takes consent back. The policy link and both of
 * SplashActivity's buttons are also covered.
 */
package com.valvidex.butterflyphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valvidex.butterflyphotoframes.myphotoglory.gloryMyPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started. Each call consumes the intent it reads, so the
        // next call sees the following start.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startNeedsConsentAndRemembersIt() {
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        View start = activity.findViewById(R.id.btn_start);
        start.performClick();
        assertEquals("Please allow the privacy policy.", ShadowToast.getTextOfLatestToast());
        assertNull(started(activity));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.checkbox).performClick();
        // getCreatedFromResId shows which drawable resource built the background.
        assertEquals(R.drawable.btn_selected, shadowOf(start.getBackground()).getCreatedFromResId());
        start.performClick();
        assertEquals(SplashActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());

        // A new activity forwarding at once shows that consent outlives the activity that recorded
        // it.
        PrivacyPolicyActivity again = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        assertEquals(SplashActivity.class.getName(), started(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void untickingTakesConsentBack() {
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        View start = activity.findViewById(R.id.btn_start);
        activity.findViewById(R.id.checkbox).performClick();
        // The second click unticks the box that the first click ticked.
        activity.findViewById(R.id.checkbox).performClick();
        assertEquals(R.drawable.btn_unselected, shadowOf(start.getBackground()).getCreatedFromResId());
        start.performClick();
        assertNull(started(activity));
        // A fresh activity must not forward once consent is withdrawn.
        assertNull(started(Robolectric.setupActivity(PrivacyPolicyActivity.class)));
    }

    @Test
    public void policyLinkOpensThePolicy() {
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        activity.findViewById(R.id.tv_privacy).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The link must open a view intent for the policy address.
        assertEquals("https://policy.example/privacy", view.getDataString());
    }

    @Test
    public void startScreenLeadsToFramesAndMyPhotos() {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity_glory_butterfly.class.getName(), started(activity));
        activity.findViewById(R.id.btnMyPhotos).performClick();
        assertEquals(gloryMyPhotoActivity.class.getName(), started(activity));
    }
}
