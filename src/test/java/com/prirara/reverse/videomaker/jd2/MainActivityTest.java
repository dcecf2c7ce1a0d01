/*
 * Drives MainActivity's buttons, back press and update prompt. Each button first starts a
 * full-screen ad, and opens its own screen only when the ad returns the resultCode it was given.
 * Ad kinds rotate Basic, Gradient, RoundRect, with one rotation shared by both buttons. click()
 * taps a view and returns the intent it started.
 */
package com.prirara.reverse.videomaker.jd2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.prirara.reverse.videomaker.jd2.Ads.activity.AppsHubActivity;
import com.prirara.reverse.videomaker.jd2.Ads.activity.FullScreenAdBasic;
import com.prirara.reverse.videomaker.jd2.Ads.activity.FullScreenAdGradient;
import com.prirara.reverse.videomaker.jd2.Ads.activity.FullScreenAdRoundRect;
import com.prirara.reverse.videomaker.jd2.Ads.adsconfig.AdsConfig;
import com.prirara.reverse.videomaker.jd2.Ads.utils.UpdateUtils;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class MainActivityTest extends AppTestBase {
    private MainActivity activity;

    @Before
    public void startMainActivity() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachButtonReachesItsScreenThroughAFullScreenAd() {
        Intent ad = click(R.id.btnMyCreation);
        assertEquals(FullScreenAdBasic.class.getName(), ad.getComponent().getClassName());
        // Returns the ad's own resultCode extra as its result, which MainActivity accepts as the
        // ad closing, so the target screen starts next.
        shadowOf(activity).receiveResult(ad, ad.getIntExtra("resultCode", 0), null);
        assertEquals(MyCreation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ad = click(R.id.btnAppsHub);
        shadowOf(activity).receiveResult(ad, ad.getIntExtra("resultCode", 0), null);
        assertEquals(AppsHubActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ad = click(R.id.btnAppsHub);
        // Any other result, here RESULT_CANCELED, starts nothing.
        shadowOf(activity).receiveResult(ad, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutFullAdsEachButtonOpensItsScreenAtOnce() {
        // An empty ad list skips the ad step, so the buttons start their screens directly. Back
        // then finishes at once rather than showing the exit dialog.
        UpdateUtils.fullAdData = new ArrayList<>();
        assertEquals(MyCreation.class.getName(), click(R.id.btnMyCreation).getComponent().getClassName());
        assertEquals(AppsHubActivity.class.getName(), click(R.id.btnAppsHub).getComponent().getClassName());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theThreeKindsOfFullScreenAdTakeTurns() {
        assertEquals(FullScreenAdBasic.class.getName(), click(R.id.btnMyCreation).getComponent().getClassName());
        assertEquals(FullScreenAdGradient.class.getName(), click(R.id.btnMyCreation).getComponent().getClassName());
        assertEquals(FullScreenAdRoundRect.class.getName(), click(R.id.btnAppsHub).getComponent().getClassName());
        // The fourth click wraps to Basic, whichever button started the earlier ads.
        assertEquals(FullScreenAdBasic.class.getName(), click(R.id.btnAppsHub).getComponent().getClassName());
    }

    @Test
    public void backShowsTheExitDialog() {
        // The exit dialog loads images with Picasso, so its provider is registered before back is
        // pressed.
        Robolectric.setupContentProvider(PicassoProvider.class, activity.getPackageName() + ".com.squareup.picasso");
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anAvailableUpdateIsOfferedOnce() {
        // updateOffered is static and outlives each activity, so it is cleared first to let this
        // activity show the prompt.
        MainActivity.updateOffered = false;
        AdsConfig.isUpdateAvailable = true;
        MainActivity updated = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        // Accepting the update opens this app's market page.
        assertEquals("market://details?id=" + updated.getPackageName(), dataOf(shadowOf(updated).getNextStartedActivity()));

        // Clearing the latest dialog makes a null afterwards mean the second activity showed no
        // prompt, because updateOffered is now set.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
