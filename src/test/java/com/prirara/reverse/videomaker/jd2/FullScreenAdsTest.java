/*
 * Checks the three full-screen ad activities. All three read UpdateUtils.fullAdData at the shared
 * index AdsConfig.qctRandomCount and advance it, so launches step through the ads whatever the
 * kind. launch() puts resultCode 7 in the intent. Both tests check that the activity ends with
 * that code whether the ad is tapped or closed.
 */
package com.prirara.reverse.videomaker.jd2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prirara.reverse.videomaker.jd2.Ads.activity.FullScreenAdBasic;
import com.prirara.reverse.videomaker.jd2.Ads.activity.FullScreenAdGradient;
import com.prirara.reverse.videomaker.jd2.Ads.activity.FullScreenAdRoundRect;
import com.prirara.reverse.videomaker.jd2.Ads.adsconfig.AdsConfig;
import com.prirara.reverse.videomaker.jd2.Ads.utils.UpdateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class FullScreenAdsTest extends AppTestBase {
    private static final List<Class<? extends Activity>> KINDS =
            Arrays.asList(FullScreenAdBasic.class, FullScreenAdGradient.class, FullScreenAdRoundRect.class);

    private static Activity launch(Class<? extends Activity> kind) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), kind).putExtra("resultCode", 7);
        return Robolectric.buildActivity(kind, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachLaunchShowsTheNextAdAndWraps() {
        Activity basic = launch(FullScreenAdBasic.class);
        assertEquals("Photo Editor", text(basic, R.id.txtAppName));
        assertEquals("4.5", text(basic, R.id.txtRating));
        assertEquals("10K+", text(basic, R.id.txtInstalls));
        assertEquals("Edit your photos", text(basic, R.id.txtDescription1));
        // The text after the first description line goes to a second view, keeping its leading
        // space.
        assertEquals(" Share them fast", text(basic, R.id.txtDescription2));
        assertEquals("Music Player", text(launch(FullScreenAdGradient.class), R.id.txtAppName));
        Activity roundRect = launch(FullScreenAdRoundRect.class);
        assertEquals("Video Cutter", text(roundRect, R.id.txtAppName));
        assertEquals("1M+", text(roundRect, R.id.txtInstalls));
        // The fourth launch shows Photo Editor again: after three ads the index wraps back to the
        // first.
        assertEquals("Photo Editor", text(launch(FullScreenAdGradient.class), R.id.txtAppName));
        // Index 2 is the third ad, Video Cutter. Its description fits on one line, so the second
        // description view is hidden.
        AdsConfig.qctRandomCount = 2;
        Activity oneSentence = launch(FullScreenAdBasic.class);
        assertEquals("Cut videos in seconds", text(oneSentence, R.id.txtDescription1));
        assertEquals(View.GONE, oneSentence.findViewById(R.id.txtDescription2).getVisibility());
    }

    @Test
    public void aTapOpensTheStorePageAndCloseOnlyCloses() {
        for (int i = 0; i < KINDS.size(); i++) {
            // The package is read before launching, because the launch advances the index past
            // this ad.
            String appPackage = UpdateUtils.fullAdData.get(AdsConfig.qctRandomCount).getAppPackage();
            Activity tapped = launch(KINDS.get(i));
            tapped.findViewById(R.id.imgAppBanner).performClick();
            assertEquals("market://details?id=" + appPackage, dataOf(shadowOf(tapped).getNextStartedActivity()));
            // A tap both opens the store and finishes with the code passed in; the close button
            // below does the same without starting anything.
            assertEquals(7, shadowOf(tapped).getResultCode());
            assertTrue(tapped.isFinishing());

            Activity closed = launch(KINDS.get(i));
            closed.findViewById(R.id.btnClose).performClick();
            assertNull(shadowOf(closed).getNextStartedActivity());
            assertEquals(7, shadowOf(closed).getResultCode());
            assertTrue(closed.isFinishing());
        }
    }
}
